/*
 * Signals a reload to observers with no payload; update receives null, and setChanged must precede
 * notification.
 */
package app.events;

import java.util.Observable;

public class ReloadNotifier extends Observable {

    public static ReloadNotifier instance;

    public void notifyReload(){
        setChanged();
        notifyObservers();
    }
}
