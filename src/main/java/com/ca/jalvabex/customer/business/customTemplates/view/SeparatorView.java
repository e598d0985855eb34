/*
 * Draws a horizontal divider line whose color and thickness come from a SeparatorBean. initData
 * parses the color string and the width string through the two private helpers. It applies each
 * value only when it is usable and otherwise leaves the layout's defaults in place.
 */
package com.ca.jalvabex.customer.business.customTemplates.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ListTemplate.SeparatorBean;
import com.ca.jalvabex.customer.utils.Utils;

public class SeparatorView extends BaseCustomTemplateView {

    private View vLine;

    public SeparatorView(Context context) {
        super(context);
    }

    public SeparatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SeparatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SeparatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_template_separator;
    }

    @Override
    protected void initView(View view) {
        vLine = view.findViewById(R.id.v_line);

    }
    @Override
    public void onNotFastClickCallBack(View v) {

    }

    public void initData(SeparatorBean separatorBean) {
        String color = getColor(separatorBean.value.color);
        if (!TextUtils.isEmpty(color)) {
            // Only normalized six-digit hex strings reach Color.parseColor here.
            vLine.setBackgroundColor(Color.parseColor(color));
        }
        // The bean's width field sets the line's thickness, read as dp, so "2px" becomes 2 and is
        // then converted with dip2px.
        int height = getSize(separatorBean.value.width);
        if (height > 0) {
            // New FrameLayout params replace the line's existing ones and keep it at full width.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(context,height));
            vLine.setLayoutParams(layoutParams);
        }
    }

    /**
     * Turns a CSS-style hex color into #rrggbb or returns an empty string. "#abc" gives "#aabbcc"
     * and "#12ab34" stays "#12ab34". A value with no leading "#", or with any other digit count
     * such as "#12345678", gives "".
     */
    private String getColor(String c) {
        String colorName = "";
        if (!TextUtils.isEmpty(c) && c.startsWith("#")) {
            colorName = c.substring(c.indexOf("#") + 1);
        }
        if (!TextUtils.isEmpty(colorName)) {
            if (colorName.length() == 3) {
                // expand shorthand "rgb" to "rrggbb"
                StringBuilder expanded = new StringBuilder("#");
                for (int i = 0; i < colorName.length(); i++) {
                    expanded.append(colorName.charAt(i)).append(colorName.charAt(i));
                }
                colorName = expanded.toString();
            } else if (colorName.length() == 6) {
                colorName = "#" + colorName;
            } else {
                colorName = "";
            }
        }
        return colorName;
    }

    /**
     * Removes every "px" and truncates the number, so "1.5px" gives 1 and an empty string or "px"
     * alone gives 0. Any other non-numeric text makes Float.parseFloat throw
     * NumberFormatException.
     */
    private int getSize(String s) {
        int size = 0;
        if (TextUtils.isEmpty(s)) {
            return size;
        }
        if (s.contains("px")) {
            s = s.replace("px", "").trim();
        }
        if (TextUtils.isEmpty(s)) {
            return size;
        }
        size = (int) Float.parseFloat(s);
        return size;
    }

}
