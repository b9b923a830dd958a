package org.dalveno.abstraction.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;
import org.dalveno.games.GameFactory;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Plays clicks on the board as GameFrame2 sets it up: the person is player 1, the computer player 2.
 */
public class GameComponent2Test {
	private IPosition myPosition;
	private GameComponent2 myComponent;

	@BeforeClass
	public static void findGames() throws Exception {
		new GameFactory();
	}

	private void start(String name) {
		IGame game = GameFactory.newInstace(name);
		myPosition = game.initialPosition();
		Intellect intellect = GameFactory.newInstace(name).initialIntellect();
		intellect.setGame(game);
		intellect.setPlayer(2);
		intellect.setPosition(myPosition);
		myComponent = new GameComponent2(intellect, game, myPosition);
	}

	/** Cells are 60 pixels until the component is painted. */
	private void click(int row, int column) {
		myComponent.dispatchEvent(new MouseEvent(myComponent, MouseEvent.MOUSE_CLICKED, 0, 0,
				column * 60 + 30, row * 60 + 30, 1, false));
	}

	private int chips(int player) {
		int n = 0;
		for (int h = 0; h < myPosition.getHight(); h++)
			for (int l = 0; l < myPosition.getWidth(); l++)
				if (myPosition.get(h, l) != null && myPosition.get(h, l).getPlayer() == player) n++;
		return n;
	}

	@Test
	public void reversiClickFlipsAndTheComputerAnswers() {
		start("Reversi");
		click(2, 4);
		assertEquals(1, myPosition.getPlayer());
		assertEquals(1, myPosition.get(2, 4).getPlayer());
		// Just after the click blue held one chip; its answer places one and flips at least one.
		assertTrue(chips(2) >= 3);
	}

	@Test
	public void noughtsAndCrossesClickAndTheComputerReplies() {
		start("NoughtsAndCrosses");
		click(0, 0);
		assertEquals(1, myPosition.get(0, 0).getPlayer());
		assertEquals(1, chips(2));
		assertEquals(1, myPosition.getPlayer());
	}

	@Test
	public void attaxSelectsThenJumpsAndTheComputerAnswers() {
		start("Attax");
		String before = myPosition.toString();
		click(0, 0);
		assertEquals(before, myPosition.toString());
		click(0, 2);
		assertNull(myPosition.get(0, 0));
		assertEquals(1, myPosition.get(0, 2).getPlayer());
		// Only the computer's move hands the turn back to player 1.
		assertEquals(1, myPosition.getPlayer());
		assertEquals(2, chips(1));
	}
}
