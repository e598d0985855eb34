package ca.jalvabex.android.router.template;

import ca.jalvabex.android.router_annotation.model.RouterMeta;

import java.util.Map;

/**
 * 路由表：把路径与 {@link RouterMeta} 写入 atlas
 */
public interface IRouterGroup {

    void loadInto(Map<String, RouterMeta> atlas);
}
