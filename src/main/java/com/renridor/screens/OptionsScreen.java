/*
 * Options panel with three on/off sliders for music, sound and vibration. Each slider is a track
 * image with a non-touchable knob drawn over it. The knob starts at the end that matches the
 * current GameSettings flag. A click on the track flips the flag, slides the knob to the other end
 * over 0.5 seconds and persists the change through GameSettings.saveProgress. The close button
 * returns to MAINMENU, and only touch input reaches the stage.
 */
package com.renridor.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.SniperGame;

public class OptionsScreen extends BaseScreen {

    /**
     * These initialisers run after the BaseScreen constructor returns and before the body below,
     * so the panel already exists when the constructor positions it.
     */
    Image background = new Image(GameAssets.spriteBackground);
    Image panel = new Image(GameAssets.spriteOptionBox);
    Image backButton;
    Label musicLabel;
    Label soundLabel;
    Label vibrationLabel;
    Image soundToggle;
    Image soundKnob;
    Image musicToggle;
    Image musicKnob;
    Image vibrationToggle;
    Image vibrationKnob;

    public OptionsScreen(final SniperGame game, boolean forward) {
        super(game, forward);
        panel.setPosition(GameSettings.screenWidth / 2 - panel.getWidth() / 2, GameSettings.screenHeight / 2 - panel.getHeight() / 2);
        backButton = new Image(GameAssets.spriteBtnClose);
        // The close button sits near the panel's top-right corner, at 78.4% of its width and 79.3%
        // of its height.
        backButton.setPosition(panel.getX() + panel.getWidth() * 0.784f, panel.getY() + panel.getHeight() * 0.793f);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameAssets.playSound(GameAssets.buttonClickSound, 1.0f);
                game.transitionTo(SniperGame.GameState.MAINMENU, stage);
                super.clicked(event, x, y);
            }
        });
        musicLabel = new Label("Music", GameAssets.labelStyle40Black);
        // All three labels start at 30% of the panel width, with rows at 0.6, 0.45 and 0.3 of its
        // height, so music is on top and vibration at the bottom.
        musicLabel.setPosition(panel.getX() + panel.getWidth() * 0.3f, panel.getY() + panel.getHeight() * 0.6f);
        soundLabel = new Label("Sound", GameAssets.labelStyle40Black);
        soundLabel.setPosition(panel.getX() + panel.getWidth() * 0.3f, panel.getY() + panel.getHeight() * 0.45f);
        vibrationLabel = new Label("Vibration", GameAssets.labelStyle40Black);
        vibrationLabel.setPosition(panel.getX() + panel.getWidth() * 0.3f, panel.getY() + panel.getHeight() * 0.3f);
        soundToggle = new Image(GameAssets.spriteSlider1);
        // The track's left edge is at mid-screen and it is centred vertically on its label. For
        // example, a label at y 300 that is 40 tall and a track 30 tall give 300 + 20 - 15 = 305.
        soundToggle.setPosition(GameSettings.screenWidth * 0.5f, soundLabel.getY() + soundLabel.getHeight() / 2 - soundToggle.getHeight() / 2);
        soundKnob = new Image(GameAssets.spriteSliderButton1);
        // An enabled flag puts the knob's left edge at 13% of the track width; a disabled flag
        // puts its right edge at 87%. For example, a track at x 400 that is 200 wide with a knob
        // 40 wide gives 426 when on and 400 + 174 - 40 = 534 when off.
        if (GameSettings.soundEnabled)
            soundKnob.setPosition(soundToggle.getX() + soundToggle.getWidth() * 0.13f,
                    soundToggle.getY() + soundToggle.getHeight() / 2 - soundKnob.getHeight() / 2);
        else
            soundKnob.setPosition(soundToggle.getX() + soundToggle.getWidth() * 0.87f - soundKnob.getWidth(),
                    soundToggle.getY() + soundToggle.getHeight() / 2 - soundKnob.getHeight() / 2);
        // The knob is added after the track and lies on top of it. Without this line the knob
        // would take the hit and a click on it would never reach the track's listener.
        soundKnob.setTouchable(Touchable.disabled);

        soundToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameSettings.soundEnabled) {
                    GameSettings.soundEnabled = false;
                    // The target reuses the knob's current Y, so only X animates. The two target X
                    // values match the ones used for the initial placement above.
                    soundKnob.addAction(sequence(moveTo(soundToggle.getX() + soundToggle.getWidth() * 0.87f - soundKnob.getWidth(),
                            soundKnob.getY(), 0.5f)));
                } else {
                    GameSettings.soundEnabled = true;
                    soundKnob.addAction(sequence(moveTo(soundToggle.getX() + soundToggle.getWidth() * 0.13f,
                            soundKnob.getY(), 0.5f)));
                }
                // Every toggle is saved right away, so no separate save step is needed when
                // leaving the screen.
                GameSettings.saveProgress();
                super.clicked(event, x, y);
            }
        });
        musicToggle = new Image(GameAssets.spriteSlider1);
        musicToggle.setPosition(GameSettings.screenWidth * 0.5f, musicLabel.getY() + musicLabel.getHeight() / 2 - musicToggle.getHeight() / 2);
        musicKnob = new Image(GameAssets.spriteSliderButton1);
        if (GameSettings.musicEnabled)
            musicKnob.setPosition(musicToggle.getX() + musicToggle.getWidth() * 0.13f,
                    musicToggle.getY() + musicToggle.getHeight() / 2 - musicKnob.getHeight() / 2);
        else
            musicKnob.setPosition(musicToggle.getX() + musicToggle.getWidth() * 0.87f - musicKnob.getWidth(),
                    musicToggle.getY() + musicToggle.getHeight() / 2 - musicKnob.getHeight() / 2);
        musicKnob.setTouchable(Touchable.disabled);
        musicToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameSettings.musicEnabled) {
                    GameSettings.musicEnabled = false;
                    // Turning music off stops only the epic track.
                    GameAssets.musicEpic.stop();
                    musicKnob.addAction(sequence(moveTo(musicToggle.getX() + musicToggle.getWidth() * 0.87f - musicKnob.getWidth(),
                            musicKnob.getY(), 0.5f)));
                } else {
                    GameSettings.musicEnabled = true;
                    // This uses the same guard as the main menu: the epic track is started, and
                    // the runner track stopped, only when epic is not already playing.
                    if (!GameAssets.musicEpic.isPlaying()) {
                        GameAssets.musicRunner.stop();
                        GameAssets.playMusic(GameAssets.musicEpic, 0.6f);
                    }
                    musicKnob.addAction(sequence(moveTo(musicToggle.getX() + musicToggle.getWidth() * 0.13f,
                            musicKnob.getY(), 0.5f)));
                }
                GameSettings.saveProgress();
                super.clicked(event, x, y);
            }
        });
        vibrationToggle = new Image(GameAssets.spriteSlider1);
        vibrationToggle.setPosition(GameSettings.screenWidth * 0.5f, vibrationLabel.getY() + vibrationLabel.getHeight() / 2 - vibrationToggle.getHeight() / 2);
        vibrationKnob = new Image(GameAssets.spriteSliderButton1);
        if (GameSettings.vibrationEnabled)
            vibrationKnob.setPosition(vibrationToggle.getX() + vibrationToggle.getWidth() * 0.13f,
                    vibrationToggle.getY() + vibrationToggle.getHeight() / 2 - vibrationKnob.getHeight() / 2);
        else
            vibrationKnob.setPosition(vibrationToggle.getX() + vibrationToggle.getWidth() * 0.87f - vibrationKnob.getWidth(),
                    vibrationToggle.getY() + vibrationToggle.getHeight() / 2 - vibrationKnob.getHeight() / 2);
        vibrationKnob.setTouchable(Touchable.disabled);
        vibrationToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Vibration only flips its flag and moves its knob; no other effect runs here.
                if (GameSettings.vibrationEnabled) {
                    GameSettings.vibrationEnabled = false;
                    vibrationKnob.addAction(sequence(moveTo(vibrationToggle.getX() + vibrationToggle.getWidth() * 0.87f - vibrationKnob.getWidth(),
                            vibrationKnob.getY(), 0.5f)));
                } else {
                    GameSettings.vibrationEnabled = true;
                    vibrationKnob.addAction(sequence(moveTo(vibrationToggle.getX() + vibrationToggle.getWidth() * 0.13f,
                            vibrationKnob.getY(), 0.5f)));
                }
                GameSettings.saveProgress();
                super.clicked(event, x, y);
            }
        });
        // The knobs are added last so they are drawn over their tracks. This relies on the knobs
        // being untouchable, since otherwise they would be hit first.
        stage.addActor(background);
        stage.addActor(panel);
        stage.addActor(backButton);
        stage.addActor(musicLabel);
        stage.addActor(soundLabel);
        stage.addActor(vibrationLabel);
        stage.addActor(musicToggle);
        stage.addActor(soundToggle);
        stage.addActor(vibrationToggle);
        stage.addActor(musicKnob);
        stage.addActor(soundKnob);
        stage.addActor(vibrationKnob);
    }


    /**
     * Keys, mouse movement and scrolling are reported as unhandled, so only the touch methods
     * below drive the sliders and the close button.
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
        // Touch down, up and drag are all forwarded, because each ClickListener needs the full
        // press-release sequence before it reports a click.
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
        // Clearing, resetting the viewport, acting and then drawing in this order lets the knob
        // slides and the fade-in advance each frame before the frame is drawn.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        float delta = Gdx.graphics.getDeltaTime();
        stage.act(delta);
        stage.draw();
    }
}
