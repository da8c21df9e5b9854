/*
 * Holds tuning values and persistent player settings as static fields and mirrors some of them
 * into a libGDX Preferences store. loadPreferences must run first, because it assigns the
 * preferences object that every read and write helper uses. It also fills in missing keys and
 * copies the sound, music and vibration switches. loadProgress reads the saved level and best
 * score, and saveProgress writes them back along with the switches. Each write helper flushes
 * right away, so every call costs a separate save.
 */
package com.renridor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameSettings
{
    public static Preferences preferences;
    public static float cameraZoom = 1f;
    public static float fadeDuration = 0.3f; 
    public static float pixelsPerMeter = 64f;
    /**
     * Computed once when the class initialises: 1 / 64 = 0.015625. Changing pixelsPerMeter later
     * does not update it.
     */
    public static float metersPerPixel = 1f / pixelsPerMeter;
    public static int screenWidth = 1280;
    public static int screenHeight = 720;
    /**
     * Also fixed at class initialisation: 1280 / 2 = 640. It stays 640 when ResolutionAwareAssets
     * later sets screenWidth to 853.
     */
    public static int halfScreenWidth = screenWidth/2;
    public static boolean musicEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean vibrationEnabled = false;
    public static int maxLevelReached = 1;
    public static int failedMission = 0;
    public static int failStreak = 0;
    public static int clearStreak = 0;
    public static int totalKills = 0;
    public static float viewMinX = -0.5f;
    public static float viewMaxX = 0.5f;
    public static float viewMinY = -0.5f;
    public static float viewMaxY = 0.5f;
    public static int hitChance = 6;
    public static int score = 0;
    public static GameMode gameMode = GameMode.FREE;
    public static int totalScore = 0;
    public static int maxLives = 5;
    public static int pointsPerKill = 10;
    public static int timeLimitSeconds = 30;
    public static int currentMission = 8;
    public static boolean tiltFromAccelerometer = false;
    public static float sightRange = 150f;
    public static float minAttackDelay = 5f;
    public static float maxAttackDelay = 8f;
    public static int maxWaveSize = 4;
    public static float minSpawnInterval = 6;
    /**
     * Private, so it is reachable only through loadProgress and saveProgress.
     */
    private static int maxScore;
    
    /**
     * A missing key is written with its default and flushed. VIBRATE is stored as true when
     * absent, even though vibrationEnabled starts as false.
     */
    public static void loadPreferences(String prefsName)
    {
        preferences = Gdx.app.getPreferences(prefsName);

        if (!preferences.contains(ProgressKey.MAX_LEVEL_REACHED.toString())) {
                setInt(ProgressKey.MAX_LEVEL_REACHED, 1);
        }
        if (!preferences.contains(SettingKey.MUSIC.toString())) {
                setFlag(SettingKey.MUSIC, true);
                musicEnabled = true;
        } else {
                musicEnabled = getFlag(SettingKey.MUSIC);
        }
        if (!preferences.contains(SettingKey.SOUND.toString())) {
                setFlag(SettingKey.SOUND, true);
                soundEnabled = true;
        } else {
                soundEnabled = getFlag(SettingKey.SOUND);
        }
        if (!preferences.contains(SettingKey.VIBRATE.toString())) {
                setFlag(SettingKey.VIBRATE, true);
                vibrationEnabled = true;
        } else {
                vibrationEnabled = getFlag(SettingKey.VIBRATE);
        }
        
    }
    /**
     * Needs loadPreferences to have run first, otherwise preferences is null. A missing key yields
     * 0 or 1 here without anything being written.
     */
    public static void loadProgress()
    {
        if (!preferences.contains(ProgressKey.MAXSCORE.toString())) {
                maxScore = 0;
        } else {
                maxScore = getInt(ProgressKey.MAXSCORE);
        }

        // Set max unlocked level
        if (!preferences.contains(ProgressKey.MAX_LEVEL_REACHED.toString())) {
                maxLevelReached = 1;
        } else {
                maxLevelReached = getInt(ProgressKey.MAX_LEVEL_REACHED);
        }
    }
    /**
     * Five separate writes, each flushing on its own. A run with totalScore 120 and a stored best
     * of 90 saves 120.
     */
    public static void saveProgress()
    {
        setInt(ProgressKey.MAX_LEVEL_REACHED, maxLevelReached);
        // The round's score reaches here in totalScore; the higher of it and the best is kept.
        maxScore = Math.max(maxScore, totalScore);
        setInt(ProgressKey.MAXSCORE, maxScore);
        setFlag(SettingKey.MUSIC, musicEnabled);
        setFlag(SettingKey.VIBRATE, vibrationEnabled);
        setFlag(SettingKey.SOUND, soundEnabled);
    }
    
    /**
     * Reading has a side effect: a missing key is written as false and flushed, so later contains
     * checks see it as present.
     */
    public static boolean readBoolean(String key) {
        boolean value = false;
        if (preferences.contains(key)) {
                value = preferences.getBoolean(key);
        } else {
                writeBoolean(key, false);
        }
        return value;
    }
    
    public static boolean getFlag(SettingKey key)
    {
        return readBoolean(key.toString());
    }
    
    public static void setFlag(SettingKey key, boolean value) {
        writeBoolean(key.toString(), value);
    }
        
    public static void writeBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
        preferences.flush();
    }
    
    public static int getInt(ProgressKey key)
    {
        return readInt(key.toString());
    }
    /**
     * Same pattern as readBoolean: a missing key is stored as 0 and 0 is returned.
     */
    public static int readInt(String key) {
        int value = 0;
        if (preferences.contains(key.toString())) {
                value = preferences.getInteger(key);
        } else {
                writeInt(key, 0);
        }
        return value;
    }
        
    public static void setInt(ProgressKey key, int value) {
        writeInt(key.toString(), value);
    }
    
    public static void writeInt(String key, int value) {
        preferences.putInteger(key, value);
        preferences.flush();
    }
    
    public static String getText(PrefsName key)
    {
        return readString(key.toString());
    }
    /**
     * A missing key is stored as an empty string and the empty string is returned.
     */
    public static String readString(String key) {
        String value = "";
        if (preferences.contains(key.toString())) {
                value = preferences.getString(key);
        } else {
                writeString(key, "");
        }
        return value;
    }
        
    public static void setText(PrefsName key, String value) {
        writeString(key.toString(), value);
    }
    
    public static void writeString(String key, String value) {
        preferences.putString(key, value);
        preferences.flush();
    }
    public enum PrefsName
    {
        SAVE_DATA,
    }
    public enum ProgressKey {
	MAX_LEVEL_REACHED, MAXSCORE
    }
    public enum SettingKey {
	MUSIC, SOUND, VIBRATE
    }
    public enum GameMode
    {
        STORY,FREE
    }
}
