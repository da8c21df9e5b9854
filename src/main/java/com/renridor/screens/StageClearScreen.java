package com.renridor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.SniperGame;

/**
 * Stage clear screen. It shows totalScore as the score and totalKills as kills, then
 * continues to GAME in FREE mode or to STORY otherwise.
 */
public class StageClearScreen extends BaseScreen {

    Image background;
    Image panel;
    Image nextButton;
    Label killsLabel;
    Label scoreLabel;

    public StageClearScreen(final SniperGame game, boolean forward) {
        super(game, forward);
        // The failed mission and its streak are cleared as soon as the screen is built. The labels
        // below do not use either of them.
        GameSettings.failedMission = 0;
        GameSettings.failStreak = 0;
        background = new Image(GameAssets.spriteBackground);
        panel = new Image(GameAssets.spriteStageClearPanel);
        // Centred on the logical screen, using the panel sprite's own size.
        panel.setPosition(GameSettings.screenWidth / 2 - panel.getWidth() / 2, GameSettings.screenHeight / 2 - panel.getHeight() / 2);
        nextButton = new Image(GameAssets.spriteBtnNext);
        // Placed in the bottom-right corner, the same spot GameOverScreen uses for its button.
        nextButton.setPosition(GameSettings.screenWidth - nextButton.getWidth(), 0);
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameAssets.playSound(GameAssets.buttonClickSound, 1.0f);
                // The mode is read at click time rather than when the screen was built.
                if (GameSettings.gameMode == GameSettings.GameMode.FREE) {
                    // In free mode, the next round starts directly, keeping the totals this screen
                    // left in place.
                    game.transitionTo(SniperGame.GameState.GAME, stage);
                } else {
                    game.transitionTo(SniperGame.GameState.STORY, stage);
                    // The clear streak is incremented after the state change is requested, and
                    // only on the STORY path. MainMenuScreen resets it to zero.
                    GameSettings.clearStreak++;
                }
                super.clicked(event, x, y);
            }
        });
        // Both labels read their values before the STORY reset below. Reordering those lines would
        // make the labels always show 0 in story mode.
        scoreLabel = new Label("Score: " + GameSettings.totalScore, GameAssets.labelStyle40Black);
        // Centred horizontally using the label's own width. Its y is half the panel height above
        // the panel's bottom edge, placing it above the kills line at 0.35.
        scoreLabel.setPosition(GameSettings.screenWidth / 2 - scoreLabel.getWidth() / 2, panel.getY() + panel.getHeight() * 0.5f);
        killsLabel = new Label("Kills: " + GameSettings.totalKills, GameAssets.labelStyle40Black);
        // Kills sit at 0.35 of the panel height, below the score at 0.5.
        killsLabel.setPosition(GameSettings.screenWidth / 2 - killsLabel.getWidth() / 2, panel.getY() + panel.getHeight() * 0.35f);
        // Only story mode clears the score and kills after showing them. In FREE mode they
        // carry over into the next GAME round.
        if (GameSettings.gameMode == GameSettings.GameMode.STORY) {
            GameSettings.totalScore = 0;
            GameSettings.totalKills = 0;
        }
        // Actors added later draw on top, so the labels come after the panel and stay visible.
        stage.addActor(background);
        stage.addActor(panel);
        stage.addActor(nextButton);
        stage.addActor(killsLabel);
        stage.addActor(scoreLabel);
    }


    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return stage.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return stage.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return stage.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public void render() {
        // The colour buffer is cleared and the viewport reset to the whole window before the stage
        // draws.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        float delta = Gdx.graphics.getDeltaTime();
        stage.act(delta);
        stage.draw();
    }
}
