/*
 * Runs LoadingScreen's loading loop while showing a pooled image of a texture read straight from
 * an internal file rather than from GameAssets.
 */
package com.renridor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.renridor.SniperGame;
import com.renridor.pool.Pools;

public class SplashScreen extends LoadingScreen {

	public SplashScreen(SniperGame myGame) {
		super(myGame);
		
		Sprite sprite = new Sprite(new Texture(Gdx.files.internal("data/loading.jpg")));
		stage.addActor(Pools.obtainImage(sprite));
	}

}
