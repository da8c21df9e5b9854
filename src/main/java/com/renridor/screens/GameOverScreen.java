/*
 * Shows the end-of-round results. The constructor records the failure in GameSettings, builds a
 * panel whose score and kill labels read the stored totals, and then zeroes those totals. A button
 * in the bottom-right corner leaves for the main menu in free mode and retries the mission in the
 * other modes. Story mode also adds a back button that opens the story screen. Touch input goes to
 * the stage so the buttons' click listeners fire, and keys are ignored.
 */
package com.renridor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.SniperGame;
import com.renridor.SniperGame.GameState;

public class GameOverScreen extends BaseScreen {

	Image background, centerImage, menuButton, storyButton;
	Label killsLabel, scoreLabel;
	
	public GameOverScreen(SniperGame myGame, boolean forward) {
		super(myGame, forward);
		
		GameAssets.playSound(GameAssets.gameOverSound, 1);
		// Failing the same mission again lengthens the streak, while failing a different mission
		// restarts it at 1. GameScreen reads these two fields to ease the difficulty; for example,
		// a fourth straight failure on mission 3 leaves failStreak at 4.
		if (GameSettings.currentMission == GameSettings.failedMission) GameSettings.failStreak++;
		else {
			GameSettings.failedMission = GameSettings.currentMission;
			GameSettings.failStreak = 1;
		}
		// The clear streak is zeroed on every game over.
		GameSettings.clearStreak = 0;
		
		background = new Image(GameAssets.spriteBackground);
		
		centerImage = new Image(GameAssets.spriteGameOverPanel);
		// The panel is centred first because scoreLabel and killsLabel are placed relative to its
		// Y.
		centerImage.setPosition(GameSettings.screenWidth / 2 - centerImage.getWidth() / 2, GameSettings.screenHeight / 2 - centerImage.getHeight() / 2);
		
		// Free mode has no retry: its button shows the next sprite, and its listener returns to
		// the main menu.
		if (GameSettings.gameMode == GameSettings.GameMode.FREE) {
			menuButton = new Image(GameAssets.spriteBtnNext);
		}
		else {
			menuButton = new Image(GameAssets.spriteBtnRetry);
		}
		
		menuButton.setPosition(GameSettings.screenWidth - menuButton.getWidth(), 0);
		menuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameAssets.playSound(GameAssets.buttonClickSound, 1);
				if (GameSettings.gameMode == GameSettings.GameMode.FREE)
					game.transitionTo(GameState.MAINMENU, stage);
				else game.transitionTo(GameState.GAME, stage);
				super.clicked(event, x, y);
			}
		});
		
		storyButton = new Image (GameAssets.spriteBtnBack);
		// storyButton is given no position, so it sits at the stage origin. It is added to the
		// stage only in story mode.
		storyButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.transitionTo(GameState.STORY, stage);
				super.clicked(event, x, y);
			}
		});
		
		// The labels read totalScore and totalKills before those fields are zeroed below, so the
		// text shows this run's values while the next run starts from zero.
		scoreLabel = new Label("Score: " + GameSettings.totalScore, GameAssets.labelStyle40Black);
		scoreLabel.setPosition(GameSettings.screenWidth / 2 - scoreLabel.getWidth() / 2, centerImage.getY() + centerImage.getHeight() * 0.5f);
		
		killsLabel = new Label("Kills: " + GameSettings.totalKills, GameAssets.labelStyle40Black);
		killsLabel.setPosition(GameSettings.screenWidth / 2 - killsLabel.getWidth() / 2, centerImage.getY() + centerImage.getHeight() * 0.35f);
		
		GameSettings.totalScore = 0;
		GameSettings.totalKills = 0;
		
		// Actors draw in the order they are added, so the background goes first and stays beneath
		// the panel, button and labels.
		stage.addActor(background);
		stage.addActor(centerImage);
		stage.addActor(menuButton);
		stage.addActor(killsLabel);
		stage.addActor(scoreLabel);
		if (GameSettings.gameMode == GameSettings.GameMode.STORY) stage.addActor(storyButton);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Forwarding touches to the stage is what delivers taps to the buttons' ClickListeners.
		return stage.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return stage.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public void render() {

		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		float delta = Gdx.graphics.getDeltaTime();
		
		stage.act(delta);
        
        stage.draw();
        
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return stage.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

}
