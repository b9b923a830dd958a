/*
 * Finds classes that directly implement IGame, either by walking the directory tree holding the
 * compiled GameLoader or by listing every entry of the jar it was loaded from. loadGamesClasses
 * chooses the path: if the class file's parent directory exists on disk it recurses from there,
 * otherwise it parses the jar path out of the resource URL into myjar and calls loadGames(). In
 * both cases a class name is rebuilt from the file path, loaded and resolved through this loader,
 * and kept only if IGame is among its directly declared interfaces.
 */
package org.dalveno.games;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.dalveno.abstraction.model.IGame;

public class GameLoader extends ClassLoader {

	/**
	 * Stack of the directory names from the walk's starting directory down to the current one. It
	 * is pushed on entry to loadGames(File) and popped on exit, and because it is static it is
	 * shared by all instances.
	 */
	private static LinkedList<String> myName=new LinkedList<String>();
	private String myjar;
	/**
	 * Recurses into subdirectories before checking this directory's own class files, so games in
	 * nested packages come first in the result.
	 */
	public Class[] loadGames(File dir)throws IOException, ClassNotFoundException{
		myName.addLast(dir.getName());
		LinkedList<Class> allGames=new LinkedList<Class>();
		File[] allfiles=dir.listFiles();
		Class[] result=new Class[0];
		for(File f:allfiles){
			if(f.isDirectory()){
				Class[] nextGames=loadGames(f);
				for(Class c:nextGames)allGames.add(c);
			}
		}
		for(File f:allfiles){
			if(f.getName().endsWith(".class")){
				// class name is built from the directories walked so far plus the file name
				String name="org.dalveno";
				name+=".";
				// The "org" segment is skipped because the prefix already holds it; for
				// games/attax/Attax.class this gives org.dalveno.games.attax.Attax.
				for(String t:myName)if(!t.equals("org"))name+=t+".";
				// Copies the file name up to its first dot, so Attax.class gives Attax.
				for(char c:f.getName().toCharArray()){
					if(c=='.')break;
					name+=c;
				}
				Class<?> fclass=loadClass(name);
				resolveClass(fclass);
				Class[] interfaces=fclass.getInterfaces();
				for(Class i:interfaces){
					if(i.equals(IGame.class))allGames.addLast(fclass);
				}
			}
		}
		// Popping here restores the prefix for the caller's next sibling directory.
		myName.removeLast();
		if(allGames==null)return null;
		return allGames.toArray(result);
		
	}
	public Class[] loadGames()throws IOException, ClassNotFoundException{
		LinkedList<Class> games=new LinkedList<Class>();
		JarFile jarfile=new JarFile(myjar);
		Enumeration<JarEntry> enumeration=jarfile.entries();
		while(enumeration.hasMoreElements()){
			String name="";
			JarEntry entry=enumeration.nextElement();
			if(entry.getName().endsWith(".class")){
				// strip ".class" and turn the entry path into a class name
				char[] arrayName=entry.getName().toCharArray();
				// The bound drops the six characters of ".class", and each '/' becomes a dot, so
				// org/dalveno/games/attax/Attax.class gives org.dalveno.games.attax.Attax.
				for(int i=0;i<(arrayName.length-6);i++){
					if(arrayName[i]!='/')
						name+=arrayName[i];
					else
						name+='.';
				}
				Class nextClass=loadClass(name);
				resolveClass(nextClass);
				Class[] interfaces=nextClass.getInterfaces();
				for(Class i:interfaces){
					if(i.equals(IGame.class))games.addLast(nextClass);
				}
			}
		}
		jarfile.close();
		Class[] result=new Class[0];
		return games.toArray(result);
	}
	public Class[] loadGamesClasses() throws IOException, ClassNotFoundException{
		// Locates this class's own file; its parent is the games package directory when running
		// from a directory tree.
		URL gamesURL = GameLoader.class.getResource("/org/dalveno/games/GameLoader.class");
		File dirofgames=new File(URLDecoder.decode(gamesURL.getFile(), "UTF-8"));
		// Inside a jar the decoded URL path has the form file:...!/org/..., which is not a real
		// file path, so its parent does not exist.
		if(!(dirofgames.getParentFile()).exists())
		{
			// running from a jar: extract the jar path from the resource URL
			String fileName = gamesURL.toString();
			fileName = URLDecoder.decode(fileName, "UTF-8");
			if (fileName.startsWith("jar:file:"))
			{
				// Nine is the length of the "jar:file:" prefix.
				fileName = fileName.substring(9);
			}
			int indexOfExclamation = fileName.indexOf('!');
			if (indexOfExclamation >= 0)
			{
				// Everything before the '!' is the path of the jar file itself.
				fileName = fileName.substring(0, indexOfExclamation);
			}
			myjar=fileName;
			System.out.println(myjar);
			return loadGames();
		}
		return loadGames(dirofgames.getParentFile());
	}
}
