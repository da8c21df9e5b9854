/*
 * Runs one round of the sniper game. The constructor picks the difficulty and time limit from
 * GameSettings counters, then builds the hud and the wave manager. Each frame, render updates the
 * waves and stage actors unless paused, sways the camera, applies the recoil bob, and pans through
 * the move methods, whose clamps keep the view inside the screen-sized world at the current zoom.
 * Touches go to the hud first, then to the scope toggle and the stage. onGameOver and onStageClear
 * each write totals back into GameSettings once and switch state.
 */
package com.renridor.screens;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Vector2;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.SniperGame;
import com.renridor.SniperGame.GameState;
import com.renridor.util.RandomUtil;
import com.renridor.pool.Pools;
import com.renridor.hud.PlayStage;
import com.renridor.hud.WaveManager;
import com.renridor.saves.GameSave;

public class GameScreen extends BaseScreen {
	private float bobTimer;

	//movement vars
	boolean movingUp, movingDown, movingLeft, movingRight;

	/**
	 * Current sway velocity, scaled by sightRange in drift. While unscoped, render re-rolls both
	 * components within -1..1 every 0.3 s, and drift negates a component when the view hits an
	 * edge.
	 */
	float shakeX = RandomUtil.randomFloat(-0.8f, 0.8f);
	float shakeY = RandomUtil.randomFloat(-0.8f, 0.8f);
	/**
	 * True when the matching shake component was negative at the last re-roll. In that case render
	 * pushes the component up toward zero; otherwise it pushes it down.
	 */
	boolean shakingDown, shakingLeft;
	float shakeTimer;

	int maxShakeCount = 6;

	// Pan speed factors: updateTilt sets them each frame on Android; the desktop's arrow keys pan at 1.
	float tiltX = 1, tiltY = 1;

	/**
	 * These flags make onGameOver and onStageClear each request their transition at most once per
	 * screen instance.
	 */
	boolean gameOverSent, stageClearSent;

	// General vars
	ImmediateModeRenderer renderer;

	public boolean paused;

	public PlayStage hud;
	public WaveManager sniper;

	public boolean inputEnabled;
	/**
	 * Set when the hud handled the latest touch; a handled touch is not passed to the zoom toggle
	 * or the stage.
	 */
	boolean touchConsumed;

	/**
	 * Calibration value that updateTilt subtracts from the roll or the readTilt value. It is
	 * public and defaults to 0.
	 */
	public float tiltOffset;
	
	/**
	 * Pooled vectors that every touch handler reuses instead of allocating a new vector per event.
	 */
	Vector2 screenTouch, stageTouch;
	
	public GameScreen(SniperGame myGame, boolean forward) {

		super(myGame, forward);
		
		// Reset to 1 so the edge checks in the move methods and drift match an unzoomed view until
		// zoomCamera changes it.
		GameSettings.cameraZoom = 1;

		// Difficulty is picked from GameSettings counters that GameOverScreen updates:
		// failedMission holds the level last failed and failStreak counts failures on it in a row.
		if (GameSettings.gameMode == GameSettings.GameMode.STORY
				&& GameSettings.clearStreak > 3) {

			// GameOverScreen zeroes clearStreak, so this strongest setting is skipped on the round
			// right after any game over.
			GameSettings.hitChance = 10;
			GameSettings.maxWaveSize = 10;
			GameSettings.minSpawnInterval = 1f;
			
		} else if (GameSettings.currentMission == GameSettings.failedMission) {

			// After more than three failures on the same level, the hit chance drops to 2 in 10
			// and spawns come at least 8 s apart.
			if (GameSettings.failStreak > 3) {
				GameSettings.hitChance = 2;
				GameSettings.minSpawnInterval = 8f;
			} else {
				GameSettings.hitChance = 6;
				GameSettings.minSpawnInterval = 6f;
			}
		} else {
			// Starting a new mission clears the failure record, so failures on that mission count
			// from 1 again.
			GameSettings.hitChance = 6;
			GameSettings.minSpawnInterval = 6f;
			GameSettings.failedMission = 0;
			GameSettings.failStreak = 0;
		}
		
		// Sight range scales with screen width; for example, a screen 1280 wide gives 100. drift
		// and nudgeCamera scale camera motion by this value.
		GameSettings.sightRange = GameSettings.screenWidth * 0.078125f;

		GameAssets.musicEpic.stop();
		GameAssets.playMusic(GameAssets.musicRunner, 0.5f);

		// Missions 1 to 8 get 80 + 10 × mission seconds, so mission 3 gets 110. Any other mission
		// number leaves timeLimitSeconds as it was.
		switch (GameSettings.currentMission) {
		case 1:
			GameSettings.timeLimitSeconds = 90;
			break;
		case 2:
			GameSettings.timeLimitSeconds = 100;
			break;
		case 3:
			GameSettings.timeLimitSeconds = 110;
			break;
		case 4:
			GameSettings.timeLimitSeconds = 120;
			break;
		case 5:
			GameSettings.timeLimitSeconds = 130;
			break;
		case 6:
			GameSettings.timeLimitSeconds = 140;
			break;
		case 7:
			GameSettings.timeLimitSeconds = 150;
			break;
		case 8:
			GameSettings.timeLimitSeconds = 160;
			break;
		default:
			break;
		}


		renderer = new ImmediateModeRenderer10();

		paused = false;
		inputEnabled = true;

		// Create World Objects
		hud = new PlayStage(this);
		sniper = new WaveManager(this);

		// These vectors come from the pool that LoadingScreen prefills.
		screenTouch = Pools.obtainVector2();
		stageTouch = Pools.obtainVector2();

		GameSave.load();

	}

	public void moveUp(float delta) {

		// This local scrollSpeed hides the field of the same name. Panning runs at half speed
		// while scoped.
		float scrollSpeed = 0.1f;
		if (hud.shooting)
			scrollSpeed = 0.05f;

		// GameSettings.cameraZoom is set in zoomCamera, so this term is half
		// the visible height; panning happens only while the view's top edge is still inside the
		// world.
		if (stage.getCamera().position.y + (GameSettings.screenHeight * GameSettings.cameraZoom / 2f) <= GameSettings.screenHeight) {
			// The step is 0.1 × screenHeight × delta × tiltY × 0.75. For example, a screen 720
			// high at 60 fps with tiltY 1 moves 0.9 units per frame.
			stage.getCamera().position.set(stage.getCamera().position.x,
					stage.getCamera().position.y + (scrollSpeed * GameSettings.screenHeight * delta)
							* (tiltY * 0.75f), 0);
		}
		// The step above can overshoot the top edge, so this second check snaps the centre back to
		// screenHeight minus half the visible height.
		if (stage.getCamera().position.y + (GameSettings.screenHeight * GameSettings.cameraZoom / 2f) > GameSettings.screenHeight) {
			stage.getCamera()
					.position
					.set(stage.getCamera().position.x,
							(GameSettings.screenHeight) - (GameSettings.screenHeight * GameSettings.cameraZoom / 2f), 0);
		}
	}

	public void moveDown(float delta) {

		float scrollSpeed = 0.1f;
		if (hud.shooting)
			scrollSpeed = 0.05f;

		if (stage.getCamera().position.y - (GameSettings.screenHeight * GameSettings.cameraZoom / 2f) >= 0) {
			stage.getCamera().position.set(stage.getCamera().position.x,
					stage.getCamera().position.y - (scrollSpeed * GameSettings.screenHeight * delta)
							* (tiltY * 0.75f), 0);
		}
		if (stage.getCamera().position.y - (GameSettings.screenHeight * GameSettings.cameraZoom / 2f) < 0) {
			// Snaps the centre to half the visible height so the view's bottom edge sits at 0.
			stage.getCamera().position.set(stage.getCamera().position.x, (GameSettings.screenHeight * GameSettings.cameraZoom / 2f), 0);
		}
	}

	public void moveRight(float delta) {

		float scrollSpeed = 0.1f;
		if (hud.shooting)
			scrollSpeed = 0.05f;

		if (stage.getCamera().position.x + (GameSettings.screenWidth * GameSettings.cameraZoom / 2f) <= GameSettings.screenWidth) {
			// Horizontal steps also use screenHeight but halve tiltX. For example, a screen 720
			// high at 60 fps with tiltX 1 moves 0.6 units per frame.
			stage.getCamera().position.set(stage.getCamera().position.x
							+ (scrollSpeed * GameSettings.screenHeight * delta)
							* (tiltX / 2), stage.getCamera().position.y, 0);
		}
		if (stage.getCamera().position.x + (GameSettings.screenWidth * GameSettings.cameraZoom / 2f) > GameSettings.screenWidth) {
			stage.getCamera()
					.position
					.set((GameSettings.screenWidth)
									- (GameSettings.screenWidth * GameSettings.cameraZoom / 2f),
							stage.getCamera().position.y, 0);
		}
	}

	public void moveLeft(float delta) {

		float scrollSpeed = 0.1f;
		if (hud.shooting)
			scrollSpeed = 0.05f;

		if (stage.getCamera().position.x - (GameSettings.screenWidth * GameSettings.cameraZoom / 2f) >= 0) {
			stage.getCamera().position.set(stage.getCamera().position.x
							- (scrollSpeed * GameSettings.screenHeight * delta)
							* (tiltX / 2), stage.getCamera().position.y, 0);
		}
		if (stage.getCamera().position.x - (GameSettings.screenWidth * GameSettings.cameraZoom / 2f) < 0) {
			stage.getCamera().position.set((GameSettings.screenWidth * GameSettings.cameraZoom / 2f),
					stage.getCamera().position.y, 0);
		}

	}

	/**
	 * Shrinks the viewport by the zoom factor, clamps the centre so the view stays inside the
	 * world, and stores the factor in cameraZoom for the edge checks.
	 */
	public void zoomCamera(float zoom, float x, float y) {
		
		
		// Worked case: zoom 0.5 on a screen 800 wide shows 400 units, so x is clamped to the range
		// 200..600.
		stage.setViewport(GameSettings.screenWidth * zoom, GameSettings.screenHeight * zoom, false);
		
		if (x < (GameSettings.screenWidth * zoom / 2f))
			x = (((GameSettings.screenWidth * zoom / 2f)));
		if (x > (GameSettings.screenWidth - (GameSettings.screenWidth * zoom / 2f)))
			x = ((GameSettings.screenWidth) - ((GameSettings.screenWidth * zoom / 2f)));
		if (y < (GameSettings.screenHeight * zoom / 2f))
			y = (((GameSettings.screenHeight * zoom / 2f)));
		if (y > (GameSettings.screenHeight - (GameSettings.screenHeight * zoom / 2f)))
			y = ((GameSettings.screenHeight) - ((GameSettings.screenHeight * zoom / 2f)));
		stage.getCamera().position.set(x, y, 0);
		
		GameSettings.cameraZoom = zoom;
		
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		float delta = Gdx.graphics.getDeltaTime();
		super.update(delta);

		// While paused, the waves and stage actors stop updating. The stage is still drawn, and
		// hud.act still runs every frame.
		if (!paused) {
			sniper.update(delta);
			
			stage.act(delta);
			
		}
		
		stage.draw();
		hud.act();
		
		if (!paused) {
			
			if (!hud.shooting) {
				
				// Unscoped sway is ten times the scoped rate, and scoped sway continues even
				// during the recoil.
				scrollSpeed = 7.0f;

				if (!hud.recoiling) {
					
					// pick a new random sway direction every 0.3 s
					shakeTimer += delta;
					if (shakeTimer > 0.3f) {
						shakeTimer = 0;
						shakeX = RandomUtil.randomFloat(-1f, 1f);
						shakeY = RandomUtil.randomFloat(-1f, 1f);
						if (shakeX < 0) shakingLeft = true;
						else shakingLeft = false;
						
						if (shakeY < 0) shakingDown = true;
						else shakingDown = false;
					}
					
					// Each component then moves toward zero by 0.4 per second, so it shrinks by
					// about 0.12 between re-rolls; for example, 0.5 becomes roughly 0.38.
					if (!shakingLeft) shakeX -= 0.4 * delta;
					else shakeX += 0.4 * delta;
					
					if (!shakingDown) shakeY -= 0.4 * delta;
					else shakeY += 0.4 * delta;
					
					drift(shakeX, shakeY, delta);
				}
			} else {
				// While scoped, shakeX and shakeY are not re-rolled. The sight keeps drifting in
				// the last picked direction until drift flips a component at an edge.
				scrollSpeed = 0.7f;
				if (scrollSpeed < 0.02f) scrollSpeed = 0.02f;
				drift(shakeX, shakeY, delta);
			}
			

			// The recoil bob runs whether or not the player is scoped, on top of any sway.
			if (hud.recoiling) {
				bob(delta);
			}

			// On Android, updateTilt rewrites the four moving flags every frame; on desktop,
			// keyDown and keyUp set them.
			if (Gdx.app.getType() == ApplicationType.Android) {
				updateTilt(delta);
			}

			// The pans run after the sway and the bob, so their clamps are applied last on each
			// axis.
			if (movingDown)
				moveDown(delta);
			if (movingUp)
				moveUp(delta);
			if (movingLeft)
				moveLeft(delta);
			if (movingRight)
				moveRight(delta);
		}

	}

	public void drift(float x, float y, float delta) {
		// Displacement is shake × delta × sightRange × scrollSpeed / 20. For example, shake 1,
		// sightRange 100 and scrollSpeed 7 at 60 fps gives about 0.58 units per frame, or 35 per
		// second. The scoped speed of 0.7 gives a tenth of that.
		stage.getCamera().position.x += x * delta * GameSettings.sightRange * scrollSpeed / 20f;
		stage.getCamera().position.y += y * delta * GameSettings.sightRange * scrollSpeed / 20f;
		
		// bounce off the screen edges unless the player is moving the camera on that axis
		if (!movingUp && !movingDown) {
			if (stage.getCamera().position.y + (GameSettings.screenHeight * GameSettings.cameraZoom / 2f) > GameSettings.screenHeight) {

				stage.getCamera()
						.position
						.set(stage.getCamera().position.x, (GameSettings.screenHeight)
						- (GameSettings.screenHeight * GameSettings.cameraZoom / 2f), 0);
				// Negating the component makes the following frames drift back inward until the
				// next re-roll.
				shakeY = -shakeY;
			}
			
			System.out.println(stage.getCamera().position.y - (GameSettings.screenHeight * GameSettings.cameraZoom / 2f));
			if (stage.getCamera().position.y - (GameSettings.screenHeight * GameSettings.cameraZoom / 2f) < 0) {
				stage.getCamera().position.set(stage.getCamera().position.x, (GameSettings.screenHeight * GameSettings.cameraZoom / 2f), 0);
				shakeY = -shakeY;
			}
		}
		
		if (!movingLeft && !movingRight) {

			if (stage.getCamera().position.x + (GameSettings.screenWidth * GameSettings.cameraZoom / 2f) > GameSettings.screenWidth) {
				stage.getCamera()
						.position
						.set((GameSettings.screenWidth)
								- (GameSettings.screenWidth * GameSettings.cameraZoom / 2f),
								stage.getCamera().position.y, 0);
				shakeX = -shakeX;
			}
			if (stage.getCamera().position.x - (GameSettings.screenWidth * GameSettings.cameraZoom / 2f) < 0) {
				stage.getCamera().position.set((GameSettings.screenWidth * GameSettings.cameraZoom / 2f),
						stage.getCamera().position.y, 0);
				shakeX = -shakeX;
			}
		}
		
	}

	/**
	 * Sway speed factor used by drift. It starts at 0, and render sets it to 7 when unscoped or
	 * 0.7 when scoped before each drift call.
	 */
	float scrollSpeed;

	public void nudgeCamera(float x, float y) {
		// Moves the camera by 0.7 × sightRange × offset, without delta. For example, sightRange
		// 100 and offset 0.035 gives 2.45 units.
		stage.getCamera().position.x += GameSettings.sightRange * x * 7f / 10f;
		stage.getCamera().position.y += GameSettings.sightRange * y * 7f / 10f;
	}

	public void bob(float delta) {
		// For the first 0.1 s of each 0.2 s cycle the camera is nudged up every frame, then down
		// until the timer passes 0.2 and resets. The nudges are per frame, so the total travel
		// grows with frame rate.
		bobTimer += delta;
		if (bobTimer < 0.1f)
			nudgeCamera(0, 0.035f);
		else {
			nudgeCamera(0, -0.035f);
			if (bobTimer > 0.2f)
				bobTimer = 0;
		}
	}

	/**
	 * Picks a source from GameSettings.tiltFromAccelerometer: roll when false, or the accelerometer
	 * reading from readTilt when true. Both subtract the calibration tiltOffset.
	 */
	public void updateTilt(float delta) {

		// map the device tilt to the camera movement flags
		float accelX, accelY;

		if (!GameSettings.tiltFromAccelerometer) {
			accelX = Gdx.input.getAccelerometerY();
			accelY = (Gdx.input.getRoll() - tiltOffset) / 10f;
		} else {
			accelX = -1 * Gdx.input.getAccelerometerY();
			accelY = (readTilt() - tiltOffset) / 2f;
		}

		// The absolute tilt values become the pan speed factors used by the move methods, so a
		// stronger tilt pans faster.
		tiltX = Math.abs(accelX);
		tiltY = Math.abs(accelY);

		// A reading from viewMinX to viewMaxX, or from viewMinY to viewMaxY, clears both flags on
		// that axis. Outside that range, exactly one flag on the axis is set.
		if (accelX > GameSettings.viewMaxX) {
			movingRight = true;
			movingLeft = false;
		} else if (accelX < GameSettings.viewMinX) {
			movingLeft = true;
			movingRight = false;

		} else {
			movingLeft = false;
			movingRight = false;
		}
		if (accelY > GameSettings.viewMaxY) {
			movingUp = true;
			movingDown = false;

		} else if (accelY < GameSettings.viewMinY) {
			movingDown = true;
			movingUp = false;
		} else {
			movingUp = false;
			movingDown = false;

		}
	}
	
	public float readTilt() {
		float aX, aZ;
		aX = Gdx.input.getAccelerometerX();
		aZ = Gdx.input.getAccelerometerZ();
		
		// Piecewise mapping: aX 3 with aZ 5 gives 13, aX 3 with aZ -2 gives 27, and aX -1 returns
		// aZ itself. The two aX > 0 branches meet at 20 when aX is 10.
		if (aX > 0) {
			if (aZ > 0) {
				return 10 + aX;
			}
			return 30 - aX;
		}
		return aZ;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Arrow keys steer the camera only on desktop. The method always returns false, so no key
		// is reported as handled.
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			
			switch (keycode) {
			case Keys.UP:
				movingUp = true;
				break;
			case Keys.DOWN:
				movingDown = true;
				break;
			case Keys.LEFT:
				movingLeft = true;
				break;
			case Keys.RIGHT:
				movingRight = true;
				break;
			}
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		
		if (Gdx.app.getType() == ApplicationType.Desktop) {
			
			switch (keycode) {
			// Left Alt toggles pause when the key is released.
			case Keys.ALT_LEFT:
				togglePause();
				break;
			
			case Keys.UP:
				movingUp = false;
				break;
			case Keys.DOWN:
				movingDown = false;
				break;
			case Keys.LEFT:
				movingLeft = false;
				break;
			case Keys.RIGHT:
				movingRight = false;
				break;
				
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		// The hud sees every touch first. Only an unhandled touch, with input enabled and the game
		// not paused, toggles the scope and reaches the stage.
		touchConsumed = hud.touchDown(screenX, screenY, pointer, button);

		screenTouch.set(screenX, screenY);
		// Stage.screenToStageCoordinates writes its result back into screenTouch. Both vectors
		// therefore hold stage coordinates, and toggleZoom receives those rather than raw screen
		// pixels.
		stageTouch.set(stage.screenToStageCoordinates(screenTouch));
		
		if (!touchConsumed && inputEnabled && !paused) {
			sniper.toggleZoom(screenTouch.x, screenTouch.y);
			return stage.touchDown(screenX, screenY, pointer, button);
		}
		else return touchConsumed;
		
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		touchConsumed = hud.touchUp(screenX, screenY, pointer, button);

		screenTouch.set(screenX, screenY);
		stageTouch.set(stage.screenToStageCoordinates(screenTouch));
		
		// Unlike touchDown, releases reach the stage even while paused.
		if (!touchConsumed && inputEnabled) {
			return stage.touchUp(screenX, screenY, pointer, button);
		}
		else return touchConsumed;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		
		touchConsumed = hud.touchDragged(screenX, screenY, pointer);

		screenTouch.set(screenX, screenY);
		stageTouch.set(stage.screenToStageCoordinates(screenTouch));
		
		if (!touchConsumed && inputEnabled) {
			
			return stage.touchDragged(screenX, screenY, pointer);
		}
		else return touchConsumed;

	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	public void onGameOver() {
		
		if (!gameOverSent) {
			// The flag is set before the transition, so any later call in the same round does
			// nothing.
			gameOverSent = true;
			
			// Free mode adds the round's kills to the running total, and its score already started
			// from that total; story mode replaces them with this round alone.
			if (GameSettings.gameMode == GameSettings.GameMode.FREE) {
				GameSettings.totalKills += sniper.kills;
				GameSettings.totalScore = sniper.score;
			}
			else {
				GameSettings.totalKills = sniper.kills;
				GameSettings.totalScore = sniper.score;
			}
			
			game.transitionTo(GameState.GAMEOVER, stage);
		}
	}
	
	public void onStageClear() {
		
		if (!stageClearSent) {
			stageClearSent = true;
			
			if (GameSettings.gameMode == GameSettings.GameMode.FREE) {
				GameSettings.totalScore = sniper.score;
				GameSettings.currentMission += 1;
				GameSettings.totalKills += sniper.kills;

				// After level 8, free mode wraps to level 1, halves the shortest attack delay, sets
				// the longest to half of that and raises wave size by 2.
				if (GameSettings.currentMission > 8) {
					GameSettings.currentMission = 1;

					// Example of the wrap: minAttackDelay 2 becomes 1, maxAttackDelay becomes 0.5,
					// and maxWaveSize 10 becomes 12.
					GameSettings.minAttackDelay *= 0.5f;
					GameSettings.maxAttackDelay = GameSettings.minAttackDelay * 0.5f;
					GameSettings.maxWaveSize +=2;
				}
			}
			else {
				
				GameSettings.totalKills = sniper.kills;
				GameSettings.totalScore = sniper.score;
				
				// Story mode raises maxLevelReached and saves progress before the transition.
				GameSettings.maxLevelReached++;
				GameSettings.saveProgress();
			}
			
			game.transitionTo(GameState.STAGECLEAR, stage);
		}
	}

	public boolean togglePause() {
		// Returns the new state; the hud menu is shown exactly while the game is paused.
		paused = !paused;
		hud.setMenuVisible(paused);
		return paused;
	}
}
