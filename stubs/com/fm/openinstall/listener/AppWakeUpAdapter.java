// Stand-in for OpenInstall (the vendor's openinstall jar): com.fm.openinstall.listener.AppWakeUpAdapter,
// the callback of OpenInstall.getWakeUp.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
