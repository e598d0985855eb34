/*
 * Builds a retry page on the shared error layout. It shows the screen-empty icon and text and a
 * visible reload button labelled with the reset string, and reports RESET as its state.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets.state;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;

public class ResetScreenStateView extends BaseStateView {
    @Override
    public View create(Context context) {

        View view = super.create(context);
        ImageView imageView = view.findViewById(R.id.state_iv);
        TextView reset = view.findViewById(R.id.reload);
        TextView text = view.findViewById(R.id.state_text_tv);
        reset.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.common_server_empty_icon);

        text.setText(R.string.ch_screen_empty);
        reset.setText(R.string.ch_screen_reset);
        // The listener is read at click time, so setOnReloadListener may be called after create.
        // If it was never called on this instance, the tap does nothing.
        reset.setOnClickListener(v -> {
            if (getReloadListener() != null) {
                getReloadListener().load();
            }
        });
        return view;
    }

    @Override
    public int state() {
        return RESET;
    }
}
