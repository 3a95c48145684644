/*
 * Signals a refresh to observers with no payload, so each observer's update receives a null
 * argument.
 */
package app.events;

import java.util.Observable;

public class RefreshNotifier extends Observable {

    public static RefreshNotifier instance;

    public void notifyRefresh(){
        setChanged();
        notifyObservers();
    }

}
