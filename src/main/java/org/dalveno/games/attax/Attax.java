/*
 * Implements an 8x8 capture game for players 1 and 2. A move takes one of the mover's chips to an
 * empty cell at most two rows and two columns away; the target gets a new chip, every occupied
 * neighbour of the target is replaced by the mover's chip, and a jump also empties the source
 * cell. getMove turns two board clicks into a move, keeping the first click in myState and
 * myCoordinate. After a move the turn passes only if the next player has a chip with an empty cell
 * within reach.
 */
package org.dalveno.games.attax;

import org.dalveno.GameException;
import org.dalveno.abstraction.model.Factory;
import org.dalveno.abstraction.model.ICoordinate;
import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IMove;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;
import org.dalveno.movers.AttaxMove;

public class Attax implements IGame{
	private String myName = "Attax";
	private boolean myState = false;
	private ICoordinate myCoordinate;
	private Factory myFactory = new Factory();
	
	
	/**
	 * Counts each player's chips; the player with more wins, and a tie leaves numberofwin at 0, so
	 * it is false for both players.
	 */
	public boolean isWinner(IPosition position, int player) {
		int n1 = 0;
		int n2 = 0;
		int nempty = 0;
		int numberofwin=0;
		for(int i=0;i<8;i++)
			for(int j=0;j<8;j++)
				if(position.get(i, j)==null) nempty++; else { if(position.get(i, j).getPlayer()==1) n1++;
				if(position.get(i, j).getPlayer()==2) n2++;};
			if(n1>n2) numberofwin=1; else if( n2>n1 ) numberofwin=2;
		if(numberofwin==player)return true; else return false;	
	}

	/**
	 * Checks in order: game not finished, an AttaxMove of exactly two coordinates, made by the
	 * player to move, from a cell holding that player's chip, to an empty cell.
	 */
	public boolean isMovePosible(IPosition position, IMove move) {
		if(isGameFinish(position))return false;
		if(!(move instanceof AttaxMove))return false;
		AttaxMove move1=(AttaxMove) move;
		if(move1.getLength()!=2)return false;
		if(move1.getPlayer()!=position.getPlayer())return false;
		
		// get takes the row (y) first, then the column (x).
		if(position.get(move1.get(0).getY(), move1.get(0).getX())==null)return false;
		if(position.get(move1.get(0).getY(), move1.get(0).getX()).getPlayer()!=position.getPlayer())return false;
		
		if(position.get(move1.get(1).getY(), move1.get(1).getX())!=null)return false;
		
		int d1 = (move1.get(0).getY() - move1.get(1).getY())*(move1.get(0).getY() - move1.get(1).getY());
		int d2= (move1.get(0).getX() - move1.get(1).getX())*(move1.get(0).getX() - move1.get(1).getX());
		// d1 and d2 are squared differences, so each must be at most 4, meaning at most two cells
		// per axis: (0,0) to (2,1) gives 4 and 1 and passes, while (0,0) to (3,0) gives 9 and
		// fails.
		if(d1>4||d2>4)return false;
		return true;		
	}

	public void doMove(IPosition position, IMove move) {
		if(!isMovePosible(position,move))throw new GameException();
		AttaxMove move1=(AttaxMove)move;
		int y0=move1.get(0).getY();
		int x0=move1.get(0).getX();
		int y=move1.get(1).getY();
		int x=move1.get(1).getX();
		// Uses the current player for the new chip; the turn is switched only after the captures
		// below.
		position.set(y, x, myFactory.initialChip(position.getPlayer()));
		// Walks the 3x3 block around the target, the target included, and replaces every chip
		// inside the board bounds, own or opponent, with the mover's chip.
		for(int i=-1;i<2;i++)
			for(int j=-1;j<2;j++)
			{
				if( ((x+i<8)&&(x+i)>-1)&&((y+j<8)&&(y+j)>-1) )
				{
					if(position.get(y+j, x+i)!=null)
							{
							position.set(y+j, x+i, myFactory.initialChip(position.getPlayer()));		
							}
						}
			}
		// a jump (not a step to an adjacent cell) leaves the source cell empty
		if( (x0-x)*(x0-x) + (y0-y)*(y0-y) > 2 ) position.set(y0, x0, null);
		changePlayer(position);
		// the next player keeps the turn only if they have a move; otherwise it goes back
		for(int h=0;h<8;h++)
			for(int l=0;l<8;l++){
				int player = position.getPlayer();
				if(position.get(h, l)!=null)
					if(position.get(h, l).getPlayer()==player)
						for(int htemp=h-2;htemp<h+3;htemp++)
							for( int ltemp=l-2;ltemp<l+3;ltemp++)
								if(!(htemp<0||htemp>7||ltemp<0||ltemp>7))
									if( position.get(htemp,ltemp)==null )
										return;
			}
		// Reached only when the scan found no reachable empty cell for the new player, so the turn
		// returns to the player who just moved.
		changePlayer(position);
		
	}
	/**
	 * Any player value other than 1 becomes 1.
	 */
	private void changePlayer(IPosition posit)
	{
		if(posit.getPlayer()==1){
			posit.setPlayer(2);}
		else{
			posit.setPlayer(1);}
		
	}
	public IPosition initialPosition() {
		IPosition position = myFactory.initialPosition(8,8,1);
		
		
		position.set(0, 0, myFactory.initialChip(1) );
		position.set(7, 7, myFactory.initialChip(1) );
		position.set(0, 7, myFactory.initialChip(2) );
		position.set(7, 0, myFactory.initialChip(2) );
		
		return position;
	}

	/**
	 * The game ends when either player has no chips left or no cell is empty.
	 */
	public boolean isGameFinish(IPosition position) {
		int n1=0;
		int n2=0;
		int nempty=0;
		for(int i=0;i<8;i++)
			for(int j=0;j<8;j++)
				if(position.get(i, j)==null) nempty++; else { if(position.get(i, j).getPlayer()==1) n1++;
				if(position.get(i, j).getPlayer()==2) n2++;};
		
		if(n1==0||n2==0||nempty==0)return true; else return false;
		
	}

	public String whyMoveunPossible(IPosition position, IMove move) {
		return null;
	}

	/**
	 * On the first click, selecting the player's own chip stores the coordinate and returns a
	 * pseudo-move; any other first click returns null. On the second click, the move is returned
	 * if valid, otherwise null. Either way the state resets, so after a rejected move the chip
	 * must be selected again.
	 */
	public IMove getMove(IPosition position, ICoordinate coordinate) {
		if(!myState)
		{
			if(position.get(coordinate.getY(), coordinate.getX())==null){myState=false;return null;}
			else if(position.get(coordinate.getY(), coordinate.getX()).getPlayer()!=position.getPlayer()){ myState=false; return null;}
			else { myCoordinate=coordinate; myState=true;return myFactory.initialPsevdoMove(1); }
		}
		else
		{
			AttaxMove move = new AttaxMove(position.getPlayer());
			move.add(myCoordinate);
			move.add(coordinate);
			if( this.isMovePosible(position,move) ) { myState=false;return move;}
			else {myState=false; return null;}
		}
	}

	public String getName() {
		return myName;
	}

	/**
	 * Applies the move to posit.clone() and returns that copy; an invalid move throws
	 * GameException from doMove.
	 */
	public IPosition tryMove(IPosition posit,IMove m) {
		IPosition result = (IPosition)posit.clone();
		doMove(result,m);
		return result;
	}

	public String getRegulation() {
		return null;
	}

	public Intellect initialIntellect() {
		return new RandomAttax();
	}

}
