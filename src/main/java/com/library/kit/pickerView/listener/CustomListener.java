package com.library.kit.pickerView.listener;

import android.view.View;

/**
 * Lets the caller wire up its own picker layout (buttons and such) once it is inflated.
 */
public interface CustomListener {
    void customLayout(View v);
}
