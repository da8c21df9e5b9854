/*
 * Animates a spinning bullet sprite along an arc: each act step turns it, shifts it left by 0.8
 * screen widths per second and moves it vertically, then removes it once it lies fully below the
 * bottom.
 */
package com.renridor.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.screens.GameScreen;

public class FallingImage extends Image {
	float fallSpeed = 700f;
	public boolean active;

	public FallingImage(GameScreen screen) {
		super(GameAssets.spriteBullet);
		setOrigin(getWidth() / 2, getHeight() / 2);
		active = false;
	}

	@Override
	public void act (float delta) {
		super.act(delta); 
		
		fall(delta);
		if (getY() + getHeight() < 0) {
			remove();
		}
	}
	
	public void fall(float delta) {
		this.rotate(20f);
		setX(getX() - GameSettings.screenWidth*delta*0.8f);
		setY(getY() + fallSpeed * delta);
		// Speed starts at 700 upward and loses 2400 per second, so the sprite rises for about 0.29
		// seconds before it starts falling.
		fallSpeed -= 2400f * delta;
	} 
}
