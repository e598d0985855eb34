// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.service.ServiceContainer, the
// services of one payment flow.
package com.alipay.ams.component.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One container per flow (instance id or payment method); each service is created on first use. */
public class ServiceContainer {

    private static final Map<String, ServiceContainer> CONTAINERS = new ConcurrentHashMap<>();

    private final Map<String, Object> services = new ConcurrentHashMap<>();

    public static ServiceContainer getInstance(String instanceId) {
        String key = instanceId == null ? "" : instanceId;
        ServiceContainer container = CONTAINERS.get(key);
        if (container == null) {
            container = new ServiceContainer();
            CONTAINERS.put(key, container);
        }
        return container;
    }

    public static ServiceContainer create(String name) {
        ServiceContainer container = new ServiceContainer();
        CONTAINERS.put(name == null ? "" : name, container);
        return container;
    }

    public <T> T getService(String name, Class<T> type) {
        String key = name + "#" + type.getName();
        Object service = services.get(key);
        if (service == null) {
            try {
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no service " + name, e);
            }
            services.put(key, service);
        }
        return type.cast(service);
    }

    public <T> T get(String name, Class<T> type) {
        return getService(name, type);
    }
}
