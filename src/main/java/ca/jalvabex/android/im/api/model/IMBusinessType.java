/*
 * Business line codes read by FTIMSession: TAKE_OUT is 1 and is the session default, LOCAL_LIFE is
 * 2.
 */
package ca.jalvabex.android.im.api.model;

/**
 * IM会话所属业务：外卖 / 本地生活
 * 消息remoteExtension中"businessType"的取值
 */
public enum IMBusinessType {
    TAKE_OUT(1),
    LOCAL_LIFE(2);

    private final int type;

    IMBusinessType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
