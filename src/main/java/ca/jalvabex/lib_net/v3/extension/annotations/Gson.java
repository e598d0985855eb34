package ca.jalvabex.lib_net.v3.extension.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注在 Retrofit 接口方法上，该接口的请求体和返回数据使用注册在 Gson 注解下的转换器
 * （见 createMultiConverterFactory）。
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Gson {
}
