/*
 * Shows a short toast centred on screen, using the toast_one_desc layout to hold the message, and
 * passes it to VdsAgent after showing it.
 */
package ca.jalvabex.information.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ca.jalvabex.information.R;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ToastUtils {

    public static void showToast(Context context, String  text) {
        if(TextUtils.isEmpty(text)) {
            return;
        }
        // makeText gets empty text because the custom view set below carries the message.
        Toast toast=Toast.makeText(context,"",Toast.LENGTH_SHORT);
        View view = View.inflate(context, R.layout.toast_one_desc,null);
        TextView textView = view.findViewById(R.id.tv_message);
        textView.setText(text);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setView(view);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
