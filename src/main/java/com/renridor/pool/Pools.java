/*
 * Keeps static pools of Vector2, Vector3, Image and Rectangle objects, each built on ObjectPool,
 * which also records the objects it has handed out. Only Vector2 and Image have public obtain and
 * free helpers here. Callers must free each object they obtain so that the active list stays
 * accurate.
 */
package com.renridor.pool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.renridor.screens.GameScreen;

/** Static pools for frequently allocated objects. */
public class Pools {

	static GameScreen game;
	/**
	 * The pools are built when the class initializes, while game is still unassigned, so each
	 * receives null.
	 */
	static ObjectPool<Vector2> vector2Pool = new ObjectPool<Vector2>(game) {
		@Override
		protected Vector2 newObject() {
			return new Vector2();
		}
	};

	static ObjectPool<Vector3> vector3Pool = new ObjectPool<Vector3>(game) {
		@Override
		protected Vector3 newObject() {
			return new Vector3();
		}
	};

	static ObjectPool<Image> imagePool = new ObjectPool<Image>(game) {
		@Override
		protected Image newObject() {
			return new Image();
		}
	};

	static ObjectPool<Rectangle> rectanglePool = new ObjectPool<Rectangle>(game) {
		@Override
		protected Rectangle newObject() {
			return new Rectangle();
		}
	};

	public static void freeVector2(Vector2 v) {
		vector2Pool.free(v);
	}

	public static Vector2 obtainVector2() {
		return vector2Pool.obtain();
	}

	public static void freeImage(Image i) {
		imagePool.free(i);
	}

	/**
	 * Each obtain replaces the drawable and resets the size to the sprite's dimensions, so state
	 * left on a freed image is overwritten before reuse.
	 */
	public static Image obtainImage(Sprite drawable) {
		final Image i = imagePool.obtain();
		i.setDrawable(new SpriteDrawable(drawable));
		i.setSize(drawable.getWidth(), drawable.getHeight());
		return i;
	}

}
