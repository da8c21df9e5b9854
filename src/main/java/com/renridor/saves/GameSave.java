package com.renridor.saves;

import com.renridor.GameSettings;

/**
 * Restores the saved progress that GameSettings.saveProgress writes to the preferences.
 */
public class GameSave {

	/**
	 * Reads GameSettings.preferences, so loadPreferences must have set them first.
	 */
	public static void load() {
		GameSettings.loadProgress();
	}
}
