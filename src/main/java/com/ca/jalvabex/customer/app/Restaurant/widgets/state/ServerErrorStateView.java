/*
 * Builds the server-error page on the shared error layout. It sets the error icon and prompt,
 * shows a reload button with the reload label, and reports ERROR as its state.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets.state;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;

public class ServerErrorStateView extends BaseStateView {
    @Override
    public View create(Context context) {

        View view = super.create(context);
        ImageView imageView = view.findViewById(R.id.state_iv);
        TextView reset = view.findViewById(R.id.reload);
        TextView text = view.findViewById(R.id.state_text_tv);
        reset.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.common_server_error_icon);

        text.setText(R.string.common_servers_error_prompt_text);
        reset.setText(R.string.common_servers_error_reload_text);
        // The click looks up the reload listener each time. If none is set, the click does
        // nothing, which is the case for views made through StateViewFactory.getErrorView.
        reset.setOnClickListener(v -> {
            if (getReloadListener() != null) {
                getReloadListener().load();
            }
        });
        return view;
    }

    @Override
    public int state() {
        return ERROR;
    }
}
