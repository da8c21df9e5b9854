package com.renridor.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.renridor.GameAssets;
import com.renridor.GameSettings;

/**
 * Displays the player's remaining lives.
 *
 */
public class LifeBar extends Group {
	/**
	 * Width of five hearts with a 10% gap. The hearts share this width evenly, so each spacing is
	 * totalWidth / maxLives.
	 */
	final float totalWidth = GameAssets.spriteHealth.getWidth() * 1.1f * GameSettings.maxLives;
	Array<Image> images;
	public LifeBar() {
		images = new Array<Image>();
		for (int i = 0; i < GameSettings.maxLives; i++) {
			Image img = new Image(GameAssets.spriteHealth);
			img.setPosition(totalWidth / GameSettings.maxLives * i, 0);
			images.add(img);
			addActor(img);
		}
		setSize(totalWidth, GameAssets.spriteHealth.getHeight());
	}
	
	/**
	 * Only ever removes hearts, from the right. A larger count adds none back, and a count of zero
	 * or less removes them all.
	 */
	public void setCount(int count){
		while (images.size > count && images.size>0) 
			images.removeIndex(images.size-1).remove();
	}
}
