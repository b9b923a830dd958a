/*
 * Writes a game session to an XML file that XMLGameReader can read back. The file has a root
 * position element holding start player, height, width, game name, intellect name and display
 * flag, with one chip element per occupied cell. The setters only store references; save and
 * save(String) do all the work, building a new DOM on each call and serialising it with an
 * identity Transformer. Game, intellect and position must be set before saving: a null position
 * gives a GameException, and a null game or intellect gives a NullPointerException.
 */
package org.dalveno.gameio;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.dalveno.GameException;
import org.dalveno.abstraction.model.IChip;
import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLGameWriter implements IGameWriter {
	private IPosition myPosition;
	private File myFile;
	private Document myDocument;
	private IGame myGame;
	private Intellect myIntellect;
	private boolean myBeautiful = true;

	public XMLGameWriter() {
	}

	/**
	 * Presets the position; file, game and intellect still have to be set before saving.
	 */
	public XMLGameWriter(IPosition _position) {
		myPosition = _position;
	}

	public void setPosition(IPosition _position) {
		myPosition = _position;
	}

	public void setFile(File _file) {

		myFile = _file;
	}

	/**
	 * Takes a path that replaces any file set earlier; unlike save(), it writes the beautiful
	 * attribute only when the flag is false, and it prints the document object to standard output.
	 */
	public void save(String _file) {
		myFile = new File(_file);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			myDocument = builder.newDocument();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		if (myPosition == null) {
			throw new GameException(" you try save unexisted position  ");
		}
		Element currentElement = myDocument.createElement("position");
		currentElement.setAttribute("startplayer", "" + myPosition.getPlayer());
		currentElement.setAttribute("height", "" + myPosition.getHight());
		currentElement.setAttribute("width", "" + myPosition.getWidth());
		currentElement.setAttribute("game", myGame.getName());
		currentElement.setAttribute("intellect", myIntellect.getName());

		// Leaving the attribute out for true still reads back as true, because XMLGameReader keeps
		// its default of true when the attribute is absent.
		if (!myBeautiful) {
			currentElement.setAttribute("beautiful", "false");
		}

		int h = myPosition.getHight();
		int l = myPosition.getWidth();

		// Cells are scanned row by row; x records the column j and y the row i, so a player-2 chip
		// at row 1, column 3 becomes <chip x="3" y="1" player="2"/>.
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < l; j++) {
				if (myPosition.get(i, j) != null) {
					IChip counter = myPosition.get(i, j);
					Element counterElement = myDocument.createElement("chip");
					counterElement.setAttribute("x", "" + j);
					counterElement.setAttribute("y", "" + i);
					counterElement.setAttribute("player", "" + counter.getPlayer());
					currentElement.appendChild(counterElement);
				}
			}
		}

		try {

			// createNewFile makes sure the file exists, and the DOM's toString text is written
			// into it; an IOException is only printed, and saving goes on to the transform.
			myFile.createNewFile();
			Writer writer = new FileWriter(myFile);
			writer.write(myDocument.toString().toCharArray());
			writer.close();
			System.out.println(myDocument);

		} catch (IOException e) {
			e.printStackTrace();
		}
		// The root is attached only now, after its chips were added, and the transform writes the
		// finished tree to myFile through a StreamResult.
		myDocument.appendChild(currentElement);
		Source source = new DOMSource(myDocument);
		Result result = new StreamResult(myFile);
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.transform(source, result);

		} catch (TransformerConfigurationException e) {

			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {

			e.printStackTrace();
		} catch (TransformerException e) {

			// Only a failure of the transform itself leaves the method, as a GameException;
			// configuration problems are printed, and the transform is not run.
			throw new GameException(e.getMessage());
		}

	}

	@Override
	public void setGame(IGame _game) {
		myGame = _game;
	}

	@Override
	public void setIntellect(Intellect _intellect) {
		myIntellect = _intellect;

	}

	@Override
	public void save() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			myDocument = builder.newDocument();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		if (myPosition == null) {
			throw new GameException(" you try save unexisted position  ");
		}
		Element currentElement = myDocument.createElement("position");
		currentElement.setAttribute("startplayer", "" + myPosition.getPlayer());
		currentElement.setAttribute("height", "" + myPosition.getHight());
		currentElement.setAttribute("width", "" + myPosition.getWidth());
		currentElement.setAttribute("game", myGame.getName());
		currentElement.setAttribute("intellect", myIntellect.getName());
		// Always records the flag as "true" or "false", which XMLGameReader reads back through its
		// endsWith("true") test.
		currentElement.setAttribute("beautiful", "" + myBeautiful);

		int h = myPosition.getHight();
		int l = myPosition.getWidth();

		// Same row-major scan as in save(String); null cells produce no element.
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < l; j++) {
				if (myPosition.get(i, j) != null) {
					IChip counter = myPosition.get(i, j);
					Element counterElement = myDocument.createElement("chip");
					counterElement.setAttribute("x", "" + j);
					counterElement.setAttribute("y", "" + i);
					counterElement.setAttribute("player", "" + counter.getPlayer());
					currentElement.appendChild(counterElement);
				}
			}
		}

		try {

			myFile.createNewFile();
			Writer writer = new FileWriter(myFile);
			writer.write(myDocument.toString().toCharArray());
			writer.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		myDocument.appendChild(currentElement);
		myDocument.normalize();
		Source source = new DOMSource(myDocument);
		myDocument.normalize();
		Result result = new StreamResult(myFile);
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.transform(source, result);

		} catch (TransformerConfigurationException e) {

			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {

			e.printStackTrace();
		} catch (TransformerException e) {

			// As in save(String), a TransformerException is the only failure rethrown here,
			// wrapped in a GameException that carries the transformer's message.
			throw new GameException(e.getMessage());
		}

	}

	@Override
	public void setBeautiful(boolean _beautiful) {
		myBeautiful = _beautiful;

	}

}
