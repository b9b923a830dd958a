/*
 * Swing main window for playing the games that GameFactory lists, with File, Game and View menus
 * around one GameComponent2. The frame keeps the current game, position, intellect and display
 * flag in shared fields. The constructor and the new-game and load listeners replace these fields,
 * and update() passes the new set to the component. The intellect is always given player 2 and
 * bound to the same game and position that the component shows. Exiting from the menu or closing
 * the window writes that state to startgame.xml, which the constructor reads back on the next
 * start.
 */
package org.dalveno.abstraction.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;
import org.dalveno.gameio.IGameReader;
import org.dalveno.gameio.IGameWriter;
import org.dalveno.gameio.XMLGameReader;
import org.dalveno.gameio.XMLGameWriter;
import org.dalveno.games.GameFactory;

public class GameFrame2 extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Board view; created once in the constructor and afterwards only refreshed through update()
	 * and the View menu.
	 */
	private GameComponent2 myComponent;
	private IGame myGame;

	private IPosition myPosition;
	private Intellect myIntellect;
	/**
	 * Starts true and stays true on a fresh start or a new game, takes the loaded value on a
	 * resume or Open, and follows the View menu.
	 */
	private boolean myBeautiful = true;

	public GameFrame2() {
		super("Abstract game ");
		try {
			// Constructed once before GameFactory.games and newInstace are used below; its checked
			// exceptions are only printed, and the frame is still built.
			new GameFactory();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		setJMenuBar(createMainMenu());

		addWindowListener(new CloseWindowListener());

		// resume the game saved on the last exit, otherwise start the first game
		File file = new File("startgame.xml");
		if (file.exists()) {
			try {
				IGameReader reader = new XMLGameReader();
				reader.setFile(file);
				// setFile does all the parsing, so a bad file throws before any field here is
				// assigned.
				myGame = reader.loadGame();

				myPosition = reader.loadPosition();
				myBeautiful = reader.loadbeautiful();
				// The intellect comes from the loaded game rather than reader.loadIntellect(), and
				// is then given player 2 and the loaded game and position.
				myIntellect = myGame.initialIntellect();
				myIntellect.setPlayer(2);
				myIntellect.setGame(myGame);
				myIntellect.setPosition(myPosition);

			} catch (RuntimeException e) {
				// Any runtime failure while resuming, such as a missing attribute or a non-numeric
				// size, falls back to the same fresh first game as when no file exists.
				myGame = GameFactory.newInstace(GameFactory.games[0]);
				myPosition = myGame.initialPosition();
				// The intellect is taken from a second instance of the same game; setGame then
				// binds it to myGame, the instance on screen.
				myIntellect = GameFactory.newInstace(GameFactory.games[0]).initialIntellect();
				myIntellect.setGame(myGame);
				myIntellect.setPlayer(2);
				myIntellect.setPosition(myPosition);

			}
		} else {
			myGame = GameFactory.newInstace(GameFactory.games[0]);
			myPosition = myGame.initialPosition();
			myIntellect = GameFactory.newInstace(GameFactory.games[0]).initialIntellect();
			myIntellect.setGame(myGame);
			myIntellect.setPlayer(2);
			myIntellect.setPosition(myPosition);
		}
		myComponent = new GameComponent2(myIntellect, myGame, myPosition);
		myComponent.setBeautiful(myBeautiful);
		// The component gets 60 pixels per cell, so a position 7 wide and 6 high gives 420 by 360;
		// the frame itself is fixed at 700 by 650.
		myComponent.setSize(myPosition.getWidth() * 60, myPosition.getHight() * 60);
		getContentPane().add(myComponent);
		setSize(700, 650);
		setVisible(true);
	}

	/**
	 * Closing the window saves the session to startgame.xml in the working directory and ends the
	 * JVM with status 0, even if the file can't be written; the next start resumes from that file.
	 */
	private class CloseWindowListener implements WindowListener {
		CloseWindowListener() {
		}

		public void windowOpened(WindowEvent event) {
		}

		public void windowClosing(WindowEvent event) {
			File file = new File("startgame.xml");
			// The writer builds its XML only from what the setters give it, so all four must be
			// set before save; a null position makes save throw.
			IGameWriter writer = new XMLGameWriter();
			writer.setFile(file);
			writer.setGame(myGame);
			writer.setPosition(myPosition);
			writer.setIntellect(myIntellect);
			// The flag is read from the component, which the View menu keeps equal to myBeautiful.
			writer.setBeautiful(myComponent.isBeautiful());
			try {
				writer.save();
			} finally {
				System.exit(0);
			}

		}

		/**
		 * Does the same save to startgame.xml and exit as windowClosing.
		 */
		public void windowClosed(WindowEvent event) {
			File file = new File("startgame.xml");
			IGameWriter writer = new XMLGameWriter();
			writer.setFile(file);
			writer.setGame(myGame);

			writer.setPosition(myPosition);
			writer.setIntellect(myIntellect);
			writer.setBeautiful(myComponent.isBeautiful());
			try {
				writer.save();
			} finally {
				System.exit(0);
			}
		}

		public void windowIconified(WindowEvent event) {
		}

		public void windowDeiconified(WindowEvent event) {
		}

		public void windowActivated(WindowEvent event) {
		}

		public void windowDeactivated(WindowEvent event) {
		}
	}

	/* MENU */
	private JMenuBar createMainMenu() {
		// The menus appear on the bar in the order File, Game, View.
		JMenuBar mainMenu = new JMenuBar();
		mainMenu.add(createFileMenu());
		mainMenu.add(createNewMenu());
		mainMenu.add(createViewMenu());
		return mainMenu;
	}

	private JMenu createViewMenu() {
		JMenu viewMenu = new JMenu("View");
		viewMenu.add(createBeautiful());
		viewMenu.add(createSimple());
		viewMenu.setMnemonic('V');
		return viewMenu;
	}

	/**
	 * Each View item carries a fixed flag: Simple passes false and Beautiful passes true.
	 */
	private JMenuItem createSimple() {
		JMenuItem simple = new JMenuItem("Simple");
		simple.setMnemonic('M');
		simple.addActionListener(new ViewMenuListener(false));
		return simple;
	}

	private JMenuItem createBeautiful() {
		JMenuItem beauty = new JMenuItem("Beautiful");
		beauty.setMnemonic('B');
		beauty.addActionListener(new ViewMenuListener(true));
		return beauty;
	}

	/* new game */

	private JMenu createNewMenu() {

		JMenu newMenu = new JMenu("Game");
		newMenu.setMnemonic('G');
		// Adds one item per entry of GameFactory.games, in array order and labelled with that
		// name; item i starts game i, and an empty array leaves the Game menu empty.
		int s = GameFactory.games.length;
		JMenuItem[] menuItems = new JMenuItem[s];
		for (int i = 0; i < s; i++) {
			menuItems[i] = new JMenuItem(GameFactory.games[i]);
			menuItems[i].addActionListener(new NewGameListener(i));
			newMenu.add(menuItems[i]);
		}
		return newMenu;
	}

	/* FILE */
	private JMenu createFileMenu() {
		JMenu filemenu = new JMenu("File");
		filemenu.setMnemonic('F');
		filemenu.add(createLoadMenu());
		filemenu.add(createSaveMenu());
		filemenu.add(createExitMenu());
		return filemenu;
	}

	private JMenuItem createExitMenu() {
		JMenuItem exitmenu = new JMenuItem("Exit");
		exitmenu.setMnemonic('E');
		exitmenu.addActionListener(new ExitListener());
		return exitmenu;
	}

	private class ExitListener implements ActionListener {
		ExitListener() {
		}

		public void actionPerformed(ActionEvent event) {
			// Exiting from the menu writes the same startgame.xml as closing the window, so the
			// next start resumes from here; exit follows even if saving throws.
			File file = new File("startgame.xml");
			IGameWriter writer = new XMLGameWriter();
			writer.setFile(file);
			writer.setGame(myGame);
			writer.setPosition(myPosition);
			writer.setIntellect(myIntellect);
			writer.setBeautiful(myComponent.isBeautiful());
			try {
				writer.save();
			} finally {
				System.exit(0);
			}
		}
	}

	private JMenuItem createLoadMenu() {
		JMenuItem loadMenu = new JMenuItem("Open");
		loadMenu.addActionListener(new LoadListener());
		loadMenu.setMnemonic('O');
		return loadMenu;
	}

	private JMenuItem createSaveMenu() {
		JMenuItem saveMenu = new JMenuItem("Save");
		saveMenu.setMnemonic('S');
		saveMenu.addActionListener(new SaveListener());
		return saveMenu;
	}

	private class NewGameListener implements ActionListener {
		/**
		 * Index into GameFactory.games, fixed when the menu is built.
		 */
		private int myGameNumber;

		public NewGameListener(int i) {
			myGameNumber = i;
		}

		public void actionPerformed(ActionEvent event) {

			// Replaces the whole session with a fresh game of the chosen kind while leaving
			// myBeautiful unchanged; update() shows the new board in the existing component.
			myGame = GameFactory.newInstace(GameFactory.games[myGameNumber]);
			myPosition = myGame.initialPosition();
			myIntellect = GameFactory.newInstace(GameFactory.games[myGameNumber]).initialIntellect();
			myIntellect.setGame(myGame);
			myIntellect.setPlayer(2);
			myIntellect.setPosition(myPosition);
			update();
		}
	}

	private class LoadListener implements ActionListener {
		LoadListener() {
		}

		/**
		 * Opens a chosen saved game; the helper frame is disposed on every path, whether the user
		 * approves, cancels or the file fails to load.
		 */
		public void actionPerformed(ActionEvent event) {
			JFrame frameload = new JFrame("load game");
			JFileChooser filechooser = new JFileChooser();
			frameload.getContentPane().add(filechooser);
			frameload.setVisible(true);
			int returnVal = filechooser.showOpenDialog(frameload);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = filechooser.getSelectedFile();
				try {
					IGameReader reader = new XMLGameReader();
					// setFile parses the whole file, so an unreadable or malformed file throws
					// here before any current field is replaced, and the running game stays shown.
					reader.setFile(file);
					myGame = reader.loadGame();
					myPosition = reader.loadPosition();
					myBeautiful = reader.loadbeautiful();
					myIntellect = myGame.initialIntellect();
					myIntellect.setPlayer(2);
					myIntellect.setGame(myGame);
					myIntellect.setPosition(myPosition);
					update();
					frameload.dispose();
				} catch (RuntimeException e) {
					// A failed load shows no message; only the helper frame is closed.
					frameload.dispose();
				}
			} else {
				frameload.dispose();
			}
		}
	}

	private class SaveListener implements ActionListener {
		SaveListener() {
		}

		public void actionPerformed(ActionEvent event) {
			JFrame framesave = new JFrame("save game");

			JFileChooser filechooser = new JFileChooser();
			// Only plain files can be picked, not directories.
			filechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			framesave.getContentPane().add(filechooser);

			framesave.setVisible(true);
			int returnVal = filechooser.showOpenDialog(framesave);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File file = filechooser.getSelectedFile();
				try {
					IGameWriter writer = new XMLGameWriter();
					writer.setFile(file);
					writer.setGame(myGame);
					writer.setPosition(myPosition);
					writer.setIntellect(myIntellect);
					// Writes myBeautiful, which the View menu keeps equal to the component's flag.
					writer.setBeautiful(myBeautiful);
					writer.save();
					// Sends the unchanged game, position and intellect to the component again.
					update();
					framesave.dispose();
				} catch (RuntimeException e) {
					// Unlike Open, a failed save is reported to the user with the exception
					// message.
					JOptionPane.showMessageDialog(GameFrame2.this, "Cannot save the game: " + e.getMessage());
					framesave.dispose();
				}
			} else {
				framesave.dispose();
			}
		}
	}

	/**
	 * Pushes the frame's current intellect, game, position and display flag to the component;
	 * called after a new game, a load and a save.
	 */
	private void update() {
		myComponent.newGame(myIntellect, myGame, myPosition);
		myComponent.setBeautiful(myBeautiful);
	}

	private class ViewMenuListener implements ActionListener {
		private boolean myFlag;

		public ViewMenuListener(boolean flag) {
			myFlag = flag;
		}

		public void actionPerformed(ActionEvent event) {

			// Sets the component and the field together, so saving from the menu and saving on
			// exit record the same flag.
			myComponent.setBeautiful(myFlag);
			myBeautiful = myFlag;

		}
	}

	public static void main(String[] args) {
		// The constructor builds the menus, resumes or creates the session and shows the frame
		// itself.
		new GameFrame2();
	}

}
