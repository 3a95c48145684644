/*
 * Passes any object to every registered observer; publish marks the state changed first, without
 * which notifyObservers does nothing.
 */
package app.events;

import java.util.Observable;

public class DataNotifier extends Observable {

    public static DataNotifier instance;

    public void publish(Object data){
        setChanged();
        notifyObservers(data);
    }
}
