/*
 * Queues every atlas, font, sound and music file of the game on the shared manager and points
 * their loaders at the resolution resolver. Once the manager reports full progress, it publishes
 * all of them as static fields. Construction runs the base constructor, which calls setLoaders and
 * then queueAssets. Other code must then drive the manager until loading completes and call
 * finishLoading, which fetches the atlas, fonts, sounds and music, cuts the sprites from the atlas
 * and builds the label styles. playMusic and playSound check the switches in GameSettings, and
 * reset stops tracked music and disposes everything.
 */
package com.renridor;

import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

/**
 * A subclass can change the public path fields before calling super.queueAssets, and can rebuild
 * fields after super.finishLoading, as ResolutionAwareAssets does.
 */
public class GameAssets extends AssetLoaderBase
{
    
    /**
     * Null until finishLoading succeeds; every sprite field below is cut from this atlas, so
     * disposing the manager also frees their texture.
     */
    public static TextureAtlas atlas;
    
    
    
    /**
     * Each sprite field holds one Sprite instance shared by the whole program, so position, scale,
     * colour or rotation set by one caller is seen by every other user of the same field.
     */
    public static Sprite spriteCrosshair;
    public static Sprite spriteBullet;
    public static Sprite spriteBlood;
    public static Sprite spriteStageClearPanel;
    public static Sprite spriteGameOverPanel;    
    /**
     * The region names in the atlas for these are the bare numbers "1" to "29", assigned in
     * finishLoading.
     */
    public static Sprite sprite1;
    public static Sprite sprite2;
    public static Sprite sprite3;
    public static Sprite sprite4;
    public static Sprite sprite5;
    public static Sprite sprite6;
    public static Sprite sprite7;
    public static Sprite sprite8;
    public static Sprite sprite9;
    public static Sprite sprite10;
    public static Sprite sprite11;
    public static Sprite sprite12;
    public static Sprite sprite13;
    public static Sprite sprite14;
    public static Sprite sprite15;
    public static Sprite sprite16;
    public static Sprite sprite17;
    public static Sprite sprite18;
    public static Sprite sprite19;
    public static Sprite sprite20;
    public static Sprite sprite21;
    public static Sprite sprite22;
    public static Sprite sprite23;
    public static Sprite sprite24;
    public static Sprite sprite25;
    public static Sprite sprite26;
    public static Sprite sprite27;
    public static Sprite sprite28;
    public static Sprite sprite29;

    public static Sprite spriteScrollbar;
    public static Sprite spriteScrollbarButton;
    public static Sprite spriteHealth;
    public static Sprite spriteMisionSelecction;
    public static Sprite spriteMissionSelectionSelected;
    public static Sprite spriteMisionSelectionBox;
    public static Sprite spriteCrosshairFire;
    public static Sprite spriteCrosshairBox;

    public static Sprite spriteTopbar;
    public static Sprite spriteMainMenuBack;
    public static Sprite spriteStoryMode;
    public static Sprite spriteEndlessMode;
    public static Sprite spriteOptions;
    public static Sprite spriteHelp;
    public static Sprite spriteMoreGames;
    public static Sprite spriteSlider1;
    public static Sprite spriteSlider2;
    public static Sprite spriteSliderButton1;
    public static Sprite spriteSliderButton2;
    public static Sprite spriteBackground;
    public static Sprite spriteContinue;
    public static Sprite spriteMarkerL;
    public static Sprite spriteMarkerR;
    public static Sprite spriteMarketRn;
    public static Sprite spriteMarkerLn;
    public static Sprite spriteBackBar;
    public static Sprite spriteHelp1;
    public static Sprite spriteHelp2;
    public static Sprite spriteOptionBox;
    public static Sprite spriteContentDivider;
    public static Sprite spriteScoreboard;
    public static Sprite spriteScoreboardBox;
    public static Sprite spriteBtnClose;
    public static Sprite spriteBtnPlay;
    public static Sprite spriteBtnBack;
    public static Sprite spriteBtnRetry;
    public static Sprite spriteBtnNext;
    public static Sprite spriteBtnpContinue;
    public static Sprite spriteBtnpMainMenu;
    
    public static Sprite spriteSoldierA1;
    public static Sprite spriteSoldierA2;
    public static Sprite spriteSoldierA3;
    public static Sprite spriteSoldierA4;
    public static Sprite spriteSoldierA5;
    public static Sprite spriteSoldierA6;
    public static Sprite spriteSoldierA7;
    public static Sprite spriteSoldierA8;
    public static Sprite spriteSoldierADie1;
    public static Sprite spriteSoldierADie2;
    public static Sprite spriteSoldierADie3;
    public static Sprite spriteSoldierADie4;
    public static Sprite spriteSoldierAfire1;
    public static Sprite spriteSoldierAfire2;
    public static Sprite spriteSoldierAfire3;
    public static Sprite spriteSoldierAfire4;
    public static Sprite spriteSoldierF1;
    public static Sprite spriteSoldierF1l;
    public static Sprite spriteSoldierF2;
    public static Sprite spriteSoldierF2fire;
    public static Sprite spriteSoldierF2l;
    public static Sprite spriteSoldierF3;
    public static Sprite spriteSoldierF3fire;
    public static Sprite spriteSoldierF3l;
    public static Sprite spriteSoldierF4;
    public static Sprite spriteSoldierF4l;
    public static Sprite spriteSoldierF5;
    public static Sprite spriteSoldierF5l;
    public static Sprite spriteSoldierF6;
    public static Sprite spriteSoldierF6l;
    public static Sprite spriteSoldierF7;
    public static Sprite spriteSoldierF7l;
    public static Sprite spriteSoldierF8;
    public static Sprite spriteSoldierF8l;
    public static Sprite spriteSoldierFdie1;
    public static Sprite spriteSoldierFdie2;
    public static Sprite spriteSoldierFdie3;
    public static Sprite spriteSoldierFfire1;
    public static Sprite spriteB1;
    public static Sprite spriteB2;
    public static Sprite spriteB3;
    public static Sprite spriteB4;
    public static Sprite spriteB5;
    public static Sprite spriteB6;
    public static Sprite spriteSoldierBDie1;
    public static Sprite spriteSoldierBDie2;
    public static Sprite spriteSoldierBNormal1;
    public static Sprite spriteSoldierBNormal2;
    public static Sprite spriteSoldierBNormal3;
    public static Sprite spriteSoldierBShot1;
    public static Sprite spriteSoldierBShot2;
    public static Sprite spriteSoldierCDie1;
    public static Sprite spriteSoldierCDie2;
    public static Sprite spriteSoldierCDie3;
    public static Sprite spriteSoldierCFire1;
    public static Sprite spriteSoldierCFire2;
    public static Sprite spriteSoldierCFire3;
    public static Sprite spriteSoldierCNormal1;
    public static Sprite spriteSoldierCNormal2;
    public static Sprite spriteSoldierCNormal3;
    public static Sprite spriteSoldierDDie;
    public static Sprite spriteSoldierDFire1;
    public static Sprite spriteSoldierDFire2;
    public static Sprite spriteSoldierDFire3;
    public static Sprite spriteSoldierDNormal;
    
    
    public static Sprite spriteBackground1;
    public static Sprite spriteBackground2;
    public static Sprite spriteBackground3;
    public static Sprite spriteBackground4;
    public static Sprite spriteBackground5;
    public static Sprite spriteBackground6;
    public static Sprite spriteBackground7;
    public static Sprite spriteBackground8;

    
    
    public static Sprite spriteFade;
    public static Sprite spriteBarLiquid;
    
    
    /**
     * Start these through playMusic so they are added to musicList and stopped by reset.
     */
    public static Music musicEpic;
    public static Music musicRunner;
    
    /**
     * Play these through playSound so the sound switch in GameSettings is respected.
     */
    public static Sound hurtSound;
    public static Sound splashSound;
    public static Sound sniperShotSound;
    public static Sound enemyDeadSound;
    public static Sound enemyDead2Sound;
    public static Sound pistolSound;
    public static Sound clickSound;
    public static Sound buttonClickSound;
    public static Sound selectSound;
    public static Sound heartbeatSound;
    public static Sound equipSound;
    public static Sound gruntsSound;
    public static Sound gameOverSound;
    
    
    /**
     * Fonts are assigned in finishLoading before the label styles that wrap them;
     * ResolutionAwareAssets may later replace the two 40-size styles.
     */
    public static BitmapFont font20Black;
    public static Label.LabelStyle labelStyle20Black;
    public static BitmapFont font20White;
    public static Label.LabelStyle labelStyle20White;    
    public static BitmapFont font40Black;
    public static Label.LabelStyle labelStyle40Black;
    public static BitmapFont font40White;
    public static Label.LabelStyle labelStyle40White;
    
    /**
     * Each path is used both as the key passed to load and as the key passed to get, so a path
     * must not change between queueAssets and finishLoading. atlasPath is non-final so a subclass
     * can rewrite it before queueing.
     */
    public static String atlasPath = "data/HD/Atlas.atlas";        
    public static String font20BlackPath = "data/fonts/BigNoodle20black.fnt";
    public static String font20WhitePath = "data/fonts/BigNoodle20White.fnt";
    public static String font40BlackPath = "data/fonts/BigNoodle40Black.fnt";
    public static String font40WhitePath = "data/fonts/BigNoodle40White.fnt";    
    public static String buttonClickSoundPath = "data/sounds/ButtonClick4.mp3";
    public static String clickSoundPath = "data/sounds/click.ogg";
    public static String enemyDeadSoundPath = "data/sounds/enemyDead.ogg";
    public static String enemyDead2SoundPath = "data/sounds/enemyDead2.ogg";
    public static String equipSoundPath = "data/sounds/equip.mp3";
    public static String gameOverSoundPath = "data/sounds/gameOver.ogg";
    public static String gruntsSoundPath = "data/sounds/GRUNTS_MALE_25.mp3";
    public static String heartbeatSoundPath = "data/sounds/HearthBeat.mp3";
    public static String hurtSoundPath = "data/sounds/hurt.mp3";
    public static String pistolSoundPath = "data/sounds/pistol.ogg";
    public static String selectSoundPath = "data/sounds/Select1.mp3";
    public static String sniperShotSoundPath = "data/sounds/sniperGunShot.ogg";
    public static String splashSoundPath = "data/sounds/splash1.ogg";
    
    public static String epicMusicPath = "data/sounds/musicepic.ogg";
    public static String runnerMusicPath = "data/sounds/musicrunner.mp3";
    
    
    /**
     * Every Music started through playMusic is recorded here so reset can stop it; the list only
     * grows between resets.
     */
    static Array<Music> musicList = new Array<Music>();
    
    /**
     * Only queues requests; nothing is read from disk until the manager is updated. Twenty assets
     * are queued in total: one atlas, four fonts, thirteen sounds and two music tracks. Each one
     * is later fetched with the same path in finishLoading.
     */
    @Override public void queueAssets()
    {
        super.queueAssets();
        
        // The atlas path may already have been replaced by a subclass at this point.
        assetManager.load(atlasPath, TextureAtlas.class);
        
        assetManager.load(font20BlackPath, BitmapFont.class);
        assetManager.load(font20WhitePath, BitmapFont.class);
        assetManager.load(font40BlackPath, BitmapFont.class);
        assetManager.load(font40WhitePath, BitmapFont.class);        
        assetManager.load(buttonClickSoundPath, Sound.class);
        assetManager.load(clickSoundPath, Sound.class);
        assetManager.load(enemyDeadSoundPath, Sound.class);
        assetManager.load(enemyDead2SoundPath, Sound.class);
        assetManager.load(equipSoundPath, Sound.class);
        assetManager.load(gameOverSoundPath, Sound.class);
        assetManager.load(gruntsSoundPath, Sound.class);
        assetManager.load(heartbeatSoundPath, Sound.class);
        assetManager.load(hurtSoundPath, Sound.class);
        assetManager.load(pistolSoundPath, Sound.class);
        assetManager.load(selectSoundPath, Sound.class);
        assetManager.load(sniperShotSoundPath, Sound.class);
        assetManager.load(splashSoundPath, Sound.class);
        
        // Music is queued under its own type, so it is fetched with Music.class and not
        // Sound.class.
        assetManager.load(epicMusicPath, Music.class);
        assetManager.load(runnerMusicPath, Music.class);
        
    }

    /**
     * Replaces the manager's loaders for the four asset types with ones that resolve paths through
     * resolutionResolver. The resolver lists only the 480x854 resolution, so that entry is always
     * the one chosen. A file in that entry's folder next to the requested path is used when it
     * exists, otherwise the plain path is used.
     */
    @Override public void setLoaders()
    {
        super.setLoaders();
        
        // The atlas loader also resolves the page images named inside the atlas file through the
        // same resolver.
        assetManager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolutionResolver));
        assetManager.setLoader(BitmapFont.class, new BitmapFontLoader(resolutionResolver));
        assetManager.setLoader(Sound.class, new SoundLoader(resolutionResolver));
        assetManager.setLoader(Music.class, new MusicLoader(resolutionResolver));
        
        
    }
    /**
     * Does nothing if progress is below 1, so calling it too early leaves every field null (or at
     * its previous value) without an error. Calling it again after completion fetches the same
     * cached assets but creates new Sprite and LabelStyle objects, replacing the earlier ones.
     */
    @Override
    public void finishLoading() {
        super.finishLoading();

        // The manager's get throws for an asset that has not finished loading, so this guard is
        // what keeps the lookups below from failing mid-load.
        if (assetManager.getProgress() >= 1)
        {
            // Must come before the createSprite calls below, which all read from this atlas.
            atlas = assetManager.get(atlasPath, TextureAtlas.class);
            
            // The fonts must be assigned before the label styles at the end of this method, which
            // copy these references.
            font20Black = assetManager.get(font20BlackPath, BitmapFont.class);
            font20White = assetManager.get(font20WhitePath, BitmapFont.class);
            font40Black = assetManager.get(font40BlackPath, BitmapFont.class);
            font40White = assetManager.get(font40WhitePath, BitmapFont.class);
            
            buttonClickSound = assetManager.get(buttonClickSoundPath, Sound.class);
            clickSound = assetManager.get(clickSoundPath, Sound.class);
            enemyDeadSound = assetManager.get(enemyDeadSoundPath, Sound.class);
            enemyDead2Sound = assetManager.get(enemyDead2SoundPath, Sound.class);
            equipSound = assetManager.get(equipSoundPath, Sound.class);
            gameOverSound = assetManager.get(gameOverSoundPath, Sound.class);
            gruntsSound = assetManager.get(gruntsSoundPath, Sound.class);
            heartbeatSound = assetManager.get(heartbeatSoundPath, Sound.class);
            hurtSound = assetManager.get(hurtSoundPath, Sound.class);
            pistolSound = assetManager.get(pistolSoundPath, Sound.class);
            selectSound = assetManager.get(selectSoundPath, Sound.class);
            sniperShotSound = assetManager.get(sniperShotSoundPath, Sound.class);
            splashSound = assetManager.get(splashSoundPath, Sound.class);
            
            // These calls return the manager's cached instances, so repeated calls hand out the
            // same Music objects that playMusic and reset act on.
            musicEpic = assetManager.get(epicMusicPath, Music.class);
            musicRunner = assetManager.get(runnerMusicPath, Music.class);

            
            // Region names are matched exactly, including case. createSprite returns null for a
            // name that is not in the atlas, so a mismatched name leaves that field null with no
            // error here.
            sprite1 = atlas.createSprite("1");
            sprite10 = atlas.createSprite("10");
            sprite11 = atlas.createSprite("11");
            sprite12 = atlas.createSprite("12");
            sprite13 = atlas.createSprite("13");
            sprite14 = atlas.createSprite("14");
            sprite15 = atlas.createSprite("15");
            sprite16 = atlas.createSprite("16");
            sprite17 = atlas.createSprite("17");
            sprite18 = atlas.createSprite("18");
            sprite19 = atlas.createSprite("19");
            sprite2 = atlas.createSprite("2");
            sprite20 = atlas.createSprite("20");
            sprite21 = atlas.createSprite("21");
            sprite22 = atlas.createSprite("22");
            sprite23 = atlas.createSprite("23");
            sprite24 = atlas.createSprite("24");
            sprite25 = atlas.createSprite("25");
            sprite26 = atlas.createSprite("26");
            sprite27 = atlas.createSprite("27");
            sprite28 = atlas.createSprite("28");
            sprite29 = atlas.createSprite("29");
            sprite3 = atlas.createSprite("3");
            sprite4 = atlas.createSprite("4");
            sprite5 = atlas.createSprite("5");
            sprite6 = atlas.createSprite("6");
            sprite7 = atlas.createSprite("7");
            sprite8 = atlas.createSprite("8");
            sprite9 = atlas.createSprite("9");
            spriteB1 = atlas.createSprite("b1");
            spriteB2 = atlas.createSprite("b2");
            spriteB3 = atlas.createSprite("b3");
            spriteB4 = atlas.createSprite("b4");
            spriteB5 = atlas.createSprite("b5");
            spriteB6 = atlas.createSprite("b6");
            spriteBackBar = atlas.createSprite("BackBar");
            // "background" is a separate region from "background1" to "background8" below.
            spriteBackground = atlas.createSprite("background");
            spriteBackground1 = atlas.createSprite("background1");
            spriteBackground2 = atlas.createSprite("background2");
            spriteBackground3 = atlas.createSprite("background3");
            spriteBackground4 = atlas.createSprite("background4");
            spriteBackground5 = atlas.createSprite("background5");
            spriteBackground6 = atlas.createSprite("background6");
            spriteBackground7 = atlas.createSprite("background7");
            spriteBackground8 = atlas.createSprite("background8");
            spriteBarLiquid = atlas.createSprite("BarLiquid");
            spriteBlood = atlas.createSprite("blood");
            spriteBtnBack = atlas.createSprite("btnBack");
            spriteBtnClose = atlas.createSprite("btnClose");
            spriteBtnNext = atlas.createSprite("btnNext");
            spriteBtnpContinue = atlas.createSprite("btnpContinue");
            spriteBtnPlay = atlas.createSprite("btnPlay");
            spriteBtnpMainMenu = atlas.createSprite("btnpMainMenu");
            spriteBtnRetry = atlas.createSprite("btnRetry");
            spriteBullet = atlas.createSprite("Bullet");
            spriteContentDivider = atlas.createSprite("content_divider");
            spriteContinue = atlas.createSprite("Continue");
            spriteCrosshair = atlas.createSprite("Crosshair");
            spriteCrosshairBox = atlas.createSprite("crosshairBox");
            spriteCrosshairFire = atlas.createSprite("CrosshairFire");
            spriteEndlessMode = atlas.createSprite("EndlessMode");
            spriteFade = atlas.createSprite("fade");
            spriteGameOverPanel = atlas.createSprite("GameOverPanel");
            spriteHealth = atlas.createSprite("health");
            spriteHelp = atlas.createSprite("Help");
            spriteHelp1 = atlas.createSprite("help1");
            spriteHelp2 = atlas.createSprite("help2");
            spriteMainMenuBack = atlas.createSprite("MainMenuBack");
            spriteMarkerL = atlas.createSprite("MarkerL");
            spriteMarkerLn = atlas.createSprite("MarkerLn");
            spriteMarkerR = atlas.createSprite("MarkerR");
            // The field and the region name match the spelling "MarketRn" as stored in the atlas.
            spriteMarketRn = atlas.createSprite("MarketRn");
            spriteMisionSelecction = atlas.createSprite("misionSelecction");
            spriteMisionSelectionBox = atlas.createSprite("misionSelectionBox");
            spriteMissionSelectionSelected = atlas.createSprite("missionSelectionSelected");
            spriteMoreGames = atlas.createSprite("MoreGames");
            spriteOptionBox = atlas.createSprite("OptionBox");
            spriteOptions = atlas.createSprite("Options");
            spriteScoreboard = atlas.createSprite("Scoreboard");
            spriteScoreboardBox = atlas.createSprite("scoreboard_box");
            spriteScrollbar = atlas.createSprite("scrollbar");
            spriteScrollbarButton = atlas.createSprite("scrollbar_button");
            spriteSlider1 = atlas.createSprite("Slider1");
            spriteSlider2 = atlas.createSprite("Slider2");
            spriteSliderButton1 = atlas.createSprite("SliderButton1");
            spriteSliderButton2 = atlas.createSprite("SliderButton2");
            spriteSoldierBDie1 = atlas.createSprite("soldierBDie1");
            spriteSoldierBDie2 = atlas.createSprite("soldierBDie2");
            spriteSoldierBNormal1 = atlas.createSprite("soldierBNormal1");
            spriteSoldierBNormal2 = atlas.createSprite("soldierBNormal2");
            spriteSoldierBNormal3 = atlas.createSprite("soldierBNormal3");
            spriteSoldierBShot1 = atlas.createSprite("soldierBShot1");
            spriteSoldierBShot2 = atlas.createSprite("soldierBShot2");
            spriteSoldierCDie1 = atlas.createSprite("soldierCDie1");
            spriteSoldierCDie2 = atlas.createSprite("soldierCDie2");
            spriteSoldierCDie3 = atlas.createSprite("soldierCDie3");
            spriteSoldierCFire1 = atlas.createSprite("soldierCFire1");
            spriteSoldierCFire2 = atlas.createSprite("soldierCFire2");
            spriteSoldierCFire3 = atlas.createSprite("soldierCFire3");
            spriteSoldierCNormal1 = atlas.createSprite("soldierCNormal1");
            spriteSoldierCNormal2 = atlas.createSprite("soldierCNormal2");
            spriteSoldierCNormal3 = atlas.createSprite("soldierCNormal3");
            spriteSoldierDDie = atlas.createSprite("soldierDDie");
            spriteSoldierDFire1 = atlas.createSprite("soldierDFire1");
            spriteSoldierDFire2 = atlas.createSprite("soldierDFire2");
            spriteSoldierDFire3 = atlas.createSprite("soldierDFire3");
            spriteSoldierDNormal = atlas.createSprite("soldierDNormal");
            spriteSoldierF1 = atlas.createSprite("soldierF1");
            spriteSoldierF1l = atlas.createSprite("soldierF1l");
            spriteSoldierF2 = atlas.createSprite("soldierF2");
            spriteSoldierF2fire = atlas.createSprite("soldierF2fire");
            spriteSoldierF2l = atlas.createSprite("soldierF2l");
            spriteSoldierF3 = atlas.createSprite("soldierF3");
            spriteSoldierF3fire = atlas.createSprite("soldierF3fire");
            spriteSoldierF3l = atlas.createSprite("soldierF3l");
            spriteSoldierF4 = atlas.createSprite("soldierF4");
            spriteSoldierF4l = atlas.createSprite("soldierF4l");
            spriteSoldierF5 = atlas.createSprite("soldierF5");
            spriteSoldierF5l = atlas.createSprite("soldierF5l");
            spriteSoldierF6 = atlas.createSprite("soldierF6");
            spriteSoldierF6l = atlas.createSprite("soldierF6l");
            spriteSoldierF7 = atlas.createSprite("soldierF7");
            spriteSoldierF7l = atlas.createSprite("soldierF7l");
            spriteSoldierF8 = atlas.createSprite("soldierF8");
            spriteSoldierF8l = atlas.createSprite("soldierF8l");
            spriteSoldierFdie1 = atlas.createSprite("soldierFdie1");
            spriteSoldierFdie2 = atlas.createSprite("soldierFdie2");
            spriteSoldierFdie3 = atlas.createSprite("soldierFdie3");
            spriteSoldierFfire1 = atlas.createSprite("soldierFfire1");
            spriteSoldierA1 = atlas.createSprite("soldier_A1");
            spriteSoldierA2 = atlas.createSprite("soldier_A2");
            spriteSoldierA3 = atlas.createSprite("soldier_A3");
            spriteSoldierA4 = atlas.createSprite("soldier_A4");
            spriteSoldierA5 = atlas.createSprite("soldier_A5");
            spriteSoldierA6 = atlas.createSprite("soldier_A6");
            spriteSoldierA7 = atlas.createSprite("soldier_A7");
            spriteSoldierA8 = atlas.createSprite("soldier_A8");
            spriteSoldierADie1 = atlas.createSprite("soldier_ADie1");
            spriteSoldierADie2 = atlas.createSprite("soldier_ADie2");
            spriteSoldierADie3 = atlas.createSprite("soldier_ADie3");
            spriteSoldierADie4 = atlas.createSprite("soldier_ADie4");
            spriteSoldierAfire1 = atlas.createSprite("soldier_Afire1");
            spriteSoldierAfire2 = atlas.createSprite("soldier_Afire2");
            spriteSoldierAfire3 = atlas.createSprite("soldier_Afire3");
            spriteSoldierAfire4 = atlas.createSprite("soldier_Afire4");
            spriteStageClearPanel = atlas.createSprite("stageClearPanel");
            spriteStoryMode = atlas.createSprite("StoryMode");
            spriteTopbar = atlas.createSprite("Topbar");

            


           
            // Only the font is set on each style; every other LabelStyle field keeps its default.
            labelStyle20Black = new Label.LabelStyle();
            labelStyle20Black.font = font20Black;            
            labelStyle20White = new Label.LabelStyle();
            labelStyle20White.font = font20White;
            
            labelStyle40Black = new Label.LabelStyle();
            labelStyle40Black.font = font40Black;            
            labelStyle40White = new Label.LabelStyle();
            labelStyle40White.font = font40White;
            
        }
    }
    
    /**
     * When music is disabled nothing happens, not even tracking. Each enabled call appends the
     * track to musicList, so playing the same track twice lists it twice until reset. libGDX
     * expects volume between 0 and 1.
     */
    public static void playMusic(Music music, float volume)
    {
        if(GameSettings.musicEnabled)
        {        
            // Looping is forced on every call, so any track started here repeats until stopped.
            music.setLooping(true);
            music.setVolume(volume);
            music.play();
            trackMusic(music);
        }
    }
    /**
     * Each call starts a new playback of the sound, so quick repeated calls overlap. The playback
     * id returned by Sound.play is discarded, so a single instance can't be stopped or adjusted
     * later.
     */
    public static void playSound(Sound sound, float volume)
    {
        if(GameSettings.soundEnabled)
        {
            sound.play(volume);
        }
    }
    /**
     * Public so that music started without playMusic can still be registered for reset.
     */
    public static void trackMusic(Music music)
    {
        musicList.add(music);
    }
    /**
     * Stops every tracked track before disposing, then clears the list so disposed instances are
     * not touched by a later reset. The static fields keep pointing at the disposed assets until a
     * new loader is constructed and its finishLoading reassigns them.
     */
    public static void reset()
    {
        for (Music music : musicList)
            music.stop();
        musicList.clear();
        // Disposing the manager unloads every asset it holds, including the atlas behind all the
        // sprite fields.
        assetManager.dispose();
    }
}
