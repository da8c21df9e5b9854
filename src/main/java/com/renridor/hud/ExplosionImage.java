/*
 * Shows a one-shot explosion as a square scene2d image of 100 × scale, taking its drawable each
 * frame from a six-sprite animation and removing itself from its parent once the animation reports
 * it has finished.
 */
package com.renridor.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renridor.GameAssets;
import com.renridor.util.Animation;

public class ExplosionImage extends Image {

	Animation animation;
	float scale;

	public ExplosionImage(float scale) {
		super(GameAssets.spriteB1);
		setSize(100 * scale, 100 * scale);
		this.scale = scale;

		TextureRegionDrawable[] explosions = new TextureRegionDrawable[6];

		explosions[0] = new TextureRegionDrawable(GameAssets.spriteB1);
		explosions[1] = new TextureRegionDrawable(GameAssets.spriteB2);
		explosions[2] = new TextureRegionDrawable(GameAssets.spriteB3);
		explosions[3] = new TextureRegionDrawable(GameAssets.spriteB4);
		explosions[4] = new TextureRegionDrawable(GameAssets.spriteB5);
		explosions[5] = new TextureRegionDrawable(GameAssets.spriteB6);

		// The callback detaches this image from its parent, so it is drawn and updated only until
		// the animation finishes.
		animation = new Animation(explosions, 0.1f, false, new Animation.AnimationCallback() {
			@Override
			public void onFinished() {
				ExplosionImage.this.remove();
			}
		});
	}

	@Override
	public void act(float delta) {
		setDrawable(animation.advanceFrame(delta));
		// The size is applied again after every drawable swap so that each frame renders at 100 ×
		// scale.
		setSize(100 * scale, 100 * scale);
		super.act(delta);
	}
}
