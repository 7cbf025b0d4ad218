/*
 * Exercises the version 4 roster, where a character has a name, passes and turns. Each test opens
 * a fresh version 4 game through GameDriver and builds its roster with the three input fields. It
 * checks input rules, the Play sort, the shoot round, Who Next and Skip order, deletion, the
 * update screen, the info button and exit. Shooting has a random hit, so some checks accept both
 * outcomes or compare against the live objects in PlayGroundActivity.playGameV4 instead of fixed
 * strings.
 */
package com.zenralor.shadowrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4, 7, 8, 10 to 15 on a version 4 game screen. */
@RunWith(RobolectricTestRunner.class)
public class VersionFourTest {

	/**
	 * Order matters: add() passes name, passes and turns in this order.
	 */
	private static final int[] FIELDS = { R.id.editTextCharacterV4, R.id.editTextPassV4, R.id.editTextTurnV4 };
	private GameDriver driver;

	@Before
	public void openGame() {
		driver = new GameDriver(R.id.radioButtonGameVersion4);
	}

	private void add(String name, String passes, String turns) {
		driver.add(FIELDS, R.id.btnAddV4, name, passes, turns);
	}

	private void playAnnAndBob() {
		// Ann 22 passes and 3 turns, Bob 30 passes and 4 turns.
		add("Ann", "22", "3");
		add("Bob", "30", "4");
		driver.play(R.id.btnPlayV4);
	}

	@Test
	public void addAcceptsTheRulesAndClearsTheFields() {
		// 22 passes with 4 turns is accepted, and all three fields are cleared.
		add("Ann", "22", "4");
		assertEquals("", driver.text(R.id.editTextCharacterV4) + driver.text(R.id.editTextPassV4) + driver.text(R.id.editTextTurnV4));
		assertNull(GameDriver.latestDialog());

		// The same 22 passes with 5 turns is refused; the name and the turns stay in their fields.
		add("Bob", "22", "5");
		assertTrue(GameDriver.wrongEntryMessage().startsWith("No field can be blank"));
		assertEquals("Bob", driver.text(R.id.editTextCharacterV4));
		assertEquals("5", driver.text(R.id.editTextTurnV4));

		// Empty passes are refused with the message about 22 passes, and the name is kept.
		add("Cid", "", "3");
		assertTrue(GameDriver.wrongEntryMessage().startsWith("Please Enter at best 22"));
		assertEquals("Cid", driver.text(R.id.editTextCharacterV4));

		driver.play(R.id.btnPlayV4);
		// Only Ann reached the roster.
		assertEquals(Arrays.asList("Ch:Ann, Pass:22, Turn:4"), driver.rows());
	}

	@Test
	public void playSortsByPassesThenTurnsAndReloadShowsIt() {
		add("Ann", "25", "3");
		add("Bob", "30", "3");
		add("Cid", "25", "4");
		// The version 4 flag is set once Play is pressed, before the confirmation is answered.
		driver.click(R.id.btnPlayV4);
		assertTrue(PlayGroundActivity.GameVersion4);
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Please press 'Reload List View' button to see the change!", ShadowToast.getTextOfLatestToast());
		driver.click(R.id.btnRefreshListView);
		// Sorted by passes first, highest on top, then by turns on a tie. Bob's 30 leads, and
		// Cid's 25 with 4 turns beats Ann's 25 with 3.
		assertEquals(Arrays.asList("Ch:Bob, Pass:30, Turn:3", "Ch:Cid, Pass:25, Turn:4", "Ch:Ann, Pass:25, Turn:3"),
				driver.rows());
	}

	@Test
	public void shootHitsOrMissesThenRoundEndResorts() {
		playAnnAndBob(); // Bob 30/4 shoots first, then Ann 22/3
		// These hold the same objects the game mutates, so later reads see each shot.
		CharacterModelV4 bob = PlayGroundActivity.playGameV4.get(0);
		CharacterModelV4 ann = PlayGroundActivity.playGameV4.get(1);
		driver.click(R.id.btnImgShootPG);
		// A shot costs the shooter one turn, 4 to 3.
		assertEquals(3, bob.getTurns());
		// The target either keeps 22 passes on a miss or loses 7 on a hit, ending at 15.
		assertTrue(ann.getPasses() == 22 || ann.getPasses() == 15);
		driver.click(R.id.btnImgShootPG);
		assertEquals(2, ann.getTurns());
		// Bob ends at 30 or 23 and Ann at 22 or 15. They can never tie, so the one with more
		// passes is always well defined.
		assertTrue(bob.getPasses() == 30 || bob.getPasses() == 23);
		// the round is over: the list is re-sorted by passes, then turns
		CharacterModelV4 first = bob.getPasses() > ann.getPasses() ? bob : ann;
		assertSame(first, PlayGroundActivity.playGameV4.get(0));
		assertEquals(first.toString(), driver.rows().get(0));
	}

	@Test
	public void whoNextAndSkipFollowTheRoundAndWrap() {
		playAnnAndBob();
		// The first pick follows the sorted roster, Bob before Ann.
		assertEquals("Now \"Bob\" will play", driver.whoNext());
		driver.click(R.id.btnSkipTurnPG);
		assertEquals("Now \"Ann\" will play", driver.whoNext());
		// A skip from the last row wraps back to the first.
		driver.click(R.id.btnSkipTurnPG);
		assertEquals("Now \"Bob\" will play", driver.whoNext());

		// a whole round, then Skip moves from the first to the second shooter
		driver.click(R.id.btnImgShootPG);
		driver.click(R.id.btnImgShootPG);
		driver.click(R.id.btnSkipTurnPG);
		CharacterModelV4 second = PlayGroundActivity.playGameV4.get(1);
		int turns = second.getTurns();
		assertEquals("Now \"" + second.getCharacterName() + "\" will play", driver.whoNext());
		driver.click(R.id.btnImgShootPG);
		// Shooting after a skip takes exactly one turn from the skipped-to character.
		assertEquals(turns - 1, second.getTurns());

		// the round is over again; a shorter list then starts it at its first row
		driver.longPress(0, "Delete Character");
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Now \"" + PlayGroundActivity.playGameV4.get(0).getCharacterName() + "\" will play", driver.whoNext());
	}

	@Test
	public void changeInitiateSavesIntoTheRosterEntry() {
		playAnnAndBob();
		driver.longPress(1, "Change Initiate");
		Intent intent = shadowOf(driver.game).getNextStartedActivity();
		Activity update = GameDriver.start(intent);
		assertTrue(update instanceof Update_InitiativeV4);
		EditText name = (EditText) update.findViewById(R.id.editTextCharUpdate);
		assertEquals("Ann", name.getText().toString());
		assertFalse(name.isEnabled());
		// The update screen starts with the pressed row's current values.
		assertEquals("22", ((EditText) update.findViewById(R.id.editTextPassUpdate)).getText().toString());

		// a number that does not parse saves nothing and keeps the screen open
		((EditText) update.findViewById(R.id.editTextPassUpdate)).setText("x");
		update.findViewById(R.id.btnUpdateInitiative).performClick();
		assertFalse(update.isFinishing());
		// The failed update left Ann's entry at row 1 exactly as before.
		assertEquals("Ch:Ann, Pass:22, Turn:3", PlayGroundActivity.playGameV4.get(1).toString());

		((EditText) update.findViewById(R.id.editTextPassUpdate)).setText("40");
		((EditText) update.findViewById(R.id.editTextTurnUpdate)).setText("4");
		update.findViewById(R.id.btnUpdateInitiative).performClick();
		assertTrue(update.isFinishing());
		driver.click(R.id.btnRefreshListView);
		// Ann changes to 40 passes and 4 turns. The reload shows the new values but does not
		// re-sort, so Bob stays on top.
		assertEquals(Arrays.asList("Ch:Bob, Pass:30, Turn:4", "Ch:Ann, Pass:40, Turn:4"), driver.rows());
	}

	@Test
	public void deleteAsksThenRemovesTheRow() {
		playAnnAndBob();
		driver.longPress(0, "Delete Character");
		assertEquals("Do You Really Want To Delete ?", shadowOf(GameDriver.latestDialog()).getTitle());
		// NO closes the question and keeps both rows.
		GameDriver.answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, driver.rows().size());

		driver.longPress(0, "Delete Character");
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("Ch:Ann, Pass:22, Turn:3"), driver.rows());

		// a lone character has nobody to shoot; with nobody left, Who Next has no one to name
		driver.click(R.id.btnImgShootPG);
		assertEquals("Ch:Ann, Pass:22, Turn:3", PlayGroundActivity.playGameV4.get(0).toString());
		driver.longPress(0, "Delete Character");
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		// An empty roster makes Who Next open no dialog.
		assertNull(driver.whoNext());
	}

	@Test
	public void infoOpensTheWalkthrough() {
		driver.click(R.id.imgBtnInformation);
		Activity walkthrough = GameDriver.start(shadowOf(driver.game).getNextStartedActivity());
		assertTrue(walkthrough instanceof GameWalkthroughs);
		// The layout's root under the content view is a ScrollView whose first child is the
		// TextView that holds the walkthrough text.
		ScrollView page = (ScrollView) ((ViewGroup) walkthrough.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(walkthrough.getString(R.string.walkthrough), ((TextView) page.getChildAt(0)).getText().toString());
	}

	@Test
	public void exitClearsTheRosterAndClosesTheGame() {
		playAnnAndBob();
		driver.click(R.id.btnImgExitGames);
		assertEquals("Confirmation", shadowOf(GameDriver.latestDialog()).getTitle());
		GameDriver.answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(PlayGroundActivity.playGameV4.isEmpty());
		assertFalse(PlayGroundActivity.GameVersion4);
		// The list is emptied too, without a reload.
		assertTrue(driver.rows().isEmpty());
		assertEquals("All Game Data is Removed!", ShadowToast.getTextOfLatestToast());
		Intent exit = shadowOf(driver.game).getNextStartedActivity();
		// The exit intent carries FLAG_ACTIVITY_CLEAR_TOP.
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// The activity it starts finishes itself as soon as it is set up.
		assertTrue(GameDriver.start(exit).isFinishing());
	}
}
