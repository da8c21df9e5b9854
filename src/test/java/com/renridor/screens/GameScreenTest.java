/*
 * Tests GameScreen's camera limits, tilt reading and per-round setup in story mode, starting from
 * mission 1 with no clear streak. The camera tests hold the live camera position, which zoomCamera
 * and the move methods change in place.
 */
package com.renridor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector3;
import com.renridor.GameSettings;
import com.renridor.SniperGame;
import com.renridor.SniperGame.GameState;
import com.renridor.TestGame;

public class GameScreenTest {

	SniperGame game;

	@Before
	public void storyMode() throws Exception {
		game = TestGame.startStory(1);
	}

	@Test
	public void zoomCameraKeepsTheViewInsideTheWorld() throws Exception {
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			GameScreen round = (GameScreen) game.screen;
			Vector3 centre = round.stage.getCamera().position;
			// Worked numbers: at zoom 0.2 the view is 256x144 on a 1280x720 world, so its centre
			// is held between 128 and 1152 across and between 72 and 648 up; asking for (0, 0) or
			// (5000, 5000) lands on those limits.
			round.zoomCamera(0.2f, 0, 0);
			assertEquals(128, centre.x, 0.01f);
			assertEquals(72, centre.y, 0.01f);
			round.zoomCamera(0.2f, 5000, 5000);
			assertEquals(1152, centre.x, 0.01f);
			assertEquals(648, centre.y, 0.01f);
		});
	}

	@Test
	public void arrowKeysPanWithinTheWorld() throws Exception {
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			GameScreen round = (GameScreen) game.screen;
			Vector3 centre = round.stage.getCamera().position;
			round.zoomCamera(0.2f, 640, 360);
			// keyDown only sets the moving flags, and the movement itself happens in moveRight and
			// moveUp with a time step.
			round.keyDown(Keys.RIGHT);
			round.keyDown(Keys.UP);
			assertTrue(round.movingRight && round.movingUp);
			round.moveRight(1);
			round.moveUp(1);
			// One time unit moves the centre 36 across and 54 up at this zoom. The 100-unit moves
			// below would overshoot, so they stop at the same limits.
			assertEquals(640 + 36, centre.x, 0.01f);
			assertEquals(360 + 54, centre.y, 0.01f);
			round.moveRight(100);
			round.moveUp(100);
			assertEquals(1152, centre.x, 0.01f);
			assertEquals(648, centre.y, 0.01f);
			round.keyUp(Keys.RIGHT);
			round.keyUp(Keys.UP);
			assertFalse(round.movingRight || round.movingUp);
		});
	}

	@Test
	public void theTiltScaleKeepsRisingPastUpright() throws Exception {
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			GameScreen round = (GameScreen) game.screen;
			float[] xAndZ = { 9, 1 };
			Input desktop = Gdx.input;
			// A proxy Input returns the chosen accelerometer X and Z and passes every other call
			// to the desktop input; the finally puts the desktop input back.
			Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
					(proxy, method, args) -> method.getName().equals("getAccelerometerX") ? (Object) xAndZ[0]
							: method.getName().equals("getAccelerometerZ") ? (Object) xAndZ[1] : method.invoke(desktop, args));
			try {
				// tipped forward just short of upright, then just past it
				assertEquals(19, round.readTilt(), 0.01f);
				xAndZ[1] = -1;
				// With X fixed at 9, flipping Z from 1 to -1 raises the reading from 19 to 21
				// instead of folding it back.
				assertEquals(21, round.readTilt(), 0.01f);
			} finally {
				Gdx.input = desktop;
			}
		});
	}

	@Test
	public void eachMissionHasItsTimeLimit() throws Exception {
		TestGame.run(() -> {
			for (int mission = 1; mission <= 8; mission++) {
				GameSettings.currentMission = mission;
				// Each showState builds a new round that sets the limit from currentMission, from
				// 90 s for mission 1 up to 160 s for mission 8.
				game.showState(GameState.GAME);
				assertEquals(80 + 10 * mission, GameSettings.timeLimitSeconds);
			}
		});
	}

	@Test
	public void theRoundSetsItsDifficultyFromTheFailures() throws Exception {
		TestGame.run(() -> {
			// story mode continued more than three times
			GameSettings.clearStreak = 4;
			// A clear streak over three gives hitChance 10, waves of 10 and spawns as often as
			// once a second.
			game.showState(GameState.GAME);
			assertEquals(10, GameSettings.hitChance);
			assertEquals(10, GameSettings.maxWaveSize);
			assertEquals(1f, GameSettings.minSpawnInterval, 0);

			// the same mission failed more than three times in a row
			GameSettings.clearStreak = 0;
			GameSettings.failedMission = 1;
			GameSettings.failStreak = 4;
			// A fail streak of 4 on the current mission gives hitChance 2 and an 8 s minimum spawn
			// interval, while a streak of 3 gives 6 and 6 s.
			game.showState(GameState.GAME);
			assertEquals(2, GameSettings.hitChance);
			assertEquals(8f, GameSettings.minSpawnInterval, 0);

			GameSettings.failStreak = 3;
			game.showState(GameState.GAME);
			assertEquals(6, GameSettings.hitChance);
			assertEquals(6f, GameSettings.minSpawnInterval, 0);

			// another mission resets the streak
			GameSettings.failedMission = 5;
			GameSettings.failStreak = 4;
			// failedMission 5 is not the current mission 1, so the streak is cleared and hitChance
			// goes back to 6.
			game.showState(GameState.GAME);
			assertEquals(6, GameSettings.hitChance);
			assertEquals(0, GameSettings.failedMission);
			assertEquals(0, GameSettings.failStreak);
		});
	}
}
