/*
 * Edits one V5 character's turns. It reads the row index and current values from the extras, shows
 * the name locked, and on Update writes the parsed turns into the static updateArrayListV5 at that
 * index. PlayGroundActivity fills that static field with its own list before it starts the screen,
 * and the list is assigned back to PlayGroundActivity.playGameV5 before the screen closes.
 */
package com.zenralor.shadowrun;

import android.app.Activity;
import android.opengl.GLES10;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

public class Update_InitiativeV5 extends Activity implements View.OnClickListener {

	EditText CharName, myTurn;
	String _charName;
	int _turn, _keyIndex;

	public static ArrayList<CharacterModelV5> updateArrayListV5 = new ArrayList<CharacterModelV5>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.update_initiative5);

			Bundle update_extras = getIntent().getExtras();
			// Without extras no listener is attached, so nothing can be saved.
			if (update_extras != null) {
				_keyIndex = update_extras.getInt("ArrayIndex");
				_charName = update_extras.getString("character");
				_turn = update_extras.getInt("turnes");

				CharName = findViewById(R.id.editTextCharacterUpdateV5);
				myTurn = findViewById(R.id.editTextTurnUpdateV5);

				/** Initiate Update Button */
				Button updateButton = findViewById(R.id.btnUpdateV5);

				/** Set extra's value to edittext */
				CharName.setText(_charName);
				CharName.setEnabled(false);
				myTurn.setText(String.valueOf(_turn));

				updateButton.setOnClickListener(this);
			}
		} catch (final Exception e) {
			System.out.print(e);
		}

		int[] maxSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		Log.i("glinfo", "Max texture size = " + maxSize[0]);
	}

	@Override
	public void onClick(final View arg0) {
		try {
			// If the text is not a whole number, parsing fails before setTurns runs, nothing
			// changes, and the screen stays open.
			updateArrayListV5.get(_keyIndex).setTurns(Integer.parseInt(myTurn.getText().toString()));

			// When the fragment passed its own list, this hands the same object back.
			PlayGroundActivity.playGameV5 = updateArrayListV5;
			Toast.makeText(this, "Please press 'Reload List View' button to see the change!", Toast.LENGTH_LONG).show();
			finish();
		} catch (final Exception e) {
			System.out.print(e);
		}
	}
}
