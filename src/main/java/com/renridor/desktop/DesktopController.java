package com.renridor.desktop;

import com.badlogic.gdx.Gdx;
import com.renridor.util.ScreenController;

/**
 * Stand-in: on the desktop no platform service (ads, store links) stands behind these callbacks, so
 * each one only logs its call; start, which SniperGame.goBack calls on the main menu to hand
 * control back to the platform, ends the application.
 */
public class DesktopController implements ScreenController {

	@Override
	public void start() {
		Gdx.app.log("ScreenController", "start");
		// Only start ends the program; the other callbacks log their call and leave the game
		// running.
		Gdx.app.exit();
	}

	@Override
	public void setActive(boolean active) {
		Gdx.app.log("ScreenController", "setActive " + active);
	}

	@Override
	public void stop() {
		Gdx.app.log("ScreenController", "stop");
	}

	@Override
	public void showMenu() {
		Gdx.app.log("ScreenController", "showMenu");
	}

	@Override
	public void release() {
		Gdx.app.log("ScreenController", "release");
	}

	@Override
	public void restart() {
		Gdx.app.log("ScreenController", "restart");
	}
}
