package com.renridor.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.renridor.screens.GameScreen;

/** A generic object Pool using an Array that can hold active objects of type T. */
public abstract class ObjectPool<T> extends Pool<T> {
	public final Array<T> activeObjects = new Array<T>();
	protected GameScreen game;

	public ObjectPool(GameScreen game) {
		this.game = game;
	}

	@Override
	public T obtain() {
		// Every obtained object is tracked as active until freed, so callers can iterate over
		// activeObjects.
		T object = super.obtain();
		activeObjects.add(object);
		return object;
	}

	@Override
	public void free(T object) {
		// Removal compares by identity, so an equal object that is still active stays tracked.
		activeObjects.removeValue(object, true);
		super.free(object);
	}
}
