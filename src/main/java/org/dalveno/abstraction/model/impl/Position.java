/*
 * Mutable rectangular board of chips that also holds the number of the player who moves next. Each
 * set and setPlayer call notifies the registered listeners in the order they were added, which is
 * how views learn to redraw. An empty cell holds null.
 */
package org.dalveno.abstraction.model.impl;

import java.util.LinkedList;
import java.util.ListIterator;

import org.dalveno.abstraction.model.IChip;
import org.dalveno.abstraction.model.IListener;
import org.dalveno.abstraction.model.IPosition;

/**
 * Position is game field with chips
 * Position contains information about player who moves next
 */
public class Position implements IPosition {
	private final int myHeight;
	private final int myWidth;
	private IChip[][] myBoard;
	private int myNextMovePlayer;
	/**
	 * myList is a list of listeners
	 */
	private LinkedList<IListener> myList = new LinkedList<IListener>();

	/**
	 * Constructor is initialisition method
	 * Create empty position
	 * @param h - count of rows
	 * @param l - count of columns
	 * @param player - who moves next
	 */
	public Position(int h, int l, int player) {
		myHeight = h;
		myWidth = l;
		// Indexed [row][column]. The array's runtime type is Chip[][], so storing any other IChip
		// implementation throws ArrayStoreException.
		myBoard = new Chip[h][l];
		myNextMovePlayer = player;
	}
	/**
	 * Update all listeners
	 */
	private void update() {
		ListIterator<IListener> it = myList.listIterator();
		while (it.hasNext()) {
			it.next().update();
		}
	}

	/**
	 * Method return who moves next
	 */
	public int getPlayer() {
		return myNextMovePlayer;
	}

	public IChip get(int h, int l) {
		return myBoard[h][l];
	}

	@Override
	public int getHight() {
		return myHeight;
	}

	@Override
	public int getWidth() {
		return myWidth;
	}

	@Override
	public void set(int h, int l, IChip fishka) {
		myBoard[h][l] = fishka;
		update();
	}

	public void setPlayer(int player) {
		myNextMovePlayer = player;
		update();
	}

	/**
	 * The text is a leading newline, a line "next player, height, width", then one line per row
	 * with 0 for an empty cell and the owner's number otherwise; a 1x2 board with player 1 to move
	 * and a player-2 chip in column 1 gives "\n1 1 2 \n0 2 \n".
	 */
	public String toString() {
		String text = "";
		text += "\n";
		text += myNextMovePlayer + " ";
		text += myHeight + " ";
		text += myWidth + " " + "\n";
		for (int i = 0; i < myHeight; i++) {
			for (int j = 0; j < myWidth; j++) {
				if (myBoard[i][j] == null)
				{text += "0 ";}
				else {
					text += myBoard[i][j].getPlayer() + " ";
				}
			}
			text += "\n";
		}
		return text;
	}

	@Override
	public Object clone() {
		// The copy starts with no listeners, so its set calls notify nobody, and it holds the same
		// chip objects as this board.
		Position result = new Position(myHeight, myWidth, myNextMovePlayer);
		for (int h = 0; h < myHeight; h++) {
			for (int l = 0; l < myWidth; l++) {
				result.set(h, l, get(h, l));
			}
		}
		return result;
	}

	@Override
	public void addListener(IListener listener) {
		myList.addLast(listener);
	}

	public void removeListener(IListener listener) {
		myList.remove(listener);
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof IPosition)) return false;
		IPosition position = (IPosition) object;
		if (position.getHight() != getHight() || position.getWidth() != getWidth())
			return false;
		if (position.getPlayer() != getPlayer())
			return false;
		for (int i = 0; i < getHight(); i++) {
			for (int j = 0; j < getWidth(); j++) {
				// Chips are compared by reference, so a clone equals its source, but a board built
				// from separately created chips of the same players does not.
				if (get(i, j) != position.get(i, j))
					return false;
			}
		}
		return true;
	}
}
