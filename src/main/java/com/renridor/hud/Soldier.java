/*
 * Animates and drives one enemy soldier actor on the game screen. Each frame, act advances an
 * attack countdown and a walk timer, picks the drawable from one of the type's frame animations,
 * and moves a SOLDIERE sideways. Finish callbacks on the animations close each phase: an attack
 * rolls whether the player loses a life, and a walk returns to idle and restarts the timer. A
 * death fades the actor out, removes it, resets it and queues it in the sniper's pendingUnits for
 * reuse. die starts the death and the blood effect, while getHitPolygon and getHeadPolygon give
 * shot-test shapes that follow the actor's size and position.
 */
package com.renridor.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renridor.GameAssets;
import com.renridor.GameSettings;
import com.renridor.util.Animation;
import com.renridor.util.RandomUtil;
import com.renridor.screens.GameScreen;

/**
 * The flags animating, hitting and dead gate each other in act: a running walk keeps an attack
 * from starting, a running attack keeps a walk from starting, and death stops both.
 */
public class Soldier extends Image {
	/**
	 * The callbacks reach the sniper's lives, zoom, activeUnits and pendingUnits, and the hud,
	 * through this shared screen.
	 */
	GameScreen game;
	
	Animation walkAnimation;
	Animation attackAnimation;
	Animation walkLeftAnimation;
	Animation deathAnimation;
	/**
	 * True only while a walk pass runs. act sets it and the walk finish callbacks clear it, and
	 * while it is set no new attack starts.
	 */
	boolean animating;
	/**
	 * True from the first attack frame until the attack animation finishes. It stops the flash and
	 * the delayed shot sound from being queued again on every frame, and it blocks walking.
	 */
	boolean hitting;
	/**
	 * Decides whether the blood effect is updated and drawn; act clears it once the effect reports
	 * complete.
	 */
	boolean bleeding;
	ParticleEffect bloodEffect;
	/**
	 * Copied from the constructor argument so reset can return here even if the caller's vector
	 * changes later.
	 */
	Vector2 startPosition;
	/**
	 * Applied once to the sprite size and the blood effect, and on every frame to SOLDIERE's
	 * walking speed.
	 */
	float scale;
	/**
	 * Only SOLDIERE flips this. It selects the walk-left frames, the direction of movement and the
	 * mirrored hit and head shapes.
	 */
	boolean facingLeft;
	/**
	 * Seconds since the last attack finished or since reset, compared against attackDelay in act.
	 */
	float elapsed;
	/**
	 * The attack countdown is drawn from the range between GameSettings.minAttackDelay and
	 * GameSettings.maxAttackDelay; the same draw is repeated after each attack and in reset so
	 * every soldier keeps its own staggered timing.
	 */
	float attackDelay = RandomUtil.randomFloat(GameSettings.minAttackDelay, GameSettings.maxAttackDelay);
	/**
	 * Seconds counted toward the next walk; a walk starts once this passes 3. It keeps growing
	 * during a walk and is lowered only by the walk callbacks and reset.
	 */
	float moveTimer;
	SoldierType type;
	TextureRegionDrawable idleDrawable;
	/**
	 * Set by die and cleared by reset. While set, act plays only the death frames, with no attacks
	 * or walking.
	 */
	boolean dead;
	
	/**
	 * Builds this soldier's own blood effect and the type's animations, wires their finish
	 * callbacks, then shows the idle frame at the scaled size.
	 */
	public Soldier(GameScreen game, float scale, Vector2 position, SoldierType type) {
		this.game = game;
		this.startPosition = new Vector2(position);
		this.scale = scale;
		this.type = type;
		this.setPosition(position.x, position.y);
		bloodEffect = new ParticleEffect();
		bloodEffect.load(Gdx.files.internal("data/effects/blood"), GameAssets.atlas);
		
		//scale particle effect
		float highMax = bloodEffect.getEmitters().get(0).getScale().getHighMax(); 
		bloodEffect.getEmitters().get(0).getScale().setHigh(highMax * scale);
		float lowMax = bloodEffect.getEmitters().get(0).getScale().getLowMax(); 
		bloodEffect.getEmitters().get(0).getScale().setLow(lowMax * scale);
		
		// Velocity is scaled the same way, so the spray spreads in proportion to the sprite's
		// size.
		float highMax2 = bloodEffect.getEmitters().get(0).getVelocity().getHighMax(); 
		bloodEffect.getEmitters().get(0).getVelocity().setHigh(highMax2 * scale);
		float lowMax2 = bloodEffect.getEmitters().get(0).getVelocity().getLowMax(); 
		bloodEffect.getEmitters().get(0).getVelocity().setLow(lowMax2 * scale);
		
		
		// Each case sets the idle frame, the unscaled size taken from a base sprite, and the walk,
		// death and attack animations. walkImages, deathImages and attackImages are declared in
		// the first case and reused by the later cases, since they share the switch's scope.
		switch(type) {
		case SOLDIERA:
			idleDrawable = new TextureRegionDrawable(GameAssets.spriteSoldierA1);
			TextureRegionDrawable[] walkImages = new TextureRegionDrawable[8];
			walkImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierA1);
			walkImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierA2);
			walkImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierA3);
			walkImages[3] = new TextureRegionDrawable(GameAssets.spriteSoldierA4);
			walkImages[4] = new TextureRegionDrawable(GameAssets.spriteSoldierA5);
			walkImages[5] = new TextureRegionDrawable(GameAssets.spriteSoldierA6);
			walkImages[6] = new TextureRegionDrawable(GameAssets.spriteSoldierA7);
			walkImages[7] = new TextureRegionDrawable(GameAssets.spriteSoldierA8);
			walkAnimation = new Animation(walkImages, 0.1f, false);
			
			setSize(GameAssets.spriteSoldierA1.getWidth(), GameAssets.spriteSoldierA1.getHeight());
			
			TextureRegionDrawable[] deathImages = new TextureRegionDrawable[4];
			deathImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierADie1);
			deathImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierADie2);
			deathImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierADie3);
			deathImages[3] = new TextureRegionDrawable(GameAssets.spriteSoldierADie4);
			deathAnimation = new Animation(deathImages, 0.3f, false);
			
			TextureRegionDrawable[] attackImages = new TextureRegionDrawable[4];
			attackImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierAfire1);
			attackImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierAfire2);
			attackImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierAfire3);
			attackImages[3] = new TextureRegionDrawable(GameAssets.spriteSoldierAfire4);
			attackAnimation = new Animation(attackImages, 0.2f, false);
			
			break;
		case SOLDIERB:
			idleDrawable = new TextureRegionDrawable(GameAssets.spriteSoldierBNormal2);
			walkImages = new TextureRegionDrawable[3];
			walkImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierBNormal1);
			walkImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierBNormal2);
			walkImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierBNormal3);
			walkAnimation = new Animation(walkImages, 0.2f, false);
			
			setSize(GameAssets.spriteSoldierBNormal1.getWidth(), GameAssets.spriteSoldierBNormal1.getHeight());
			
			deathImages = new TextureRegionDrawable[2];
			deathImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierBDie1);
			deathImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierBDie2);
			deathAnimation = new Animation(deathImages, 0.25f, false);
			
			attackImages = new TextureRegionDrawable[3];
			attackImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierBShot1);
			attackImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierBShot2);
			// The attack frames play shot 1, shot 2 and then shot 1 again, returning to the first
			// pose.
			attackImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierBShot1);
			attackAnimation = new Animation(attackImages, 0.2f, false);
			
			break;
		case SOLDIERC:
			idleDrawable = new TextureRegionDrawable(GameAssets.spriteSoldierCNormal2);
			walkImages = new TextureRegionDrawable[3];
			walkImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierCNormal1);
			walkImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierCNormal2);
			walkImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierCNormal3);
			walkAnimation = new Animation(walkImages, 0.2f, false);
			
			setSize(GameAssets.spriteSoldierCNormal1.getWidth(), GameAssets.spriteSoldierCNormal1.getHeight());
			
			deathImages = new TextureRegionDrawable[3];
			deathImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierCDie1);
			deathImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierCDie2);
			deathImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierCDie3);
			deathAnimation = new Animation(deathImages, 0.25f, false);
			
			attackImages = new TextureRegionDrawable[4];
			attackImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierCFire1);
			attackImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierCFire2);
			attackImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierCFire3);
			attackImages[3] = new TextureRegionDrawable(GameAssets.spriteSoldierCFire2);
			attackAnimation = new Animation(attackImages, 0.2f, false);
			
			break;
		case SOLDIERD:
			idleDrawable = new TextureRegionDrawable(GameAssets.spriteSoldierDNormal);
			// A single walk frame means SOLDIERD keeps one pose while its walk pass runs.
			walkImages = new TextureRegionDrawable[1];
			walkImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierDNormal);
			walkAnimation = new Animation(walkImages, 0.1f, false);
			
			setSize(GameAssets.spriteSoldierDNormal.getWidth(), GameAssets.spriteSoldierDNormal.getHeight());
			
			deathImages = new TextureRegionDrawable[1];
			deathImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierDDie);
			deathAnimation = new Animation(deathImages, 0.3f, false);
			
			attackImages = new TextureRegionDrawable[3];
			attackImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierDFire1);
			attackImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierDFire2);
			attackImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierDFire3);
			attackAnimation = new Animation(attackImages, 0.1f, false);
			
			break;
		case SOLDIERE:
			idleDrawable = new TextureRegionDrawable(GameAssets.spriteSoldierF1);
			// The same eight frames repeated four times make a 32-frame walk pass. That pass
			// length decides how far SOLDIERE walks before it turns.
			walkImages = new TextureRegionDrawable[32];
			walkImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierF1);
			walkImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierF2);
			walkImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierF3);
			walkImages[3] = new TextureRegionDrawable(GameAssets.spriteSoldierF4);
			walkImages[4] = new TextureRegionDrawable(GameAssets.spriteSoldierF5);
			walkImages[5] = new TextureRegionDrawable(GameAssets.spriteSoldierF6);
			walkImages[6] = new TextureRegionDrawable(GameAssets.spriteSoldierF7);
			walkImages[7] = new TextureRegionDrawable(GameAssets.spriteSoldierF8);
			walkImages[8] = new TextureRegionDrawable(GameAssets.spriteSoldierF1);
			walkImages[9] = new TextureRegionDrawable(GameAssets.spriteSoldierF2);
			walkImages[10] = new TextureRegionDrawable(GameAssets.spriteSoldierF3);
			walkImages[11] = new TextureRegionDrawable(GameAssets.spriteSoldierF4);
			walkImages[12] = new TextureRegionDrawable(GameAssets.spriteSoldierF5);
			walkImages[13] = new TextureRegionDrawable(GameAssets.spriteSoldierF6);
			walkImages[14] = new TextureRegionDrawable(GameAssets.spriteSoldierF7);
			walkImages[15] = new TextureRegionDrawable(GameAssets.spriteSoldierF8);
			walkImages[16] = new TextureRegionDrawable(GameAssets.spriteSoldierF1);
			walkImages[17] = new TextureRegionDrawable(GameAssets.spriteSoldierF2);
			walkImages[18] = new TextureRegionDrawable(GameAssets.spriteSoldierF3);
			walkImages[19] = new TextureRegionDrawable(GameAssets.spriteSoldierF4);
			walkImages[20] = new TextureRegionDrawable(GameAssets.spriteSoldierF5);
			walkImages[21] = new TextureRegionDrawable(GameAssets.spriteSoldierF6);
			walkImages[22] = new TextureRegionDrawable(GameAssets.spriteSoldierF7);
			walkImages[23] = new TextureRegionDrawable(GameAssets.spriteSoldierF8);
			walkImages[24] = new TextureRegionDrawable(GameAssets.spriteSoldierF1);
			walkImages[25] = new TextureRegionDrawable(GameAssets.spriteSoldierF2);
			walkImages[26] = new TextureRegionDrawable(GameAssets.spriteSoldierF3);
			walkImages[27] = new TextureRegionDrawable(GameAssets.spriteSoldierF4);
			walkImages[28] = new TextureRegionDrawable(GameAssets.spriteSoldierF5);
			walkImages[29] = new TextureRegionDrawable(GameAssets.spriteSoldierF6);
			walkImages[30] = new TextureRegionDrawable(GameAssets.spriteSoldierF7);
			walkImages[31] = new TextureRegionDrawable(GameAssets.spriteSoldierF8);
			walkAnimation = new Animation(walkImages, 0.1f, false);
			
			// Only SOLDIERE gets a walk-left animation, so walkLeftAnimation stays null for every
			// other type; any access must be guarded by a type check, as act, reset and the walk
			// callback do.
			TextureRegionDrawable[] walkLeftImages = new TextureRegionDrawable[32];
			walkLeftImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierF1l);
			walkLeftImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierF2l);
			walkLeftImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierF3l);
			walkLeftImages[3] = new TextureRegionDrawable(GameAssets.spriteSoldierF4l);
			walkLeftImages[4] = new TextureRegionDrawable(GameAssets.spriteSoldierF5l);
			walkLeftImages[5] = new TextureRegionDrawable(GameAssets.spriteSoldierF6l);
			walkLeftImages[6] = new TextureRegionDrawable(GameAssets.spriteSoldierF7l);
			walkLeftImages[7] = new TextureRegionDrawable(GameAssets.spriteSoldierF8l);
			walkLeftImages[8] = new TextureRegionDrawable(GameAssets.spriteSoldierF1l);
			walkLeftImages[9] = new TextureRegionDrawable(GameAssets.spriteSoldierF2l);
			walkLeftImages[10] = new TextureRegionDrawable(GameAssets.spriteSoldierF3l);
			walkLeftImages[11] = new TextureRegionDrawable(GameAssets.spriteSoldierF4l);
			walkLeftImages[12] = new TextureRegionDrawable(GameAssets.spriteSoldierF5l);
			walkLeftImages[13] = new TextureRegionDrawable(GameAssets.spriteSoldierF6l);
			walkLeftImages[14] = new TextureRegionDrawable(GameAssets.spriteSoldierF7l);
			walkLeftImages[15] = new TextureRegionDrawable(GameAssets.spriteSoldierF8l);
			walkLeftImages[16] = new TextureRegionDrawable(GameAssets.spriteSoldierF1l);
			walkLeftImages[17] = new TextureRegionDrawable(GameAssets.spriteSoldierF2l);
			walkLeftImages[18] = new TextureRegionDrawable(GameAssets.spriteSoldierF3l);
			walkLeftImages[19] = new TextureRegionDrawable(GameAssets.spriteSoldierF4l);
			walkLeftImages[20] = new TextureRegionDrawable(GameAssets.spriteSoldierF5l);
			walkLeftImages[21] = new TextureRegionDrawable(GameAssets.spriteSoldierF6l);
			walkLeftImages[22] = new TextureRegionDrawable(GameAssets.spriteSoldierF7l);
			walkLeftImages[23] = new TextureRegionDrawable(GameAssets.spriteSoldierF8l);
			walkLeftImages[24] = new TextureRegionDrawable(GameAssets.spriteSoldierF1l);
			walkLeftImages[25] = new TextureRegionDrawable(GameAssets.spriteSoldierF2l);
			walkLeftImages[26] = new TextureRegionDrawable(GameAssets.spriteSoldierF3l);
			walkLeftImages[27] = new TextureRegionDrawable(GameAssets.spriteSoldierF4l);
			walkLeftImages[28] = new TextureRegionDrawable(GameAssets.spriteSoldierF5l);
			walkLeftImages[29] = new TextureRegionDrawable(GameAssets.spriteSoldierF6l);
			walkLeftImages[30] = new TextureRegionDrawable(GameAssets.spriteSoldierF7l);
			walkLeftImages[31] = new TextureRegionDrawable(GameAssets.spriteSoldierF8l);
			walkLeftAnimation = new Animation(walkLeftImages, 0.1f, false);
			// The walk-left and walk passes have the same 32-frame length and are advanced together,
			// so either one finishing resets both and flips the facing direction for the next
			// pass.
			walkLeftAnimation.setOnFinished(new Animation.AnimationCallback() {
				
				@Override
				public void onFinished() {
					// The type check below always passes, because this animation exists only for
					// SOLDIERE.
					walkLeftAnimation.reset();
					walkAnimation.reset();
					if (type == SoldierType.SOLDIERE) {
						moveTimer = 3f;
						facingLeft = !facingLeft;
					} else {
						moveTimer = 0;
					}
					animating = false;
					setDrawable(idleDrawable);
				}
			});
			
			setSize(GameAssets.spriteSoldierF1.getWidth(), GameAssets.spriteSoldierF1.getHeight());
			
			deathImages = new TextureRegionDrawable[3];
			deathImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierFdie1);
			deathImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierFdie2);
			deathImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierFdie3);
			deathAnimation = new Animation(deathImages, 0.3f, false);
			
			attackImages = new TextureRegionDrawable[3];
			attackImages[0] = new TextureRegionDrawable(GameAssets.spriteSoldierFfire1);
			attackImages[1] = new TextureRegionDrawable(GameAssets.spriteSoldierF2fire);
			attackImages[2] = new TextureRegionDrawable(GameAssets.spriteSoldierF3fire);
			attackAnimation = new Animation(attackImages, 0.2f, false);
			
			break;
		}
		
		// Ends a walk pass. SOLDIERE flips direction and keeps moveTimer at 3, so the next act
		// starts a new pass straight away; other types restart at 0 and stand idle for 3 seconds
		// before walking again.
		walkAnimation.setOnFinished(new Animation.AnimationCallback() {
			
			@Override
			public void onFinished() {
				walkAnimation.reset();
				if (type == SoldierType.SOLDIERE) {
					walkLeftAnimation.reset();
					moveTimer = 3f;
					facingLeft = !facingLeft;
				} else {
					moveTimer = 0;
				}
				animating = false;
				setDrawable(idleDrawable);
			}
		});
		
		// After a 0.2-second fade the soldier is recycled: zoom is dropped if it is on, then the
		// actor leaves the stage. reset then restores its flags, animations, position and a fresh
		// attack delay before it goes into pendingUnits.
		deathAnimation.setOnFinished(new Animation.AnimationCallback() {
			
			@Override
			public void onFinished() {
				addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						if (game.sniper.zoomed) {
							game.sniper.toggleZoom(0, 0);
						}
						Soldier.this.remove();
						Soldier.this.reset();
						game.sniper.pendingUnits.add(Soldier.this);
					}
				})));
			}
		});
		
		// Ends one attack: it clears hitting so a new attack can queue its effects, rolls for a
		// hit, then restarts the countdown with a new random delay.
		attackAnimation.setOnFinished(new Animation.AnimationCallback() {
			
			@Override
			public void onFinished() {
				attackAnimation.reset();
				hitting = false;
				// A roll from 1 to 10 counts as a hit when it is at most GameSettings.hitChance;
				// with a value of 3 the player is hit on 3 of 10 attacks, and a value of 10 or
				// more means every attack hits.
				int n = RandomUtil.randomInt(1, 10);
				if (n <= GameSettings.hitChance) {
					//player got hit
					if (game.hud.hudHidden) {
						game.hud.crosshairBox.addAction(Actions.sequence(Actions.color(Color.RED, 0.2f), Actions.sequence(Actions.color(Color.WHITE, 0.2f))));
					} else {
						game.sniper.background.addAction(Actions.sequence(Actions.color(Color.RED, 0.2f), Actions.sequence(Actions.color(Color.WHITE, 0.2f))));
						for (int i = 0; i < game.sniper.activeUnits.size; i++) {
							game.sniper.activeUnits.get(i).addAction(Actions.sequence(Actions.color(Color.RED, 0.2f), Actions.sequence(Actions.color(Color.WHITE, 0.2f))));
						}
					}
					GameAssets.playSound(GameAssets.hurtSound, 1);
					
					// One life is lost per hit; this method does not check for zero or negative
					// lives.
					game.sniper.lives -= 1;
				}
				elapsed = 0;
				attackDelay = RandomUtil.randomFloat(GameSettings.minAttackDelay, GameSettings.maxAttackDelay);
			}
		});
		
		// Starting at 3 means the first act pushes moveTimer past 3, so a SOLDIERE begins walking
		// at once.
		if (type == SoldierType.SOLDIERE) {
			moveTimer = 3;
		}
		setDrawable(idleDrawable);
		// This runs after the type switch because setSize there sets the unscaled sprite size.
		setSize(getWidth() * scale, getHeight() * scale);
	}

	/**
	 * The blood is drawn after the sprite so it appears on top, and only while bleeding is set.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (bleeding)
			bloodEffect.draw(batch);
	}
	
	/**
	 * The steps run in order each frame: update the blood, fall back to idle, advance the attack
	 * countdown, then the walk, then the death frames. A later step's drawable replaces an earlier
	 * one.
	 */
	@Override
	public void act(float delta) {
		if (bleeding) 
			bloodEffect.update(delta);
		// The effect is checked even when not bleeding; this line only ever changes the flag from
		// true to false.
		if (bloodEffect.isComplete()) {
			bleeding = false;
		}
		// The idle frame is the default whenever no attack, walk or death is playing.
		if (!hitting && !dead && !animating)
			setDrawable(idleDrawable);
		elapsed += delta;
		// Once elapsed passes attackDelay, attack runs every frame until the attack callback
		// resets elapsed, which is how the attack frames keep advancing. A running walk postpones
		// an overdue attack, and the attack begins as soon as the walk ends.
		if (elapsed > attackDelay && !animating && !dead) {
			attack(delta);
		}
		moveTimer += delta;
		if (moveTimer > 3 && !hitting && !dead) {
			animating = true;
			// For SOLDIERE the walk frame is set first and then replaced by the walk-left frame when
			// facing left, so both animations advance in step and their finish callbacks stay
			// aligned.
			setDrawable(walkAnimation.advanceFrame(delta));
			if (type == SoldierType.SOLDIERE) {
				if (facingLeft) {
					// Speed is 20% of screenWidth per second times scale. With a screenWidth of
					// 800 and a scale of 0.5 that is 80 units per second, about 1.33 per frame at
					// 60 frames per second.
					this.setX(getX() - (GameSettings.screenWidth * 0.2f) * delta * scale);
					setDrawable(walkLeftAnimation.advanceFrame(delta));
				} else {
					this.setX(getX() + (GameSettings.screenWidth * 0.2f) * delta * scale);
				}
			}
		}
		// The death frames override anything chosen earlier in this call, including an attack
		// frame from the same frame.
		if (dead) {
			setDrawable(deathAnimation.advanceFrame(delta));
		}
		super.act(delta);
	}
	
	/**
	 * Called from act on each frame of an attack. The first call queues the pistol sound 0.2
	 * seconds later and five red-white flashes of 0.1 seconds each, 0.5 seconds in all. Later
	 * calls only advance the attack frame.
	 */
	public void attack(float delta) {
		//for attack animations
		if (!hitting) {
			this.addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable() {
				
				@Override
				public void run() {
					GameAssets.playSound(GameAssets.pistolSound, 0.8f);
					
				}
			})));
			hitting = true;
			this.addAction(Actions.sequence(Actions.repeat(5, Actions.sequence(Actions.color(Color.RED, 0.05f), Actions.color(Color.WHITE, 0.05f)))));
		}
		setDrawable(attackAnimation.advanceFrame(delta));
	}
	
	/**
	 * Starts the death. It picks one of two death sounds with equal odds and removes this soldier
	 * from activeUnits by identity, so the hit flash loop no longer touches it. It then sets dead
	 * and starts the blood at the sprite's center; act plays the death frames and the death
	 * callback recycles the actor.
	 */
	public void die() {
		if (RandomUtil.randomInt(1, 2) == 1)
			GameAssets.playSound(GameAssets.enemyDeadSound, 1);
		else 
			GameAssets.playSound(GameAssets.enemyDead2Sound, 1);
		game.sniper.activeUnits.removeValue(Soldier.this, true);
		dead = true;
		bloodEffect.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
		bloodEffect.start();
		bleeding = true;
	}
	
	/**
	 * Builds the body outline from fractions of the current width and height, so it follows the
	 * scaled size. The polygon is then rotated and scaled by the actor's own rotation and scale
	 * about its bottom-left corner and moved to the actor's position. For SOLDIERA at width 60,
	 * height 120 and position (200, 50), with no rotation, the first vertex lands at (235.4,
	 * 165.2).
	 */
	public Polygon getHitPolygon() {
		float[] vertices = null;
		switch(type) {
		case SOLDIERA:
			vertices = new float[] {
				0.59F * getWidth(), 0.96F * getHeight(),
				0.47F * getWidth(), 0.96F * getHeight(),
				0.47F * getWidth(), 0.83F * getHeight(),
				
				0.30F * getWidth(), 0.03F * getHeight(),
				0.436F * getWidth(), 0.034F * getHeight(),
				
				0.54F * getWidth(), 0.45F * getHeight(),
				
				0.61F * getWidth(), 0.00F * getHeight(),
				0.70F * getWidth(), 0.00F * getHeight(),
				
				0.67F * getWidth(), 0.80F * getHeight(),
				
				0.59F * getWidth(), 0.86F * getHeight()
			};
			break;
		case SOLDIERB:
			vertices = new float[] {
					0.80F * getWidth(), 0.84F * getHeight(),
					0.66F * getWidth(), 0.84F * getHeight(),
					0.61F * getWidth(), 0.55F * getHeight(),
					0.59F * getWidth(), 0.06F * getHeight(),
					0.68F * getWidth(), 0.06F * getHeight(),
					0.74F * getWidth(), 0.40F * getHeight(),
					
					0.79F * getWidth(), 0.05F * getHeight(),
					0.87F * getWidth(), 0.04F * getHeight(),
					0.82F * getWidth(), 0.51F * getHeight(),
					0.87F * getWidth(), 0.69F * getHeight()
			};
			break;
		case SOLDIERC:
			vertices = new float[] {
					0.56F * getWidth(), 0.81F * getHeight(),
					0.45F * getWidth(), 0.81F * getHeight(),
					0.35F * getWidth(), 0.53F * getHeight(),
					0.40F * getWidth(), 0.38F * getHeight(),
					0.28F * getWidth(), 0.12F * getHeight(),
					0.38F * getWidth(), 0.12F * getHeight(),
					
					0.50F * getWidth(), 0.43F * getHeight(),
					0.63F * getWidth(), 0.11F * getHeight(),
					0.72F * getWidth(), 0.10F * getHeight(),
					
					0.60F * getWidth(), 0.51F * getHeight(),
					
					0.65F * getWidth(), 0.58F * getHeight()
			};
			break;
		case SOLDIERD:
			vertices = new float[] {
					0.377F * getWidth(), 0.104F * getHeight(),
					0.542F * getWidth(), 0.112F * getHeight(),
					
					0.605F * getWidth(), 0.142F * getHeight(),
					
					0.484F * getWidth(), 0.292F * getHeight(),
					0.344F * getWidth(), 0.157F * getHeight()
			};
			break;
		case SOLDIERE:
			// The facing-left vertices mirror these horizontally, with x becoming roughly 1 - x
			// (0.68 to 0.32, 0.76 to 0.24), so the shape matches the walk-left frames.
			if (!facingLeft) {
				vertices = new float[] {
					0.68F * getWidth(), 0.80F * getHeight(),
					0.33F * getWidth(), 0.32F * getHeight(),
					0.34F * getWidth(), 0.06F * getHeight(),
					
					0.76F * getWidth(), 0.38F * getHeight(),
					
					0.75F * getWidth(), 0.74F * getHeight()
				};
			} else {
				vertices = new float[] {
					0.32F * getWidth(), 0.80F * getHeight(),
					0.67F * getWidth(), 0.32F * getHeight(),
					0.66F * getWidth(), 0.06F * getHeight(),
					
					0.24F * getWidth(), 0.38F * getHeight(),
					
					0.25F * getWidth(), 0.74F * getHeight()
				};
			}
			break;
		}
		Polygon p = new Polygon(vertices);
		p.setRotation(getRotation());
		p.setScale(getScaleX(), getScaleY());
		p.setPosition(getX(), getY());
		return p;
	}
	
	/**
	 * Places its shape the same way as getHitPolygon, but the shape is smaller: four points for
	 * SOLDIERA to SOLDIERD and a triangle for SOLDIERE, mirrored by facing. A new Polygon is built
	 * on every call.
	 */
	public Polygon getHeadPolygon() {
		float[] vertices = null;
		switch(type) {
		case SOLDIERA:
			vertices = new float[] {
				0.48F * getWidth(), 0.83F * getHeight(),
				0.46F * getWidth(), 0.97F * getHeight(),
				0.61F * getWidth(), 0.97F * getHeight(),
				0.61F * getWidth(), 0.84F * getHeight()
			};
			break;
		case SOLDIERB:
			vertices = new float[] {
					0.67F * getWidth(), 0.73F * getHeight(),
					0.67F * getWidth(), 0.86F * getHeight(),
					0.80F * getWidth(), 0.86F * getHeight(),
					0.80F * getWidth(), 0.73F * getHeight()
			};
			break;
		case SOLDIERC:
			vertices = new float[] {
					0.46F * getWidth(), 0.74F * getHeight(),
					0.46F * getWidth(), 0.82F * getHeight(),
					0.55F * getWidth(), 0.83F * getHeight(),
					0.56F * getWidth(), 0.74F * getHeight()
			};
			break;
		case SOLDIERD:
			vertices = new float[] {
					0.44F * getWidth(), 0.18F * getHeight(),
					0.44F * getWidth(), 0.27F * getHeight(),
					0.51F * getWidth(), 0.27F * getHeight(),
					0.51F * getWidth(), 0.18F * getHeight()
			};
			break;
		case SOLDIERE:
			if (!facingLeft) {
				vertices = new float[] {
					0.61F * getWidth(), 0.77F * getHeight(),
					0.71F * getWidth(), 0.64F * getHeight(),
					0.74F * getWidth(), 0.79F * getHeight()
				};
			} else {
				vertices = new float[] {
					0.40F * getWidth(), 0.77F * getHeight(),
					0.28F * getWidth(), 0.64F * getHeight(),
					0.27F * getWidth(), 0.78F * getHeight()
				};
			}
			break;
		}
		Polygon p = new Polygon(vertices);
		p.setRotation(getRotation());
		p.setScale(getScaleX(), getScaleY());
		p.setPosition(getX(), getY());
		return p;
	}

	/**
	 * Returns the soldier to its spawn state for reuse. It stops the blood, rewinds every
	 * animation, clears the flags, faces right, draws a new attack delay and moves back to
	 * startPosition.
	 */
	public void reset() {
		bleeding = false;
		bloodEffect.reset();
		// walkLeftAnimation is only built for SOLDIERE, so it is reset only for that type.
		if (type == SoldierType.SOLDIERE)
			walkLeftAnimation.reset();
		walkAnimation.reset();
		attackAnimation.reset();
		deathAnimation.reset();
		dead = false;
		animating = false;
		hitting = false;
		setDrawable(idleDrawable);
		facingLeft = false;
		moveTimer = 0;
		// A SOLDIERE walks again on its first act after reset; other types wait 3 seconds first.
		if (type == SoldierType.SOLDIERE) {
			moveTimer = 3;
		}
		attackDelay = RandomUtil.randomFloat(GameSettings.minAttackDelay, GameSettings.maxAttackDelay);
		elapsed = 0;
		this.setPosition(startPosition.x, startPosition.y);
	}
	
	/**
	 * Selects the sprites, animation frames and hit shapes. Only SOLDIERE moves across the screen,
	 * turns, and has walk-left frames.
	 */
	public enum SoldierType {
		SOLDIERA,
		SOLDIERB,
		SOLDIERC,
		SOLDIERD,
		SOLDIERE
	}
}
