package com.ca.jalvabex.customer.bean;

import android.content.Context;

/**
 * Told when the button of a placeholder (PlaceholderViewManager) is pressed.
 */
public interface PlaceholderListener {

    void onButtonClick(Context context);
}
