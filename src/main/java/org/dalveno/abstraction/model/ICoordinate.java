package org.dalveno.abstraction.model;

/**
 * Place on board
 */
public interface ICoordinate {
	/**
	 * Get x-Coordinate of place
	 * @return - column of place of chip
	 */
	int getX();

	/**
	 * Get y-Coordinate of palce
	 * @return - row of place of chip
	 */
	int getY();
}
