package org.dalveno.gameio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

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
		writer.setIntellect(game.initialIntellect());
		return writer;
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

		IGameReader reader = new XMLGameReader();
		reader.setFile(file);
		assertEquals("NoughtsAndCrosses", reader.loadGame().getName());
		assertEquals(position.toString(), reader.loadPosition().toString());
		assertFalse(reader.loadbeautiful());
		assertEquals("Random001", reader.loadIntellect().getName());
	}

	@Test
	public void fileWithoutViewModeOpensBeautiful() throws Exception {
		IGame game = new Reversi();
		File file = myFolder.newFile("plain.xml");
		XMLGameWriter writer = (XMLGameWriter) writer(game, game.initialPosition(), file);
		writer.save(file.getPath());
		assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("beautiful"));

		IGameReader reader = new XMLGameReader();
		reader.setFile(file);
		assertTrue(reader.loadbeautiful());
		assertEquals(game.initialPosition().toString(), reader.loadPosition().toString());
	}

	@Test
	public void fileThatIsNoSavedGameGivesNoGame() throws Exception {
		File text = myFolder.newFile("notes.txt");
		Files.write(text.toPath(), "not a game".getBytes("UTF-8"));
		IGameReader reader = new XMLGameReader();
		reader.setFile(text);
		assertNull(reader.loadGame());
		assertThrows(RuntimeException.class, reader::loadPosition);

		File other = myFolder.newFile("other.xml");
		Files.write(other.toPath(), "<notes/>".getBytes("UTF-8"));
		assertThrows(RuntimeException.class, () -> new XMLGameReader().setFile(other));
	}

	@Test
	public void savingWithoutAPositionThrows() throws Exception {
		IGame game = new Reversi();
		assertThrows(GameException.class, writer(game, null, myFolder.newFile("none.xml"))::save);
	}
}
