/*
 * Holds a static slot for a shared observable; it adds no publish method, and because setChanged
 * is protected, outside callers cannot make it notify.
 */
package app.events;

import java.util.Observable;

public class EventHolder extends Observable {

    public static EventHolder instance;

}
