/*
 * Page contract: views registered through addClickViews report their clicks to onClick.
 */
package ca.jalvabex.android.im.common.base;

import android.view.View;

/**
 * 页面的点击：addClickViews注册的view被点击时回调onClick
 */
public interface IMBaseClickListener {

    void addClickViews(View... views);

    void onClick(View v);
}
