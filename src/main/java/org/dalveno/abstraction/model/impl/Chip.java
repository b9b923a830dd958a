/*
 * Immutable chip that stores only its owning player; clone makes a new chip with the same player
 * number.
 */
package org.dalveno.abstraction.model.impl;

import org.dalveno.abstraction.model.IChip;

/**
 * Some chip (contains one value - gamer)
 */
public class Chip implements IChip {
	public final int myPlayer;

	public Chip(int player) {
		myPlayer = player;
	}

	@Override
	public Object clone() {
		return new Chip(myPlayer);
	}

	@Override
	public int getPlayer() {
		return myPlayer;
	}
}
