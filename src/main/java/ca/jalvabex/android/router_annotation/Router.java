/*
 * Marks a class as routable under one or more paths. CLASS retention keeps it out of runtime
 * reflection, so it is read while compiling.
 */
package ca.jalvabex.android.router_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个可路由的 Activity，path 为它的路由路径；RouterProcessor 据此生成路由表
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Router {

    String[] path();
}
