/*
 * Lays out the menu as Stage actors on a centred panel and forwards touch input to the stage so
 * the buttons' ClickListeners fire. Every button's vertical position is a fraction of the panel's
 * height measured from the panel's bottom, so a different panel sprite moves all the buttons with
 * it. Keyboard, mouse-move and scroll events are returned unhandled.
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
import com.renridor.pool.Pools;

/**
 * Main menu screen. Building it resets the clear streak and makes sure the epic track is the one
 * playing. Each button writes the shared GameSettings fields that the next state reads, then hands
 * control to SniperGame.transitionTo.
 */
public class MainMenuScreen extends BaseScreen {

    Image background;
    Image panel;
    Image storyButton;
    Image continueButton;
    Image freeButton;
    Image helpButton;
    Image optionsButton;
    Image scoreButton;
    Image moreGamesButton;

    public MainMenuScreen(final SniperGame game, boolean forward) {
        super(game, forward);
        // Every return to the menu starts a fresh clear streak. StageClearScreen increments it
        // each time a story run continues.
        GameSettings.clearStreak = 0;
        // The epic track is started only when it is not already playing, so returning from another
        // menu screen does not call playMusic again. The runner track is stopped first so the two
        // tracks do not overlap.
        if (!GameAssets.musicEpic.isPlaying()) {
            GameAssets.musicRunner.stop();
            GameAssets.playMusic(GameAssets.musicEpic, 0.6f);
        }
        // The background comes from Pools.obtainImage, while every other image here is built with
        // new Image.
        background = Pools.obtainImage(GameAssets.spriteBackground);
        panel = new Image(GameAssets.spriteMainMenuBack);
        // The panel is centred on both axes. For example, with screenWidth 800 and a panel 600
        // wide, x = 400 - 300 = 100.
        panel.setPosition(GameSettings.screenWidth / 2 - panel.getWidth() / 2, GameSettings.screenHeight / 2 -
                panel.getHeight() / 2);
        storyButton = new Image(GameAssets.spriteStoryMode);
        // The three mode buttons and help are centred horizontally and stacked at 0.645, 0.49,
        // 0.335 and 0.18 of the panel height. For example, a panel at y 40 and 400 tall puts story
        // at 40 + 258 = 298.
        storyButton.setPosition(GameSettings.screenWidth / 2 - storyButton.getWidth() / 2, panel.getY() + panel.getHeight() * 0.645f);
        storyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The story, continue and endless buttons all set the same attack delays and wave
                // size before switching state. Keep these values in step if one of them changes.
                GameSettings.minAttackDelay = 5.0f;
                GameSettings.maxAttackDelay = 8f;
                GameAssets.playSound(GameAssets.buttonClickSound, 1.0f);
                GameSettings.maxWaveSize = 4;
                GameSettings.gameMode = GameSettings.GameMode.STORY;
                // The story button goes to STORY, while continue and endless go straight to GAME.
                game.transitionTo(SniperGame.GameState.STORY, stage);
                super.clicked(event, x, y);
            }
        });
        continueButton = new Image(GameAssets.spriteContinue);
        continueButton.setPosition(GameSettings.screenWidth / 2 - continueButton.getWidth() / 2, panel.getY() + panel.getHeight() * 0.49f);
        continueButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameAssets.playSound(GameAssets.buttonClickSound, 1.0f);
                GameSettings.minAttackDelay = 5.0f;
                GameSettings.maxAttackDelay = 8f;
                GameSettings.maxWaveSize = 4;
                GameSettings.gameMode = GameSettings.GameMode.STORY;
                // currentMission follows the highest level reached, capped at 8. For example,
                // maxLevelReached 3 gives 3, and 12 gives 8.
                if (GameSettings.maxLevelReached <= 8)
                    GameSettings.currentMission = GameSettings.maxLevelReached;
                else
                    GameSettings.currentMission = 8;
                // This enters GAME directly in STORY mode, using the currentMission value derived
                // above.
                game.transitionTo(SniperGame.GameState.GAME, stage);
                // In every listener here, super.clicked runs only after transitionTo has been
                // requested.
                super.clicked(event, x, y);
            }
        });
        freeButton = new Image(GameAssets.spriteEndlessMode);
        freeButton.setPosition(GameSettings.screenWidth / 2 - freeButton.getWidth() / 2, panel.getY() + panel.getHeight() * 0.335f);
        freeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameSettings.minAttackDelay = 5.0f;
                GameSettings.maxAttackDelay = 8f;
                GameAssets.playSound(GameAssets.buttonClickSound, 1.0f);
                // Endless mode starts from mission 1 with a zero score; StageClearScreen shows
                // that score.
                GameSettings.currentMission = 1;
                GameSettings.totalScore = 0;
                // StageClearScreen reads FREE to loop straight back into GAME instead of going
                // through STORY.
                GameSettings.gameMode = GameSettings.GameMode.FREE;
                // totalKills is not reset on this path, only totalScore and the mission.
                GameSettings.maxWaveSize = 4;
                GameSettings.totalScore = 0;
                game.transitionTo(SniperGame.GameState.GAME, stage);
                super.clicked(event, x, y);
            }
        });
        helpButton = new Image(GameAssets.spriteHelp);
        helpButton.setPosition(GameSettings.screenWidth / 2 - helpButton.getWidth() / 2, panel.getY() + panel.getHeight() * 0.18f);
        helpButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameAssets.playSound(GameAssets.buttonClickSound, 1.0f);
                game.transitionTo(SniperGame.GameState.HELP, stage);
                super.clicked(event, x, y);
            }
        });
        optionsButton = new Image(GameAssets.spriteOptions);
        // Options and scoreboard share a row at 0.775 of the panel height, centred at 17% and 83%
        // of the screen width. With width 800 these centres are 136 and 664.
        optionsButton.setPosition(GameSettings.screenWidth * 0.17f - optionsButton.getWidth() / 2, panel.getY() + panel.getHeight() * 0.775f);
        optionsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameAssets.playSound(GameAssets.buttonClickSound, 1.0f);
                game.transitionTo(SniperGame.GameState.OPTIONS, stage);
                super.clicked(event, x, y);
            }
        });
        scoreButton = new Image(GameAssets.spriteScoreboard);
        scoreButton.setPosition(GameSettings.screenWidth * 0.83f - scoreButton.getWidth() / 2, panel.getY() + panel.getHeight() * 0.775f);
        scoreButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameAssets.playSound(GameAssets.buttonClickSound, 1.0f);
                game.transitionTo(SniperGame.GameState.SCORE, stage);
                super.clicked(event, x, y);
            }
        });
        moreGamesButton = new Image(GameAssets.spriteMoreGames);
        // Right-aligned with a gap of one tenth of the button's width. A 100 wide button on an 800
        // wide screen sits at x = 800 - 110 = 690.
        moreGamesButton.setPosition(GameSettings.screenWidth - moreGamesButton.getWidth() * 1.1f, panel.getY() + panel.getHeight() * 0.095f);
        moreGamesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameAssets.playSound(GameAssets.buttonClickSound, 1.0f);
                // This button does not change state through transitionTo; it calls restart on the
                // game's controller instead.
                game.controller.restart();
                super.clicked(event, x, y);
            }
        });
        // Add order is draw order, and the stage hit-tests later children first. The buttons must
        // come after the panel, or the panel would take the touches over it and their listeners
        // would never see them.
        stage.addActor(background);
        stage.addActor(panel);
        stage.addActor(storyButton);
        stage.addActor(continueButton);
        stage.addActor(freeButton);
        stage.addActor(helpButton);
        stage.addActor(optionsButton);
        stage.addActor(scoreButton);
        stage.addActor(moreGamesButton);
    }


    /**
     * Key events are not passed to the stage, so no actor here reacts to the keyboard.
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
        // Screen coordinates are passed unchanged; the stage converts them to stage coordinates
        // and fires the event on whichever actor is hit.
        return stage.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // ClickListener needs both the down and the up event on the same actor before it reports a
        // click, so touchUp must be forwarded as well as touchDown.
        return stage.touchUp(screenX, screenY, pointer, button);
    }

    /**
     * Drags are forwarded so listeners can track the pointer between press and release.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return stage.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        // Hover is not forwarded, so actors get no enter or exit events from a mouse that is only
        // moving.
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The viewport is reset to the full backbuffer every frame, so a resized window is covered
        // on the next frame.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        float delta = Gdx.graphics.getDeltaTime();
        // act runs before draw so that the fade-in and any other actions advance by this frame's
        // delta before the frame is drawn.
        stage.act(delta);
        stage.draw();
    }
}
