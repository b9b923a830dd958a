/*
 * Holds a move as its player plus an ordered list of board coordinates, appended one at a time by
 * either add overload and read back by index through get and getLength.
 */
package org.dalveno.movers;

import org.dalveno.abstraction.model.Factory;
import org.dalveno.abstraction.model.ICoordinate;
import org.dalveno.abstraction.model.IMove;

public class AttaxMove implements IMove {

    private int myPlayer;
    private ICoordinate[] myArray;
    private Factory myFactory=new Factory();

    public AttaxMove(int player){
        myPlayer=player;
        myArray=new ICoordinate[0];
    }
    @Override
    public boolean isSimple() {
        return false;
    }

    /**
     * Each call allocates an array one longer and copies the old entries, so n calls copy O(n²)
     * elements. The insertion order is kept, with the new coordinate built by Factory.
     */
    public void add(int x, int y){
        ICoordinate[] array=new ICoordinate[myArray.length+1];
        for(int i=0;i<myArray.length;i++){
            array[i]=myArray[i];
        }
        myArray=array;
        myArray[myArray.length-1]= myFactory.initialCoordinate(x, y);
    }

    @Override
    public int getPlayer() {
        return myPlayer;
    }

    public int getLength(){
        return myArray.length;
    }

    public ICoordinate get(int i) {
        return myArray[i];
    }

    public void add(ICoordinate coordinate){
        ICoordinate[] array=new ICoordinate[myArray.length+1];
        for(int i=0;i<myArray.length;i++){
            array[i]=myArray[i];
        }
        myArray=array;
        myArray[myArray.length-1]=coordinate;
    }

    @Override
    public boolean isPsevdoMove() {
        return false;
    }

    /**
     * Joins the player number and each coordinate's toString with no separator between them.
     */
    public String toString(){
        String result= myPlayer+"";
        for(int i=0;i< myArray.length;i++){
            result +=  myArray[i];
        }

        return result;
    }
}
