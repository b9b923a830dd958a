package org.dalveno.abstraction.model;

import org.dalveno.abstraction.model.impl.Chip;
import org.dalveno.abstraction.model.impl.Coordinate;
import org.dalveno.abstraction.model.impl.Move;
import org.dalveno.abstraction.model.impl.Position;
import org.dalveno.abstraction.model.impl.PsevdoMove;
import org.dalveno.abstraction.model.impl.RandomIntellect;

/**
 * Produce objects for work with model
 */
public class Factory {
	/**
	 * Get IPosition. This position is initial for game
	 * @param h - count of rows
	 * @param l - count of columns
	 * @param player - who moves next
	 * @return IPosition
	 */
	public IPosition initialPosition(int h, int l, int player) {
		return new Position(h, l, player);
	}

	/**
	 * Get simple IMove
	 * @param player - Who is gamer (1 or 2, computer)
	 * @return IMove
	 */
	public IMove initialSimpleMove(int h, int l, int player) {
		// Move takes rows first too, so h and l keep the same order as in initialPosition.
		return new Move(h, l, player);
	}

	/**
	 * Get empty psevdo IMove
	 * It can be used for initialisation.
	 * @return IMove
	 */
	public IMove initialPsevdoMove(int player) {
		// The player argument is ignored; a PsevdoMove always reports player 0.
		return new PsevdoMove();
	}

	/**
	 * Get new IChip
	 * Chip is parameter of position (of board)
	 * @param player - whom belong chip (if player = 1 it's red chip)
	 * @return IChip
	 */
	public IChip initialChip(int player) {
		return new Chip(player);
	}

	/**
	 * Get ICoordinate
	 * It is used for establish place of chip on position
	 * @param x - column of place
	 * @param y - row of place
	 * @return ICoordinate
	 */
	public ICoordinate initialCoordinate(int x, int y) {
		// Arguments are swapped on purpose: Coordinate takes the row first, so (x=3, y=1) becomes
		// Coordinate(1, 3).
		return new Coordinate(y, x);
	}

	/**
	 * Get initial random intellect
	 * @return RandomIntellect
	 */
	public Intellect initialRandomIntellect() {
		// The returned intellect has no game, position or player yet; those setters must be called
		// before go().
		return new RandomIntellect();
	}

}
