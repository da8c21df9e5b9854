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

	GameScreen round() {
		return (GameScreen) game.screen;
	}

	@Test
	public void aStoryStageClearSavesTheNextMissionAndGoesOnToTheMissions() throws Exception {
		TestGame.run(() -> {
			GameSettings.gameMode = GameMode.STORY;
			GameSettings.shotsPerMission = 2;
			GameSettings.retries = 0;
		});
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			// set after the round's start, which restores the saved progress
			GameSettings.maxLevelReached = 2;
			round().sniper.kills = 3;
			round().sniper.score = 30;
			round().onStageClear();
			assertEquals(3, GameSettings.maxLevelReached);
			assertEquals(3, GameSettings.preferences.getInteger(ProgressKey.MAX_LEVEL_REACHED.toString()));
		});
		TestGame.waitForState(GameState.STAGECLEAR);
		TestGame.run(() -> {
			StageClearScreen clear = (StageClearScreen) game.screen;
			assertEquals("Score: 30", clear.scoreLabel.getText().toString());
			assertEquals("Kills: 3", clear.killsLabel.getText().toString());
			assertEquals(0, GameSettings.comboCount);
			TestGame.tap(clear, clear.nextButton);
		});
		TestGame.waitForState(GameState.STORY);
		assertEquals(1, GameSettings.retries);
	}

	@Test
	public void anEndlessRoundCarriesItsTotalsIntoTheNextMission() throws Exception {
		TestGame.run(() -> {
			GameSettings.gameMode = GameMode.FREE;
			GameSettings.shotsPerMission = 1;
			GameSettings.comboCount = 50;
			GameSettings.currentMission = 2;
		});
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			// the round's score starts from the running total the HUD shows
			assertEquals(50, round().sniper.score);
			round().sniper.kills = 1;
			round().sniper.score += GameSettings.bulletsPerClip;
			round().onStageClear();
			assertEquals(60, GameSettings.comboCount);
			assertEquals(3, GameSettings.currentMission);
			assertEquals(2, GameSettings.shotsPerMission);
		});
		TestGame.waitForState(GameState.STAGECLEAR);
		TestGame.run(() -> {
			StageClearScreen clear = (StageClearScreen) game.screen;
			assertEquals("Score: 60", clear.scoreLabel.getText().toString());
			TestGame.tap(clear, clear.nextButton);
		});
		TestGame.waitForState(GameState.GAME);
		TestGame.run(() -> {
			assertEquals(60, round().sniper.score);
			round().onGameOver();
			assertEquals(60, GameSettings.comboCount);
			assertEquals(3, GameSettings.currentMission);
		});
		TestGame.waitForState(GameState.GAMEOVER);
	}

	@Test
	public void endlessStartsOverHarderAfterMissionEight() throws Exception {
		TestGame.run(() -> {
			GameSettings.gameMode = GameMode.FREE;
			GameSettings.shotsPerMission = 8;
			GameSettings.recoilStrength = 5;
			GameSettings.maxWaveSize = 4;
		});
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			round().onStageClear();
			assertEquals(1, GameSettings.shotsPerMission);
			assertEquals(2.5f, GameSettings.recoilStrength, 0);
			assertEquals(1.25f, GameSettings.scopeZoom, 0);
			assertEquals(6, GameSettings.maxWaveSize);
		});
		TestGame.waitForState(GameState.STAGECLEAR);
	}

	@Test
	public void aGameOverCountsTheFailureStreakShowsTheRoundAndClearsTheTotals() throws Exception {
		TestGame.run(() -> {
			GameSettings.gameMode = GameMode.STORY;
			GameSettings.shotsPerMission = 3;
			GameSettings.kills = 3;
			GameSettings.deaths = 1;
			GameSettings.comboCount = 40;
			GameSettings.currentMission = 4;
			GameSettings.retries = 2;
			game.showState(GameState.GAMEOVER);
			GameOverScreen over = (GameOverScreen) game.screen;
			assertEquals(2, GameSettings.deaths);
			assertEquals("Score: 40", over.scoreLabel.getText().toString());
			assertEquals("Kills: 4", over.killsLabel.getText().toString());
			assertEquals(0, GameSettings.comboCount);
			assertEquals(0, GameSettings.currentMission);
			assertEquals(0, GameSettings.retries);

			// another mission starts a new streak
			GameSettings.kills = 5;
			game.showState(GameState.GAMEOVER);
			assertEquals(3, GameSettings.kills);
			assertEquals(1, GameSettings.deaths);
		});
	}

	@Test
	public void theGameOverButtonsFollowTheMode() throws Exception {
		TestGame.run(() -> GameSettings.gameMode = GameMode.STORY);
		TestGame.enter(GameState.GAMEOVER);
		TestGame.run(() -> {
			GameOverScreen over = (GameOverScreen) game.screen;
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
			assertFalse(over.storyButton.hasParent());
			TestGame.tap(over, over.menuButton);
		});
		TestGame.waitForState(GameState.MAINMENU);
		assertTrue(game.screen instanceof MainMenuScreen);
	}
}
