package org.dalveno.abstraction.model.impl;

import java.util.Random;

import org.dalveno.GameException;
import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IMove;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;

/**
 * RandomIntellect is Intellect which chooses a random possible move,
 * or the first possible move if random choice is not permitted.
 */
public class RandomIntellect implements Intellect {
	private IGame myGame;
	private int myPlayer;
	private IPosition  myPosition;
	private String myName = "Random000";
	private boolean myPermit;

	public RandomIntellect() {
		// Only this constructor turns random choice on; the three-argument constructor leaves it
		// false, so that intellect scans in order.
		myPermit = true;
	}

	/**
	 *
	 * @param game - IGame we play in
	 * @param player - my player (1 or 2)
	 * @param position - position in which play
	 */
	public RandomIntellect(IGame game, int player, IPosition position) {
		myGame = game;
		myPlayer = player;
		myPosition = position;
	}
	public IGame getGame() {
		return myGame;
	}
	public int getPlayer() {
		return myPlayer;
	}
	public IPosition getPosition() {
		return myPosition;
	}
	/**
	 * Do move (return, because intellect go with copy position)
	 * @return IMove which do player, null if no move is found
	 * If it is not my turn or game is finished throw exception GameException
	 */
	public IMove go() {
		Random random = new Random();
		// Throws before any search, so the caller must check whose turn it is and whether the game
		// is finished.
		if ((myPosition.getPlayer() != myPlayer) || myGame.isGameFinish(myPosition)) throw(new GameException());
		if (myPermit) {
			// This loop only ends when a possible move is found; if no cell is possible it never
			// returns.
			while (true) {
				int h = random.nextInt(myPosition.getHight());
				int l = random.nextInt(myPosition.getWidth());
				IMove move = new Move(h, l, myPlayer);
				if (myGame.isMovePosible(myPosition, move)) return move;
			}
		} else {
			// The scan goes row by row from the top-left cell, so the same position always gives
			// the same move.
			for (int h = 0; h < myPosition.getHight(); h++) {
				for (int l = 0; l < myPosition.getWidth(); l++) {
					IMove move = new Move(h, l, myPlayer);
					if (myGame.isMovePosible(myPosition, move)) return move;
				}
			}
		}
		// Only reached by the ordered scan when no cell gives a possible move.
		return null;
	}
	public String getName() {
		return myName;
	}
	public void setGame(IGame game) {
		myGame = game;
	}
	public void setPosition(IPosition pos) {
		myPosition = pos;
	}
	public void setPlayer(int player) {
		myPlayer = player;
	}
	public void setRandom(boolean permit) {
		myPermit = permit;
	}
}
