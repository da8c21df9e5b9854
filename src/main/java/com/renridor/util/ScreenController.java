package com.renridor.util;

/**
 * Platform callbacks supplied to the game
 */
public interface ScreenController {

	public void start();
	
	public void setActive(boolean active);
	
	public void stop();
	
	public void showMenu();
	
	public void release();
	
	public void restart();
	
}
