/*
 * Holds only the player it was built for and reports itself as neither a simple move nor a
 * pseudo-move.
 */
package org.dalveno.movers;

import org.dalveno.abstraction.model.IMove;

public class Pas implements IMove {
    private final int player;

	@Override
	public boolean isSimple() {
		return false;
	}

    public Pas(int player) {
        this.player = player;
    }

    @Override
    public int getPlayer() {
        return player;
    }

	@Override
	public boolean isPsevdoMove() {
		return false;
	}
}
