/*
 * Checks LifeBar.setCount: the bar starts with five hearts, a lower count trims from the end, and
 * a higher count adds none back.
 */
package com.renridor.hud;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.renridor.TestGame;

public class LifeBarTest {

	@Test
	public void setCountRemovesHeartsFromTheRightAndNeverAddsAny() throws Exception {
		TestGame.start();
		TestGame.run(() -> {
			LifeBar bar = new LifeBar();
			assertEquals(5, bar.getChildren().size);
			float third = bar.getChildren().get(2).getX();
			bar.setCount(3);
			assertEquals(3, bar.getChildren().size);
			// The last heart left is the one that was third, so the hearts that stay keep their
			// positions.
			assertEquals(third, bar.getChildren().peek().getX(), 0);
			bar.setCount(5);
			assertEquals(3, bar.getChildren().size);
			// A negative count empties the bar.
			bar.setCount(-1);
			assertEquals(0, bar.getChildren().size);
		});
	}
}
