/*
 * Checks the help pages and the scoreboard, each driven by taps on the live game screen through
 * the TestGame helpers. The help test needs two touches: the first turns to the second page, the
 * second leaves for the main menu.
 */
package com.renridor.screens;

import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import com.renridor.SniperGame;
import com.renridor.SniperGame.GameState;
import com.renridor.TestGame;

public class HelpScreensTest {

	SniperGame game;

	@Before
	public void start() throws Exception {
		game = TestGame.start();
	}

	@Test
	public void helpTurnsToItsSecondPageThenReturnsToTheMenu() throws Exception {
		TestGame.enter(GameState.HELP);
		TestGame.run(() -> game.screen.touchDown(100, 100, 0, 0));
		// The first touch starts the page turn; once the fade image is on the stage, the title
		// image must already be gone, which shows that the second page is up.
		TestGame.waitFor(() -> ((HelpPagesScreen) game.screen).fadeImage.hasParent());
		TestGame.run(() -> {
			HelpPagesScreen help = (HelpPagesScreen) game.screen;
			assertFalse(help.titleImage.hasParent());
			help.touchDown(100, 100, 0, 0);
		});
		TestGame.waitForState(GameState.MAINMENU);
	}

	@Test
	public void theScoreboardClosesToTheMenu() throws Exception {
		// The back button is tapped inside TestGame.run, and the state is checked only afterwards,
		// through waitForState.
		TestGame.enter(GameState.SCORE);
		TestGame.run(() -> {
			ScoreboardScreen scoreboard = (ScoreboardScreen) game.screen;
			TestGame.tap(scoreboard, scoreboard.backButton);
		});
		TestGame.waitForState(GameState.MAINMENU);
	}
}
