package ca.jalvabex.lib_net.v3.extension.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口 Mock：标注在 Retrofit 接口方法上，调试时请求改为发往 url（完整地址）。
 * Only honoured while the library runs in debug mode.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Mock {
    String url() default "";
}
