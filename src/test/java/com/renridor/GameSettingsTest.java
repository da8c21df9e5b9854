/*
 * Tests how GameSettings reads and writes its preferences. Each test uses a preferences name made
 * from the clock, so no earlier data is found. After each test the game's own preferences and
 * progress are loaded again, so the static settings that other tests read are restored. Every step
 * runs on the render thread through TestGame.run.
 */
package com.renridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.renridor.GameSettings.ProgressKey;
import com.renridor.GameSettings.SettingKey;

public class GameSettingsTest {

	/** A preferences name no earlier run has used. */
	final String fresh = "settings-" + System.nanoTime();

	@Before
	public void start() throws Exception {
		TestGame.start();
	}

	@After
	public void backToTheGamesPreferences() throws Exception {
		TestGame.run(() -> {
			GameSettings.loadPreferences("sniper");
			GameSettings.loadProgress();
		});
	}

	@Test
	public void aFirstRunStoresMissionOneAndTurnsEverySettingOn() throws Exception {
		TestGame.run(() -> {
			// All three start false, so the assertion only passes if loadPreferences set them to
			// true for the new name.
			GameSettings.musicEnabled = GameSettings.soundEnabled = GameSettings.vibrationEnabled = false;
			GameSettings.loadPreferences(fresh);
			assertTrue(GameSettings.musicEnabled && GameSettings.soundEnabled && GameSettings.vibrationEnabled);
			// The defaults are written into the store itself, not only into the fields.
			assertEquals(1, GameSettings.preferences.getInteger(ProgressKey.MAX_LEVEL_REACHED.toString()));
			assertTrue(GameSettings.preferences.getBoolean(SettingKey.VIBRATE.toString()));
		});
	}

	@Test
	public void savedValuesAreReadBackOnTheNextRun() throws Exception {
		TestGame.run(() -> {
			GameSettings.loadPreferences(fresh);
			GameSettings.maxLevelReached = 6;
			GameSettings.musicEnabled = false;
			GameSettings.saveProgress();

			// A separate preferences object with the same name reads the saved data, which shows
			// the values reached storage.
			Preferences onDisk = new LwjglPreferences(fresh);
			assertEquals(6, onDisk.getInteger(ProgressKey.MAX_LEVEL_REACHED.toString()));
			assertFalse(onDisk.getBoolean(SettingKey.MUSIC.toString()));

			// The fields are first set to other values, so the assertions prove the values came
			// back from the store.
			GameSettings.maxLevelReached = 1;
			GameSettings.musicEnabled = true;
			GameSettings.loadPreferences(fresh);
			GameSettings.loadProgress();
			assertEquals(6, GameSettings.maxLevelReached);
			assertFalse(GameSettings.musicEnabled);
			// soundEnabled was never changed, so it keeps the true written on the first load.
			assertTrue(GameSettings.soundEnabled);

			// a higher score is kept as the best, a lower one leaves it
			GameSettings.totalScore = 70;
			GameSettings.saveProgress();
			GameSettings.totalScore = 10;
			GameSettings.saveProgress();
			assertEquals(70, new LwjglPreferences(fresh).getInteger(ProgressKey.MAXSCORE.toString()));
			// Reset so the score does not carry into later tests.
			GameSettings.totalScore = 0;
		});
	}

	@Test
	public void missingKeys() throws Exception {
		TestGame.run(() -> {
			// Skips loadPreferences, so no defaults are written to the new store before
			// loadProgress reads it.
			GameSettings.preferences = Gdx.app.getPreferences(fresh);
			// loadProgress falls back to mission 1 and writes nothing
			GameSettings.maxLevelReached = 5;
			GameSettings.loadProgress();
			assertEquals(1, GameSettings.maxLevelReached);
			assertFalse(GameSettings.preferences.contains(ProgressKey.MAX_LEVEL_REACHED.toString()));

			// the readers store the default of a key they miss
			assertFalse(GameSettings.readBoolean("flag"));
			assertEquals(0, GameSettings.readInt("number"));
			assertEquals("", GameSettings.readString("text"));
			assertTrue(GameSettings.preferences.contains("flag") && GameSettings.preferences.contains("number")
					&& GameSettings.preferences.contains("text"));
		});
	}
}
