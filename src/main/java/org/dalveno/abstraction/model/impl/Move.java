/*
 * A simple board move that names one cell and its player; two moves are equal when cell and player
 * both match.
 */
package org.dalveno.abstraction.model.impl;

import org.dalveno.abstraction.model.IMove;

public class Move implements IMove {
	public final int x;
	public final int y;
	public final int player;

	/**
	 * Arguments come row first, so x gets the column l and y gets the row h.
	 */
	public Move(int h, int l, int gamer) {
		x = l;
		y = h;
		player = gamer;
	}

	@Override
	public int getPlayer() {
		return player;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Move)) return false;
		Move m = (Move) object;
		if ((m.x == x) && (m.player == player) && (m.y == y))
		{return true;}
		else return false;
	}

	public boolean isSimple() {
		return true;
	}

	public boolean isPsevdoMove() {
		return false;
	}
}
