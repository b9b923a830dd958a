package org.dalveno.abstraction.model.impl;

import java.util.LinkedList;

import org.dalveno.abstraction.model.IMove;

/**
 * It is IMove, which in position don't do anything
 * It can contain help information about list of coordinates
 */
public class PsevdoMove implements IMove {
	private LinkedList<Coordinate> myCoordinates;

	/**
	 * Constructor. Create empty move
	 */
	public PsevdoMove() {
		myCoordinates = new LinkedList<Coordinate>();
	}

	public int getPlayer() {
		// Always 0, so this move never matches player 1 or 2.
		return 0;
	}

	public void add(Coordinate coordinate) {
		myCoordinates.addLast(coordinate);
	}

	public LinkedList<Coordinate> get() {
		// Returns the live list; changes made by the caller change this move.
		return myCoordinates;
	}

	@Override
	public boolean isSimple() {
		return false;
	}

	@Override
	public boolean isPsevdoMove() {
		return true;
	}
}
