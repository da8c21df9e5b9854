/*
 * Checks mission selection in story mode. Setup unlocks missions up to 3, then taps the story
 * button on the main menu to reach the selection screen. One test plays an unlocked mission and
 * inspects the round it builds. The other shows that a locked button leaves the selection as it
 * was.
 */
package com.renridor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.SniperGame;
import com.renridor.SniperGame.GameState;
import com.renridor.TestGame;
import com.renridor.hud.WaveManager;

public class MissionSelectScreenTest {

	SniperGame game;

	@Before
	public void toMissionSelect() throws Exception {
		game = TestGame.start();
		// With maxLevelReached at 3, missions 1 to 3 are unlocked, and the screen opens with
		// mission 3 selected.
		TestGame.run(() -> GameSettings.maxLevelReached = 3);
		TestGame.enter(GameState.MAINMENU);
		TestGame.run(() -> {
			MainMenuScreen menu = (MainMenuScreen) game.screen;
			TestGame.tap(menu, menu.storyButton);
		});
		TestGame.waitForState(GameState.STORY);
	}

	@Test
	public void playStartsTheSelectedUnlockedMissionInStoryMode() throws Exception {
		TestGame.run(() -> {
			MissionSelectScreen select = (MissionSelectScreen) game.screen;
			assertEquals(3, select.selectedMission);
			// Button indices start at 0 and missions at 1, so missionButtons[1] selects mission 2.
			TestGame.tap(select, select.missionButtons[1]);
			assertEquals(2, select.selectedMission);
			TestGame.tap(select, select.playButton);
		});
		TestGame.waitForState(GameState.GAME);
		TestGame.run(() -> {
			assertEquals(GameSettings.GameMode.STORY, GameSettings.gameMode);
			assertEquals(2, GameSettings.currentMission);
			GameScreen round = (GameScreen) game.screen;
			// The stage's first actor is the background image, and mission 2 must show the second
			// background sprite.
			Image background = (Image) round.stage.getActors().get(0);
			assertSame(GameAssets.spriteBackground2, ((TextureRegionDrawable) background.getDrawable()).getRegion());
			// pendingUnits is private, so it is read by reflection. Adding the units still pending
			// to those already active gives 9 for mission 2, however many have spawned by now.
			Field pending = WaveManager.class.getDeclaredField("pendingUnits");
			pending.setAccessible(true);
			assertEquals(9, ((Array<?>) pending.get(round.sniper)).size + round.sniper.activeUnits.size);
		});
	}

	@Test
	public void aLockedMissionCannotBeSelected() throws Exception {
		TestGame.run(() -> {
			MissionSelectScreen select = (MissionSelectScreen) game.screen;
			// Index 3 is mission 4, which is locked, so mission 3 stays selected and its button
			// (index 2) keeps the selected sprite.
			TestGame.tap(select, select.missionButtons[3]);
			assertEquals(3, select.selectedMission);
			assertSame(GameAssets.spriteMissionSelectionSelected, ((TextureRegionDrawable) select.missionButtons[2].getDrawable()).getRegion());
		});
	}
}
