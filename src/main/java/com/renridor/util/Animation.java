package com.renridor.util;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Steps through a fixed frame array by elapsed time; playing and finished are set only where
 * shown.
 */
public class Animation {
	public static interface AnimationCallback {
		void onFinished();
	}
	
	TextureRegionDrawable[] frames;
	int frameCount;
	public int frameIndex;
	float frameDuration;
	boolean looping;
	boolean playing;
	boolean finished;
	float elapsed;
	public AnimationCallback onFinished;
	
	/**
	 * Construct a new animation 
	 * @param frames array of frames in the animation sequence
	 * @param frameDuration duration of each frame
	 * @param shouldLoop should the animation loop or stop at the end of the sequence
	 */
	public Animation(TextureRegionDrawable[] frames, float frameDuration, boolean shouldLoop) {
		this.frames = frames;
		this.playing = false;
		this.looping = shouldLoop;
		this.frameIndex = 0;
		// Frame count is fixed at construction, so an empty array makes advanceFrame index out of
		// bounds.
		this.frameCount = frames.length;
		this.frameDuration = frameDuration;
	}
	
	/**
	 * Construct a new animation 
	 * @param frames array of frames in the animation sequence
	 * @param frameDuration duration of each frame
	 * @param shouldLoop should the animation loop or stop at the end of the sequence
	 * @param onFinished called when a non-looping animation reaches its last frame
	 */
	public Animation(TextureRegionDrawable[] frames, float frameDuration, boolean shouldLoop, AnimationCallback onFinished) {
		this.frames = frames;
		this.playing = false;
		this.looping = shouldLoop;
		this.frameIndex = 0;
		this.frameCount = frames.length;
		this.frameDuration = frameDuration;
		this.onFinished = onFinished;
	}
	
	/**
	 * Updates animation position
	 * @param delta time step
	 * @return the current frame
	 */
	public TextureRegionDrawable advanceFrame(float delta) {
		elapsed += delta;
		// Leftover time is dropped and at most one frame advances per call, so a large delta never
		// skips frames.
		if (elapsed > frameDuration) {
			elapsed = 0;
			frameIndex++;			
			if (frameIndex == frameCount) {
				if (looping) {
					frameIndex = 0;
				} else {
					// A non-looping animation holds its last frame and fires the callback on every
					// later frame step, not once.
					frameIndex--;
					finished = true;
					if (onFinished != null) onFinished.onFinished();
				}
			}
		}
		return frames[frameIndex];
	}
	
	/**
	 * Does not clear finished.
	 */
	public void reset() {
		this.frameIndex = 0;
		this.elapsed = 0;
	}
	
	public void setOnFinished(AnimationCallback callback) {
		this.onFinished = callback;
	}
}
