package org.dalveno.abstraction.model.impl;

import org.dalveno.abstraction.model.ICoordinate;

/**
 * Place on board (row and column)
 */
public class Coordinate implements ICoordinate {
	public final int x;
	public final int y;

	public Coordinate(int h, int l) {
		// Argument order is row then column, stored as y = row and x = column, as in Move.
		x = l;
		y = h;
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getY() {
		return y;
	}
}
