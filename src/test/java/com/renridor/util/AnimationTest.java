/*
 * Checks how Animation steps through three frames with 0.1 seconds per frame. In these tests each
 * advanceFrame(0.2f) call moves one frame. A looping animation wraps from the last frame back to
 * the first. A non-looping one holds its last frame, and its callback runs once, on the call after
 * that frame is reached.
 */
package com.renridor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class AnimationTest {

	TextureRegionDrawable[] frames = { new TextureRegionDrawable(), new TextureRegionDrawable(), new TextureRegionDrawable() };

	@Test
	public void aLoopingAnimationWrapsToItsFirstFrame() {
		Animation animation = new Animation(frames, 0.1f, true);
		assertSame(frames[1], animation.advanceFrame(0.2f));
		assertSame(frames[2], animation.advanceFrame(0.2f));
		assertSame(frames[0], animation.advanceFrame(0.2f));
	}

	@Test
	public void aFinishedAnimationHoldsItsLastFrameAndCallsBack() {
		final int[] calls = { 0 };
		Animation animation = new Animation(frames, 0.1f, false, () -> calls[0]++);
		animation.advanceFrame(0.2f);
		// Reaching the last frame does not yet fire the callback; only the next advance does.
		assertSame(frames[2], animation.advanceFrame(0.2f));
		assertEquals(0, calls[0]);
		assertSame(frames[2], animation.advanceFrame(0.2f));
		assertEquals(1, calls[0]);
	}
}
