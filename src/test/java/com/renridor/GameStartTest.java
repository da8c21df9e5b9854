package com.renridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

public class GameStartTest {

	@Test
	public void launcherLoadsEveryAssetAndReachesTheMainMenu() throws Exception {
		// the first start waits until the game has moved from loading to the main menu by itself
		TestGame.start();
		assertEquals("data/HD/AtlasHD.atlas", GameAssets.atlasPath);
		assertEquals(1280, GameSettings.screenWidth);
		// getFields lists only public fields; every static, non-primitive one must be non-null
		// after loading.
		for (Field field : GameAssets.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive())
				assertNotNull(field.getName(), field.get(null));
		}
	}
}
