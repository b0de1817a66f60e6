package com.milavia.player.play.soft;

/**
 * define the std interface for player's listener <br>
 *
 */
public interface PlayerInterface {
	/**
	 * Receives integer status codes from the player; the caller defines their meaning.
	 */
	public void PlayerNotify(int msg);
	
	public void ErrorNotify(String info);
}
