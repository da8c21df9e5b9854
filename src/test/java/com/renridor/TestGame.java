package com.renridor;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renridor.SniperGame.GameState;
import com.renridor.desktop.DesktopLauncher;
import com.renridor.screens.BaseScreen;
import com.renridor.util.ScreenController;

/**
 * Starts the game once per test JVM through the desktop launcher and runs test steps on its render
 * thread.
 */
public class TestGame {

	public interface Step {
		void run() throws Exception;
	}

	public interface Condition {
		boolean holds() throws Exception;
	}

	/** Stands in for the platform in a test and counts what the game asks of it. */
	public static class Platform implements ScreenController {
		public int starts, restarts;

		public void start() {
			starts++;
		}

		public void restart() {
			restarts++;
		}

		public void setActive(boolean active) {
		}

		public void stop() {
		}

		public void showMenu() {
		}

		public void release() {
		}
	}

	/**
	 * Shared by every test in the JVM; the game is launched only once.
	 */
	static SniperGame game;

	/** The running game, started on the first call and waited for until it shows the main menu. */
	public static synchronized SniperGame start() throws Exception {
		if (game == null) {
			DesktopLauncher.main(new String[0]);
			// The first start allows 900000 ms, which is 15 minutes, to cover loading every asset.
			long end = System.currentTimeMillis() + 900000;
			// Both values are set on the launcher's thread, so they are polled until they appear.
			while (SniperGame.instance == null || Gdx.app == null) {
				if (System.currentTimeMillis() > end) throw new AssertionError("the game did not start");
				Thread.sleep(200);
			}
			game = SniperGame.instance;
			waitForState(GameState.MAINMENU);
		}
		return game;
	}

	/** The running game in story mode on the mission, with no clear streak, as the mission select leaves it. */
	public static SniperGame startStory(final int mission) throws Exception {
		start();
		run(() -> {
			GameSettings.gameMode = GameSettings.GameMode.STORY;
			GameSettings.currentMission = mission;
			GameSettings.clearStreak = 0;
		});
		return game;
	}

	/** Runs the steps with the platform standing in for the game's controller. */
	public static void withPlatform(Platform platform, Step steps) throws Exception {
		ScreenController desktop = game.controller;
		// The game's own controller is put back in finally, even when a step fails.
		game.controller = platform;
		try {
			steps.run();
		} finally {
			game.controller = desktop;
		}
	}

	public static <T> T call(final Callable<T> step) throws Exception {
		// Slot 0 holds the step's result and slot 1 holds what it threw.
		final Object[] result = new Object[2];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = step.call();
			} catch (Throwable t) {
				result[1] = t;
			}
			done.countDown();
		});
		// The caller waits up to 300 s for the render thread to run the step.
		if (!done.await(300, TimeUnit.SECONDS)) throw new AssertionError("the render thread did not run the step");
		// Checked exceptions come back unchanged; any other throwable is rethrown as an Error.
		if (result[1] instanceof Exception) throw (Exception) result[1];
		if (result[1] != null) throw (Error) result[1];
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	public static void run(final Step step) throws Exception {
		call(() -> {
			step.run();
			return null;
		});
	}

	/** Checks the condition on the render thread, frame after frame, until it holds. */
	public static void waitFor(final Condition condition) throws Exception {
		// The caller waits up to 300000 ms, which is 5 minutes, for the condition.
		long end = System.currentTimeMillis() + 300000;
		while (!call(condition::holds)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			// The pause lets frames pass between checks.
			Thread.sleep(50);
		}
	}

	/** Waits until the given state's screen is shown and takes input. */
	public static void waitForState(final GameState state) throws Exception {
		// A non-null processor is also required, because a transition leaves input cut until the
		// new screen takes over.
		waitFor(() -> game.currentState == state && Gdx.input.getInputProcessor() != null);
	}

	/** Shows the state's screen at once, as SniperGame.showState does, for a test's set-up. */
	public static void enter(final GameState state) throws Exception {
		run(() -> game.showState(state));
		waitForState(state);
	}

	/** Touches the stage point through the screen's input processor, as a player's tap. */
	public static void touch(BaseScreen screen, Stage stage, float x, float y) {
		// screen.touchDown expects window pixels, so the stage point is converted there and the
		// stage converts it back.
		Vector2 point = stage.stageToScreenCoordinates(new Vector2(x, y));
		screen.touchDown((int) point.x, (int) point.y, 0, 0);
		screen.touchUp((int) point.x, (int) point.y, 0, 0);
	}

	/** Touches the middle of the actor. */
	public static void tap(BaseScreen screen, Actor actor) {
		Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch(screen, actor.getStage(), middle.x, middle.y);
	}
}
