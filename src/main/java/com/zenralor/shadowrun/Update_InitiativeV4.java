/*
 * Shows one V4 character's name, passes and turns for editing, then writes the new numbers back
 * into the shared list. PlayGroundActivity sets the static updateArrayList and passes the row
 * index and current values as extras before it starts this screen. On Update, the row at that
 * index gets the parsed values, the list is placed back in PlayGroundActivity.playGameV4, and the
 * screen closes; the play list shows the change only after a reload.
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

public class Update_InitiativeV4 extends Activity implements View.OnClickListener {

	EditText CharName, myPass, myTurn;
	String _charName;
	int _pass, _turn, _keyIndex;

	public static ArrayList<CharacterModelV4> updateArrayList = new ArrayList<CharacterModelV4>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.update_initiative4);

			Bundle update_extras = getIntent().getExtras();
			// Without extras the fields stay unset and no click listener is attached, so the
			// screen cannot save.
			if (update_extras != null) {
				_keyIndex = update_extras.getInt("ArrayIndex");
				_charName = update_extras.getString("character");
				_pass = update_extras.getInt("passes");
				_turn = update_extras.getInt("turnes");

				CharName = findViewById(R.id.editTextCharUpdate);
				myPass = findViewById(R.id.editTextPassUpdate);
				myTurn = findViewById(R.id.editTextTurnUpdate);

				/** Initiate Update Button */
				Button updateButton = findViewById(R.id.btnUpdateInitiative);

				/** Set extra's value to edittext */
				CharName.setText(_charName);
				// The name is shown but locked, because only passes and turns are written back.
				CharName.setEnabled(false);
				myPass.setText(String.valueOf(_pass));
				myTurn.setText(String.valueOf(_turn));

				updateButton.setOnClickListener(this);
			}
		} catch (final Exception e) {
			System.out.print(e);

		}

		// Only logs the GL maximum texture size.
		int[] maxSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		Log.i("glinfo", "Max texture size = " + maxSize[0]);
	}

	@Override
	public void onClick(final View arg0) {
		try {
			// Turns are parsed before anything is saved. If either number does not parse, nothing
			// changes, the exception is printed, and the screen stays open.
			final int turns = Integer.parseInt(myTurn.getText().toString());
			updateArrayList.get(_keyIndex).setPasses(Integer.parseInt(myPass.getText().toString()));
			updateArrayList.get(_keyIndex).setTurns(turns);

			// When the fragment passed its own list, this assigns the same object back; the edits
			// were already made through it.
			PlayGroundActivity.playGameV4 = updateArrayList;
			Toast.makeText(this, "Please press 'Reload List View' button to see the change!", Toast.LENGTH_LONG).show();
			finish();
		} catch (final Exception e) {
			System.out.print(e);
		}
	}
}
