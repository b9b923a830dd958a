/*
 * Checks game discovery where classes come from a jar, and from a folder whose path needs
 * escaping, the second by running GameFactoryTest in a child JVM.
 */
package org.dalveno.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Stream;

import org.hamcrest.Matcher;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.JUnitCore;

/**
 * Runs after `mvn package`, with the built jar on the class path, as `java -jar` runs the program.
 */
public class GameLoaderIT {
	@Rule
	public TemporaryFolder myFolder = new TemporaryFolder();

	@Test
	public void findsTheGamesInTheRunningJar() throws Exception {
		// A class resource URL starts with jar:file: only when the class was loaded from a jar, so
		// a run off target/classes fails here.
		assertTrue(GameLoader.class.getResource("GameLoader.class").toString().startsWith("jar:file:"));
		new GameFactory();
		String[] names = GameFactory.games.clone();
		Arrays.sort(names);
		assertEquals(Arrays.asList("Attax", "NoughtsAndCrosses", "Reversi"), Arrays.asList(names));
	}

	/** Runs GameFactoryTest in a new JVM on a copy of the class folder whose path holds a space. */
	@Test
	public void findsTheGamesInAClassFolderWhosePathHasASpace() throws Exception {
		Path from = Paths.get("target", "classes");
		Path to = myFolder.newFolder("with space").toPath().resolve("classes");
		try (Stream<Path> paths = Files.walk(from)) {
			// Files.walk yields each directory before its contents, so folders exist before their
			// files are copied in.
			for (Path path : (Iterable<Path>) paths::iterator) Files.copy(path, to.resolve(from.relativize(path).toString()));
		}
		// test-classes holds GameFactoryTest, and the JUnit and Hamcrest jars are found from where
		// their classes were loaded.
		String classPath = String.join(File.pathSeparator, to.toString(), Paths.get("target", "test-classes").toString(),
				place(Test.class), place(Matcher.class));
		Process java = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				classPath, JUnitCore.class.getName(), GameFactoryTest.class.getName()).redirectErrorStream(true).start();
		// The output is read to the end before waitFor so the child never stalls on a full pipe,
		// and it becomes the failure message. JUnitCore exits 0 only when every test passed.
		String output = new String(java.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(output, 0, java.waitFor());
	}

	private String place(Class<?> type) throws Exception {
		// Going through toURI decodes escaped characters such as %20 before the path is built.
		return Paths.get(type.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
	}
}
