/*
 * Checks the options screen's three toggles and its back button. Setup turns music, sound and
 * vibration on and saves them, so each test starts with every toggle on. The toggle test switches
 * each setting off and checks that the other settings are untouched. It then lets the knob slides
 * finish and rereads the saved preferences. Last, it turns music back on to show that playback
 * resumes.
 */
package com.renridor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.SniperGame;
import com.renridor.SniperGame.GameState;
import com.renridor.TestGame;

public class OptionsScreenTest {

	SniperGame game;

	@Before
	public void toOptions() throws Exception {
		game = TestGame.start();
		TestGame.run(() -> {
			GameSettings.musicEnabled = GameSettings.soundEnabled = GameSettings.vibrationEnabled = true;
			GameSettings.saveProgress();
		});
		TestGame.enter(GameState.MAINMENU);
		TestGame.enter(GameState.OPTIONS);
	}

	/**
	 * An off knob sits with its right edge at 87% of the toggle's width. For a toggle at x=10 and
	 * 100 wide with a 20-wide knob, that gives 10 + 87 - 20 = 77, within 0.01.
	 */
	static void assertKnobOff(Image toggle, Image knob) {
		assertEquals(toggle.getX() + toggle.getWidth() * 0.87f - knob.getWidth(), knob.getX(), 0.01f);
	}

	@Test
	public void eachToggleFlipsSlidesAndSavesItsOwnSetting() throws Exception {
		TestGame.run(() -> {
			OptionsScreen options = (OptionsScreen) game.screen;
			// the toggle beside the "Music" label
			TestGame.tap(options, options.musicToggle);
			assertFalse(GameSettings.musicEnabled);
			assertFalse(GameAssets.musicEpic.isPlaying());
			// Only music changed, so sound and vibration must still be on.
			assertTrue(GameSettings.soundEnabled && GameSettings.vibrationEnabled);
			TestGame.tap(options, options.soundToggle);
			assertFalse(GameSettings.soundEnabled);
			TestGame.tap(options, options.vibrationToggle);
			assertFalse(GameSettings.vibrationEnabled);
			// Acting the stage for one second lets the knob slide actions finish before their
			// positions are checked.
			options.stage.act(1);
			assertKnobOff(options.musicToggle, options.musicKnob);
			assertKnobOff(options.soundToggle, options.soundKnob);
			assertKnobOff(options.vibrationToggle, options.vibrationKnob);

			// a fresh read of the preferences brings the saved choices back
			GameSettings.musicEnabled = GameSettings.soundEnabled = GameSettings.vibrationEnabled = true;
			// All three flags were just set to true in memory, so reading false from the "sniper"
			// preferences shows the taps saved them.
			GameSettings.loadPreferences("sniper");
			assertFalse(GameSettings.musicEnabled || GameSettings.soundEnabled || GameSettings.vibrationEnabled);

			TestGame.tap(options, options.musicToggle);
			assertTrue(GameSettings.musicEnabled);
			assertTrue(GameAssets.musicEpic.isPlaying());
		});
	}

	@Test
	public void closeReturnsToTheMenu() throws Exception {
		TestGame.run(() -> {
			OptionsScreen options = (OptionsScreen) game.screen;
			TestGame.tap(options, options.backButton);
		});
		TestGame.waitForState(GameState.MAINMENU);
	}
}
