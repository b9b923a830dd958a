/*
 * Implements the 3×3 game rules behind IGame. isMovePosible gates every placement, and doMove
 * writes a chip and passes the turn to the other player. isGameFinish combines isWinner with a
 * full-board check, so a game ends on a line or a draw. Cells are read as get(row, column), and a
 * Move is applied at (m.y, m.x). tryMove runs doMove on a clone so a move can be probed, and
 * getMove turns a board coordinate into a move for whoever is on turn.
 */
package org.dalveno.games.noughtsandcrosses;

import org.dalveno.GameException;
import org.dalveno.abstraction.model.Factory;
import org.dalveno.abstraction.model.IChip;
import org.dalveno.abstraction.model.ICoordinate;
import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IMove;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;
import org.dalveno.abstraction.model.impl.Move;

/**
 * Implementation of the game Noughts and Crosses.
 * Игра с полем размером 3*3.Первый игрок играет крестиками,второй-ноликами.
 * Условие победы-выстраивание трёх фигур одного из игроков подряд либо по диагонали.
 * Ничья - заполнение всех полей без выстраивания трёх фигур одного цвета подряд или по диагонали.
 * Если все поля заполнены,то игра завершена.
 */
public class NoughtsAndCrosses implements IGame {

	/**
	 * Game name. 
	 */
	private String myName = "NoughtsAndCrosses";
	
	/**
	 * Factory for creating new game objects.
	 */
	private Factory myFactory = new Factory();

	/**
	 * Check winner.
	 * 
	 * @param posit Position
	 * @param player Player
	 * 
	 * @return True if player is winner in this position
	 * 		   False otherwise
	 */
	public boolean isWinner(final IPosition posit, final int player) {
		// The diagonal loop stops at the first empty cell, so temp reaches 3 only when all three
		// cells are filled by player; for example, chips at (0,0) and (1,1) with (2,2) empty stop
		// the loop at i=2 with temp=2.
		int temp=0;
		for(int i=0;i<3&&posit.get(i,i)!=null;i++)
			if(posit.get(i,i).getPlayer()==player)
				temp++;
		if(temp==3)
			return true;
		temp=0;
		for(int i=0;i<3&&posit.get(i,2-i)!=null;i++)
			if(posit.get(i,2-i).getPlayer()==player)
				temp++;
		if(temp==3)
			return true;
		// Row i and column i are counted together, temp over (i,j) and temp1 over (j,i); either
		// can reach 3 only at j=2, so the check inside the inner loop returns as soon as a full
		// line is seen.
		for(int i=0;i<3;i++){
			temp=0;
			int temp1=0;
			for(int j=0;j<3;j++){
				if(posit.get(i,j)!=null&&posit.get(i,j).getPlayer()==player)
					temp++;
				if(posit.get(j,i)!=null&&posit.get(j,i).getPlayer()==player)
					temp1++;
				if(temp==3||temp1==3)
					return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * Possible to make move.
	 * 
	 * @param posit Position
	 * @param m1 Move to make
	 * 
	 * @return True if move is possible
	 * 		   False if move is unpossible
	 */
	public boolean isMovePosible(final IPosition posit, final IMove m1) {
		// The cast on the next line assumes that a move passing isSimple() is a Move.
		if (!m1.isSimple()) {
			return false;
		}
		Move m = (Move) m1;
		// A move is legal only on an empty cell, by the player the position has on turn, and
		// before the game has ended; a move for the wrong player returns false rather than
		// throwing.
		if (posit.get(m.y, m.x) == null && posit.getPlayer() == m.player) {
			if (isGameFinish(posit)) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Execute move.
	 * 
	 * @param posit Position
	 * @param m1 Move to make
	 * 
	 * If move is impossible throw exception
	 */
	public void doMove(final IPosition posit, final IMove m1) {
		// An illegal move throws GameException instead of being ignored, so tryMove and other
		// callers learn of the failure.
		if (!isMovePosible(posit, m1)) {
			throw new GameException();
		}
		if (!m1.isSimple()) {
			throw new GameException();
		}
		Move m = (Move) m1;
		IChip fishka = myFactory.initialChip(m.player);
		posit.set(m.y, m.x, fishka);
		
		// The turn passes from 1 to 2 and otherwise to 1, so player 2, or any other value, hands
		// the turn back to player 1.
		int l = 1;
		if (m.player == 1) {
			l = 2;
		}
		
		posit.setPlayer(l);
	}

	/**
	 * New standart position of the game.
	 * 
	 * @return New standart position of the game
	 * 		   3*3,the first player plays first,the field is empty.
	 */
	public IPosition initialPosition() {
		return myFactory.initialPosition(3, 3, 1);
	}

	/**
	 * Check,is game finish.
	 * Return true,if on the field is placed three chips of the one color
	 * in a row or diagonally or if there are no any empty places.
	 * 
	 * @param posit Checker position
	 * @return True if game finished
	 */
	public boolean isGameFinish(final IPosition posit) {
		// A win for either side ends the game even with empty cells left; otherwise the first
		// empty cell found means play continues, and a full board with no line is a draw.
		if ((isWinner(posit, 1)) || (isWinner(posit, 2))) {
			return true;
		}
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				if (posit.get(i, j) == null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Return position,if move to do.
	 * 
	 * @param posit Position
	 * @param m Move to make
	 * 
	 * @return Return position,if move to do
	 */
	public IPosition tryMove(final IPosition posit, final IMove m) {
		// doMove works on the clone rather than on posit, and a GameException from doMove reaches
		// the caller when the move is illegal.
		IPosition result = (IPosition) posit.clone();
		doMove(result, m);
		return result;
	}

	/**
	 * String with game regulations.
	 * 
	 * @return String with game regulations
	 */
	public String getRegulation() {
		return null;
	}

	/**
	 * Comment on move.
	 * No comment is given for any move.
	 * 
	 * @param position Checker position
	 * @param move Move to make
	 * 
	 * @return Comment on move
	 */
	public String whyMoveunPossible(final IPosition position, final IMove move) {
		return null;
	}

	/**
	 * Return move by the coordinate.
	 * 
	 * @param position Checker position
	 * @param coordinate Move's coordinate
	 * 
	 * @return Move by coordinate or
	 * 		   null if move impossible
	 */
	public IMove getMove(final IPosition position, final ICoordinate coordinate) {
		// The move takes the coordinate's Y then X and the player on turn, in the same (m.y, m.x)
		// order used when it is checked and placed; null means the cell cannot be played now.
		IMove move = myFactory.initialSimpleMove(coordinate.getY(), coordinate
				.getX(), position.getPlayer());
		if (isMovePosible(position, move)) {
			return move;
		}
		return null;
	}

	/**
	 * Return game name.
	 * 
	 * @return Game name
	 */
	public String getName() {
		return myName;
	}

	/**
	 * The no-argument constructor turns random play on but leaves the game, player and position
	 * unset, so they must be set before go() is called.
	 */
	public Intellect initialIntellect() {
		return new Random001();
	}
}
