/*
 * Converts protocol strings into message entities and results into strings. Factory builds parser
 * instances for the same entity type.
 */
package ca.jalvabex.android.hybrid.core.parser;

import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;

/**
 * Hybrid 消息的解析：协议转为消息，结果转为回传的字符串
 */
public interface HBMsgParser<T extends HBMsgEntity> {

    /**
     * 无法解析时返回 null
     */
    T parse(String uri);

    String parseResult(HBResultEntity result);

    interface Factory<T extends HBMsgEntity> {
        HBMsgParser<T> create();
    }
}
