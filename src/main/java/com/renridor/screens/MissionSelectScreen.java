/*
 * Builds story mode's mission select on one stage: a centred panel holding eight mission entries
 * with their numbers, a play button at the bottom-right and a back button at the bottom-left. The
 * current choice lives in selectedMission. Each unlocked entry's listener moves the highlight
 * texture from the old entry to itself and then stores its number. Play copies selectedMission
 * into GameSettings.currentMission before asking the game to move to the round, and back moves to
 * the main menu. Only touch input is passed to the stage, and render clears, acts and draws it
 * every frame.
 */
package com.renridor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.SniperGame;

/**
 * Story mode's mission select: missions 1 to 8 on a panel, those above GameSettings.maxLevelReached
 * locked. Play starts the selected mission, which GameScreen reads from currentMission.
 */
public class MissionSelectScreen extends BaseScreen {

    /**
     * Background and panel are built when the field is set, before the constructor runs, so the
     * constructor can already read the panel's size.
     */
    Image background = new Image(GameAssets.spriteBackground);
    Image panel = new Image(GameAssets.spriteMisionSelectionBox);
    /**
     * Entry i holds mission i + 1, so mission m is found at index m - 1, the index the click
     * listener uses.
     */
    Image[] missionButtons = new Image[8];
    Image playButton;
    Image backButton;
    /**
     * A mission number starting at 1, not an index; the highlighted entry is
     * missionButtons[selectedMission - 1].
     */
    int selectedMission;

    public MissionSelectScreen(final SniperGame game, boolean forward) {
        super(game, forward);
        // The panel must be centred before the loop, because each entry is placed relative to the
        // panel's corner and size.
        panel.setPosition(GameSettings.screenWidth / 2 - panel.getWidth() / 2, GameSettings.screenHeight / 2 - panel.getHeight() / 2);
        // Added first so they are drawn beneath the entries and buttons added later.
        stage.addActor(background);
        stage.addActor(panel);
        // Opens on the mission the main menu's continue button would pick.
        selectedMission = Math.min(GameSettings.maxLevelReached, 8);
        // Two rows of four, centred on fifths of the panel width; each number is drawn over its
        // entry and takes no touches, so they reach the entry's listener.
        for (int i = 0; i < 8; i++) {
            // A final copy of the loop value for the listener to capture; the counter i keeps
            // changing.
            final int mission = i + 1;
            // Only the entry that matches the opening choice starts with the highlighted texture.
            missionButtons[i] = new Image(mission == selectedMission ? GameAssets.spriteMissionSelectionSelected : GameAssets.spriteMisionSelecction);
            // Worked example: i = 5 gives column 5 % 4 + 1 = 2, so the entry's centre sits at 0.4
            // of the panel width, and because i >= 4 its bottom edge sits at 0.2 of the panel
            // height; i = 0 is centred at 0.2 of the width with its bottom edge at 0.55.
            missionButtons[i].setPosition(panel.getX() + panel.getWidth() * 0.2f * (i % 4 + 1) - missionButtons[i].getWidth() / 2,
                    panel.getY() + panel.getHeight() * (i < 4 ? 0.55f : 0.2f));
            missionButtons[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A mission above the highest one reached is locked and ignores the touch.
                    if (mission <= GameSettings.maxLevelReached) {
                        GameAssets.playSound(GameAssets.selectSound, 1.0f);
                        // Unhighlights first and highlights second, so a click on the entry that
                        // is already selected leaves it highlighted.
                        missionButtons[selectedMission - 1].setDrawable(new TextureRegionDrawable(GameAssets.spriteMisionSelecction));
                        missionButtons[mission - 1].setDrawable(new TextureRegionDrawable(GameAssets.spriteMissionSelectionSelected));
                        selectedMission = mission;
                    }
                    super.clicked(event, x, y);
                }
            });
            Label numberLabel = new Label(String.valueOf(mission), GameAssets.labelStyle40Black);
            // Centres the label on its entry using the label's own size.
            numberLabel.setPosition(missionButtons[i].getX() + missionButtons[i].getWidth() / 2 - numberLabel.getWidth() / 2,
                    missionButtons[i].getY() + missionButtons[i].getHeight() / 2 - numberLabel.getHeight() / 2);
            numberLabel.setTouchable(Touchable.disabled);
            // Each number is added right after its entry, so it is drawn on top of it.
            stage.addActor(missionButtons[i]);
            stage.addActor(numberLabel);
        }
        playButton = new Image(GameAssets.spriteBtnPlay);
        // Its right edge meets the screen's right edge, on the bottom row.
        playButton.setPosition(GameSettings.screenWidth - playButton.getWidth(), 0);
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameAssets.playSound(GameAssets.buttonClickSound, 1.0f);
                // In story mode currentMission is the mission number.
                GameSettings.currentMission = selectedMission;
                // The mission is stored on the line above, before the transition starts, so the
                // round that follows reads the new choice.
                game.transitionTo(SniperGame.GameState.GAME, stage);
                super.clicked(event, x, y);
            }
        });
        // Stays at the default position (0, 0), the bottom-left corner. Unlike play, it plays no
        // click sound.
        backButton = new Image(GameAssets.spriteBtnBack);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.transitionTo(SniperGame.GameState.MAINMENU, stage);
                super.clicked(event, x, y);
            }
        });
        stage.addActor(playButton);
        stage.addActor(backButton);
    }


    /**
     * Key and mouse-move events are not consumed. Only touch events are forwarded to the stage.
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
        // The stage's answer is passed back as whether the touch was handled.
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
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Resets the viewport to the full back buffer on every frame.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        float delta = Gdx.graphics.getDeltaTime();
        // Advances the stage's actions and actors by the frame time, and then draw renders them.
        stage.act(delta);
        stage.draw();
    }
}
