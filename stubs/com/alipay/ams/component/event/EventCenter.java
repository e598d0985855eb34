// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.event.EventCenter, the events
// between the checkout page and the processors.
package com.alipay.ams.component.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delivers each published event to the listeners subscribed to its name. */
public class EventCenter {

    private final Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();

    public void subscribe(String event, EventListener listener) {
        List<EventListener> list = listeners.get(event);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(event, list);
        }
        list.add(listener);
    }

    public void publish(String event, String data) {
        List<EventListener> list = listeners.get(event);
        if (list != null) {
            for (EventListener listener : list) {
                listener.onEvent(data);
            }
        }
    }

    public void post(String event, String data) {
        publish(event, data);
    }
}
