/*
 * Exercises the version 5 roster, where a character has a name and a turn count. Each test opens a
 * fresh version 5 game through GameDriver. It adds characters through the two input fields,
 * confirms Play and reloads the list, then drives shoot, skip, Who Next, delete and the update
 * screen against the static PlayGroundActivity.playGameV5 roster. Rows are compared as their
 * "Ch:name, Turn:n" strings, so ordering and turn arithmetic show directly.
 */
package com.zenralor.shadowrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 6, 7, 9, 11 and 12 on a version 5 game screen. */
@RunWith(RobolectricTestRunner.class)
public class VersionFiveTest {

	/**
	 * Order matters: add() passes name and turns in this same order.
	 */
	private static final int[] FIELDS = { R.id.editTextCharacterV5, R.id.editTextTurnV5 };
	private GameDriver driver;

	@Before
	public void openGame() {
		driver = new GameDriver(R.id.radioButtonGameVersion5);
	}

	private void add(String name, String turns) {
		driver.add(FIELDS, R.id.btnAddV5, name, turns);
	}

	private void playAnnAndBob(String bobTurns) {
		add("Ann", "25");
		add("Bob", bobTurns);
		driver.play(R.id.btnPlayV5);
	}

	@Test
	public void addAcceptsTurnsFrom8To33AndClearsTheFields() {
		add("Ann", "33");
		// Concatenating both fields checks with one assert that each was cleared; any leftover
		// text makes the sum non-empty.
		assertEquals("", driver.text(R.id.editTextCharacterV5) + driver.text(R.id.editTextTurnV5));
		assertNull(GameDriver.latestDialog());

		// 34 is one past the accepted maximum of 33. The entry is refused and the turn field keeps
		// its text for correcting.
		add("Bob", "34");
		assertTrue(GameDriver.wrongEntryMessage().startsWith("Please Check Your Values"));
		assertEquals("34", driver.text(R.id.editTextTurnV5));

		// A non-numeric turn gets its own message naming the 8 to 33 range, and the name field is
		// left filled.
		add("Bob", "ten");
		assertEquals("Please Enter the Turn value between 8 to 33.", GameDriver.wrongEntryMessage());
		assertEquals("Bob", driver.text(R.id.editTextCharacterV5));

		driver.play(R.id.btnPlayV5);
		// Only Ann reached the roster; both refused entries were dropped.
		assertEquals(Arrays.asList("Ch:Ann, Turn:33"), driver.rows());
	}

	@Test
	public void playSortsByTurnsAndReloadShowsIt() {
		add("Ann", "12");
		add("Bob", "30");
		add("Cid", "8");
		driver.click(R.id.btnPlayV5);
		// The version flag is already set when the confirmation is still open, before YES is
		// pressed.
		assertTrue(PlayGroundActivity.GameVersion5);
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Please press 'Reload List View' button to see the change!", ShadowToast.getTextOfLatestToast());
		driver.click(R.id.btnRefreshListView);
		// Highest turns first: 30, 12, 8.
		assertEquals(Arrays.asList("Ch:Bob, Turn:30", "Ch:Ann, Turn:12", "Ch:Cid, Turn:8"), driver.rows());
	}

	@Test
	public void shootCostsTenTurnsWhileTheyLastThenResorts() {
		// Ann 25 and Bob 8.
		playAnnAndBob("8");
		driver.click(R.id.btnImgShootPG);
		// Ann shoots first and pays ten, 25 to 15, and still outranks Bob's 8.
		assertEquals(Arrays.asList("Ch:Ann, Turn:15", "Ch:Bob, Turn:8"), driver.rows());
		driver.click(R.id.btnImgShootPG);
		// Ann is still the shooter and pays ten again, 15 to 5, so the re-sort puts Bob's 8 above
		// her.
		assertEquals(Arrays.asList("Ch:Bob, Turn:8", "Ch:Ann, Turn:5"), driver.rows());
		driver.click(R.id.btnImgShootPG);
		// Bob now shoots with 8 turns, fewer than ten, so nothing changes even after a reload.
		driver.click(R.id.btnRefreshListView);
		assertEquals(Arrays.asList("Ch:Bob, Turn:8", "Ch:Ann, Turn:5"), driver.rows());
	}

	@Test
	public void skipMovesWhoNextAndShootToTheNextAndWraps() {
		// Ann 25 and Bob 20; a skip passes the shot to Bob.
		playAnnAndBob("20");
		driver.click(R.id.btnSkipTurnPG);
		assertEquals("Now \"Bob\" will play", driver.whoNext());
		driver.click(R.id.btnImgShootPG);
		// Bob pays ten, 20 to 10, and Ann is untouched.
		assertEquals(Arrays.asList("Ch:Ann, Turn:25", "Ch:Bob, Turn:10"), driver.rows());
		driver.click(R.id.btnSkipTurnPG);
		// Two skips on two rows wrap back to Ann.
		driver.click(R.id.btnSkipTurnPG);
		assertEquals("Now \"Ann\" will play", driver.whoNext());

		// the current player's row is deleted: the shorter list starts again at its first row
		driver.click(R.id.btnSkipTurnPG);
		driver.longPress(0, "Delete Character");
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		driver.click(R.id.btnImgShootPG);
		// Bob, now alone at the first row, shoots with 10 and ends at 0, so exactly ten turns
		// still allows a shot.
		assertEquals(Arrays.asList("Ch:Bob, Turn:0"), driver.rows());
		driver.longPress(0, "Delete Character");
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		// With an empty roster Who Next opens no dialog.
		assertNull(driver.whoNext());
	}

	@Test
	public void changeInitiateSavesTurnsIntoTheRosterEntry() {
		playAnnAndBob("20");
		// Row 1 is Bob, since Ann's 25 ranks above his 20.
		driver.longPress(1, "Change Initiate");
		Activity update = GameDriver.start(shadowOf(driver.game).getNextStartedActivity());
		assertTrue(update instanceof Update_InitiativeV5);
		EditText name = (EditText) update.findViewById(R.id.editTextCharacterUpdateV5);
		EditText turns = (EditText) update.findViewById(R.id.editTextTurnUpdateV5);
		assertEquals("Bob", name.getText().toString());
		// The name is shown for reference but disabled, so only the turns can change.
		assertFalse(name.isEnabled());
		assertEquals("20", turns.getText().toString());

		turns.setText("");
		update.findViewById(R.id.btnUpdateV5).performClick();
		// An empty turn value is refused, and the screen stays open.
		assertFalse(update.isFinishing());

		turns.setText("31");
		update.findViewById(R.id.btnUpdateV5).performClick();
		assertTrue(update.isFinishing());
		driver.click(R.id.btnRefreshListView);
		// The new value shows only after a reload. Bob's 31 now exceeds Ann's 25, yet the row
		// order stays as it was.
		assertEquals(Arrays.asList("Ch:Ann, Turn:25", "Ch:Bob, Turn:31"), driver.rows());
	}
}
