package ca.jalvabex.android.udesk.listener;

import android.webkit.WebSettings;

import ca.jalvabex.android.udesk.core.IBridgePlugin;
import ca.jalvabex.android.udesk.model.UDeskCommonParams;

import java.util.Map;

/**
 * App提供给客服页面的数据：页面地址、url查询参数、支持的bridge插件和控制字段
 */
public interface IDataProvider {

    /**
     * 返回键是否可用
     */
    boolean backPressedEnable();

    /**
     * 支持的插件，key为H5调用的方法名
     */
    Map<String, IBridgePlugin> supportPlugins();

    /**
     * 拼到页面url上的查询参数
     */
    UDeskCommonParams getUrlQueryParams();

    /**
     * 客服页面地址
     */
    String getUDeskWebUrl();

    /**
     * 页面使用的UserAgent，null表示不修改
     */
    String createUserAgent(WebSettings settings);
}
