/*
 * Checks GameAssets.reset against a separate AssetManager that is swapped in only for the call, so
 * the running game's assets stay loaded for the other tests. Music is started first, so the test
 * can see reset stop it and empty the list of tracked music.
 */
package com.renridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public class GameAssetsTest {

	@Test
	public void resetStopsTheTrackedMusicAndDisposesTheAssetManager() throws Exception {
		TestGame.start();
		TestGame.run(() -> {
			// the running game's manager stays; reset releases one that holds a sound of its own
			AssetManager running = GameAssets.assetManager;
			AssetManager closing = new AssetManager();
			closing.load(GameAssets.clickSoundPath, Sound.class);
			closing.finishLoading();
			GameSettings.musicEnabled = true;
			GameAssets.playMusic(GameAssets.musicRunner, 0.5f);
			assertTrue(GameAssets.musicRunner.isPlaying());
			GameAssets.assetManager = closing;
			// The finally puts the game's manager back even if reset throws, so later tests still
			// get a working manager.
			try {
				GameAssets.reset();
			} finally {
				GameAssets.assetManager = running;
			}
			assertFalse(GameAssets.musicRunner.isPlaying());
			assertEquals(0, GameAssets.musicList.size);
			// The swapped-in manager held one sound, and after reset it holds none.
			assertEquals(0, closing.getLoadedAssets());
		});
	}
}
