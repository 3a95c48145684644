/*
 * Broadcasts any object to registered observers; setChanged must come first or notifyObservers
 * sends nothing. The static instance is null until assigned.
 */
package app.events;

import java.util.Observable;

public class ActionNotifier extends Observable {

    public static ActionNotifier instance;

    public void publish(Object data){
        setChanged();
        notifyObservers(data);
    }
}
