/*
 * Chat screen that opens only while the NIM client is logged in; otherwise it shows an error toast
 * and finishes. While open, its session id from the "account" extra stays in
 * CurrentSessionManager, pushed in onCreate and removed in onDestroy, so isCurrentSession can tell
 * whether this chat is on top.
 */
package ca.jalvabex.android.im.business.session.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.uinfo.CurrentSessionManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

/**
 * 单聊会话页。Intent参数："account" 会话id，"customization" 会话定制，"type" 会话类型，
 * "business_type" 业务类型。
 * 会话由云信提供；未登录云信时没有会话可打开，提示后关闭。
 */
public class FTMessageActivity extends AppCompatActivity {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_CUSTOMIZATION = "customization";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_BUSINESS_TYPE = "business_type";

    private String sessionId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // Any status other than LOGINED closes the screen before the id is pushed.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            Toast.makeText(this, R.string.system_message_list_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        CurrentSessionManager.pushSession(sessionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CurrentSessionManager.popSession(sessionId);
    }
}
