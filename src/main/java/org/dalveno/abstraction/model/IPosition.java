package org.dalveno.abstraction.model;

/**
 * Position is the board in some momentum of playing
 */
public interface IPosition extends Cloneable {
	/**
	 * Get some chip on place (x, y)
	 * IChip can be null
	 * @param x - row number
	 * @param y - column number
	 * @return IChip on this place
	 */
	public IChip get(int x, int y);

	/**
	 * Get count of rows (board)
	 * @return count of rows
	 */
	int getHight();

	/**
	 * Get count of columns (board)
	 * @return count of columns
	 */
	int getWidth();

	/**
	 * Get nextPlayerMove of position
	 * @return 1 or 2 (who move next)
	 */
	int getPlayer();

	/**
	 * Set chip in IPosition
	 * @param x - row
	 * @param y - column
	 * @param chip - chip for the place (null for empty place)
	 */
	void set(int x, int y, IChip chip);

	/**
	 * Set nextPalyerMove onposition
	 * @param player - 1 or 2 (who position next)
	 */
	void setPlayer(int player);

	/**
	 * While position change , listeners know about chenges in position
	 * @param listener - ListenerInterface
	 */
	void addListener(IListener listener);

	/**
	 * Remove some listener
	 * @param listener listener, which need to remove
	 */
	void removeListener(IListener listener);

	/**
	 * Get copy of this position
	 */
	Object clone();

	/**
	 * Check if two position is equal
	 */
	boolean equals(Object object);
}
