/*
 * Shows a one-shot animated burst that removes itself from the stage when its last frame finishes.
 * The constructor builds an Animation over 29 frame regions and a callback that detaches the
 * actor. Each act() asks the animation for the frame for the elapsed time, shows it, and resets
 * the size. Callers need only set a position and add it to a stage, as WaveManager does on a head
 * hit.
 */
package com.renridor.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renridor.GameAssets;
import com.renridor.util.Animation;

/**
 * Explosions displayed when Enemy is hit in the head! :)
 *
 */
public class Explosion extends Image {
    /**
     * Multiplier applied to the first frame's width and height; act() needs it to reapply the size
     * every frame.
     */
    float scale;
    Animation animation;
    public Explosion(float scale) {
        // spriteB1 is only the drawable shown until the first act() call replaces it with an
        // animation frame.
        super(GameAssets.spriteB1);
        setSize(GameAssets.sprite1.getWidth() * scale, GameAssets.sprite1.getHeight() * scale);
        this.scale = scale;

        // The order of this array is the playback order.
        TextureRegionDrawable[] frames = {
                new TextureRegionDrawable(GameAssets.sprite1),
                new TextureRegionDrawable(GameAssets.sprite2),
                new TextureRegionDrawable(GameAssets.sprite3),
                new TextureRegionDrawable(GameAssets.sprite4),
                new TextureRegionDrawable(GameAssets.sprite5),
                new TextureRegionDrawable(GameAssets.sprite6),
                new TextureRegionDrawable(GameAssets.sprite7),
                new TextureRegionDrawable(GameAssets.sprite8),
                new TextureRegionDrawable(GameAssets.sprite9),
                new TextureRegionDrawable(GameAssets.sprite10),
                new TextureRegionDrawable(GameAssets.sprite11),
                new TextureRegionDrawable(GameAssets.sprite12),
                new TextureRegionDrawable(GameAssets.sprite13),
                new TextureRegionDrawable(GameAssets.sprite14),
                new TextureRegionDrawable(GameAssets.sprite15),
                new TextureRegionDrawable(GameAssets.sprite16),
                new TextureRegionDrawable(GameAssets.sprite17),
                new TextureRegionDrawable(GameAssets.sprite18),
                new TextureRegionDrawable(GameAssets.sprite19),
                new TextureRegionDrawable(GameAssets.sprite20),
                new TextureRegionDrawable(GameAssets.sprite21),
                new TextureRegionDrawable(GameAssets.sprite22),
                new TextureRegionDrawable(GameAssets.sprite23),
                new TextureRegionDrawable(GameAssets.sprite24),
                new TextureRegionDrawable(GameAssets.sprite25),
                new TextureRegionDrawable(GameAssets.sprite26),
                new TextureRegionDrawable(GameAssets.sprite27),
                new TextureRegionDrawable(GameAssets.sprite28),
                new TextureRegionDrawable(GameAssets.sprite29)

        };
        // The callback is the only place the actor detaches itself, so it leaves the stage only
        // when the animation reports that it has finished.
        animation = new Animation(frames, .02f, false, new Animation.AnimationCallback() {
            @Override
            public void onFinished() {
                // Explosion.this is needed because a bare this here would be the anonymous
                // callback, not the actor.
                Explosion.this.remove();
            }
        });
    }

    @Override
    public void act(float delta) {
        setDrawable(animation.advanceFrame(delta));
        // Keeps every frame drawn at sprite1's size times scale, whatever size the current region
        // has, so frames of other sizes are stretched rather than changing the actor's bounds.
        setSize(GameAssets.sprite1.getWidth() * scale, GameAssets.sprite1.getHeight() * scale);
        // Runs any actions attached to the actor after the frame and size are set.
        super.act(delta);
    }
}
