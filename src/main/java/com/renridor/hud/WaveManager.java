/*
 * Runs one mission: it picks a background and a queue of soldiers for GameSettings.currentMission,
 * then releases them onto the stage one at a time at random intervals. GameScreen calls update()
 * each frame to count down time, pace spawns and trigger game over or stage clear, and
 * checkCollisions() to test the camera-centred hit box against the soldiers on screen. A soldier
 * moves from pendingUnits to activeUnits when spawned, and die() takes it out of activeUnits. The
 * score and kill count are public so the screen can read them, and toggleZoom switches between the
 * zoomed aiming view and the full view.
 */
package com.renridor.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.util.RandomUtil;
import com.renridor.screens.GameScreen;

/**
 * Encapsulates all of the game logic, control, and access to hit box during stage.
 *
 */
public class WaveManager {

    /**
     * Soldiers already added to the stage; its size is checked against maxWaveSize to cap how many
     * are out at once.
     */
    public Array<Soldier> activeUnits;
    /**
     * Soldiers built for this mission but not yet shown; spawning takes them out in random order.
     */
    Array<Soldier> pendingUnits;
    /**
     * Unit square with vertices from (0,0) to (1,1); getHitBox moves it so its lower-left corner
     * sits at the camera centre.
     */
    Polygon hitBox;
    GameScreen screen;
    /**
     * Seconds until the stage is cleared; it starts at timeLimitSeconds and update() lowers it.
     */
    float timeLeft;
    /**
     * Seconds since the last spawn attempt. It starts at minSpawnInterval, so the first spawn
     * comes sooner than a fresh count from zero would allow.
     */
    float spawnClock;
    /**
     * Random wait between minSpawnInterval and 10 seconds; it is drawn again after each spawn
     * attempt.
     */
    float spawnInterval = RandomUtil.randomFloat(GameSettings.minSpawnInterval, 10f);
    /**
     * Seconds since the last heartbeat sound, counted only while lives is 1 or 2.
     */
    float hitTimer;
    public int kills;
    public int score;
    int lives;
    public boolean zoomed;
    Image background;

    public WaveManager(GameScreen screen) {
        this.screen = screen;
        // Score starts from GameSettings.totalScore instead of zero, so points from earlier play
        // carry into this stage.
        score = GameSettings.totalScore;
        spawnClock = GameSettings.minSpawnInterval;
        lives = GameSettings.maxLives;
        timeLeft = GameSettings.timeLimitSeconds;
        activeUnits = new Array<Soldier>();
        pendingUnits = new Array<Soldier>();
        hitBox = new Polygon(new float[] {0, 0, 1, 0, 1, 1, 0, 1});

        // The background is added to the stage before any soldier, so it is drawn beneath them.
        // For a mission number outside 1 to 8, background stays null and no soldiers are queued.
        // Positions are fractions of the screen size: with a screen width of 800, screenWidth *
        // .1f places a soldier at x = 80.
        switch (GameSettings.currentMission) {
            case 1:
                background = new Image(GameAssets.spriteBackground1);
                screen.stage.addActor(background);
                pendingUnits.add(new Soldier(screen, .3f, new Vector2(GameSettings.screenWidth * .1f, GameSettings.screenHeight * .15f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .19f, new Vector2(GameSettings.screenWidth * .7f, GameSettings.screenHeight * .38f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .27f, new Vector2(GameSettings.screenWidth * .34f, GameSettings.screenHeight * .2f), Soldier.SoldierType.SOLDIERB));
                pendingUnits.add(new Soldier(screen, .5f, new Vector2(GameSettings.screenWidth * .72f, GameSettings.screenHeight * .37f), Soldier.SoldierType.SOLDIERB));
                pendingUnits.add(new Soldier(screen, .17f, new Vector2(GameSettings.screenWidth * .35f, GameSettings.screenHeight * .552f), Soldier.SoldierType.SOLDIERC));
                pendingUnits.add(new Soldier(screen, .18f, new Vector2(GameSettings.screenWidth * .35f, GameSettings.screenHeight * .715f), Soldier.SoldierType.SOLDIERD));
                pendingUnits.add(new Soldier(screen, .18f, new Vector2(GameSettings.screenWidth * .7f, GameSettings.screenHeight * .814f), Soldier.SoldierType.SOLDIERD));
                pendingUnits.add(new Soldier(screen, .18f, new Vector2(GameSettings.screenWidth * .49f, GameSettings.screenHeight * .675f), Soldier.SoldierType.SOLDIERD));
                break;
            case 2:
                background = new Image(GameAssets.spriteBackground2);
                screen.stage.addActor(background);
                pendingUnits.add(new Soldier(screen, .30f, new Vector2(GameSettings.screenWidth * .10f, GameSettings.screenHeight * .150f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .25f, new Vector2(GameSettings.screenWidth * .20f, GameSettings.screenHeight * .260f), Soldier.SoldierType.SOLDIERE));
                pendingUnits.add(new Soldier(screen, .50f, new Vector2(GameSettings.screenWidth * .20f, GameSettings.screenHeight * .003f), Soldier.SoldierType.SOLDIERE));
                pendingUnits.add(new Soldier(screen, .08f, new Vector2(GameSettings.screenWidth * .475f, GameSettings.screenHeight * .400f), Soldier.SoldierType.SOLDIERB));
                pendingUnits.add(new Soldier(screen, .08f, new Vector2(GameSettings.screenWidth * .580f, GameSettings.screenHeight * .440f), Soldier.SoldierType.SOLDIERB));
                pendingUnits.add(new Soldier(screen, .20f, new Vector2(GameSettings.screenWidth * .700f, GameSettings.screenHeight * .320f), Soldier.SoldierType.SOLDIERC));
                pendingUnits.add(new Soldier(screen, .10f, new Vector2(GameSettings.screenWidth * .09f, GameSettings.screenHeight * .380f), Soldier.SoldierType.SOLDIERC));
                pendingUnits.add(new Soldier(screen, .10f, new Vector2(GameSettings.screenWidth * .420f, GameSettings.screenHeight * .659f), Soldier.SoldierType.SOLDIERD));
                pendingUnits.add(new Soldier(screen, .10f, new Vector2(GameSettings.screenWidth * .320f, GameSettings.screenHeight * .764f), Soldier.SoldierType.SOLDIERD));
                break;
            case 3:
                background = new Image(GameAssets.spriteBackground3);
                screen.stage.addActor(background);
                pendingUnits.add(new Soldier(screen, .4f, new Vector2(GameSettings.screenWidth * .28f, GameSettings.screenHeight * .06f), Soldier.SoldierType.SOLDIERE));
                pendingUnits.add(new Soldier(screen, .25f, new Vector2(GameSettings.screenWidth * .20f, GameSettings.screenHeight * .170f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .2f, new Vector2(GameSettings.screenWidth * .40f, GameSettings.screenHeight * .300f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .2f, new Vector2(GameSettings.screenWidth * .44f, GameSettings.screenHeight * .300f), Soldier.SoldierType.SOLDIERB));
                pendingUnits.add(new Soldier(screen, .33f, new Vector2(GameSettings.screenWidth * .32f, GameSettings.screenHeight * .575f), Soldier.SoldierType.SOLDIERD));
                pendingUnits.add(new Soldier(screen, .33f, new Vector2(GameSettings.screenWidth * .75f, GameSettings.screenHeight * .670f), Soldier.SoldierType.SOLDIERD));
                pendingUnits.add(new Soldier(screen, .25f, new Vector2(GameSettings.screenWidth * .08f, GameSettings.screenHeight * .501f), Soldier.SoldierType.SOLDIERD));
                break;
            case 4:
                background = new Image(GameAssets.spriteBackground4);
                screen.stage.addActor(background);
                pendingUnits.add(new Soldier(screen, .15f, new Vector2(GameSettings.screenWidth * .20f, GameSettings.screenHeight * .350f), Soldier.SoldierType.SOLDIERE));
                pendingUnits.add(new Soldier(screen, .2f, new Vector2(GameSettings.screenWidth * .70f, GameSettings.screenHeight * .350f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .08f, new Vector2(GameSettings.screenWidth * .57f, GameSettings.screenHeight * .500f), Soldier.SoldierType.SOLDIERC));
                pendingUnits.add(new Soldier(screen, .4f, new Vector2(GameSettings.screenWidth * .10f, GameSettings.screenHeight * .100f), Soldier.SoldierType.SOLDIERB));
                pendingUnits.add(new Soldier(screen, .12f, new Vector2(GameSettings.screenWidth * .08f, GameSettings.screenHeight * .350f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .08f, new Vector2(GameSettings.screenWidth * .77f, GameSettings.screenHeight * .500f), Soldier.SoldierType.SOLDIERB));
                pendingUnits.add(new Soldier(screen, .1f, new Vector2(GameSettings.screenWidth * .45f, GameSettings.screenHeight * .707f), Soldier.SoldierType.SOLDIERD));
                pendingUnits.add(new Soldier(screen, .1f, new Vector2(GameSettings.screenWidth * .195f, GameSettings.screenHeight * .558f), Soldier.SoldierType.SOLDIERD));
                pendingUnits.add(new Soldier(screen, .1f, new Vector2(GameSettings.screenWidth * .780f, GameSettings.screenHeight * .595f), Soldier.SoldierType.SOLDIERD));
                break;
            case 5:
                background = new Image(GameAssets.spriteBackground5);
                screen.stage.addActor(background);
                pendingUnits.add(new Soldier(screen, .15f, new Vector2(GameSettings.screenWidth * .32f, GameSettings.screenHeight * .320f), Soldier.SoldierType.SOLDIERE));
                pendingUnits.add(new Soldier(screen, .35f, new Vector2(GameSettings.screenWidth * .10f, GameSettings.screenHeight * .050f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .18f, new Vector2(GameSettings.screenWidth * .85f, GameSettings.screenHeight * .280f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .2f, new Vector2(GameSettings.screenWidth * .25f, GameSettings.screenHeight * .280f), Soldier.SoldierType.SOLDIERC));
                pendingUnits.add(new Soldier(screen, .3f, new Vector2(GameSettings.screenWidth * .48f, GameSettings.screenHeight * .200f), Soldier.SoldierType.SOLDIERC));
                pendingUnits.add(new Soldier(screen, .2f, new Vector2(GameSettings.screenWidth * .2f, GameSettings.screenHeight * .490f), Soldier.SoldierType.SOLDIERD));
                pendingUnits.add(new Soldier(screen, .2f, new Vector2(GameSettings.screenWidth * .58f, GameSettings.screenHeight * .523f), Soldier.SoldierType.SOLDIERD));
                break;
            case 6:
                background = new Image(GameAssets.spriteBackground6);
                screen.stage.addActor(background);
                pendingUnits.add(new Soldier(screen, .4f, new Vector2(GameSettings.screenWidth * .5f, GameSettings.screenHeight * .03f), Soldier.SoldierType.SOLDIERE));
                pendingUnits.add(new Soldier(screen, .27f, new Vector2(GameSettings.screenWidth * .4f, GameSettings.screenHeight * .100f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .12f, new Vector2(GameSettings.screenWidth * .15f, GameSettings.screenHeight * .270f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .16f, new Vector2(GameSettings.screenWidth * .4f, GameSettings.screenHeight * .270f), Soldier.SoldierType.SOLDIERC));
                pendingUnits.add(new Soldier(screen, .16f, new Vector2(GameSettings.screenWidth * .7f, GameSettings.screenHeight * .270f), Soldier.SoldierType.SOLDIERB));
                pendingUnits.add(new Soldier(screen, .2f, new Vector2(GameSettings.screenWidth * .2f, GameSettings.screenHeight * .469f), Soldier.SoldierType.SOLDIERD));
                pendingUnits.add(new Soldier(screen, .05f, new Vector2(GameSettings.screenWidth * .5f, GameSettings.screenHeight * .550f), Soldier.SoldierType.SOLDIERC));
                pendingUnits.add(new Soldier(screen, .04f, new Vector2(GameSettings.screenWidth * .2f, GameSettings.screenHeight * .550f), Soldier.SoldierType.SOLDIERA));
                break;
            case 7:
                background = new Image(GameAssets.spriteBackground7);
                screen.stage.addActor(background);
                pendingUnits.add(new Soldier(screen, .4f, new Vector2(GameSettings.screenWidth * .4f, GameSettings.screenHeight * .03f), Soldier.SoldierType.SOLDIERE));
                pendingUnits.add(new Soldier(screen, .3f, new Vector2(GameSettings.screenWidth * .1f, GameSettings.screenHeight * .04f), Soldier.SoldierType.SOLDIERA));
                pendingUnits.add(new Soldier(screen, .2f, new Vector2(GameSettings.screenWidth * .34f, GameSettings.screenHeight * .180f), Soldier.SoldierType.SOLDIERC));
                pendingUnits.add(new Soldier(screen, .05f, new Vector2(GameSettings.screenWidth * .4f, GameSettings.screenHeight * .470f), Soldier.SoldierType.SOLDIERB));
                pendingUnits.add(new Soldier(screen, .27f, new Vector2(GameSettings.screenWidth * .690f, GameSettings.screenHeight * .290f), Soldier.SoldierType.SOLDIERB));
                pendingUnits.add(new Soldier(screen, .35f, new Vector2(GameSettings.screenWidth * .2f, GameSettings.screenHeight * .448f), Soldier.SoldierType.SOLDIERD));
                pendingUnits.add(new Soldier(screen, .35f, new Vector2(GameSettings.screenWidth * .8f, GameSettings.screenHeight * .46f), Soldier.SoldierType.SOLDIERD));
                pendingUnits.add(new Soldier(screen, .17f, new Vector2(GameSettings.screenWidth * .29f, GameSettings.screenHeight * .646f), Soldier.SoldierType.SOLDIERD));
                break;
            case 8:
                background = new Image(GameAssets.spriteBackground8);
                screen.stage.addActor(background);
                pendingUnits.add(new Soldier(screen, .4f, new Vector2(GameSettings.screenWidth * .4f, GameSettings.screenHeight * .170f), Soldier.SoldierType.SOLDIERE));
                pendingUnits.add(new Soldier(screen, .27f, new Vector2(GameSettings.screenWidth * .1f, GameSettings.screenHeight * .200f), Soldier.SoldierType.SOLDIERA));

                pendingUnits.add(new Soldier(screen, .39f, new Vector2(GameSettings.screenWidth * .74f, GameSettings.screenHeight * .120f), Soldier.SoldierType.SOLDIERB));
                pendingUnits.add(new Soldier(screen, .45f, new Vector2(GameSettings.screenWidth * .300f, GameSettings.screenHeight * .120f), Soldier.SoldierType.SOLDIERC));

                pendingUnits.add(new Soldier(screen, .35f, new Vector2(GameSettings.screenWidth * .38f, GameSettings.screenHeight * .584f), Soldier.SoldierType.SOLDIERD));
                // This one soldier is built separately so it can be tilted by -10 degrees before
                // it is queued.
                Soldier s = new Soldier(screen, .35f, new Vector2(GameSettings.screenWidth * .52f, GameSettings.screenHeight * .600f), Soldier.SoldierType.SOLDIERD);
                s.setRotation(-10);
                pendingUnits.add(s);
                pendingUnits.add(new Soldier(screen, .35f, new Vector2(GameSettings.screenWidth * .826f, GameSettings.screenHeight * .58f), Soldier.SoldierType.SOLDIERD));
                break;
        }

    }

    /**
     * The branch is chosen from the old zoomed value, and the flag flips only at the end. Zooming
     * in passes .2f and the drag point to zoomCamera and records a tilt baseline in
     * screen.tiltOffset. Zooming out passes 1 and the screen centre.
     */
    public void toggleZoom(float dragLocalX, float dragLocalY) {
        if (!zoomed) {
            screen.zoomCamera(.2f, dragLocalX, dragLocalY);

            if (!GameSettings.tiltFromAccelerometer){
                // Stores the current roll as the tilt baseline on zoom-in. With
                // tiltFromAccelerometer set, the value comes from screen.readTilt() instead.
                screen.tiltOffset = Gdx.input.getRoll();
            }
            else {
                screen.tiltOffset = screen.readTilt();
            }
        } else
            screen.zoomCamera(1, GameSettings.screenWidth / 2, GameSettings.screenHeight / 2);
        // The HUD toggles on every call, so its visibility tracks the zoom state only if both
        // start in step.
        screen.hud.toggleHud();
        zoomed = !zoomed;
    }

    /**
     * Called once per frame with the elapsed seconds. It doesn't return after game over or stage
     * clear, so the countdown and spawning keep running on later calls.
     */
    public void update(float delta) {
        if (lives <= 0) {
            screen.onGameOver();
        } else if (lives <= 2) {
            hitTimer += delta;
            // A heartbeat plays more often as lives drop. With 2 lives the gap must pass 1 second,
            // and with 1 life it must pass 0.5 seconds.
            if (hitTimer > 0.5f * lives) {
                GameAssets.playSound(GameAssets.heartbeatSound, 1);
                hitTimer = 0;
            }
        }

        // The check comes before the decrement, so onStageClear is first called on the frame after
        // timeLeft reaches zero, and again on every later call.
        if (timeLeft <= 0)
            screen.onStageClear();

        timeLeft -= delta;
        spawnClock += delta;

        // If no units are active and the next spawn is more than a second away, bring it forward
        if (activeUnits.size <= 0 && spawnClock + 1 < spawnInterval)
            spawnClock = spawnInterval -1;

        // When this interval ends, a new interval is drawn and the clock is reset even if the wave
        // is full or the queue is empty, so a blocked spawn waits a whole new interval.
        if (spawnClock > spawnInterval) {
            // Spawn
            if (activeUnits.size < GameSettings.maxWaveSize && pendingUnits.size > 0) {
                // randomInt is given the last valid index as its upper bound; nothing spawns while
                // no soldier is pending.
                Soldier s = pendingUnits.removeIndex(RandomUtil.randomInt(0, pendingUnits.size - 1));
                // The soldier is recorded in activeUnits before it joins the stage, so
                // checkCollisions can hit it from this frame on.
                activeUnits.add(s);
                screen.stage.addActor(s);
                // Setting alpha to 0 before fadeIn makes the soldier appear over 0.2 seconds
                // instead of popping in.
                s.getColor().a = 0;
                s.addAction(Actions.fadeIn(.2f));
            }
            spawnInterval = RandomUtil.randomFloat(GameSettings.minSpawnInterval, 10f);
            spawnClock = 0;
        }
    }

    /**
     * Checks the camera-centred hit box against each active soldier. die() removes a killed soldier
     * from activeUnits, so the walk runs from the end and reaches every soldier once.
     */
    public void checkCollisions() {
        for (int i = activeUnits.size - 1; i >= 0; i--) {
            Soldier s = activeUnits.get(i);
            // The body polygon is tested first. Only after a body hit is the head tested, to
            // choose between the animated Explosion with a splash sound and the plain
            // ExplosionImage.
            if (Intersector.overlapConvexPolygons(s.getHitPolygon(), getHitBox())) {
                // Kill unit
                s.die();

                if (Intersector.overlapConvexPolygons(s.getHeadPolygon(), getHitBox())) {

                    // The effect is scaled like the soldier and centred on the camera centre: x is
                    // the camera x minus half the effect's width, and y is found the same way.
                    Explosion exp = new Explosion(s.scale);
                    exp.setPosition(screen.stage.getCamera().position.x - exp.getWidth() / 2,
                            screen.stage.getCamera().position.y - exp.getHeight() / 2);
                    screen.stage.addActor(exp);
                    GameAssets.playSound(GameAssets.splashSound, 1);

                } else {

                    // Add visual hit effect
                    ExplosionImage exp = new ExplosionImage(s.scale);
                    exp.setPosition(screen.stage.getCamera().position.x - exp.getWidth() / 2,
                            screen.stage.getCamera().position.y - exp.getHeight() / 2);
                    screen.stage.addActor(exp);

                }
                // A kill and pointsPerKill are counted for every body hit, whether or not the head
                // was also hit.
                kills++;

                // Score for every kill
                score += GameSettings.pointsPerKill;
            }
        }
    }

    /**
     * The box is moved to the camera centre on each call, so it follows camera pans and zoom
     * targets without any other update. Callers get the shared Polygon instance, not a copy.
     */
    public Polygon getHitBox() {
        hitBox.setPosition(screen.stage.getCamera().position.x, screen.stage.getCamera().position.y);
        return hitBox;
    }
}
