/*
 * Swing component that draws a board position and turns mouse clicks into moves, with player 1 as
 * the human and an Intellect playing player 2. Each paint recomputes the cell size from the
 * component size, and click handling divides pixel coordinates by that same size. A listener on
 * the position queues a repaint after every board change. After each human move the computer moves
 * until it is no longer player 2's turn or the game is over, and a separate window reports the
 * result.
 */
package org.dalveno.abstraction.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.dalveno.abstraction.model.Factory;
import org.dalveno.abstraction.model.ICoordinate;
import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IListener;
import org.dalveno.abstraction.model.IMove;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;

/**
 * GameComponent2 is JComponent where draw game field
 */
public class GameComponent2 extends JComponent {
	private static final long serialVersionUID = 1L;
	/**
	 * Side length in pixels of one square cell; the first paint replaces the starting 60.
	 */
	private int	myField = 60;
	private int myHight;
	private int myWidth;
	private Intellect myIntellect;
	private IGame myGame;
	private IPosition myPosition;
	private PositionListener myListener;
	private Graphics myGraphics;
	private int myState; // 1 if nothing, 2 if psevdo move was chosen, 3 while computer moves
	private int myH;
	private int myL;
	private boolean myBeautiful;

	private Factory myFactory;

	/**
	 * Constructor
	 */
	public GameComponent2(Intellect intellect, IGame game, IPosition position) {
		super();
		myBeautiful = true;
		myState = 1;
		myFactory = new Factory();
		myIntellect = intellect;
		myGame = game;
		myPosition = position;
		myListener = new PositionListener();
		myPosition.addListener(myListener);
		myHight = myPosition.getHight();
		myWidth = myPosition.getWidth();
		this.addMouseListener(new GameComponentMouseListener());
	}

	public boolean isBeautiful() {
		return myBeautiful;
	}

	/**
	 * In the decorative style, the disc is two thirds of a cell wide and inset by a sixth. Its
	 * left half is in the player colour and its right half white, with a small white dot in the
	 * lower half and a coloured dot in the upper half; with myField 60 the disc is 40 pixels wide
	 * at offset 10.
	 */
	private void drawChip(Graphics g, int h, int l, Color c) {
		if (myBeautiful) {
			g.setColor(c);
			g.fillArc(l * myField + myField / 6,
					h * myField + myField / 6,
					myField * 2 / 3,
					myField * 2 / 3,
					90,
					180);
			g.setColor(Color.WHITE);
			g.fillArc(l * myField + myField / 6,
					h * myField + myField / 6,
					myField * 2 / 3,
					myField * 2 / 3,
					270,
					180);
			g.fillOval(l * myField + myField / 3,
					myField / 3 + h * myField + myField / 6,
					myField / 3,
					myField / 3);
			g.setColor(c);
			g.fillOval(l * myField + myField / 3,
					h * myField + myField / 6,
					myField / 3,
					myField / 3);
		} else {
			g.setColor(c);
			g.fillOval(l * myField + myField / 6,
					h * myField + myField / 6,
					myField * 2 / 3,
					myField * 2 / 3);
		}
	}

	/**
	 * Set beautiful or not (If true, then fishki are beautiful)
	 * @param beauty
	 */
	public void setBeautiful(boolean beauty) {
		myBeautiful = beauty;
		repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		int y = getHeight();
		int x = getWidth();
		// The cell size is the smaller of width per column and height per row, so the whole grid
		// fits; for a 600x400 component with 8 columns and 8 rows, 75 against 50 gives 50.
		if (y / myHight > x / myWidth)
		{myField = x / myWidth;}
		else
		{myField = y / myHight;}
		myGraphics = g;
		int s = myField;
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (myBeautiful) {
			// Stepping by x-1 visits only the left and right edge columns, drawing rays from the
			// centre to each edge pixel in alternating colours; the next loop does the same for
			// the top and bottom rows.
			for (int l = 0; l < x; l+=x-1)
				for (int h = 0; h < y; h++) {
					if ((h + l) % 2 == 0) {
						g.setColor(Color.GREEN);
					} else {
						g.setColor(Color.ORANGE);
					}
					g.drawLine(x / 2, y / 2, l, h);
				}
		}
		if (myBeautiful) {
			for (int l = 0; l < x; l++)
				for (int h = 0; h < y; h += y - 1) {
					if ((h + l) % 2 == 0) {
						g.setColor(Color.GREEN);
					} else {
						g.setColor(Color.YELLOW);
					}
					g.drawLine(x / 2, y / 2, l, h);
				}
		}
		g.setColor(Color.BLACK);
		// Lines run from 0 to the count inclusive, because n cells need n+1 borders.
		for (int i = 0; i <= myWidth; i++) {
			myGraphics.drawLine(s * i, 0, s * i, myHight * s);
		}
		for (int j = 0; j <= myHight; j++) {
			myGraphics.drawLine(0, s * j, myWidth * s, s * j);
		}
		for (int h = 0; h < myHight; h++)
			for (int l = 0; l < myWidth; l++) {
				if (myPosition.get(h, l) != null) {
					// Player 1 is drawn red and any other owner blue.
					if (myPosition.get(h, l).getPlayer() == 1) {
						myGraphics.setColor(Color.RED);
						drawChip(myGraphics, h, l, Color.RED);
					} else {
						myGraphics.setColor(Color.BLUE);
						drawChip(myGraphics, h, l, Color.BLUE);
					}
				}
			}
	}
	/**
	 * Rebinds this component to another game and position and queues a repaint on the event
	 * thread.
	 */
	public void newGame(Intellect intellect, IGame game, IPosition position) {
		myIntellect = intellect;
		myGame = game;
		myPosition = position;
		myListener = new PositionListener();
		myPosition.addListener(myListener);
		myHight = myPosition.getHight();
		myWidth = myPosition.getWidth();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				repaint();
			}
		});
	}

	/**
	 * Simple drawing of the game field
	 *
	 * @param g - Graphics
	 */
	public void repaint(Graphics g) {
		// Draws outline circles half a cell wide in place of filled chips, plus a ring on the
		// chosen cell when myState is 2.
		int y = getHeight();
		int x = getWidth();
		if (y / myHight > x / myWidth)
		{myField = x / myWidth;}
		else
		{myField = y / myHight;}
		myGraphics = g;
		int s = myField;
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.BLACK);
		for (int i = 0; i <= myWidth; i++) {
			myGraphics.drawLine(s * i, 0, s * i, myHight * s);
		}
		for (int j = 0; j <= myHight; j++) {
			myGraphics.drawLine(0, s * j, myWidth * s, s * j);
		}
		for (int h = 0; h < myHight; h++)
			for (int l = 0; l < myWidth; l++) {
				if (myPosition.get(h, l) != null) {
					if (myPosition.get(h, l).getPlayer() == 1) {
						myGraphics.setColor(Color.RED);
						myGraphics.drawOval(s * l + 1,
								s * h + 1,
								s / 2,
								s / 2);
					} else {
						myGraphics.setColor(Color.BLUE);
						myGraphics.drawOval(s * l + 1,
								s * h + 1,
								s / 2,
								s / 2);
					}
				}
			}
		// The pseudo-move highlight uses myH and myL, but nothing sets them.
		if (myState == 2) {
			myGraphics.setColor(Color.RED);
			myGraphics.drawOval(s * myL + 1,
					s * myH + 1,
					s - 5,
					s - 5);
		}
	}

	private class PositionListener implements IListener {
		PositionListener() {
		}

		@Override
		public void update() {
			// Because the repaint is queued with invokeLater, a change made inside the click
			// handler is drawn only after that handler returns.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					repaint();
				}
			});
		}
	}

	@Override
	public void finalize() {
		myPosition.removeListener(myListener);
	}

	/**
	 * This class is listener to events of mouse
	 * On click it finds the move for the clicked place, does it
	 * and lets the computer move while it is its turn
	 */
	private class GameComponentMouseListener implements MouseListener {
		GameComponentMouseListener() {
		}

		public void mouseClicked(MouseEvent event) {
			if (myState == 3) return;
			// Dividing the pixel coordinates by the cell size gives column and row; with myField
			// 50, a click at (130, 70) selects column 2, row 1.
			int x = event.getX() / myField;
			int y = event.getY() / myField;
			ICoordinate coordinate = myFactory.initialCoordinate(x, y);
			IMove move = myGame.getMove(myPosition, coordinate);
			// A null move means the clicked place offers no move, so the click is ignored.
			if (move != null) {
				if (!move.isPsevdoMove()) {
					myGame.doMove(myPosition, move);
					repaint();
					if (myGame.isGameFinish(myPosition)) finishOfGame();
					// go is called only on player 2's turn in an unfinished game; RandomIntellect
					// throws GameException otherwise. Looping lets the computer take several turns
					// in a row.
					while (myPosition.getPlayer() == 2 && !myGame.isGameFinish(myPosition)) {
						myState = 3;
						myGame.doMove(myPosition, myIntellect.go());
						if (myGame.isGameFinish(myPosition)) finishOfGame();
					}
					myState = 1;
				} else {
					// A pseudo-move only sets the state to 2; nothing is played on the board.
					myState = 2;
				}
			}
		}

		public void mousePressed(MouseEvent event) {
		}

		public void mouseReleased(MouseEvent event) {
		}

		public void mouseEntered(MouseEvent event) {
		}

		public void mouseExited(MouseEvent event) {
		}
	}

	private void finishOfGame() {
		String text = "        ";
		// The two winner checks run separately, and the draw text is added only when neither
		// player has won.
		if (myGame.isWinner(myPosition, 1)) text += "You are winner!";
		if (myGame.isWinner(myPosition, 2)) text += "Computer is winner!";
		if (!myGame.isWinner(myPosition, 1) && !myGame.isWinner(myPosition, 2))
		{text += "            Draw...";}
		// The result appears in a new small frame at a fixed screen position.
		JFrame dialog = new JFrame(" Game over! ");
		JLabel pane = new JLabel(text);
		dialog.add(pane);
		dialog.setSize(200, 100);
		dialog.setLocation(400, 400);
		dialog.setVisible(true);
	}
}
