/*
 * Shows the walkthrough screen by inflating the game_walkthroughs layout when the activity is
 * created, and keeps no state of its own.
 */
package com.zenralor.shadowrun;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows how a game is played with this app. PlayGroundActivity opens it from its info button.
 */
public class GameWalkthroughs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_walkthroughs);
	}
}
