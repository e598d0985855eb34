/*
 * BridgePluginManager's dispatch methods call these on each plugin that implements the interface,
 * in the plugin map's order. Only onCreate receives the Activity, and every default does nothing.
 */
package ca.jalvabex.android.udesk.core

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 需要跟随客服页面生命周期的插件实现此接口，只需重写用到的方法
 */
interface LifecycleListener {

    fun onCreate(activity: AppCompatActivity, savedInstanceState: Bundle?) {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onNewIntent(intent: Intent?) {}
}
