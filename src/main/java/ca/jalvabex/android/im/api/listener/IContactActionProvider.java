/*
 * An app-side contact click handler, stored in ListenerWrapper.contactActionProvider by
 * FTIMSDKManager.
 */
package ca.jalvabex.android.im.api.listener;

import android.content.Context;

/**
 * 联系人点击事件，由App处理
 */
public interface IContactActionProvider {

    void onContactClick(Context context, String contactId);
}
