package org.dalveno.abstraction.model;

/**
 * Computer player
 * !!!Method go can throw exception
 */
public interface Intellect {
	/**
	 * Do move (return, because intellect go with copy position)
	 * Intellect knows which IPosition it busy
	 * @return IMove which do player
	 * If not possible return null
	 */
	IMove go();

	/**
	 * Get name of Intellect
	 * @return Name of Intellect
	 */
	String getName();

	/**
	 * Get IGame, which Intellect play in it
	 * @return IGame
	 */
	IGame getGame();

	/**
	 * Get position, with which Intellect play
	 * @return IPosition
	 */
	IPosition getPosition();

	/**
	 * Get player
	 * @return int (1 or 2)
	 */
	int getPlayer();

	/**
	 * Set IGmae, for which Intellect will play
	 * @param game - IGame
	 */
	void setGame(IGame game);

	/**
	 * Set Position, with which Intellect play
	 * @param pos  - IPosition
	 */
	void setPosition(IPosition pos);

	/**
	 * Set player
	 * @param player (1 or 2)
	 */
	void setPlayer(int player);

	/**
	 * True lets go() pick random places, false makes it scan rows and take the first possible
	 * move.
	 */
	void setRandom(boolean permit);
}
