/*
 * Sink for a game session: the setters gather file, game, position, intellect and display flag,
 * and save writes them out.
 */
package org.dalveno.gameio;

import java.io.File;

import org.dalveno.abstraction.model.IGame;
import org.dalveno.abstraction.model.IPosition;
import org.dalveno.abstraction.model.Intellect;

public interface IGameWriter {
	void setGame(IGame _game);

	void setPosition(IPosition _position);

	void setIntellect(Intellect _intellect);

	void setFile(File _file);

	void setBeautiful(boolean _beautiful);

	void save();

}
