/*
 * Runs the app's screen flow as a libGDX ApplicationListener. It keeps one current GameState and
 * one active BaseScreen, and forwards each render call to that screen. create loads preferences
 * and progress once, shows the loading screen and queues assets. advance and goBack map the
 * current state to a next one and hand it to transitionTo, which fades the given stage, then
 * builds a fresh screen for the new state, makes it the input processor and notifies the platform
 * ScreenController. showState does the same switch at once, with no fade and no controller calls.
 */
package com.renridor;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.renridor.util.ScreenController;
import com.renridor.screens.BaseScreen;
import com.renridor.screens.GameScreen;
import com.renridor.screens.ScoreboardScreen;
import com.renridor.screens.MainMenuScreen;
import com.renridor.screens.MissionSelectScreen;
import com.renridor.screens.OptionsScreen;
import com.renridor.screens.GameOverScreen;
import com.renridor.screens.StageClearScreen;
import com.renridor.screens.SplashScreen;
import com.renridor.screens.HelpPagesScreen;

public class SniperGame implements ApplicationListener {
	
	/**
	 * Each value maps to one screen class in both showState and transitionTo; a value with no case
	 * there updates currentState but keeps the previous screen.
	 */
	public enum GameState { LOADING, GAME, MAINMENU, OPTIONS, SCORE, STORY, HELP, GAMEOVER, STAGECLEAR }
	private String prefsName;
	public ScreenController controller;
	
	/**
	 * Assigned in the constructor, so it refers to the most recently built instance.
	 */
	public static SniperGame instance; // singleton convenience accessor
	
	public ResolutionAwareAssets assets;
		
	// the screen created for each state
	SplashScreen loadingScreen;
	GameScreen gameScreen;
	MainMenuScreen mainMenuScreen;
	OptionsScreen optionsScreen;
	ScoreboardScreen scoreScreen;
	MissionSelectScreen storyScreen;
	HelpPagesScreen helpScreen;
	GameOverScreen gameOverScreen;
	StageClearScreen stageClearScreen;
	
	/**
	 * The screen that render draws each frame; it is null until create calls showState, so render
	 * must not run before create.
	 */
	public BaseScreen screen;
	public GameState currentState;
	
	public SniperGame (String prefsName, ScreenController controller) {
		instance = this;
		this.controller = controller;
		this.prefsName = prefsName;
	}

	public void setEnabled(boolean enabled) {
		// Stores the flag straight into GameSettings.tiltFromAccelerometer, so passing true makes
		// GameScreen read the tilt from the accelerometer instead of the roll.
		GameSettings.tiltFromAccelerometer = enabled;
	}
	
	@Override
	public void create () {
		// Preferences and progress are loaded only while GameSettings.preferences is still null,
		// so a second create in the same process keeps what is already in memory.
		if (GameSettings.preferences == null) {
			GameSettings.loadPreferences(prefsName);
			GameSettings.loadProgress();
		}
		
		// The loading screen is made current before assets are queued, so screen is set before the
		// first render call.
		showState(GameState.LOADING);
		assets = new ResolutionAwareAssets();
		assets.queueAssets();
	}
	
	/**
	 * Toggles pause on the game screen if the game is running
	 * @return true if the game screen was active, false otherwise
	 */
	public boolean stepGameIfActive() {
		// Within this class, currentState becomes GAME only together with screen becoming a
		// GameScreen, which this cast relies on.
		if (currentState == GameState.GAME) {
			((GameScreen) screen).togglePause();
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void render () {
		screen.render();
	}
	
	@Override
	public void dispose () {
		GameAssets.reset();
	}

	@Override
	public void resize (int width, int height) {
	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}

	/**
	 * Advance game in response to an event
	 * @param stage
	 */
	public void advance(Stage stage) {
		// Only GAME, LOADING and MAINMENU move anywhere: the first two lead to the main menu and
		// the main menu leads to the game; every other state ignores the call.
		switch(currentState) {
		case GAME:
			transitionTo(GameState.MAINMENU, stage);
			break;
		case LOADING:
			transitionTo(GameState.MAINMENU, stage);
			break;
		case MAINMENU:
			transitionTo(GameState.GAME, stage);
			break;
		default:
			break;
		}
	}

	/**
	 * Step game back to previous state in response to an event
	 * @param stage
	 */
	public void goBack(Stage stage) {
		// Every state except LOADING and MAINMENU fades back to the main menu; LOADING ignores the
		// call, and MAINMENU makes no transition.
		switch(currentState) {
		case GAME:
			transitionTo(GameState.MAINMENU, stage);
			break;
		case HELP:
			transitionTo(GameState.MAINMENU, stage);
			break;
		case GAMEOVER:
			transitionTo(GameState.MAINMENU, stage);
			break;
		case STAGECLEAR:
			transitionTo(GameState.MAINMENU, stage);
			break;
		case LOADING:
			break;
		case MAINMENU:
			// Going back from the main menu leaves the state unchanged and only calls the platform
			// controller's start callback.
			controller.start();
			break;
		case OPTIONS:
			transitionTo(GameState.MAINMENU, stage);
			break;
		case SCORE:
			transitionTo(GameState.MAINMENU, stage);
			break;
		case STORY:
			transitionTo(GameState.MAINMENU, stage);
			break;
		default:
			break;
		}
	}
	
	public void showState(GameState state) {
		// currentState changes right away here, whereas transitionTo changes it only once the fade
		// has ended.
		currentState = state;
		
		switch(state) {
		case GAME:
			// Each call builds a new screen; the boolean argument is false here for GAME and
			// MAINMENU, while transitionTo passes true for every screen.
			gameScreen = new GameScreen(this, false);
			Gdx.input.setInputProcessor(gameScreen);
			screen = gameScreen;
			break;
		case GAMEOVER:
			gameOverScreen = new GameOverScreen(this, true);
			Gdx.input.setInputProcessor(gameOverScreen);
			screen = gameOverScreen;
			break;
		case HELP:
			helpScreen = new HelpPagesScreen(this, true);
			Gdx.input.setInputProcessor(helpScreen);
			screen = helpScreen;
			break;
		case LOADING:
			loadingScreen = new SplashScreen(this);
			Gdx.input.setInputProcessor(loadingScreen);
			screen = loadingScreen;
			break;
		case MAINMENU:
			mainMenuScreen = new MainMenuScreen(this, false);
			Gdx.input.setInputProcessor(mainMenuScreen);
			screen = mainMenuScreen;
			break;
		case OPTIONS:
			optionsScreen = new OptionsScreen(this, true);
			Gdx.input.setInputProcessor(optionsScreen);
			screen = optionsScreen;
			break;
		case SCORE:
			scoreScreen = new ScoreboardScreen(this, true);
			Gdx.input.setInputProcessor(scoreScreen);
			screen = scoreScreen;
			break;
		case STAGECLEAR:
			stageClearScreen = new StageClearScreen(this, true);
			Gdx.input.setInputProcessor(stageClearScreen);
			screen = stageClearScreen;
			break;
		case STORY:
			storyScreen = new MissionSelectScreen(this, true);
			Gdx.input.setInputProcessor(storyScreen);
			screen = storyScreen;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fades out the stage, then switches to the given state
	 * @param next state to switch to
	 * @param stage stage to fade out
	 */
	public void transitionTo(final GameState next, Stage stage) {
		
		// Input is cut off for both the platform controller and libGDX before the fade starts, so
		// no events reach the old screen while it fades; the new screen's processor is set in the
		// run step.
		controller.setActive(false);
		Gdx.input.setInputProcessor(null);
		
		// The run action fires only after fadeOut completes, so for GameSettings.fadeDuration
		// currentState and screen keep their old values and render keeps drawing the fading
		// screen.
		stage.addAction(Actions.sequence(
			Actions.fadeOut(GameSettings.fadeDuration),
			Actions.run( new Runnable() {

				@Override
				public void run() {
					currentState = next;
					
					switch(next) {
					case GAME:
						// Entering the game or help screen calls controller.showMenu, and game
						// over or stage clear calls controller.stop; the other states make no
						// controller call.
						controller.showMenu();
						gameScreen = new GameScreen(SniperGame.this, true);
						Gdx.input.setInputProcessor(gameScreen);
						screen = gameScreen;
						break;
					case GAMEOVER:
						controller.stop();
						gameOverScreen = new GameOverScreen(SniperGame.this, true);
						Gdx.input.setInputProcessor(gameOverScreen);
						screen = gameOverScreen;
						break;
					case HELP:
						controller.showMenu();
						helpScreen = new HelpPagesScreen(SniperGame.this, true);
						Gdx.input.setInputProcessor(helpScreen);
						screen = helpScreen;
						break;
					case LOADING:
						loadingScreen = new SplashScreen(SniperGame.this);
						Gdx.input.setInputProcessor(loadingScreen);
						screen = loadingScreen;
						break;
					case MAINMENU:
						mainMenuScreen = new MainMenuScreen(SniperGame.this, true);
						Gdx.input.setInputProcessor(mainMenuScreen);
						screen = mainMenuScreen;
						break;
					case OPTIONS:
						optionsScreen = new OptionsScreen(SniperGame.this, true);
						Gdx.input.setInputProcessor(optionsScreen);
						screen = optionsScreen;
						break;
					case SCORE:
						scoreScreen = new ScoreboardScreen(SniperGame.this, true);
						Gdx.input.setInputProcessor(scoreScreen);
						screen = scoreScreen;
						break;
					case STAGECLEAR:
						controller.stop();
						stageClearScreen = new StageClearScreen(SniperGame.this, true);
						Gdx.input.setInputProcessor(stageClearScreen);
						screen = stageClearScreen;
						break;
					case STORY:
						storyScreen = new MissionSelectScreen(SniperGame.this, true);
						Gdx.input.setInputProcessor(storyScreen);
						screen = storyScreen;
						break;
					default:
						break;
					}	
				}
			})));
	}

}
