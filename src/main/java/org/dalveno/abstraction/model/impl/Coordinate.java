package org.dalveno.abstraction.model.impl;

import org.dalveno.abstraction.model.ICoordinate;

/**
 * Place on board (row and column)
 */
public class Coordinate implements ICoordinate {
	private final int myX;
	private final int myY;

	public Coordinate(int h, int l) {
		// Argument order is row then column, as in Move.
		myX = l;
		myY = h;
	}

	@Override
	public int getX() {
		return myX;
	}

	@Override
	public int getY() {
		return myY;
	}
}
