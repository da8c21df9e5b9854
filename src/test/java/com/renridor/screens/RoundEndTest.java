/*
 * Checks what the game settings and next screen become when a round ends, in story and endless
 * modes. A round is started with enter(GameState.GAME), then onStageClear or onGameOver is called
 * directly on the GameScreen. The state that follows is then awaited. Story clears raise and save
 * the progress. Endless clears carry the score and kill totals on and wrap harder after mission 8.
 * The game-over screen counts repeated failures of one mission and clears the totals. Its buttons
 * lead to different screens by mode.
 */
package com.renridor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.renridor.GameSettings;
import com.renridor.GameSettings.GameMode;
import com.renridor.GameSettings.ProgressKey;
import com.renridor.SniperGame;
import com.renridor.SniperGame.GameState;
import com.renridor.TestGame;

public class RoundEndTest {

	SniperGame game;

	@Before
	public void start() throws Exception {
		game = TestGame.start();
	}

	/**
	 * Only valid while game.screen is a GameScreen, which is true after entering GAME.
	 */
	GameScreen round() {
		return (GameScreen) game.screen;
	}

	@Test
	public void aStoryStageClearSavesTheNextMissionAndGoesOnToTheMissions() throws Exception {
		TestGame.run(() -> {
			GameSettings.gameMode = GameMode.STORY;
			GameSettings.currentMission = 2;
			GameSettings.clearStreak = 0;
		});
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			// set after the round's start, which restores the saved progress
			GameSettings.maxLevelReached = 2;
			round().sniper.kills = 3;
			round().sniper.score = 30;
			// Clearing mission 2 raises maxLevelReached from 2 to 3 and also writes 3 into the
			// preferences.
			round().onStageClear();
			assertEquals(3, GameSettings.maxLevelReached);
			assertEquals(3, GameSettings.preferences.getInteger(ProgressKey.MAX_LEVEL_REACHED.toString()));
		});
		TestGame.waitForState(GameState.STAGECLEAR);
		TestGame.run(() -> {
			StageClearScreen clear = (StageClearScreen) game.screen;
			assertEquals("Score: 30", clear.scoreLabel.getText().toString());
			assertEquals("Kills: 3", clear.killsLabel.getText().toString());
			// A story clear leaves the endless total at 0, even though the round scored 30.
			assertEquals(0, GameSettings.totalScore);
			TestGame.tap(clear, clear.nextButton);
		});
		TestGame.waitForState(GameState.STORY);
		// Starting from 0, one story clear leaves the clear streak at 1 once the game is back on
		// mission select.
		assertEquals(1, GameSettings.clearStreak);
	}

	@Test
	public void anEndlessRoundCarriesItsTotalsIntoTheNextMission() throws Exception {
		TestGame.run(() -> {
			GameSettings.gameMode = GameMode.FREE;
			GameSettings.currentMission = 1;
			GameSettings.totalScore = 50;
			GameSettings.totalKills = 2;
		});
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			// the round's score starts from the running total the HUD shows
			assertEquals(50, round().sniper.score);
			round().sniper.kills = 1;
			// The score goes from 50 to 60, so pointsPerKill must be 10 for the totals below to
			// hold.
			round().sniper.score += GameSettings.pointsPerKill;
			round().onStageClear();
			// The total takes the round's score of 60, kills add up to 2 + 1 = 3, and the mission
			// moves from 1 to 2.
			assertEquals(60, GameSettings.totalScore);
			assertEquals(3, GameSettings.totalKills);
			assertEquals(2, GameSettings.currentMission);
		});
		TestGame.waitForState(GameState.STAGECLEAR);
		TestGame.run(() -> {
			StageClearScreen clear = (StageClearScreen) game.screen;
			assertEquals("Score: 60", clear.scoreLabel.getText().toString());
			TestGame.tap(clear, clear.nextButton);
		});
		TestGame.waitForState(GameState.GAME);
		TestGame.run(() -> {
			// The next round starts from the carried total of 60.
			assertEquals(60, round().sniper.score);
			round().onGameOver();
			// onGameOver alone leaves the totals alone; clearing them happens when the game-over
			// screen is shown, as the next test shows.
			assertEquals(60, GameSettings.totalScore);
			assertEquals(3, GameSettings.totalKills);
		});
		TestGame.waitForState(GameState.GAMEOVER);
	}

	@Test
	public void endlessStartsOverHarderAfterMissionEight() throws Exception {
		TestGame.run(() -> {
			GameSettings.gameMode = GameMode.FREE;
			GameSettings.currentMission = 8;
			GameSettings.minAttackDelay = 5;
			GameSettings.maxWaveSize = 4;
		});
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			// Clearing mission 8 in endless mode wraps back to mission 1. minAttackDelay drops
			// from 5 to 2.5, maxAttackDelay becomes 1.25, and maxWaveSize grows from 4 to 6.
			round().onStageClear();
			assertEquals(1, GameSettings.currentMission);
			assertEquals(2.5f, GameSettings.minAttackDelay, 0);
			assertEquals(1.25f, GameSettings.maxAttackDelay, 0);
			assertEquals(6, GameSettings.maxWaveSize);
		});
		TestGame.waitForState(GameState.STAGECLEAR);
	}

	@Test
	public void aGameOverCountsTheFailureStreakShowsTheRoundAndClearsTheTotals() throws Exception {
		TestGame.run(() -> {
			GameSettings.gameMode = GameMode.STORY;
			GameSettings.currentMission = 3;
			GameSettings.failedMission = 3;
			GameSettings.failStreak = 1;
			GameSettings.totalScore = 40;
			GameSettings.totalKills = 4;
			GameSettings.clearStreak = 2;
			// showState runs directly on this thread here, so its effects can be checked at once.
			// Because failedMission equals currentMission (3), the fail streak goes from 1 to 2.
			game.showState(GameState.GAMEOVER);
			GameOverScreen over = (GameOverScreen) game.screen;
			assertEquals(2, GameSettings.failStreak);
			// The labels show the totals from before they were reset to 0.
			assertEquals("Score: 40", over.scoreLabel.getText().toString());
			assertEquals("Kills: 4", over.killsLabel.getText().toString());
			assertEquals(0, GameSettings.totalScore);
			assertEquals(0, GameSettings.totalKills);
			assertEquals(0, GameSettings.clearStreak);

			// another mission starts a new streak
			GameSettings.failedMission = 5;
			game.showState(GameState.GAMEOVER);
			// A different failedMission (5) is replaced by the current mission 3, and the streak
			// restarts at 1.
			assertEquals(3, GameSettings.failedMission);
			assertEquals(1, GameSettings.failStreak);
		});
	}

	@Test
	public void theGameOverButtonsFollowTheMode() throws Exception {
		TestGame.run(() -> GameSettings.gameMode = GameMode.STORY);
		TestGame.enter(GameState.GAMEOVER);
		TestGame.run(() -> {
			GameOverScreen over = (GameOverScreen) game.screen;
			// In story mode the menu button starts the game again, and the story button goes to
			// mission select.
			TestGame.tap(over, over.menuButton);
		});
		TestGame.waitForState(GameState.GAME);
		TestGame.enter(GameState.GAMEOVER);
		TestGame.run(() -> {
			GameOverScreen over = (GameOverScreen) game.screen;
			TestGame.tap(over, over.storyButton);
		});
		TestGame.waitForState(GameState.STORY);

		TestGame.run(() -> GameSettings.gameMode = GameMode.FREE);
		TestGame.enter(GameState.GAMEOVER);
		TestGame.run(() -> {
			GameOverScreen over = (GameOverScreen) game.screen;
			// In endless mode the story button is not on the stage, and the menu button leads to
			// the main menu.
			assertFalse(over.storyButton.hasParent());
			TestGame.tap(over, over.menuButton);
		});
		TestGame.waitForState(GameState.MAINMENU);
		assertTrue(game.screen instanceof MainMenuScreen);
	}
}
