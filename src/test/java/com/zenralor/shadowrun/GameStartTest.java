/*
 * Checks both launcher choices from start to finish. Each case builds a GameDriver with one radio
 * button, then checks that the launcher is ChooseGameVersionActivity and that the intent targets
 * ActivityHandler with the matching "Key" extra. It also checks that the screen hosts that
 * version's tools fragment next to PlayGroundActivity.
 */
package com.zenralor.shadowrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: the launcher's version choice opens the game screen of that version. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	private static void choose(int button, String key, Class<?> tools) {
		GameDriver driver = new GameDriver(button);
		assertTrue(driver.launcher instanceof ChooseGameVersionActivity);
		// -1 is RadioGroup's value for no checked button, so the choice must not stay selected
		// after the click has moved on.
		assertEquals(-1, ((RadioGroup) driver.launcher.findViewById(R.id.radioGroupVersion)).getCheckedRadioButtonId());
		assertEquals(ActivityHandler.class.getName(), driver.gameIntent.getComponent().getClassName());
		assertEquals(key, driver.gameIntent.getStringExtra("Key"));
		// Looked up by container id through the game screen's FragmentManager. isInstance lets one
		// helper check either tools class.
		assertTrue(tools.isInstance(driver.pane(R.id.fragmentContainer)));
		assertTrue(driver.pane(R.id.fragmentContainerPlayG) instanceof PlayGroundActivity);
	}

	@Test
	public void version4OpensItsGameScreen() {
		choose(R.id.radioButtonGameVersion4, "GameVersion4", OptionAndToolsActivityV4.class);
	}

	@Test
	public void version5OpensItsGameScreen() {
		choose(R.id.radioButtonGameVersion5, "GameVersion5", OptionAndToolsActivityV5.class);
	}
}
