/*
 * Tests WaveManager's spawning, shooting, damage and round endings in story mission 1 with a wave
 * size of 10. Soldiers are spawned by pushing the wave's clock past its interval, placed by the
 * centre of their outline, and shot by zooming there and tapping the shot button, all on the
 * render thread.
 */
package com.renridor.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.SniperGame;
import com.renridor.SniperGame.GameState;
import com.renridor.TestGame;
import com.renridor.screens.GameScreen;

public class WaveManagerTest {

	SniperGame game;
	GameScreen round;
	WaveManager sniper;

	@Before
	public void startMissionOne() throws Exception {
		game = TestGame.startStory(1);
		TestGame.run(() -> GameSettings.maxWaveSize = 10);
		TestGame.enter(GameState.GAME);
		TestGame.run(() -> {
			round = (GameScreen) game.screen;
			sniper = round.sniper;
		});
	}

	/** Spawns the next soldier through the wave's own timer. */
	Soldier spawn() {
		// A clock past the interval makes update(0) spawn without advancing time, and the new
		// soldier ends up last in activeUnits.
		sniper.spawnClock = sniper.spawnInterval + 1;
		sniper.update(0);
		return sniper.activeUnits.peek();
	}

	/** Moves the soldier so that the middle of its body outline lies on the point. */
	static void centre(Soldier soldier, float x, float y) {
		// Shifts the soldier by the gap between the point and the centre of its hit outline's
		// bounding box.
		Vector2 middle = soldier.getHitPolygon().getBoundingRectangle().getCenter(new Vector2());
		soldier.setPosition(soldier.getX() + x - middle.x, soldier.getY() + y - middle.y);
	}

	/** Touches the world to zoom the scope there, then presses the shot button. */
	void shootAt(float x, float y) {
		TestGame.touch(round, round.stage, x, y);
		// The shot button is shown only while zoomed, so the touch has to come first.
		TestGame.tap(round, round.hud.shotButton);
	}

	@Test
	public void aShotKillsAndScoresEverySoldierUnderTheCrosshair() throws Exception {
		TestGame.run(() -> {
			Soldier first = spawn(), second = spawn();
			// a spot of mission 1 where none of its soldiers stands
			centre(first, 250, 420);
			// Both soldiers stand on the same point, so a single shot has to hit both.
			centre(second, 250, 420);
			int kills = sniper.kills, score = sniper.score;
			shootAt(250, 420);
			assertTrue(sniper.zoomed);
			assertEquals(kills + 2, sniper.kills);
			// Each kill adds pointsPerKill, so two kills add twice that.
			assertEquals(score + 2 * GameSettings.pointsPerKill, sniper.score);
			assertTrue(first.dead && second.dead);
			assertFalse(sniper.activeUnits.contains(first, true) || sniper.activeUnits.contains(second, true));
		});
	}

	@Test
	public void soldiersKeepTheirSpritesProportions() throws Exception {
		TestGame.run(() -> {
			Sprite square = GameAssets.spriteSoldierA1;
			// A copy sized 200x400 replaces the shared sprite, so a new round's type-A soldiers
			// can be checked for a 1:2 shape. The finally puts the original back for the other
			// tests.
			GameAssets.spriteSoldierA1 = new Sprite(square);
			GameAssets.spriteSoldierA1.setSize(200, 400);
			try {
				game.showState(GameState.GAME);
				for (Soldier soldier : ((GameScreen) game.screen).sniper.pendingUnits)
					if (soldier.type == Soldier.SoldierType.SOLDIERA)
						assertEquals(2 * soldier.getWidth(), soldier.getHeight(), 0.01f);
			} finally {
				GameAssets.spriteSoldierA1 = square;
			}
		});
	}

	@Test
	public void aShotElsewhereKillsNobody() throws Exception {
		TestGame.run(() -> {
			Soldier soldier = spawn();
			centre(soldier, 250, 420);
			int kills = sniper.kills;
			// The crosshair at x = 700 is far from the soldier centred at x = 250.
			shootAt(700, 420);
			assertEquals(kills, sniper.kills);
			assertFalse(soldier.dead);
		});
	}

	@Test
	public void aKilledSoldierBleeds() throws Exception {
		TestGame.run(() -> {
			Soldier soldier = spawn();
			soldier.die();
			assertTrue(soldier.bleeding);
			assertFalse(soldier.bloodEffect.isComplete());
		});
	}

	@Test
	public void aLandedAttackCostsALife() throws Exception {
		TestGame.run(() -> {
			GameSettings.hitChance = 10; // every attack lands
			Soldier soldier = spawn();
			int lives = sniper.lives;
			// Moves the soldier past its attack delay, then acts in 0.25 s steps, at most ten, and
			// stops at the first lost life.
			soldier.elapsed = soldier.attackDelay + 1;
			for (int i = 0; i < 10 && sniper.lives == lives; i++)
				soldier.act(0.25f);
			assertEquals(lives - 1, sniper.lives);
		});
	}

	@Test
	public void noSoldierSpawnsOnceNoneIsPending() throws Exception {
		TestGame.run(() -> {
			// Empties the pending queue; one more spawn must then add nothing.
			while (sniper.pendingUnits.size > 0)
				spawn();
			int active = sniper.activeUnits.size;
			spawn();
			assertEquals(active, sniper.activeUnits.size);
		});
	}

	@Test
	public void noLivesLeftEndsTheRoundInAGameOver() throws Exception {
		// Set inside a step; the move to the game-over screen takes later frames, so the wait runs
		// outside it.
		TestGame.run(() -> sniper.lives = 0);
		TestGame.waitForState(GameState.GAMEOVER);
	}

	@Test
	public void timeUpClearsTheStage() throws Exception {
		// An empty timer ends the round as a stage clear, not as a game over.
		TestGame.run(() -> sniper.timeLeft = 0);
		TestGame.waitForState(GameState.STAGECLEAR);
	}

	@Test
	public void theHitBoxCoversAUnitSquareUpAndRightOfTheCrosshair() throws Exception {
		TestGame.run(() -> {
			Vector3 crosshair = round.stage.getCamera().position;
			// Points (x + 0.9, y + 0.1) and (x + 0.1, y + 0.9) from the camera centre both lie in
			// the unit square above and to the right of it.
			assertTrue(sniper.getHitBox().contains(crosshair.x + 0.9f, crosshair.y + 0.1f));
			assertTrue(sniper.getHitBox().contains(crosshair.x + 0.1f, crosshair.y + 0.9f));
		});
	}
}
