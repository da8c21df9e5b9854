/*
 * Tests the round's HUD in story mission 1: zooming by touch, the fire gauge, and the pause menu.
 * Before each test the game state is entered again, so each test reads a new GameScreen and its
 * HUD on the render thread.
 */
package com.renridor.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.renridor.GameSettings;
import com.renridor.SniperGame;
import com.renridor.SniperGame.GameState;
import com.renridor.TestGame;
import com.renridor.screens.GameScreen;

public class PlayStageTest {

	SniperGame game;
	GameScreen round;
	PlayStage hud;

	@Before
	public void startMissionOne() throws Exception {
		game = TestGame.startStory(1);
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			round = (GameScreen) game.screen;
			hud = round.hud;
		});
	}

	@Test
	public void aTouchZoomsTheScopeThereAndSwapsTheHudAndBack() throws Exception {
		TestGame.run(() -> {
			Camera camera = round.stage.getCamera();
			// A touch at stage point (400, 300) zooms in centred there, to a fifth of the screen
			// width. The 1.5 tolerance allows for rounding to whole screen pixels.
			TestGame.touch(round, round.stage, 400, 300);
			assertTrue(round.sniper.zoomed);
			assertEquals(400, camera.position.x, 1.5f);
			assertEquals(300, camera.position.y, 1.5f);
			assertEquals(GameSettings.screenWidth * 0.2f, camera.viewportWidth, 0.01f);
			assertTrue(hud.shotButton.hasParent() && hud.fireButton.hasParent());
			assertFalse(hud.timeLabel.hasParent());

			// Touching again at the current centre zooms back out to the full view.
			TestGame.touch(round, round.stage, camera.position.x, camera.position.y);
			assertFalse(round.sniper.zoomed);
			assertEquals(GameSettings.screenWidth / 2, camera.position.x, 0.01f);
			assertEquals(GameSettings.screenWidth, camera.viewportWidth, 0.01f);
			assertTrue(hud.timeLabel.hasParent());
			assertFalse(hud.shotButton.hasParent());
		});
	}

	@Test
	public void theFireButtonSteadiesTheAimWhileTheGaugeLasts() throws Exception {
		TestGame.run(() -> {
			// Zooms in first, so the fire button is in place; its press point is the middle of its
			// size, measured from the HUD's origin.
			TestGame.touch(round, round.stage, 640, 360);
			Vector2 button = hud.stageToScreenCoordinates(new Vector2(hud.fireButton.getWidth() / 2, hud.fireButton.getHeight() / 2));
			assertTrue(round.touchDown((int) button.x, (int) button.y, 0, 0));
			assertTrue(hud.shooting);
			hud.act(1f);
			// Worked numbers: held for 1 s, the gauge falls from full to 2/3, a third per second;
			// another 2.5 s empties it and ends shooting. Once released, 1 s refills it to 0.4.
			assertEquals(2 / 3f, hud.gaugeImage.getScaleY(), 0.01f);
			assertTrue(hud.shooting);
			hud.act(2.5f);
			assertEquals(0, hud.gaugeImage.getScaleY(), 0.01f);
			assertFalse(hud.shooting);
			round.touchUp((int) button.x, (int) button.y, 0, 0);
			hud.act(1f);
			assertEquals(0.4f, hud.gaugeImage.getScaleY(), 0.01f);
		});
	}

	@Test
	public void leftAltPausesAndThePauseMenuContinuesOrLeaves() throws Exception {
		TestGame.run(() -> {
			// Left Alt's key-up toggles the pause; the second press below pauses again so that the
			// menu button can be tapped.
			round.keyUp(Keys.ALT_LEFT);
			assertTrue(round.paused);
			assertTrue(hud.menuButton.hasParent());
			TestGame.tap(round, hud.continueButton);
			assertFalse(round.paused);
			assertFalse(hud.menuButton.hasParent());
			round.keyUp(Keys.ALT_LEFT);
			TestGame.tap(round, hud.menuButton);
		});
		// Leaving through the menu happens over later frames, so the wait runs outside the
		// render-thread step.
		TestGame.waitForState(GameState.MAINMENU);
	}
}
