/*
 * Each frame advances the shared asset manager by one step. Once its progress reaches 1, it
 * prefills the pools, finishes the assets and asks the game to move to its next state. The stage
 * is acted and drawn every frame, so a subclass can show actors while loading.
 */
package com.renridor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renridor.GameAssets;
import com.renridor.SniperGame;
import com.renridor.pool.Pools;

/**
 * Drives asset loading each frame and leaves the screen once loading finishes; it always fades
 * in.
 */
public class LoadingScreen extends BaseScreen {

	public LoadingScreen(SniperGame myGame) {
		super(myGame, true);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return stage.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return stage.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public void render() {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		float delta = Gdx.graphics.getDeltaTime();
		
		GameAssets.assetManager.update();

		if (GameAssets.assetManager.getProgress() >= 1f) {
			
			// prefill the pools
			
			for(int i = 0; i < 20; i++){
				Pools.freeVector2(new Vector2());
			}

			for(int i = 0; i < 20; i++){
				Pools.freeImage(new Image());
			}	
			
			// Copies the loaded assets into their fields before moving on to the next state.
			game.assets.finishLoading();
			// The stage still acts and draws below in this same frame.
			game.advance(stage);
		}
		
		stage.act(delta);
        
        stage.draw();
        
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return stage.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

}
