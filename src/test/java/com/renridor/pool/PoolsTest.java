/*
 * Checks that Pools hands out a freed Image or Vector2 again on the next obtain, for both kinds of
 * pool, on the render thread.
 */
package com.renridor.pool;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.renridor.TestGame;

public class PoolsTest {

	@Test
	public void aFreedImageOrVectorIsHandedOutAgain() throws Exception {
		TestGame.start();
		TestGame.run(() -> {
			Image image = Pools.obtainImage(new Sprite());
			Pools.freeImage(image);
			// The second obtain gets a different sprite, yet the same Image comes back.
			assertSame(image, Pools.obtainImage(new Sprite()));
			Vector2 vector = Pools.obtainVector2();
			Pools.freeVector2(vector);
			assertSame(vector, Pools.obtainVector2());
		});
	}
}
