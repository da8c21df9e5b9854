/*
 * Shows the help images on a stage that render acts and draws each frame. touchDown decides which
 * page comes next by checking whether the first image is still attached.
 */
package com.renridor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renridor.GameAssets;
import com.renridor.SniperGame;
import com.renridor.SniperGame.GameState;

/**
 * Two help pages: the first touch cross-fades to the second image and the next touch opens the
 * main menu.
 */
public class HelpPagesScreen extends BaseScreen {

	/**
	 * titleImage starts on the stage, and fadeImage is added only by the fade action. So hasParent
	 * on titleImage tells which page is showing.
	 */
	Image titleImage = new Image(GameAssets.spriteHelp1);
	Image fadeImage = new Image(GameAssets.spriteHelp2);
	public HelpPagesScreen(SniperGame myGame, boolean forward) {
		super(myGame, forward);
		stage.addActor(titleImage);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		GameAssets.playSound(GameAssets.clickSound, 1);
		
		if (titleImage.hasParent()) {
			// The runnable runs after the 0.3 s fade-out, swaps in fadeImage at alpha 0 and fades
			// it in. A touch during the fade-out still finds titleImage attached and queues
			// another sequence.
			titleImage.addAction( Actions.sequence(
								  Actions.fadeOut(0.3f),
								  Actions.run(new Runnable() {
									@Override
									public void run () { 
										titleImage.remove();
										fadeImage.getColor().a = 0;
										stage.addActor(fadeImage);
										fadeImage.addAction(Actions.fadeIn(0.3f));
									}
								  })
								)
									
							);
		}
		else {
			game.transitionTo(GameState.MAINMENU, stage);
		}

		
		// Every touch, on either page, is also passed to the stage.
		return stage.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return stage.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public void render() {

		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		float delta = Gdx.graphics.getDeltaTime();
		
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
