/*
 * Builds the no-data page on the shared error layout. It hides the reload text, sets the
 * empty-data icon and prompt, and reports EMPTY as its state.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets.state;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;

public class EmptyStateView extends BaseStateView {
    @Override
    public View create(Context context) {

        View view = super.create(context);
        ImageView imageView = view.findViewById(R.id.state_iv);
        TextView reset = view.findViewById(R.id.reload);
        TextView text = view.findViewById(R.id.state_text_tv);
        // This page offers no retry, so any reload listener set on it is never called.
        reset.setVisibility(View.GONE);
        imageView.setImageResource(R.mipmap.common_empty_data_icon);
        text.setText(R.string.common_empty_data_prompt_text);
        return view;
    }

    @Override
    public int state() {
        return EMPTY;
    }
}
