/*
 * Checks a random computer player's choice in noughts and crosses and the refusal texts Reversi
 * gives, with moves and players made by Factory.
 */
package org.dalveno.abstraction.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.dalveno.abstraction.model.impl.Move;
import org.dalveno.games.noughtsandcrosses.NoughtsAndCrosses;
import org.dalveno.games.reversi.Reversi;
import org.junit.Test;

/**
 * The calls other programs may make on the model.
 */
public class FactoryTest {
	private Factory myFactory = new Factory();

	@Test
	public void randomIntellectPlaysALegalMoveRandomlyOrInOrder() {
		IGame game = new NoughtsAndCrosses();
		IPosition position = game.initialPosition();
		game.doMove(position, myFactory.initialSimpleMove(0, 0, 1));
		Intellect intellect = myFactory.initialRandomIntellect();
		intellect.setGame(game);
		intellect.setPlayer(2);
		intellect.setPosition(position);
		assertTrue(game.isMovePosible(position, intellect.go()));
		intellect.setRandom(false);
		// With randomness off, the pick is (0,1): the first free cell after the taken (0,0),
		// reading row by row.
		assertEquals(new Move(0, 1, 2), intellect.go());
	}

	@Test
	public void reversiTellsWhyAMoveIsImpossible() {
		IGame game = new Reversi();
		IPosition position = game.initialPosition();
		// Arguments are row, column and player. The cases are player 2 moving out of turn, the
		// taken centre cell (3,3), a corner that flanks nothing, and (2,4), which the UI test
		// plays as player 1's opening.
		String[] reasons = {
			game.whyMoveunPossible(position, new Move(2, 4, 2)),
			game.whyMoveunPossible(position, new Move(3, 3, 1)),
			game.whyMoveunPossible(position, new Move(0, 0, 1)),
			game.whyMoveunPossible(position, new Move(2, 4, 1)),
			game.whyMoveunPossible(position, myFactory.initialPsevdoMove(1)),
		};
		// Five distinct answers mean each case, the playable one included, gets its own text.
		assertEquals(5, new HashSet<String>(Arrays.asList(reasons)).size());
		assertEquals(" сейчас ходит другой игрок ", reasons[0]);
	}
}
