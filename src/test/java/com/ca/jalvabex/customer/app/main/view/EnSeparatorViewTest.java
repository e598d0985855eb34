/*
 * Builds the separator view directly on the application context, feeds it a bean with colour
 * "#f00", and checks the colour of the line's background.
 */
package com.ca.jalvabex.customer.app.main.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.entity.EnSeparatorBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home template's separator takes its colour from the server, in the short form too. */
@RunWith(RobolectricTestRunner.class)
public class EnSeparatorViewTest {

    @Test
    public void aThreeDigitColourDoublesEachDigit() {
        EnSeparatorView view = new EnSeparatorView(RuntimeEnvironment.getApplication());
        // "#f00" expands digit by digit to "#ff0000", which is Color.RED.
        view.initData(new EnSeparatorBean(new EnSeparatorBean.ValueBean("#f00", 1)));
        assertEquals(Color.RED, ((ColorDrawable) view.findViewById(R.id.v_line).getBackground()).getColor());
    }
}
