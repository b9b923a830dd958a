package org.dalveno.abstraction.model;

/**
 * Chip is one object of board
 */
public interface IChip {
	/**
	 * Get owner of chip
	 * @return 1 or 2 (1 - red fishka, 2 - blue fishka).
	 */
	int getPlayer();
}
