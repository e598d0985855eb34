/*
 * Describes one route: its kind, its paths and its target. The target is held either as a
 * compile-time element while processing annotations or as a class at runtime, and each constructor
 * fills one of the two.
 */
package ca.jalvabex.android.router_annotation.model;

import android.app.Activity;

import ca.jalvabex.android.router_annotation.Router;

import javax.lang.model.element.Element;

/**
 * 一条路由：类型、目标类与路径
 */
public class RouterMeta {

    public enum Type {
        ACTIVITY
    }

    private Type type;
    private Element element;
    private Class<?> destination;
    private String[] path;

    public RouterMeta() {
    }

    /**
     * 注解处理时使用：目标为被注解的元素
     */
    public RouterMeta(Type type, Router router, Element element) {
        // destination stays null here, so getDestination returns null for routes built this way.
        this(type, router.path(), null);
        this.element = element;
    }

    public RouterMeta(Type type, String[] path, Class<?> destination) {
        this.type = type;
        this.path = path;
        this.destination = destination;
    }

    /**
     * 路由表使用：目标为已编译的类
     */
    public static RouterMeta build(Type type, Class<?> destination, String[] path) {
        return new RouterMeta(type, path, destination);
    }

    public Type getType() {
        return type;
    }

    public Element getElement() {
        return element;
    }

    @SuppressWarnings("unchecked")
    public Class<? extends Activity> getDestination() {
        // Gives null rather than throwing for a missing or non-Activity class, so callers must
        // check the result.
        if (destination == null || !Activity.class.isAssignableFrom(destination)) {
            return null;
        }
        return (Class<? extends Activity>) destination;
    }

    public String[] getPath() {
        return path;
    }
}
