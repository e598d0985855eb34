package ca.jalvabex.android.hybrid.core.plugins;

import ca.jalvabex.android.hybrid.core.entity.HBPluginEntry;

import java.util.List;
import java.util.Map;

/**
 * 一个模块的插件登记。{@link ca.jalvabex.android.hybrid.core.HBPluginManager} 以
 * {@link java.util.ServiceLoader} 读取各模块的实现（META-INF/services 下以本接口全名命名的文件）。
 */
public interface HBPluginRegister {

    /**
     * 需预先创建的异步插件，key 为方法名
     */
    Map<String, AbstractHBPlugin> attachPreLoadAsyncPlugins();

    /**
     * 需预先创建的同步插件，key 为方法名
     */
    Map<String, AbstractHBPlugin> attachPreLoadSyncPlugins();

    /**
     * 首次调用时创建的异步插件
     */
    List<HBPluginEntry> attachAsyncPlugins();

    /**
     * 首次调用时创建的同步插件
     */
    List<HBPluginEntry> attachSyncPlugins();
}
