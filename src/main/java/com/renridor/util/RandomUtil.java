package com.renridor.util;

import java.util.Random;

public class RandomUtil {
	static Random random = new Random();

	/**
	 * Generate a random integer between specified range
	 * @param min
	 * @param max
	 * @return random integer between min and max (inclusive)
	 */
	public static int randomInt(int min, int max){
		// Rounding makes both ends half as likely as inner values; randomInt(0, 2) gives 0 and 2
		// each about 25% and 1 about 50%.
		return (int) Math.round(random.nextDouble() * (max - min)) + min;
	}
	
	
	public static float randomFloat(float min, float max) {
		// Result lies in [min, max), since nextDouble is below 1.
		return (float) random.nextDouble() * (max - min) + min;
	}
}
