/*
 * Handles launch data passed to the app. It reads the "h5" field from a JSON string, pads that
 * value to a Base64 length, decodes it into a URL, and opens H5InteractionWebActivity with the
 * URL. Each step returns without doing anything when its input is empty. getInstance builds a new
 * object on every call; the class keeps no state between calls.
 */
package com.ca.jalvabex.customer.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ca.jalvabex.customer.business.h5.H5InteractionWebActivity;
import com.ca.jalvabex.customer.utils.Base64Utils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;

/**
 * @Desc: 不开装后拉起应用，跳转落地页，然后跟前端交互
 */

public class OpenInstallSkipManager {
    private static final String H5 = "h5";

    public static OpenInstallSkipManager getInstance(){
        return new OpenInstallSkipManager();
    }

    /**
     * Does nothing when appData is empty or when it has no non-empty h5 value.
     */
    public void skipActivity(Context context, String appData){
        if (TextUtils.isEmpty(appData)) {
            return;
        }
        LogUtils.e("openinstall","data:" + appData);
        String h5RouteString = JsonParseUtils.getValueByKeyFromJson(appData, H5);
        if (!TextUtils.isEmpty(h5RouteString)){
            goToH5Activity(context,h5RouteString);
        }
    }

    private void goToH5Activity(Context context,String url){
        // Padding has to happen before decoding. If the decoded URL comes out empty, no activity
        // is started.
        String encodeUrl = getH5Url(url);
        if (!TextUtils.isEmpty(encodeUrl)){
            encodeUrl = Base64Utils.decodeBase64(encodeUrl);

            LogUtils.e("openinstall","url:" + encodeUrl);

        }
        if (TextUtils.isEmpty(encodeUrl)){
            return;
        }


        Intent intent = new Intent(context, H5InteractionWebActivity.class);
        Bundle extras = new Bundle();
        // The decoded URL goes to the web activity as a string extra under this key.
        extras.putString("KEY_H5_WEBVIEW_URL", encodeUrl);
        intent.putExtras(extras);
        // Starts the activity with the given context as it is; no new-task flag is added to the
        // intent.
        context.startActivity(intent);
    }

    /**
     * 处理Base64的编码，长度要填充到4的倍数，不然解码会失败
     */
    private String getH5Url(String url){
        String urlEncoder = url;
        if (TextUtils.isEmpty(urlEncoder)){
            return urlEncoder;
        }
        // Appends '=' characters until the length is a multiple of 4. For example, length 10 gives
        // mod 2, so '==' is added to reach 12; length 8 gives mod 0 and the string is returned
        // unchanged.
        int mod = urlEncoder.length() % 4;
        if (mod > 0){
            switch (mod){
                case 1:
                    urlEncoder += "===";
                    break;
                case 2:
                    urlEncoder += "==";
                    break;
                case 3:
                    urlEncoder += "=";
                    break;
            }

        }

        return urlEncoder;
    }
}
