package org.dalveno;

/**
 * Thrown when a move is impossible, a computer player can't move now,
 * or there is no position to save
 */
public class GameException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public GameException() {
		super();
	}

	public GameException(String message) {
		super(message);
	}
}
