/*
 * Reads a saved game from an XML file whose root element carries startplayer, width, height, game
 * and an optional beautiful attribute, with chip children for occupied cells. setFile parses
 * everything in one step: it builds a position from the sizes, places each chip, and creates the
 * game and its intellect by name through GameFactory. The load methods only return those results,
 * so setFile must be called first.
 */
package org.dalveno.gameio;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.dalveno.GameException;
import org.dalveno.abstraction.model.Factory;
import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;
import org.dalveno.games.GameFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLGameReader implements IGameReader {
	private File myFile;
	private IPosition myPosition;
	private Document myDocument;
	private int myHeight;
	private int myWidth;
	private int myPlayer;
	private Intellect myIntellect;
	private IGame myGame;
	private String myGameName;
	private Factory myFactory = new Factory();
	private boolean myBeautiful = true;

	public File getFile() {
		return myFile;
	}

	/**
	 * Does all parsing here; the load methods only return the results. If the file can't be read
	 * or parsed, this throws a GameException.
	 */
	public void setFile(File _file) {
		myFile = _file;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// saved games carry no DTD, so refuse any to keep external entities out
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			myDocument = builder.parse(_file);
		} catch (SAXException e) {
			throw new GameException("Cannot parse file \"" + _file + "\": " + e.getMessage() + e.getStackTrace());
		} catch (IOException e) {
			throw new GameException("Cannot read file \"" + _file + "\": " + e.getMessage());
		} catch (ParserConfigurationException e) {
			throw new GameException("Cannot create parser \"" + _file + "\": " + e.getMessage());
		}
		Element root = myDocument.getDocumentElement(); // returns the
														// <position>
														// element
		myPlayer = getValueOfNode(root.getAttributes().getNamedItem("startplayer"));
		myWidth = getValueOfNode(root.getAttributes().getNamedItem("width"));
		myHeight = getValueOfNode(root.getAttributes().getNamedItem("height"));
		myGameName = root.getAttributes().getNamedItem("game").getNodeValue();
		try{
		// Any value ending in "true" counts as true and any other value as false; if the attribute
		// is absent, the exception is swallowed and the field stays true.
		myBeautiful = root.getAttributes().getNamedItem("beautiful").getNodeValue().endsWith("true");	
		}catch(Throwable ex){
			// attribute is optional, keep the default
		}

		// The factory takes height before width, the reverse of the order of the attribute reads
		// above.
		myPosition = myFactory.initialPosition(myHeight, myWidth, myPlayer);
		try {
			new GameFactory();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		// The game is looked up by the name in the game attribute, and its initial intellect
		// becomes what loadIntellect returns.
		myGame = GameFactory.newInstace(myGameName);
		myIntellect = myGame.initialIntellect();
		// getElementsByTagName collects chip elements at any depth under the root, in document
		// order.
		NodeList counters = root.getElementsByTagName("chip");

		for (int i = 0; i < counters.getLength(); i++) {
			Node counter = counters.item(i);

			setCounter(counter);
		}

	}

	/**
	 * x is the column and y the row, so <chip x="3" y="1" player="2"/> becomes set(1, 3, chip for
	 * player 2), which matches how XMLGameWriter writes cells.
	 */
	private void setCounter(Node node) {

		int player = getValueOfNode(node.getAttributes().getNamedItem("player"));
		int x = getValueOfNode(node.getAttributes().getNamedItem("x"));
		int y = getValueOfNode(node.getAttributes().getNamedItem("y"));
		myPosition.set(y, x, myFactory.initialChip(player));

	}

	private int getValueOfNode(Node node) {
		return Integer.parseInt(node.getNodeValue());
	}

	@Override
	public IPosition loadPosition() {
		// Returns the result of clone() rather than the parsed field itself.
		return (IPosition) myPosition.clone();
	}

	@Override
	public IGame loadGame() {
		return myGame;
	}

	@Override
	public Intellect loadIntellect() {

		return myIntellect;
	}

	@Override
	public boolean loadbeautiful() {
		return myBeautiful;
	}

}
