/*
 * Building GameFactory fills its static games list. The test sorts a copy so the shared array
 * keeps its order, checks that each name makes a game reporting that name, and checks that an
 * unknown name gives null.
 */
package org.dalveno.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class GameFactoryTest {

	@Test
	public void findsEachGameInTheClassFolderAndMakesItByName() throws Exception {
		new GameFactory();
		String[] names = GameFactory.games.clone();
		Arrays.sort(names);
		assertEquals(Arrays.asList("Attax", "NoughtsAndCrosses", "Reversi"), Arrays.asList(names));
		for (String name : names) {
			assertEquals(name, GameFactory.newInstace(name).getName());
		}
		assertNull(GameFactory.newInstace("Chess"));
	}
}
