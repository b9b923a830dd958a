package org.dalveno.abstraction.model;

/**
 * Some move.
 */
public interface IMove {
	/**
	 * Check if move is simple
	 * @return True if simple
	 */
	public boolean isSimple();

	/**
	 * Check if move is psevdo move
	 * @return True if psevdo
	 */
	public boolean isPsevdoMove();

	/**
	 * Get player
	 * Move is characterized with player
	 * @return 1 or 2
	 */
	public int getPlayer();
}
