package org.dalveno;

import org.dalveno.abstraction.ui.GameFrame2;

/**
 * Main class.
 * Start GUI of the game with simple user interface
 */
public class Main {
	/**
	 * Main method
	 * Start GUI
	 * @param args - passed to GameFrame2
	 */
	public static void main(String[] args) {
		// Arguments are passed through unchanged; this class only forwards to the frame's entry
		// point.
		GameFrame2.main(args);
	}
}
