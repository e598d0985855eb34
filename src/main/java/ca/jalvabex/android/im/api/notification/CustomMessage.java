/*
 * An immutable key and payload pair. data is typed Object, so the receiver must cast it to the
 * expected class.
 */
package ca.jalvabex.android.im.api.notification;

/**
 * 一条自定义通知：类型key和按注册的类解析出的数据
 */
public class CustomMessage {

    private final String key;
    private final Object data;

    public CustomMessage(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }
}
