/*
 * Checks where each main menu button leads and what game settings and music it leaves behind.
 * Every test starts with music enabled and the game on the main menu. The press helper taps a
 * button chosen from the current menu, then waits for the state that the tap should reach.
 * Continue is tested at two progress levels to show the mission cap. The more-games test swaps in
 * a counting platform, so the restart request can be seen without leaving the menu.
 */
package com.renridor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.GameSettings.GameMode;
import com.renridor.SniperGame;
import com.renridor.SniperGame.GameState;
import com.renridor.TestGame;

public class MainMenuScreenTest {

	SniperGame game;

	@Before
	public void toMainMenu() throws Exception {
		game = TestGame.start();
		// Music must be on before entering the menu, or the check that the menu music is playing
		// could not pass.
		TestGame.run(() -> GameSettings.musicEnabled = true);
		TestGame.enter(GameState.MAINMENU);
	}

	/**
	 * The button is picked inside run by applying the function to the menu shown at tap time, so
	 * each call uses that screen's own button object.
	 */
	void press(Function<MainMenuScreen, Image> button, GameState expected) throws Exception {
		TestGame.run(() -> {
			MainMenuScreen menu = (MainMenuScreen) game.screen;
			TestGame.tap(menu, button.apply(menu));
		});
		TestGame.waitForState(expected);
	}

	@Test
	public void continuePlaysStoryAtTheHighestMissionReachedUpToEight() throws Exception {
		TestGame.run(() -> {
			assertTrue(GameAssets.musicEpic.isPlaying());
			GameSettings.maxLevelReached = 3;
		});
		// With maxLevelReached at 3, continue starts story mission 3 and swaps the menu music for
		// the game music.
		press(menu -> menu.continueButton, GameState.GAME);
		TestGame.run(() -> {
			assertEquals(GameMode.STORY, GameSettings.gameMode);
			assertEquals(3, GameSettings.currentMission);
			assertTrue(GameAssets.musicRunner.isPlaying());
			assertFalse(GameAssets.musicEpic.isPlaying());
			// Progress of 12 is past the last mission, so the second continue below must start
			// mission 8, the cap.
			GameSettings.maxLevelReached = 12;
		});
		TestGame.enter(GameState.MAINMENU);
		press(menu -> menu.continueButton, GameState.GAME);
		TestGame.run(() -> assertEquals(8, GameSettings.currentMission));
	}

	@Test
	public void endlessStartsMissionOneWithTheTotalCleared() throws Exception {
		TestGame.run(() -> {
			GameSettings.totalScore = 70;
			GameSettings.currentMission = 5;
		});
		// Endless mode ignores the stored mission 5 and starts at mission 1, and the round's score
		// is 0 even though totalScore was 70 before the tap.
		press(menu -> menu.freeButton, GameState.GAME);
		TestGame.run(() -> {
			assertEquals(GameMode.FREE, GameSettings.gameMode);
			assertEquals(1, GameSettings.currentMission);
			assertEquals(0, ((GameScreen) game.screen).sniper.score);
		});
	}

	@Test
	public void helpOptionsAndScoreboardOpenTheirScreens() throws Exception {
		press(menu -> menu.helpButton, GameState.HELP);
		TestGame.enter(GameState.MAINMENU);
		press(menu -> menu.optionsButton, GameState.OPTIONS);
		TestGame.enter(GameState.MAINMENU);
		press(menu -> menu.scoreButton, GameState.SCORE);
	}

	@Test
	public void moreGamesAsksThePlatformToRestart() throws Exception {
		TestGame.Platform platform = new TestGame.Platform();
		TestGame.withPlatform(platform, () -> TestGame.run(() -> {
			MainMenuScreen menu = (MainMenuScreen) game.screen;
			TestGame.tap(menu, menu.moreGamesButton);
		}));
		// The platform saw exactly one restart request, while the game stayed on the main menu.
		assertEquals(1, platform.restarts);
		assertEquals(GameState.MAINMENU, game.currentState);
	}
}
