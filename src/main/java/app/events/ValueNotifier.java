/*
 * Passes any object to every registered observer, marking the state changed first so
 * notifyObservers actually delivers it.
 */
package app.events;

import java.util.Observable;

public class ValueNotifier extends Observable {

    public static ValueNotifier instance;

    public void publish(Object data){
        setChanged();
        notifyObservers(data);
    }
}
