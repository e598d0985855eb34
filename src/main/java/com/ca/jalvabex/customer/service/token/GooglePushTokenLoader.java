/*
 * Fetches the Firebase instance ID asynchronously and hands its token to the callback, tagged with
 * GOOGLE_PUSH. A successful task with a non-empty token calls onLoad. An empty token or an
 * unsuccessful task calls onFail with LOAD_ERROR_CODE.
 */
package com.ca.jalvabex.customer.service.token;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.utils.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class GooglePushTokenLoader implements TokenLoader {
    @Override
    public void load(Context context, @NonNull final TokenLoaderCallback callback) {
        // load returns at once, and the callback fires later when the Firebase task completes.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (task != null && task.isSuccessful()) {
                    // A successful task without a result is ignored silently
                    if (task.getResult() == null) {
                        return;
                    }
                    String token =  task.getResult().getToken();
                    if (TextUtils.isEmpty(token)) {
                        // An empty string is handled the same as a null token, so onLoad only ever
                        // receives a non-empty token.
                        callback.onFail(GOOGLE_PUSH, LOAD_ERROR_CODE, DEVICE_TOKEN_NULL);
                        Logger.e("loadPushToken", "TextUtils.isEmpty(token)   " + TextUtils.isEmpty(token));
                    } else {
                        callback.onLoad(GOOGLE_PUSH, token);
                    }
                }else {
                    // An unsuccessful task reports the generic LOAD_FAIL message, not the task's
                    // exception.
                    callback.onFail(GOOGLE_PUSH, LOAD_ERROR_CODE, LOAD_FAIL);
                    Logger.e("loadPushToken", "task.isSuccessful() " + task.isSuccessful());
                }
            }

        });
    }
}
