package ca.jalvabex.information.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 语言标识
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LanguageType {
    /**
     * 英文
     */
    String EN="en";

    /**
     * 中文
     */
    String ZH="zh-CN";
}
