/*
 * Contract for putting route parameters into a given target object.
 */
package ca.jalvabex.android.router.template;

/**
 * 为目标页面注入路由参数，类名为目标类名加 "_Params"
 */
public interface IParams {

    void loadExtra(Object target);
}
