package org.dalveno.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Runs after `mvn package`, with the built jar on the class path, as `java -jar` runs the program.
 */
public class GameLoaderIT {

	@Test
	public void findsTheGamesInTheRunningJar() throws Exception {
		assertTrue(GameLoader.class.getResource("GameLoader.class").toString().startsWith("jar:file:"));
		new GameFactory();
		String[] names = GameFactory.games.clone();
		Arrays.sort(names);
		assertEquals(Arrays.asList("Attax", "NoughtsAndCrosses", "Reversi"), Arrays.asList(names));
	}
}
