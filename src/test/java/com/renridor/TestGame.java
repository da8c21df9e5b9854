package com.renridor;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.renridor.SniperGame.GameState;
import com.renridor.desktop.DesktopLauncher;
import com.renridor.screens.BaseScreen;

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

	static SniperGame game;

	/** The running game, started on the first call and waited for until it shows the main menu. */
	public static synchronized SniperGame start() throws Exception {
		if (game == null) {
			DesktopLauncher.main(new String[0]);
			long end = System.currentTimeMillis() + 900000;
			while (SniperGame.instance == null || Gdx.app == null) {
				if (System.currentTimeMillis() > end) throw new AssertionError("the game did not start");
				Thread.sleep(200);
			}
			game = SniperGame.instance;
			waitFor(new Condition() {
				public boolean holds() {
					return game.currentState == GameState.MAINMENU && Gdx.input.getInputProcessor() != null;
				}
			});
		}
		return game;
	}

	public static <T> T call(final Callable<T> step) throws Exception {
		final Object[] result = new Object[2];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				try {
					result[0] = step.call();
				} catch (Throwable t) {
					result[1] = t;
				}
				done.countDown();
			}
		});
		if (!done.await(300, TimeUnit.SECONDS)) throw new AssertionError("the render thread did not run the step");
		if (result[1] instanceof Exception) throw (Exception) result[1];
		if (result[1] != null) throw (Error) result[1];
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	public static void run(final Step step) throws Exception {
		call(new Callable<Object>() {
			public Object call() throws Exception {
				step.run();
				return null;
			}
		});
	}

	/** Checks the condition on the render thread, frame after frame, until it holds. */
	public static void waitFor(final Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 300000;
		while (!call(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return condition.holds();
			}
		})) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			Thread.sleep(50);
		}
	}

	/** Waits until the given state's screen is shown and takes input. */
	public static void waitForState(final GameState state) throws Exception {
		waitFor(new Condition() {
			public boolean holds() {
				return game.currentState == state && Gdx.input.getInputProcessor() != null;
			}
		});
	}

	/** Moves to the state through the game's own transition and waits for its screen. */
	public static void enter(final GameState state) throws Exception {
		run(new Step() {
			public void run() {
				game.transitionTo(state, game.screen.stage);
			}
		});
		waitForState(state);
	}

	/** Touches the middle of the actor through the screen's input processor, as a player's tap. */
	public static void tap(BaseScreen screen, Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(point);
		screen.touchDown((int) point.x, (int) point.y, 0, 0);
		screen.touchUp((int) point.x, (int) point.y, 0, 0);
	}
}
