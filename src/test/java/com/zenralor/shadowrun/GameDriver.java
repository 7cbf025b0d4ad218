/*
 * Drives the app the way a user would under Robolectric. The constructor clears
 * PlayGroundActivity's static rosters and version flags, starts the package's launch activity,
 * clicks a version button and then starts the activity that click asked for. The other helpers act
 * on that game screen. Each helper that clicks also drains the main looper, so dialogs, toasts and
 * list reloads exist before a test checks them. The dialog helpers always read the most recently
 * shown AlertDialog, so the caller must trigger the dialog first.
 */
package com.zenralor.shadowrun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the app as a user does: the manifest's launcher, a version choice, then the game screen. */
final class GameDriver {

	/**
	 * The activity the manifest launches, kept so tests can inspect its radio group after the
	 * click.
	 */
	final Activity launcher;
	/**
	 * The intent the version click produced; tests read its target class and its "Key" extra.
	 */
	final Intent gameIntent;
	/**
	 * The game screen, cast to ActivityHandler; a different target class makes the constructor
	 * throw ClassCastException.
	 */
	final ActivityHandler game;

	GameDriver(int versionButton) {
		// Static fields outlive each activity, and in one test JVM they outlive each test, so a
		// roster or a flag left by an earlier test would leak into this one.
		PlayGroundActivity.playGameV4 = new ArrayList<CharacterModelV4>();
		PlayGroundActivity.playGameV5 = new ArrayList<CharacterModelV5>();
		PlayGroundActivity.GameVersion4 = false;
		PlayGroundActivity.GameVersion5 = false;
		launcher = start(launchIntent());
		launcher.findViewById(versionButton).performClick();
		// This only reads the intent that was fired; nothing is started until start() builds it.
		gameIntent = shadowOf(launcher).getNextStartedActivity();
		game = (ActivityHandler) start(gameIntent);
	}

	static Intent launchIntent() {
		Context app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	/** Starts the activity that the intent names, as the system would. */
	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup() carries the activity through create, start and resume. The idle that follows
			// runs anything those callbacks posted.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return activity;
		} catch (ClassNotFoundException e) {
			// An intent that names an unknown class fails the test instead of forcing callers to
			// handle a checked exception.
			throw new AssertionError(e);
		}
	}

	static void idle() {
		// Runs every task queued on the main looper. Clicks that post work, such as showing a
		// dialog or toast, are finished when this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Fragment pane(int container) {
		return game.getFragmentManager().findFragmentById(container);
	}

	void type(int field, String text) {
		((EditText) game.findViewById(field)).setText(text);
	}

	String text(int field) {
		return ((EditText) game.findViewById(field)).getText().toString();
	}

	void click(int button) {
		game.findViewById(button).performClick();
		idle();
	}

	/**
	 * Fields and values are paired by index. Passing fewer values than fields throws
	 * ArrayIndexOutOfBoundsException before the add button is clicked.
	 */
	void add(int[] fields, int addButton, String... values) {
		for (int i = 0; i < fields.length; i++) {
			type(fields[i], values[i]);
		}
		click(addButton);
	}

	/** Play, the "Confirmation" dialog's YES, then Reload List View. */
	void play(int playButton) {
		click(playButton);
		// Checks that the click really opened the confirmation before answering it, so YES never
		// lands on some older dialog.
		assertEquals("Confirmation", shadowOf(latestDialog()).getTitle());
		answer(AlertDialog.BUTTON_POSITIVE);
		// Play alone leaves the list as it was. Only this reload makes rows() show the new order.
		click(R.id.btnRefreshListView);
	}

	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void answer(int button) {
		latestDialog().getButton(button).performClick();
		idle();
	}

	/** The "Wrong Entry !" dialog with the question icon; gives its message. */
	static String wrongEntryMessage() {
		// Throws ClassCastException if the latest dialog is not an AlertDialog, and
		// NullPointerException from getTitle's shadow if no dialog was ever shown.
		AlertDialog dialog = latestDialog();
		assertEquals("Wrong Entry !", shadowOf(dialog).getTitle());
		ImageView icon = (ImageView) dialog.findViewById(android.R.id.icon);
		// The icon is matched by the resource id it was created from, not by its pixels.
		assertEquals(R.drawable.question, shadowOf(icon.getDrawable()).getCreatedFromResId());
		return shadowOf(dialog).getMessage().toString();
	}

	/** Who Next, then the message of the dialog it opens, or null when it opens none. */
	String whoNext() {
		AlertDialog shown = latestDialog();
		click(R.id.btnWhoNextPG);
		// Decides by identity: if Who Next showed no new dialog, the latest one is still the one
		// seen before the click, and null is returned. For example, on an empty roster nothing
		// opens, so the result is null.
		return latestDialog() == shown ? null : shadowOf(latestDialog()).getMessage().toString();
	}

	/** What the playground's list shows, one string a row. */
	List<String> rows() {
		ListAdapter adapter = ((ListView) game.findViewById(R.id.listViewScore)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is the adapter item's toString(), which for the rosters reads like "Ch:Ann,
			// Turn:25".
			rows.add(adapter.getItem(i).toString());
		}
		return rows;
	}

	/** Long press on a row of the list, then the context menu's item with that title. */
	void longPress(int row, String title) {
		ListView list = (ListView) game.findViewById(R.id.listViewScore);
		// getChildAt counts only the rows the ListView has laid out, so row must be on screen. An
		// index past the laid-out rows gives null and a NullPointerException.
		list.getChildAt(row).performLongClick();
		idle();
		// The context menu appears here as an AlertDialog, so its items are found through that
		// dialog's list adapter.
		ShadowAlertDialog menu = shadowOf(latestDialog());
		ListAdapter items = latestDialog().getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (items.getItem(i).toString().equals(title)) {
				menu.clickOnItem(i);
				idle();
				return;
			}
		}
		// Reached only when no item title matches exactly; matching is case-sensitive.
		throw new AssertionError("no menu item " + title);
	}
}
