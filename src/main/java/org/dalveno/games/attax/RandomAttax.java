/*
 * Computer player for Attax; the caller sets the game, position and player before calling go. go
 * lists every pair of one of its chips and an empty cell within two rows and columns. With
 * myPermit false it returns the first such pair. Otherwise it scores each move's result from
 * tryMove by its chip balance and keeps the highest, breaking ties at random.
 */
package org.dalveno.games.attax;

import java.util.LinkedList;
import java.util.Random;

import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IMove;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;
import org.dalveno.movers.AttaxMove;

public class RandomAttax implements Intellect{
	private IGame myGame;
	private String myName = "RandomAttax";
	private IPosition myPosition;
	private int myPlayer;
	private boolean myPermit = true;
	private LinkedList<IMove> myMoves = new LinkedList<IMove>();
	
	public String getName() {
		return myName;
	}

	public IGame getGame() {
		return myGame;
	}
	public int getPlayer(){
		return myPlayer;
	}

	public IPosition getPosition() {
		return myPosition;
	}

	public IMove go() {
		

		AttaxMove move = new AttaxMove(myPlayer);
		move.add(7,0);
		move.add(7,1);
		myGame.isMovePosible(myPosition, move);
		// without randomness: take the first possible move
		if(!myPermit)
		{
			for(int h=0;h<8;h++)
				for(int l=0;l<8;l++)
					if(myPosition.get(h,l)!=null)
						if(myPosition.get(h, l).getPlayer()==myPlayer)
							for(int htemp=h-2;htemp<h+3;htemp++)
								for( int ltemp=l-2;ltemp<l+3;ltemp++)
									{
										if((htemp>=0&&htemp<8&&ltemp>=0&&ltemp<8))
										if( myPosition.get(htemp,ltemp)==null )
										{
											move = new AttaxMove(myPlayer);
											// Coordinates are passed column first (l, then h),
											// while position.get takes the row first.
											move.add(l,h);
											move.add(ltemp,htemp);
											return move;
										}
										
									}
			return null;
		}
		for(int h=0;h<8;h++)
			for(int l=0;l<8;l++)
				if(myPosition.get(h,l)!=null)
					if(myPosition.get(h, l).getPlayer()==myPlayer)
						for(int htemp=h-2;htemp<h+3;htemp++)
							for( int ltemp=l-2;ltemp<l+3;ltemp++)
							{
								if((htemp>=0&&htemp<8&&ltemp>=0&&ltemp<8))
								if( myPosition.get(htemp,ltemp)==null )
								{
										move = new AttaxMove(myPlayer);
										move.add(l,h);
										move.add(ltemp,htemp);
										myMoves.addLast(move);
								}
								
							}
		// no chip can reach an empty cell, so there is no move
		if(myMoves.isEmpty())return null;
		// pick the move with the best chip balance, breaking ties at random
		Random random = new Random();
		IMove resultMove=null;
		// Below any reachable balance: 64 cells give a range of -64 to 64.
		int good =Integer.MIN_VALUE;
		for(IMove m:myMoves)
		{
			// A strictly higher balance always replaces the choice; an equal one replaces it on a
			// coin flip. For balances 3, 5, 5 the first 5 is taken, and the second 5 wins with
			// probability one half.
			if(goodPosition(myGame.tryMove(myPosition,m))>good||(goodPosition(myGame.tryMove(myPosition,m))==good) && random.nextBoolean())
			{
				good=goodPosition(myGame.tryMove(myPosition,m));
				resultMove=m;
			}
		}
		// The list is a field, so it is replaced here to keep this call's candidates out of the
		// next call.
		myMoves = new LinkedList<IMove>();
		return resultMove;
		
		
		
		
	}
	/**
	 * Counts this player's chips against every other chip; 5 own and 3 opposing give 2.
	 */
	private int goodPosition(IPosition position)
	{
		int bad=0;
		int good =0;
		for(int h=0;h<8;h++)
			for(int l=0;l<8;l++)
				if(position.get(h, l)!=null)
					if(position.get(h, l).getPlayer()==myPlayer) good++;
					else bad++;
		return (good-bad);
	}
	public void setGame(IGame game) {
		myGame=game;
	}

	public void setPosition(IPosition position) {
		myPosition=position;
		
	}

	public void setPlayer(int player) {
		myPlayer=player;
		
	}

	/**
	 * Passing false makes go return the first candidate instead of scoring all of them; the
	 * default is true.
	 */
	public void setRandom(boolean permit) {
		myPermit=permit;
	}

}
