/*
 * Source of a saved game: callers pass the file to setFile, then read the game, position,
 * intellect and display flag.
 */
package org.dalveno.gameio;

import java.io.File;

import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;

public interface IGameReader {
		
	void setFile(File file);
	IGame loadGame(); 
	IPosition loadPosition();
	Intellect loadIntellect();
	boolean loadbeautiful();
}
