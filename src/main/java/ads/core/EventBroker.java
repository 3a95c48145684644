package ads.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import sdk.ads.internal.core.AdManagerApp;

/**
 * <p>
 * Notifies registered listeners of all events associated with the keys they have registered for. The key of an event
 * is its {@link BaseEvent#eventName}.
 * </p>
 * <p>
 * Listeners are held through weak keys and dropped once they are no longer referenced.
 * </p>
 *
 * @see EventListener
 */
public final class EventBroker {
  /**
   * The two maps mirror each other: add and remove update both under the broker lock.
   */
  public final ContextMultiMap<String, WeakKey<EventListener<?>>> listenersByKey;
  public final ContextMultiMap<WeakKey<EventListener<?>>, String> keysByListener;

  public static EventBroker instance;

  /**
   * Constructs the broker.
   */
  public EventBroker() {
    listenersByKey = new ContextMultiMap<>();
    keysByListener = new ContextMultiMap<>();
  }

  /**
   * Gets the shared instance of the EventBroker class.
   *
   * @return An instance of the EventBroker class.
   */
  public static synchronized EventBroker getInstance() {
    if (instance == null) {
      instance = new EventBroker();
    }
    return instance;
  }

  public final synchronized int getListenerCount(String key) {
    // An empty key gives 0. Cleared weak references are counted until the next notify prunes them.
    return TextUtils.isEmpty(key) ? 0 : listenersByKey.get(key).size();
  }

  /**
   * Registers a listener for a key unless it is already registered for it.
   *
   * @param key
   *          The key to listen for.
   * @param listener
   *          The listener to register.
   */
  public final synchronized void addListener(String key, EventListener<?> listener) {
    if (TextUtils.isEmpty(key) || listener == null) {
      return;
    }

    // A new wrapper is built on every call, so the duplicate check relies on WeakKey equality
    // comparing the wrapped listener.
    WeakKey<EventListener<?>> wrapped = new WeakKey<>(listener);
    List<WeakKey<EventListener<?>>> eventListeners = listenersByKey.getValues(key, false);
    if (eventListeners != null && eventListeners.contains(wrapped)) {
      return;
    }

    listenersByKey.put(key, wrapped);
    keysByListener.put(wrapped, key);
  }

  /**
   * Removes a listener from all keys it is registered for.
   *
   * @param listener
   *          The listener to remove.
   */
  public final synchronized void removeListener(EventListener<?> listener) {
    if (listener == null) {
      return;
    }

    WeakKey<EventListener<?>> wrapped = new WeakKey<>(listener);
    // Each key the listener holds is unlinked first; then its reverse entry is dropped.
    for (String key : keysByListener.get(wrapped)) {
      listenersByKey.remove(key, wrapped);
    }
    keysByListener.removeAll(wrapped);
  }

  /**
   * Removes a listener from a single key.
   *
   * @param key
   *          The key the listener is registered for.
   * @param listener
   *          The listener to remove.
   */
  public final synchronized void removeListenerForKey(String key, EventListener<?> listener) {
    if (TextUtils.isEmpty(key)) {
      return;
    }

    // A null listener is not rejected here, unlike addListener.
    WeakKey<EventListener<?>> wrapped = new WeakKey<>(listener);
    listenersByKey.remove(key, wrapped);
    keysByListener.remove(wrapped, key);
  }

  public final void notifyListeners(final BaseEvent event) {
    String key = event.eventName;
    final List<EventListener<BaseEvent>> eventListeners;
    // The live listeners are copied under the lock and cleared references are pruned. Listeners
    // are called outside the lock, so they can register or remove listeners. event must not be
    // null.
    synchronized (this) {
      if (TextUtils.isEmpty(key)) {
        eventListeners = Collections.emptyList();
      } else  {
        eventListeners = new ArrayList<>();
        Iterator<WeakKey<EventListener<?>>> iterator = listenersByKey.get(key).iterator();
        while (iterator.hasNext()) {
          @SuppressWarnings("unchecked")
          EventListener<BaseEvent> baseEventListener =
              (EventListener<BaseEvent>) iterator.next().get();
          if (baseEventListener == null) {
            iterator.remove();
          } else {
            eventListeners.add(baseEventListener);
          }
        }
      }
    }
    // Each listener gets its own background task, so delivery is asynchronous and unordered
    // relative to the caller.
    for (final EventListener<BaseEvent> listener : eventListeners) {
      AdManagerApp.getInstance().postOnBackgroundHandler(new SafeRunnable() {
        @Override
        public void execute() {
          listener.onEvent(event);
        }
      });
    }
  }
}
