/*
 * Page setup split into initView and initData, called in that order.
 */
package ca.jalvabex.android.im.common.base;

/**
 * 页面初始化：先initView，再initData
 */
public interface IMBaseInit {

    void initView();

    void initData();
}
