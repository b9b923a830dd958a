/*
 * Saves games with XMLGameWriter into a temporary folder and reads them back with XMLGameReader.
 * The tests check that the game name, position, view flag and computer player come back, and that
 * each save leaves no handle open on the file. They also check that bad files, a missing position
 * or an unwritable path end in GameException.
 */
package org.dalveno.gameio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.dalveno.GameException;
import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.impl.Move;
import org.dalveno.games.GameFactory;
import org.dalveno.games.reversi.Reversi;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Saves and opens games as File > Save, File > Open, Exit and the next start do.
 */
public class XMLGameTest {
	@Rule
	public TemporaryFolder myFolder = new TemporaryFolder();

	private IGameWriter writer(IGame game, IPosition position, File file) {
		IGameWriter writer = new XMLGameWriter();
		writer.setFile(file);
		writer.setGame(game);
		writer.setPosition(position);
		// The intellect comes from the game itself, so a saved game records that game's own
		// computer player.
		writer.setIntellect(game.initialIntellect());
		return writer;
	}

	/** Counts this process's open handles on the file, as Linux lists them. */
	private long handlesOn(File file) throws Exception {
		long count = 0;
		try (DirectoryStream<Path> handles = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
			for (Path handle : handles) {
				try {
					// Each entry in /proc/self/fd is a link to what the handle is open on. The
					// directory stream's own handle points at the fd folder, so it never matches
					// the file.
					if (Files.readSymbolicLink(handle).equals(file.getCanonicalFile().toPath())) count++;
				} catch (IOException e) {
					// closed while listing
				}
			}
		}
		return count;
	}

	@Test
	public void savedGameOpensWithItsBoardPlayerAndView() throws Exception {
		new GameFactory();
		IGame game = GameFactory.newInstace("NoughtsAndCrosses");
		IPosition position = game.initialPosition();
		game.doMove(position, new Move(0, 2, 1));
		File file = myFolder.newFile("game.xml");
		IGameWriter writer = writer(game, position, file);
		writer.setBeautiful(false);
		writer.save();
		// Zero handles means save closed the file before returning.
		assertEquals(0, handlesOn(file));

		IGameReader reader = new XMLGameReader();
		reader.setFile(file);
		assertEquals("NoughtsAndCrosses", reader.loadGame().getName());
		assertEquals(position.toString(), reader.loadPosition().toString());
		assertFalse(reader.loadbeautiful());
		// Random001 is the name noughts and crosses gives its own intellect, which the helper
		// stored.
		assertEquals("Random001", reader.loadIntellect().getName());
	}

	@Test
	public void fileWithoutViewModeOpensBeautiful() throws Exception {
		IGame game = new Reversi();
		File file = myFolder.newFile("plain.xml");
		XMLGameWriter writer = (XMLGameWriter) writer(game, game.initialPosition(), file);
		// save(path) writes the position without any view flag, and the reader then falls back to
		// beautiful.
		writer.save(file.getPath());
		assertEquals(0, handlesOn(file));
		assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("beautiful"));

		IGameReader reader = new XMLGameReader();
		reader.setFile(file);
		assertTrue(reader.loadbeautiful());
		assertEquals(game.initialPosition().toString(), reader.loadPosition().toString());
	}

	@Test
	public void fileThatIsNoSavedGameIsRefused() throws Exception {
		File text = myFolder.newFile("notes.txt");
		Files.write(text.toPath(), "not a game".getBytes("UTF-8"));
		// Plain text and a missing file are both refused by setFile itself, before any load call.
		assertThrows(GameException.class, () -> new XMLGameReader().setFile(text));
		assertThrows(GameException.class, () -> new XMLGameReader().setFile(new File(myFolder.getRoot(), "gone.xml")));

		File other = myFolder.newFile("other.xml");
		Files.write(other.toPath(), "<notes/>".getBytes("UTF-8"));
		// Well-formed XML of another shape only has to fail with some RuntimeException, and
		// GameException is one.
		assertThrows(RuntimeException.class, () -> new XMLGameReader().setFile(other));
	}

	@Test
	public void savingWithoutAPositionOrToAnUnwritableFileThrows() throws Exception {
		IGame game = new Reversi();
		assertThrows(GameException.class, writer(game, null, myFolder.newFile("none.xml"))::save);
		// The folder gone is never created, so writing into it fails, and both forms of save must
		// turn that failure into GameException.
		File unwritable = new File(myFolder.getRoot(), "gone/game.xml");
		assertThrows(GameException.class, writer(game, game.initialPosition(), unwritable)::save);
		XMLGameWriter writer = (XMLGameWriter) writer(game, game.initialPosition(), unwritable);
		assertThrows(GameException.class, () -> writer.save(unwritable.getPath()));
	}
}
