/*
 * Chooses a Reversi move for one player on an 8×8 board by trying groups of cells in a fixed order
 * and returning the first legal one. The order is corners, then edge cells that pass a safety
 * test, then the cells (2,2), (2,5), (5,2) and (5,5), then the centre 4×4 block, then inner cells
 * off both diagonals, and last a random or first-free cell. The edge test simulates the move with
 * tryMove and inspects the resulting border. The game, player and position must be set before go()
 * is called.
 */
package org.dalveno.games.reversi;

import java.util.Random;

import org.dalveno.GameException;
import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IMove;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;
import org.dalveno.abstraction.model.impl.Move;

/**
 * RandomReversi.Not the smartest player,moves are chaotic unless obvious.
 */
public class RandomReversi implements Intellect {

	private IGame myGame;

	private int myPlayer;

	private IPosition myPosition;

	private String myName = "RandomReversi";

	/**
	 * True makes the last fallback random, and false makes it a row-order scan; the no-argument
	 * constructor sets it to true, while the three-argument one leaves Java's default of false.
	 */
	private boolean myPermit;

	public RandomReversi() {
		myPermit = true;
	}

	public RandomReversi(final IGame game, final int player,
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
		Random random = new Random();
		if (myPosition.getPlayer() == myPlayer && !myGame.isGameFinish(myPosition)) {
			// Corners first
			for(int h=0;h<8;h+=7){
				// h and l step by 7, so the loops visit exactly the four cells (0,0), (0,7), (7,0)
				// and (7,7).
				for(int l=0;l<8;l+=7){
					IMove move=new Move(h,l,myPlayer);
					if(myGame.isMovePosible(myPosition,move))
						return move;
				}
			}
			// Then edge cells that leave no gap for the opponent
			for(int h=0;h<8;h+=7){
				for(int l=1;l<7;l++){
					// For each l from 1 to 6, move1 is (h,l) on the top or bottom row and move2 is
					// (l,h) on the left or right column, so all 24 non-corner edge cells are tried
					// and l±1 stays within 0..7.
					IMove move1=new Move(h,l,myPlayer);
					IMove move2=new Move(l,h,myPlayer);
					if(myGame.isMovePosible(myPosition,move1)){
						IPosition temp=myGame.tryMove(myPosition,move1);
						boolean temp1=false;
						boolean temp2=false;
						boolean temp3=false;
						// temp1 and temp2 record whether the cells on either side of the new chip
						// along the edge belong to another player after the move; the move is kept
						// when both or neither do, so one opponent chip on one side and an empty
						// cell on the other rejects it.
						if(temp.get(h,l+1)!=null&&temp.get(h,l+1).getPlayer()!=myPlayer)
							temp1=true;
						if(temp.get(h,l-1)!=null&&temp.get(h,l-1).getPlayer()!=myPlayer)
							temp2=true;
						// temp3 is set when any empty non-corner border cell, anywhere on the
						// border and not only next to the move, has this player's chips on both
						// sides along the edge; leaving out corners keeps i±1 and j±1 on the
						// board.
						for(int i=0;i<8;i++)
							for(int j=0;j<8;j++){
								if((j==0||j==7||i==7||i==0)&&j!=i&&j+i!=7){
									if(temp.get(i,j)==null){
										if(j==0||j==7){
											if(temp.get(i+1,j)!=null&&temp.get(i-1,j)!=null&&temp.get(i+1,j).getPlayer()==myPlayer&&temp.get(i-1,j).getPlayer()==myPlayer)
												temp3=true;
										}
										else{
											if(temp.get(i,j+1)!=null&&temp.get(i,j-1)!=null&&temp.get(i,j+1).getPlayer()==myPlayer&&temp.get(i,j-1).getPlayer()==myPlayer)
												temp3=true;
										}
									}
								}
							}
						// A second pass of the gap test; its inner guards keep the neighbour reads
						// away from corners.
						for(int i=0;i<8;i++)
							for(int j=0;j<8;j++){
								if((j==0||j==8||i==8||i==0)&&(j!=i||j+i!=7)){
									if(temp.get(i,j)==null){
										if((j==0||j==7)&&i!=7&&i!=0){
											if(temp.get(i+1,j)!=null&&temp.get(i-1,j)!=null&&temp.get(i+1,j).getPlayer()==myPlayer&&temp.get(i-1,j).getPlayer()==myPlayer)
												temp3=true;
										}
										else{
											if((i==0||i==7)&&j!=0&&j!=7&&temp.get(i,j+1)!=null&&temp.get(i,j-1)!=null&&temp.get(i,j+1).getPlayer()==myPlayer&&temp.get(i,j-1).getPlayer()==myPlayer)
												temp3=true;
										}
									}
								}
							}
						if(((!temp1&&!temp2)||(temp1&&temp2))&&!temp3)
							return move1;
					}
					if(myGame.isMovePosible(myPosition,move2)){
						IPosition temp=myGame.tryMove(myPosition,move2);
						boolean temp1=false;
						boolean temp2=false;
						boolean temp3=false;
						// The same test for move2 on a column, where the neighbours along the edge
						// are the cells above and below it.
						if(temp.get(l+1,h)!=null&&temp.get(l+1,h).getPlayer()!=myPlayer)
							temp1=true;
						if(temp.get(l-1,h)!=null&&temp.get(l-1,h).getPlayer()!=myPlayer)
							temp2=true;
						for(int i=0;i<8;i++)
							for(int j=0;j<8;j++){
								if((j==0||j==8||i==8||i==0)&&(j!=i||j+i!=7)){
									if(temp.get(i,j)==null){
										if((j==0||j==7)&&i!=7&&i!=0){
											if(temp.get(i+1,j)!=null&&temp.get(i-1,j)!=null&&temp.get(i+1,j).getPlayer()==myPlayer&&temp.get(i-1,j).getPlayer()==myPlayer)
												temp3=true;
										}
										else{
											if((i==0||i==7)&&j!=0&&j!=7&&temp.get(i,j+1)!=null&&temp.get(i,j-1)!=null&&temp.get(i,j+1).getPlayer()==myPlayer&&temp.get(i,j-1).getPlayer()==myPlayer)
												temp3=true;
										}
									}
								}
							}
						for(int i=0;i<8;i++)
							for(int j=0;j<8;j++){
								if((j==0||j==7||i==7||i==0)&&j!=i&&j+i!=7){
									if(temp.get(i,j)==null){
										if(j==0||j==7){
											if(temp.get(i+1,j)!=null&&temp.get(i-1,j)!=null&&temp.get(i+1,j).getPlayer()==myPlayer&&temp.get(i-1,j).getPlayer()==myPlayer)
												temp3=true;	
										}
										else{
											if(temp.get(i,j+1)!=null&&temp.get(i,j-1)!=null&&temp.get(i,j+1).getPlayer()==myPlayer&&temp.get(i,j-1).getPlayer()==myPlayer)
												temp3=true;
										}
									}
								}
							}
						if(((!temp1&&!temp2)||(temp1&&temp2))&&!temp3)
							return move2;
					}
					
				}
			}
			// h and l take only the values 2 and 5, giving the four cells (2,2), (2,5), (5,2) and
			// (5,5).
			for(int h=2;h<6;h+=3){
				for(int l=2;l<6;l+=3){
					IMove move=new Move(h,l,myPlayer);
					if(myGame.isMovePosible(myPosition,move))
						return move;
				}
			}
			for(int h=2;h<6;h++)
				for(int l=2;l<6;l++){
					IMove move=new Move(h,l,myPlayer);
					if(myGame.isMovePosible(myPosition,move))
						return move;
			}
			for(int h=1;h<7;h++)
				for(int l=1;l<7;l++){
					// Skipping both diagonals leaves out (1,1), (1,6), (6,1) and (6,6), the inner
					// cells next to the corners.
					if(h!=l&&h+l!=7){
						IMove move=new Move(h,l,myPlayer);
						if(myGame.isMovePosible(myPosition,move))
							return move;
					}
				}
			// The random loop stops only on a legal cell, while the other branch scans all 64
			// cells in row order and returns null when none is legal.
			if (myPermit) {
				while (true) {
					int h = random.nextInt(myPosition.getHight());
					int l = random.nextInt(myPosition.getWidth());
					IMove move = new Move(h, l, myPlayer);
					if (myGame.isMovePosible(myPosition, move)) {
						return move;
					}
				}
			} else {
				for(int h=0;h<8;h++){
					for(int l=0;l<8;l++){
						IMove move=new Move(h,l,myPlayer);
						if(myGame.isMovePosible(myPosition,move))
							return move;
					}
					
				}
				return null;
			}
		}
		// Reached when it is not this player's turn or the game has already finished.
		throw new GameException();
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
