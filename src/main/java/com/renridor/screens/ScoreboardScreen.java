/*
 * Scoreboard screen built entirely from sprites in the constructor; no score values are read or
 * shown by this code. Touch input is forwarded to the stage so that the close button's listener
 * can fire, and render steps and draws the stage on every frame.
 */
package com.renridor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.SniperGame;

/**
 * Scoreboard screen: a static panel over the background, plus a close button that returns to the
 * main menu.
 */
public class ScoreboardScreen extends BaseScreen {
    
    /**
     * Field initialisers run after super(...) and before the constructor body, so the panel exists
     * before the body centres it.
     */
    Image background = new Image(GameAssets.spriteBackground);
    Image panel = new Image(GameAssets.spriteScoreboardBox);
    Image backButton;

    public ScoreboardScreen(final SniperGame game, boolean forward) {
        super(game, forward);
        panel.setPosition(GameSettings.screenWidth / 2 - panel.getWidth() / 2, GameSettings.screenHeight / 2 - panel.getHeight() / 2);
        backButton = new Image(GameAssets.spriteBtnClose);
        // The close button is placed near the panel's top-right corner. For example, a panel at x
        // 100 that is 600 wide puts it at 100 + 498.6 = 598.6.
        backButton.setPosition(panel.getX() + panel.getWidth() * 0.831f, panel.getY() + panel.getHeight() * 0.820f);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.transitionTo(SniperGame.GameState.MAINMENU, stage);
                super.clicked(event, x, y);
            }
        });
        // The background is added first and the close button last, so the button is drawn on top
        // and is the first actor hit-tested.
        stage.addActor(background);
        stage.addActor(panel);
        stage.addActor(backButton);
    }



    /**
     * Keyboard, mouse-move and scroll input are left unhandled, so only touches reach the stage.
     */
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
        // The touch handlers pass raw screen coordinates on to the stage, which converts them to
        // stage coordinates and finds the actor that was hit.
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
        // Every frame clears the screen, resizes the viewport to the backbuffer, advances actions
        // such as the fade-in, and then draws.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        float delta = Gdx.graphics.getDeltaTime();
        stage.act(delta);
        stage.draw();
    }
}
