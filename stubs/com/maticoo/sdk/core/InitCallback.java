// Stand-in for zMaticoo ads (io.github.maticooads:maticoo-android-sdk): the callback of
// MaticooAds.init.
package com.maticoo.sdk.core;

public interface InitCallback {

    void onSuccess();

    void onError(String error);
}
