package com.renridor.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.renridor.SniperGame;

/**
 * Desktop start: opens the game in a 1280x720 window. Escape is the desktop's back key.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Sniper";
		config.width = 1280;
		config.height = 720;
		// Closing the window ends the program without an error status.
		config.forceExit = false;
		new LwjglApplication(new SniperGame("sniper", new DesktopController()) {

			InputAdapter backKey = new InputAdapter() {
				@Override
				public boolean keyDown(int keycode) {
					// Any other key returns false, so the multiplexer passes it on to the screen.
					if (keycode != Keys.ESCAPE) return false;
					// The current screen's stage goes to goBack, which decides per state where
					// back leads.
					goBack(screen.stage);
					return true;
				}
			};

			@Override
			public void render() {
				// The base render runs first, so a screen swapped in during this frame is wrapped
				// on the same frame.
				super.render();
				// Each new screen is wrapped once; while a transition has cut the input the
				// processor is null and stays so.
				if (Gdx.input.getInputProcessor() == screen)
					Gdx.input.setInputProcessor(new InputMultiplexer(backKey, screen));
			}
		}, config);
	}
}
