/*
 * Base for custom message attachments: each subclass fixes a type and a payload. toJson wraps them
 * as {"type": code, "data": payload} using one shared Gson.
 */
package ca.jalvabex.android.im.business.session.viewholder.attachment;

import ca.jalvabex.android.im.compat.CustomMessageTypeEnum;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息的附件：JSON为 {"type": 类型, "data": 内容}
 */
public abstract class CustomAttachment<T> implements MsgAttachment {

    private static final Gson GSON = new Gson();

    private final CustomMessageTypeEnum type;
    private final T data;

    protected CustomAttachment(CustomMessageTypeEnum type, T data) {
        this.type = type;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toJson(boolean send) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type.getCode());
        // A null payload becomes JSON null; the send flag does not change the output.
        json.add("data", GSON.toJsonTree(data));
        return json.toString();
    }
}
