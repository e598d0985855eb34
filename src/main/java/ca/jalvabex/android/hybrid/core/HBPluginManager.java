/*
 * Builds a lookup for one page from method name to plugin instance. initPluginManager merges
 * registers added through addPluginRegister with those found by ServiceLoader. It fills a
 * method-to-class table and attaches the preloaded instances. getPlugin answers from the preloads
 * first, then from the instance cache, and creates any missing class through its no-arg
 * constructor. Every created or preloaded instance is kept in plugins, which the dispatch methods
 * and destroy walk in insertion order.
 */
package ca.jalvabex.android.hybrid.core;

import android.content.Intent;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import ca.jalvabex.android.hybrid.core.plugins.HBPluginRegister;
import ca.jalvabex.android.hybrid.core.window.ContainerDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * 一个页面的插件：按方法名找到插件，首次调用时以类名创建并与页面绑定；分发页面事件给已创建的插件。
 * 插件登记来自各模块的 {@link HBPluginRegister}（{@link ServiceLoader}），以及 {@link #addPluginRegister(HBPluginRegister)}。
 */
public class HBPluginManager {

    /**
     * Shared by all managers and read on each initPluginManager call, so a register added later
     * reaches only pages initialised after it. Guarded by the class lock.
     */
    private static final List<HBPluginRegister> EXTRA_REGISTERS = new ArrayList<>();

    /**
     * 方法名 -> 插件类名
     */
    private final Map<String, String> pluginClassNames = new HashMap<>();

    /**
     * 类名 -> 已创建的插件（一个类的插件在页面内只有一个实例）
     */
    private final Map<String, AbstractHBPlugin> plugins = new LinkedHashMap<>();

    /**
     * 方法名 -> 预先创建的插件
     */
    private final Map<String, AbstractHBPlugin> preloadPlugins = new HashMap<>();

    private WindowDelegate<?> windowDelegate;
    private ContainerDelegate<?> containerDelegate;

    /**
     * 登记一个模块的插件，对之后创建的页面生效
     */
    public static synchronized void addPluginRegister(HBPluginRegister register) {
        // A null register is ignored, and one equal to an existing register is not added again.
        if (register != null && !EXTRA_REGISTERS.contains(register)) {
            EXTRA_REGISTERS.add(register);
        }
    }

    private static synchronized List<HBPluginRegister> loadRegisters() {
        // Explicit registers come before ServiceLoader ones. Later entries overwrite earlier ones,
        // so when both list the same method, the ServiceLoader register wins.
        List<HBPluginRegister> registers = new ArrayList<>(EXTRA_REGISTERS);
        for (HBPluginRegister register : ServiceLoader.load(HBPluginRegister.class, HBPluginManager.class.getClassLoader())) {
            registers.add(register);
        }
        return registers;
    }

    public void initPluginManager(WindowDelegate<?> windowDelegate) {
        this.windowDelegate = windowDelegate;
        for (HBPluginRegister register : loadRegisters()) {
            // Preload maps are read after the entry lists. getPlugin checks preloads first, so a
            // preloaded method shadows any class entry with the same name.
            addEntries(register.attachAsyncPlugins());
            addEntries(register.attachSyncPlugins());
            addPreload(register.attachPreLoadAsyncPlugins());
            addPreload(register.attachPreLoadSyncPlugins());
        }
    }

    public void setContainerDelegate(ContainerDelegate<?> containerDelegate) {
        this.containerDelegate = containerDelegate;
        // Preloads were attached during init with the container delegate held at that time,
        // possibly null, so they are attached again here. Plugins created later pick up this
        // delegate in getPlugin.
        for (AbstractHBPlugin plugin : preloadPlugins.values()) {
            plugin.attach(windowDelegate, containerDelegate);
        }
    }

    private void addEntries(List<HBPluginEntry> entries) {
        if (entries == null) {
            return;
        }
        for (HBPluginEntry entry : entries) {
            for (String method : entry.getMethods()) {
                // A method that is already mapped is overwritten. For example, if two registers
                // both list openBrowser, the class from the one processed last wins.
                pluginClassNames.put(method, entry.getClassName());
            }
        }
    }

    private void addPreload(Map<String, AbstractHBPlugin> preload) {
        if (preload == null) {
            return;
        }
        for (Map.Entry<String, AbstractHBPlugin> entry : preload.entrySet()) {
            AbstractHBPlugin plugin = entry.getValue();
            if (plugin == null) {
                continue;
            }
            plugin.attach(windowDelegate, containerDelegate);
            preloadPlugins.put(entry.getKey(), plugin);
            // Also cached under its class name. An entry naming the same class then reuses this
            // instance instead of building another, and the instance receives page events.
            plugins.put(plugin.getClass().getName(), plugin);
        }
    }

    /**
     * 方法名对应的插件，没有登记或无法创建时返回 null
     */
    public AbstractHBPlugin getPlugin(String method) {
        if (method == null) {
            return null;
        }
        // A preloaded plugin for the method wins over any class entry.
        AbstractHBPlugin preload = preloadPlugins.get(method);
        if (preload != null) {
            return preload;
        }
        String className = pluginClassNames.get(method);
        if (className == null) {
            return null;
        }
        // One instance per class, so two methods mapped to the same class share it.
        AbstractHBPlugin plugin = plugins.get(className);
        if (plugin != null) {
            return plugin;
        }
        try {
            // The class needs an accessible no-arg constructor. A reflective failure, or a class
            // that is not an AbstractHBPlugin, yields null. Nothing is cached in that case, so the
            // next call tries again.
            Class<?> clazz = Class.forName(className);
            plugin = (AbstractHBPlugin) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
        plugin.attach(windowDelegate, containerDelegate);
        plugins.put(className, plugin);
        return plugin;
    }

    public boolean hasPlugin(String method) {
        // Checks only the tables. A method counts as present even when its class cannot be built
        // and getPlugin would return null.
        return method != null && (preloadPlugins.containsKey(method) || pluginClassNames.containsKey(method));
    }

    public void dispatchPluginOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Iterates a copy, so a plugin that calls getPlugin while handling the event, and so adds
        // to plugins, cannot trigger a ConcurrentModificationException.
        for (AbstractHBPlugin plugin : new ArrayList<>(plugins.values())) {
            plugin.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchPluginOnNewIntent(Intent intent) {
        for (AbstractHBPlugin plugin : new ArrayList<>(plugins.values())) {
            plugin.onNewIntent(intent);
        }
    }

    public void dispatchPluginOnPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (AbstractHBPlugin plugin : new ArrayList<>(plugins.values())) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void destroy() {
        // Each plugin gets onPluginDestroy before both maps are cleared. pluginClassNames is kept,
        // so a later getPlugin would build fresh instances.
        for (AbstractHBPlugin plugin : new ArrayList<>(plugins.values())) {
            plugin.onPluginDestroy();
        }
        plugins.clear();
        preloadPlugins.clear();
    }
}
