/*
 * Shared base for the menu screens: it builds a Stage sized to GameSettings.screenWidth by
 * screenHeight, keeps its camera, and optionally queues a fade-in. Subclasses add actors in their
 * constructors, forward touches to the stage and step it in render.
 */
package com.renridor.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renridor.GameSettings;
import com.renridor.SniperGame;

abstract public class BaseScreen implements InputProcessor {

    public SniperGame game;
    public Stage stage;
    public OrthographicCamera camera;

    public BaseScreen(SniperGame game, boolean forward) {
        // Screens built through this constructor are never marked transparent.
        this(game, false, forward);
    }

    public BaseScreen(SniperGame game, boolean transparent, boolean forward) {
        this.game = game;
        stage = new Stage(GameSettings.screenWidth, GameSettings.screenHeight, false);
        // The cast assumes the Stage created above uses an orthographic camera.
        camera = (OrthographicCamera) stage.getCamera();
        // Screens reached moving forward start fully transparent and fade in over
        // GameSettings.fadeDuration.
        if (forward) {
            stage.addAction(sequence(alpha(0), fadeIn(GameSettings.fadeDuration)));
        }
    }

    /**
     * Empty hook that subclasses may override; the screens shown step their stage inside render
     * instead.
     */
    public void update(float delta) {

    }

    abstract public void render();
}
