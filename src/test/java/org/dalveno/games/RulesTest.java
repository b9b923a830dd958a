/*
 * Plays the rules of the three games on hand-built or initial positions. The tests cover who wins
 * or draws on a finished board, which moves are refused, who moves next, and what the computer
 * players do out of turn or with a win to take.
 */
package org.dalveno.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.dalveno.GameException;
import org.dalveno.abstraction.model.Factory;
import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IMove;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;
import org.dalveno.abstraction.model.impl.Move;
import org.dalveno.abstraction.model.impl.RandomIntellect;
import org.dalveno.games.attax.Attax;
import org.dalveno.games.noughtsandcrosses.NoughtsAndCrosses;
import org.dalveno.games.reversi.Reversi;
import org.dalveno.movers.AttaxMove;
import org.junit.Test;

public class RulesTest {
	private Factory myFactory = new Factory();

	/** Builds a position from rows of '1', '2' and '.', with the given player to move. */
	private IPosition board(int player, String... rows) {
		// The row count gives the height and the first row's length the width. Each digit minus
		// '0' is the chip's player, and '.' stays empty.
		IPosition position = myFactory.initialPosition(rows.length, rows[0].length(), player);
		for (int h = 0; h < rows.length; h++)
			for (int l = 0; l < rows[h].length(); l++)
				if (rows[h].charAt(l) != '.') position.set(h, l, myFactory.initialChip(rows[h].charAt(l) - '0'));
		return position;
	}

	private IMove attax(int player, int h0, int l0, int h, int l) {
		// AttaxMove.add takes column then row, so the helper swaps its row-first arguments. The
		// first cell added is where the chip starts.
		AttaxMove move = new AttaxMove(player);
		move.add(l0, h0);
		move.add(l, h);
		return move;
	}

	private void assertRefused(IGame game, IPosition position, IMove move) {
		// The board's text is compared before and after, so a refused move that half-changed the
		// board still fails.
		String before = position.toString();
		assertFalse(game.isMovePosible(position, move));
		try {
			game.doMove(position, move);
			fail("doMove took an impossible move");
		} catch (GameException e) {
			assertEquals(before, position.toString());
		}
	}

	private void assertOver(IGame game, IPosition position, boolean redWins, boolean blueWins) {
		assertTrue(game.isGameFinish(position));
		assertEquals(redWins, game.isWinner(position, 1));
		assertEquals(blueWins, game.isWinner(position, 2));
	}

	@Test
	public void finishedBoardsNameTheWinnerOrADraw() {
		// A full board with no line is a draw, and a finished line ends the game even with empty
		// cells left.
		assertOver(new NoughtsAndCrosses(), board(2, "121", "122", "211"), false, false);
		assertOver(new NoughtsAndCrosses(), board(2, "111", "22.", "..."), true, false);
		assertOver(new Reversi(), board(1, "11111111", "11111111", "1.......", "........",
				"........", "........", "........", "........"), true, false);
		// Clearing (0,7), where player 2 has a chip, and (7,0) leaves the game over with player 1
		// the only winner.
		IPosition attax = new Attax().initialPosition();
		attax.set(0, 7, null);
		attax.set(7, 0, null);
		assertOver(new Attax(), attax, true, false);
		assertFalse(new Attax().isGameFinish(new Attax().initialPosition()));
		assertFalse(new Reversi().isGameFinish(new Reversi().initialPosition()));
	}

	@Test
	public void impossibleMovesAreRefusedAndThrow() {
		// Player 1 is to move, so (1,1) is taken and player 2 is out of turn.
		IPosition noughts = board(1, "1..", ".2.", "...");
		assertRefused(new NoughtsAndCrosses(), noughts, new Move(1, 1, 1));
		assertRefused(new NoughtsAndCrosses(), noughts, new Move(2, 2, 2));
		IPosition reversi = new Reversi().initialPosition();
		assertRefused(new Reversi(), reversi, new Move(3, 3, 1));
		assertRefused(new Reversi(), reversi, new Move(2, 4, 2));
		// Row 8 lies off the 8-row board, and an Attax move is not a Reversi move.
		assertRefused(new Reversi(), reversi, new Move(8, 4, 1));
		assertRefused(new Reversi(), reversi, attax(1, 3, 3, 2, 3));
		IPosition attax = new Attax().initialPosition();
		// Player 2 is out of turn at the start. A three-column jump is farther than the two-column
		// one the UI test plays, a zero-length move goes nowhere, and a plain Move is not an Attax
		// move.
		assertRefused(new Attax(), attax, attax(2, 0, 7, 0, 6));
		assertRefused(new Attax(), attax, attax(1, 0, 0, 0, 3));
		assertRefused(new Attax(), attax, attax(1, 0, 0, 0, 0));
		assertRefused(new Attax(), attax, new Move(0, 1, 1));
	}

	@Test
	public void reversiHandsTheTurnBackWhenTheOpponentHasNoMove() {
		// Player 1 at (0,2) flanks (0,1). Player 2's only chip left, (7,1), has player 1 just at
		// (7,0) against the edge, so player 2 has no move and the turn comes back, while player 1
		// can still play (7,2).
		IPosition position = board(1, "12......", "........", "........", "........",
				"........", "........", "........", "12......");
		new Reversi().doMove(position, new Move(0, 2, 1));
		assertEquals("the flipped chip", 1, position.get(0, 1).getPlayer());
		assertEquals(1, position.getPlayer());
		assertFalse(new Reversi().isGameFinish(position));
	}

	@Test
	public void attaxStepTurnsNeighboursAndPassesTheTurn() {
		IPosition position = board(1, "........", "........", "........", "...1.2..",
				".....2..", "........", "........", ".......2");
		// A one-cell step keeps the chip at (3,3) and turns the neighbours of (3,4), here (3,5)
		// and (4,5). (7,7) is too far away to change.
		new Attax().doMove(position, attax(1, 3, 3, 3, 4));
		assertEquals(1, position.get(3, 3).getPlayer());
		assertEquals(1, position.get(3, 5).getPlayer());
		assertEquals(1, position.get(4, 5).getPlayer());
		assertEquals(2, position.get(7, 7).getPlayer());
		assertEquals(2, position.getPlayer());
	}

	@Test
	public void attaxKeepsTheTurnWhenTheOpponentCannotMove() {
		String full = "11111111";
		// (0,0) is not next to (0,2), so it stays player 2's. The only empty cell left, (7,7), is
		// out of its reach, so player 1 keeps the turn and can still fill it.
		IPosition position = board(1, "21.11111", full, full, full, full, full, full, "1111111.");
		new Attax().doMove(position, attax(1, 0, 3, 0, 2));
		assertEquals(2, position.get(0, 0).getPlayer());
		assertEquals(1, position.getPlayer());
		assertFalse(new Attax().isGameFinish(position));
		Intellect computer = new Attax().initialIntellect();
		computer.setGame(new Attax());
		computer.setPlayer(2);
		computer.setPosition(position);
		// The Attax computer, set up as player 2 while player 1 is to move, answers with null
		// rather than throwing.
		assertNull(computer.go());
	}

	@Test
	public void computerPlayersRefuseToMoveOutOfTurn() {
		// Initial positions give player 1 the move, so each computer player set up as player 2
		// must throw.
		IGame[] games = { new Reversi(), new NoughtsAndCrosses() };
		for (IGame game : games) {
			Intellect[] players = { game.initialIntellect(), new RandomIntellect() };
			for (Intellect player : players) {
				player.setGame(game);
				player.setPlayer(2);
				player.setPosition(game.initialPosition());
				try {
					player.go();
					fail(player.getName() + " moved out of turn");
				} catch (GameException e) {
					// refused, as it should be
				}
			}
		}
	}

	@Test
	public void random001TakesTheWinThenBlocks() {
		Intellect player = new NoughtsAndCrosses().initialIntellect();
		player.setGame(new NoughtsAndCrosses());
		player.setPlayer(2);
		// (0,2) completes player 2's top row, so the win is taken.
		player.setPosition(board(2, "22.", "11.", "..1"));
		assertEquals(new Move(0, 2, 2), player.go());
		player.setPosition(board(2, "11.", ".2.", "..."));
		// Player 2 cannot win here, so (0,2) blocks player 1's top row.
		assertEquals(new Move(0, 2, 2), player.go());
	}
}
