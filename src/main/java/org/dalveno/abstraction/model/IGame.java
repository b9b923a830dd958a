package org.dalveno.abstraction.model;

/**
 * Game
 * All tools for work doing (checking moves, make move etc)
 */
public interface IGame {
	/**
	 * Get name of game
	 * @return name of game
	 */
	String getName();

	/**
	 * Check if the game on IPosition is over or not
	 * @param position - IPosition
	 * @return True if is and False if not
	 */
	boolean isGameFinish(IPosition position);

	/**
	 * Check if the Move is possible or not
	 * @param position - IPosition on which to check
	 * @param move - IMove
	 * @return True if possible, False if not
	 */
	boolean isMovePosible(IPosition position, IMove move);

	/**
	 * Check if player is winner of the game
	 * @param position - IPosition
	 * @param player - 1 or 2 (basis winner)
	 * @return True if is or False if not
	 */
	boolean isWinner(IPosition position, int player);

	/**
	 * Do move on position (IPosition is updated)
	 * @param position - IPosition on which do move
	 * @param move - IMove (make position moving)
	 */
	void doMove(IPosition position, IMove move);

	/**
	 * !Try to do move, it doesn't change position in game, return the result position.
	 * If move is impossible return null
	 * @param position - IPosition on which do move
	 * @param move - IMove, which it is simple
	 * @return new IPosition (the position after move)
	 */
	public IPosition tryMove(IPosition position, IMove move);

	/**
	 * Get move for the place
	 * It can be simple or psevdo
	 * @param position - in which to do move
	 * @param coor - place for which look for move
	 *
	 * @return null if move is not possible
	 */
	public IMove getMove(IPosition position, ICoordinate coor);

	/**
	 * Get initial empty position for game ...
	 * @return Initial empty IPosition
	 */
	public IPosition initialPosition();

	/**
	 * Returns the computer player for this game; the caller still has to give it a position and a
	 * player.
	 */
	public Intellect initialIntellect();

	/**
	 * Get rules of the game
	 * @return text of the rules, or null if the game gives none
	 */
	public String getRegulation();

	/**
	 * Explain why the move can't be done on the position
	 * @param position - IPosition on which to check
	 * @param move - IMove
	 * @return reason, or null if the game gives none
	 */
	public String whyMoveunPossible(IPosition position, IMove move);
}
