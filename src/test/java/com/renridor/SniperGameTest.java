/*
 * Tests SniperGame's back handling and pause toggle, starting from story mission 1. Escape is
 * pressed through the input processor that the desktop launcher installs, so each press takes the
 * same path as a player's key.
 */
package com.renridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.renridor.SniperGame.GameState;
import com.renridor.screens.GameScreen;

public class SniperGameTest {

	SniperGame game;

	@Before
	public void start() throws Exception {
		game = TestGame.startStory(1);
	}

	/** Presses Escape, the desktop's back key, once the launcher has joined it to the screen. */
	void pressEscape() throws Exception {
		// The launcher wraps the screen in an InputMultiplexer only on a later frame, so a press
		// made earlier would reach the bare screen, which has no back key.
		TestGame.waitFor(() -> Gdx.input.getInputProcessor() instanceof InputMultiplexer);
		// True shows that the Escape press was handled.
		TestGame.run(() -> assertTrue(Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE)));
	}

	@Test
	public void escapeStepsBackToTheMenuFromEveryScreen() throws Exception {
		for (GameState state : new GameState[] { GameState.GAME, GameState.HELP, GameState.GAMEOVER, GameState.STAGECLEAR,
				GameState.OPTIONS, GameState.SCORE, GameState.STORY }) {
			// Each state's screen is shown directly, so every pass starts from that screen
			// whatever the previous pass left behind.
			TestGame.enter(state);
			pressEscape();
			TestGame.waitForState(GameState.MAINMENU);
		}
	}

	@Test
	public void backOnTheMenuHandsControlToThePlatformAndDuringLoadingDoesNothing() throws Exception {
		TestGame.Platform platform = new TestGame.Platform();
		TestGame.withPlatform(platform, () -> {
			TestGame.enter(GameState.MAINMENU);
			pressEscape();
			// On the menu, back calls the controller's start exactly once and leaves the state
			// unchanged.
			assertEquals(1, platform.starts);
			assertEquals(GameState.MAINMENU, game.currentState);
			TestGame.run(() -> {
				game.showState(GameState.LOADING);
				// Comparing the root's action count before and after shows that goBack queued no
				// transition while loading.
				int actions = game.screen.stage.getRoot().getActions().size;
				game.goBack(game.screen.stage);
				assertEquals(GameState.LOADING, game.currentState);
				assertEquals(actions, game.screen.stage.getRoot().getActions().size);
			});
			// the loading screen moves on to the menu on its own
			TestGame.waitForState(GameState.MAINMENU);
			// The loading screen's own move to the menu does not call start again.
			assertEquals(1, platform.starts);
		});
	}

	@Test
	public void stepGameIfActiveTogglesThePauseOnlyInARound() throws Exception {
		TestGame.enter(GameState.MAINMENU);
		// Outside a round it returns false. Inside one, each call toggles the pause and returns
		// true.
		TestGame.run(() -> assertFalse(game.stepGameIfActive()));
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			assertTrue(game.stepGameIfActive());
			assertTrue(((GameScreen) game.screen).paused);
			assertTrue(game.stepGameIfActive());
			assertFalse(((GameScreen) game.screen).paused);
		});
	}
}
