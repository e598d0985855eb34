/*
 * Keys into a message's remoteExtension map. getType returns the raw key; for example,
 * TRANSLATE_CONTENT gives "translateContent".
 */
package ca.jalvabex.android.im.api.model;

/**
 * 消息remoteExtension中的字段名
 */
public enum IMessageRemoteExtType {
    /**
     * 消息翻译成的语言
     */
    TRANSLATE_SOURCE_TYPE("translateSourceType"),
    /**
     * 消息的译文
     */
    TRANSLATE_CONTENT("translateContent");

    private final String type;

    IMessageRemoteExtType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
