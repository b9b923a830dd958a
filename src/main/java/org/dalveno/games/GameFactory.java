/*
 * Builds two parallel static arrays when constructed: the game classes found by GameLoader, and
 * their simple names at the same indexes. newInstace reads both arrays, so a GameFactory must be
 * constructed before it is called.
 */
package org.dalveno.games;

import java.io.IOException;

import org.dalveno.abstraction.model.IGame;

public class GameFactory{
	public static Class[] gamesClass;
	public static String[] games;
	
	public GameFactory() throws IOException, InstantiationException, IllegalAccessException{
		GameLoader gameLoader=new GameLoader();
		try {
			gamesClass=gameLoader.loadGamesClasses();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		games=new String[gamesClass.length];
		for(int i=0;i<gamesClass.length;i++)games[i]=gamesClass[i].getSimpleName();
	}
	/**
	 * Scans the names in order and instantiates the class at the first index whose simple name
	 * equals gameName; returns null when no name matches or instantiation throws.
	 */
	public static IGame newInstace(String gameName){
		for(int i=0;i<games.length;i++){
			if(games[i].equals(gameName))
				try {
					return (IGame) gamesClass[i].newInstance();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
		}
		return null;
	}
}
