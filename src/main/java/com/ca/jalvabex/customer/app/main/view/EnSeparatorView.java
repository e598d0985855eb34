/*
 * Draws a single line whose colour and height come from an EnSeparatorBean. initView binds the
 * line view from the template layout, and initData then recolours and resizes it. Either property
 * keeps its layout default when the bean gives no usable value.
 */
package com.ca.jalvabex.customer.app.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.entity.EnSeparatorBean;
import com.ca.jalvabex.customer.business.customTemplates.view.BaseCustomTemplateView;
import com.ca.jalvabex.customer.utils.Utils;

public class EnSeparatorView extends BaseCustomTemplateView {

    private View vLine;

    public EnSeparatorView(Context context) {
        super(context);
    }

    public EnSeparatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EnSeparatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EnSeparatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

    /**
     * bean and bean.value are read without a null check, so callers must pass a filled bean. The
     * colour is applied only after getColor turns it into a '#' plus six characters; an empty
     * result leaves the layout's colour.
     */
    public void initData(EnSeparatorBean bean) {
        String color = getColor(bean.value.color);
        if (!TextUtils.isEmpty(color)) {
            vLine.setBackgroundColor(Color.parseColor(color));
        }
        // The bean's width field becomes the line's height. Zero or below keeps the layout height,
        // and a value such as 2 becomes Utils.dip2px(context, 2) pixels, with the line stretched
        // to the parent's full width.
        int height = bean.value.width;
        if (height > 0) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, height));
            vLine.setLayoutParams(params);
        }
    }

    /**
     * Returns "" unless the input starts with '#'. After the '#', each of 3 characters is doubled,
     * so "#abc" becomes "#aabbcc", and 6 characters get the '#' back, so "#12ab34" is unchanged.
     * Any other length also gives "".
     */
    private String getColor(String color) {
        if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
            // The startsWith check makes '#' the first character, so this drops exactly that one
            // character.
            color = color.substring(color.indexOf("#") + 1);
            if (!TextUtils.isEmpty(color)) {
                if (color.length() == 3) {
                    color = "#" + color.replaceAll("(.)", "$1$1");
                } else if (color.length() == 6) {
                    color = "#" + color;
                } else {
                    color = "";
                }
            }
        } else {
            color = "";
        }
        return color;
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }
}
