/*
 * Lays out the game HUD from the GameSettings screen size and keeps two groups of actors: a top
 * bar with time, score and life bar, and an aiming set with crosshair, fire and shot buttons and a
 * gauge. toggleHud swaps between the two groups, and setMenuVisible stacks the pause menu on top.
 * Each act pulls lives, score and time from the screen's sniper, formats the time as mm:ss, moves
 * the gauge, and then draws the stage itself. The fire button and the gauge share the shooting and
 * touchHeld flags, and the shot button and its delayed action sequence share recoiling.
 */
package com.renridor.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.screens.GameScreen;
import com.renridor.SniperGame.GameState;

/**
 * HUD stage for the game screen: reads lives, score and time from the sniper each frame and
 * handles fire, shot and pause-menu input.
 */
public class PlayStage extends Stage {

	/**
	 * True while the fire button is pressed and the gauge is not empty; a touch up or an empty
	 * gauge clears it.
	 */
	public boolean shooting;
	/**
	 * Set by a shot click and cleared by the action sequence, so only one shot can be pending at a
	 * time.
	 */
	public boolean recoiling;

	GameScreen game;
	Image menuBackground = new Image(GameAssets.spriteFade);
	Image menuButton = new Image(GameAssets.spriteBtnpMainMenu);
	Image continueButton;
	Image topLeftImage;
	Image gaugeImage, gaugeFrame;
	Label timeLabel, countLabel;
	LifeBar healthBar;
	Image crosshairBox, crosshair, crosshairFire, shotButton;
	ImageButton fireButton;
	FallingImage ejectedBullet;
	/**
	 * Tracks only whether the fire button is pressed, apart from shooting, so the gauge keeps
	 * refusing to refill after it empties until the button is released.
	 */
	boolean touchHeld;
	/**
	 * False at start, when the top bar group is on stage; toggleHud flips it after each swap.
	 */
	boolean hudHidden;

	public PlayStage(final GameScreen screen) {
		super(GameSettings.screenWidth, GameSettings.screenHeight, false);
		// The menu button's bottom edge sits 0.2 of its height above the screen center, and the
		// continue button's top edge sits 0.2 of its height below it.
		menuButton.setPosition((GameSettings.screenWidth / 2) - (menuButton.getWidth() / 2), (GameSettings.screenHeight / 2) + (menuButton.getHeight() * 0.2f));
		menuButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				screen.paused = false;
				GameAssets.playSound(GameAssets.buttonClickSound, 0.8f);
				screen.game.transitionTo(GameState.MAINMENU, screen.stage);
				super.clicked(event, x, y);
			}
		});

		continueButton = new Image(GameAssets.spriteBtnpContinue);
		continueButton.setPosition((GameSettings.screenWidth / 2) - (continueButton.getWidth() / 2), (GameSettings.screenHeight / 2) - (continueButton.getHeight() * 1.2f));
		continueButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameAssets.playSound(GameAssets.buttonClickSound, 0.8f);
				screen.togglePause();
				super.clicked(event, x, y);
			}
		});

		game = screen;

		topLeftImage = new Image(GameAssets.spriteTopbar);
		topLeftImage.setPosition(0, GameSettings.screenHeight - topLeftImage.getHeight());

		timeLabel = new Label("00:00", GameAssets.labelStyle40White);
		timeLabel.setFontScale(0.9f);
		timeLabel.setAlignment(Align.center);
		// This centered position holds only for a 1280-wide screen; the else branch below moves
		// the label slightly lower for every other width.
		timeLabel.setPosition((GameSettings.screenWidth / 2) - (timeLabel.getWidth() / 2), (GameSettings.screenHeight - timeLabel.getHeight()));

		countLabel = new Label("0", GameAssets.labelStyle40White);
		countLabel.setColor(Color.RED);

		// The check is on the exact width, so any width other than 1280, larger or smaller, takes
		// the else branch.
		if (GameSettings.screenWidth == 1280) {
			countLabel.setPosition((GameSettings.screenWidth * 0.86f), (GameSettings.screenHeight - countLabel.getHeight() * 1.24f));
			countLabel.setFontScale(0.7f);
		} else {
			timeLabel.setPosition((GameSettings.screenWidth / 2) - (timeLabel.getWidth() / 2), (GameSettings.screenHeight - timeLabel.getHeight() * 1.1f));
			countLabel.setPosition((GameSettings.screenWidth * 0.87f), (GameSettings.screenHeight - countLabel.getHeight() * 1.4f));
			countLabel.setFontScale(0.9f);
		}

		countLabel.setAlignment(Align.center);
		// The x position stays fixed, so the box grows to the right to nine times the width of
		// "0", and centered digits stay in place as the score gets longer.
		countLabel.setWidth(countLabel.getWidth() * 9);

		healthBar = new LifeBar();
		healthBar.setPosition(GameSettings.screenWidth * 0.025f, GameSettings.screenHeight - healthBar.getHeight() * 2.05f);

		crosshairBox = new Image(GameAssets.spriteCrosshairBox);

		crosshair = new Image(GameAssets.spriteCrosshair);
		// Only the crosshair is centered; crosshairBox and crosshairFire get no position and stay
		// at the stage origin.
		crosshair.setPosition(GameSettings.screenWidth / 2 - crosshair.getWidth() / 2, GameSettings.screenHeight / 2 - crosshair.getHeight() / 2);

		crosshairFire = new Image(GameAssets.spriteCrosshairFire);

		fireButton = new ImageButton(new SpriteDrawable(GameAssets.spriteMarkerLn), new SpriteDrawable(GameAssets.spriteMarkerL));
		fireButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				GameAssets.playSound(GameAssets.clickSound, 0.1f);

				crosshair.setDrawable(new SpriteDrawable(GameAssets.spriteCrosshairFire));
				shooting = true;
				touchHeld = true;
				// The value returned by the superclass decides whether this listener gets the
				// matching touchUp that clears the flags.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				crosshair.setDrawable(new SpriteDrawable(GameAssets.spriteCrosshair));
				shooting = false;
				touchHeld = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});

		shotButton = new Image(GameAssets.spriteMarketRn);
		shotButton.setPosition(GameSettings.screenWidth - shotButton.getWidth(), 0);
		shotButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The guard blocks a second shot until the sequence below clears recoiling,
				// 0.6 seconds after the click.
				if (!recoiling) {
					shotButton.setDrawable(new SpriteDrawable(GameAssets.spriteMarkerR));

					GameAssets.playSound(GameAssets.sniperShotSound, 0.4f);

					// Each shot adds a new falling casing near the right edge, at 93% of the width
					// and 32.5% of the height.
					ejectedBullet = new FallingImage(screen);
					ejectedBullet.setPosition(GameSettings.screenWidth * 0.93f, GameSettings.screenHeight * 0.325f);
					addActor(ejectedBullet);
					recoiling = true;
					// The equip sound plays 0.4 seconds in, and the recoil flag and the button
					// sprite are reset 0.2 seconds after that.
					addAction(Actions.sequence(Actions.delay(0.4f), Actions.run(new Runnable() {
						@Override
						public void run() {
							GameAssets.playSound(GameAssets.equipSound, 0.7f);
						}
					}), Actions.delay(0.2f), Actions.run(new Runnable() {
						@Override
						public void run() {
							recoiling = false;
							shotButton.setDrawable(new SpriteDrawable(GameAssets.spriteMarketRn));
						}
					})));

					// Collisions are checked at once, on the click, without waiting for the recoil
					// sequence.
					screen.sniper.checkCollisions();
				}
				super.clicked(event, x, y);
			}

		});

		gaugeImage = new Image(GameAssets.spriteBarLiquid);
		gaugeImage.setPosition(GameSettings.screenWidth * 0.058f, GameSettings.screenHeight * 0.43f);
		// With the origin at the bottom, scaleY shrinks the liquid toward its base, so it reads as
		// a fill level.
		gaugeImage.setOriginY(0);

		gaugeFrame = new Image(GameAssets.spriteBackBar);
		gaugeFrame.setPosition(GameSettings.screenWidth * 0.058f, GameSettings.screenHeight * 0.43f);

		// Only the top bar group is added here; toggleHud adds the aiming set later.
		addActor(topLeftImage);
		addActor(timeLabel);
		addActor(countLabel);
		addActor(healthBar);

	}

	@Override
	public void act(float delta) {
		super.act(delta);

		healthBar.setCount(game.sniper.lives);

		countLabel.setText(String.valueOf(game.sniper.score));

		// Example: timeLeft 125.7 is truncated to 125, which gives 2 minutes and 5 seconds, shown
		// as "02:05"; a negative value such as -3.2 gives 0 and -3, shown as "00:00"; 100 or more
		// minutes print three digits.
		int seconds = (int) game.sniper.timeLeft - ((int) game.sniper.timeLeft / 60) * 60;
		int minutes = (int) game.sniper.timeLeft / 60;
		String secondsString = seconds < 10 ? (seconds < 0 ? "00" : "0" + seconds) : String.valueOf(seconds);
		String minutesString = minutes < 10 ? (minutes < 0 ? "00" : "0" + minutes) : String.valueOf(minutes);

		timeLabel.setText(minutesString + ":" + secondsString);

		// The gauge refills while the fire button is released and drains while it is held
		if (!touchHeld) {
			if (gaugeImage.getScaleY() < 1.0f) {
				// From empty, the gauge refills in 2.5 seconds and drains while held in 3 seconds.
				gaugeImage.setScaleY(gaugeImage.getScaleY() + delta / 2.5f);
				if (gaugeImage.getScaleY() > 1.0f)
					gaugeImage.setScaleY(1.0f);
			}
		} else {
			if (gaugeImage.getScaleY() > 0) {
				gaugeImage.setScaleY(gaugeImage.getScaleY() - delta / 3.0f);
				// Once the gauge is empty, firing stops even though the button is still held;
				// touchHeld stays true, so there is no refill until release.
				if (gaugeImage.getScaleY() <= 0) {
					shooting = false;
					crosshair.setDrawable(new SpriteDrawable(GameAssets.spriteCrosshair));
					gaugeImage.setScaleY(0);
				}
			}
		}

		// act draws the stage itself, so the screen would draw the HUD twice if it also called
		// draw.
		draw();
	}

	/**
	 * addActor appends to the top of the stage, so the order of adds sets the draw order: the
	 * frame goes under the liquid, and the crosshair goes over its box.
	 */
	public void toggleHud() {
		if (hudHidden) {
			crosshairBox.remove();
			crosshair.remove();
			fireButton.remove();
			shotButton.remove();
			gaugeImage.remove();
			crosshairFire.remove();
			gaugeFrame.remove();
			addActor(topLeftImage);
			addActor(timeLabel);
			addActor(countLabel);
			addActor(healthBar);
		} else {
			timeLabel.remove();
			countLabel.remove();
			topLeftImage.remove();
			addActor(gaugeFrame);
			addActor(gaugeImage);
			addActor(crosshairBox);
			addActor(crosshair);
			addActor(shotButton);
			addActor(fireButton);
			healthBar.remove();
		}
		hudHidden = !hudHidden;
	}

	/**
	 * The background is added first so the buttons draw above it; adding an actor that is already
	 * on the stage moves it back to the top.
	 */
	public void setMenuVisible(boolean visible) {
		if (visible) {
			addActor(menuBackground);
			addActor(continueButton);
			addActor(menuButton);
		} else {
			continueButton.remove();
			menuButton.remove();
			menuBackground.remove();
		}
	}
}
