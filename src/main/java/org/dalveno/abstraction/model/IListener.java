package org.dalveno.abstraction.model;

/**
 * Interface for listeners
 */
public interface IListener {
	/**
	 * Update all views
	 */
	public void update();
}
