/*
 * Broadcasts integer counts to observers through one shared instance that getInstance creates on
 * first call and returns thereafter; setChanged before notifying is required for observers to hear
 * anything.
 */
package app.events;

import java.util.Observable;

public class CounterNotifier extends Observable {
    public static CounterNotifier instance;

    public static CounterNotifier getInstance() {
        if (instance == null)
            instance = new CounterNotifier();
        return instance;
    }


    public void publishCount(Integer data){
        setChanged();
        notifyObservers(data);
    }
}
