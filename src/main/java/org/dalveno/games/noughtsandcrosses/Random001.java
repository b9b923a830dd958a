/*
 * Chooses a noughts-and-crosses move for one player in a fixed order of preference. It first takes
 * any legal move that ends the game, then occupies the cell where the opponent's next move would
 * end it. Next it follows a small opening table keyed on how many cells are filled, and finally it
 * falls back to a random or first-free cell. The game, player and position must be set before go()
 * is called, and every candidate is tested through the game's isMovePosible and tryMove.
 */
package org.dalveno.games.noughtsandcrosses;

import java.util.Random;

import org.dalveno.GameException;
import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IMove;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;
import org.dalveno.abstraction.model.impl.Move;

/**
 * Random001.Not the smartest player,moves are chaotic unless obvious.
 */
public class Random001 implements Intellect {

	private IGame myGame;

	private int myPlayer;

	private IPosition myPosition;

	private String myName = "Random001";

	/**
	 * Holds the number of occupied cells, recounted at the start of every go() call to pick an
	 * opening reply.
	 */
	private int myNumberofmove;

	/**
	 * True selects goRandom for the last fallback and false selects goFor; the no-argument
	 * constructor sets it to true, while the three-argument one leaves Java's default of false.
	 */
	private boolean myPermit;

	public Random001() {
		myPermit = true;
	}

	public Random001(final IGame game, final int player,
			final IPosition position) {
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
	 * Do the move or return next move.
	 * 
	 * @throws GameException
	 *             if game is finished or it is not this player's turn
	 */
	public IMove go() {
		if (myPosition.getPlayer() == myPlayer && !myGame.isGameFinish(myPosition)) {
			myNumberofmove=0;
			for(int h=0;h<myPosition.getHight();h++)
				for(int l=0;l<myPosition.getWidth();l++)
					if(myPosition.get(h,l)!=null)
						myNumberofmove++;
			for(int h=0;h<myPosition.getHight();h++)
				for(int l=0;l<myPosition.getWidth();l++){
					IMove move1=new Move(h,l,myPlayer);
					// isGameFinish also reports a full board, so this includes the move that fills
					// the last cell for a draw as well as a winning move.
					if(myGame.isMovePosible(myPosition,move1)&&myGame.isGameFinish(myGame.tryMove(myPosition,move1)))
						return move1;
				}
			int p1=1;
			if(myPlayer==1)
				p1=2;
			// Block a cell where the opponent would finish the game
			for(int h=0;h<myPosition.getHight();h++)
				for(int l=0;l<myPosition.getWidth();l++){
					// The turn on the clone is switched to p1 because isMovePosible rejects a move
					// by a player who is not on turn; if that move would end the game, this player
					// takes the same cell.
					IPosition tempPosition=(IPosition) myPosition.clone();
					tempPosition.setPlayer(p1);
					IMove move=new Move(h,l,p1);
					if(myGame.isMovePosible(tempPosition,move)&&myGame.isGameFinish(myGame.tryMove(tempPosition,move)))
						return new Move(h,l,myPlayer);
				}
			// On an empty board the reply is the centre; with one chip placed it is the centre, or
			// corner (0,0) if the centre is taken.
			if(myNumberofmove==0){
				IMove move=new Move(1,1,myPlayer);
				return move;
			}
			if(myNumberofmove==1){
				if(myPosition.get(1,1)!=null){
					IMove move=new Move(0,0,myPlayer);
					return move;
				}
				else{
					IMove move=new Move(1,1,myPlayer);
					return move;
				}
			}
			// With three chips placed, an opponent in the centre is answered with the first free
			// corner, and this player's own centre chip with the first free edge-middle cell; if
			// none is free, control drops to the fallback.
			if(myNumberofmove==3){
				if(myPosition.get(1,1)!=null){
					if(myPosition.get(1,1).getPlayer()!=myPlayer){
						IMove move=new Move(0,0,myPlayer);
						if(myGame.isMovePosible(myPosition,move))
							return move;
						move=new Move(0,2,myPlayer);
						if(myGame.isMovePosible(myPosition,move))
							return move;
						move=new Move(2,0,myPlayer);
						if(myGame.isMovePosible(myPosition,move))
							return move;
						move=new Move(2,2,myPlayer);
						if(myGame.isMovePosible(myPosition,move))
							return move;
					}
					else{
						IMove move=new Move(0,1,myPlayer);
						if(myGame.isMovePosible(myPosition,move))
							return move;
						move=new Move(1,0,myPlayer);
						if(myGame.isMovePosible(myPosition,move))
							return move;
						move=new Move(2,1,myPlayer);
						if(myGame.isMovePosible(myPosition,move))
							return move;
						move=new Move(1,2,myPlayer);
						if(myGame.isMovePosible(myPosition,move))
							return move;
					}
				}
			}
			if (myPermit) {
				return goRandom();
			} else {
				return goFor();
			}
		}
		throw new GameException();
	}

	/**
	 * Do the move.
	 * 
	 * @return Next move
	 * 
	 * @throws GameException
	 *             if game is finished or it is not this player's turn
	 */
	private IMove goRandom() {
		Random random = new Random();
		if (myPosition.getPlayer() == myPlayer && !myGame.isGameFinish(myPosition)) {
			// Draws cells until a legal one appears; the game is not finished and it is this
			// player's turn, so an empty cell and therefore a legal move exist.
			while (true) {
				int h = random.nextInt(myPosition.getHight());
				int l = random.nextInt(myPosition.getWidth());
				IMove move = new Move(h, l, myPlayer);
				if (myGame.isMovePosible(myPosition, move)) {
					return move;
				}
			}
		}
		throw new GameException();
	}

	/**
	 * Look for possible move.
	 * It will be the first suitable.
	 * 
	 * @return Next move
	 */
	private IMove goFor(){
		// Scans a fixed 3×3 board row by row and returns null only when no cell is legal.
		for(int h=0;h<3;h++)
			for(int l=0;l<3;l++){
				IMove move=new Move (h,l,myPlayer);
				if(myGame.isMovePosible(myPosition,move))
					return move;
			}
		return null;
	}
	public String getName() {
		return myName;
	}

	public void setGame(IGame game) {
		myGame = game;
	}

	public void setPosition(IPosition position) {
		myPosition = position;
	}

	public void setPlayer(int player) {
		myPlayer = player;
	}

	public void setRandom(boolean permit) {
		myPermit = permit;
	}
}
