package com.ca.jalvabex.customer.app.main.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import io.flutter.embedding.android.FlutterFragment

/**
 * A module home page made in Flutter (dian ping, local life): it hosts the child Flutter fragment
 * the subclass creates and passes on to it the activity callbacks Flutter needs (permission and
 * activity results, post-resume, memory trim, user-leave hint), which the main page dispatches.
 */
abstract class HomeFlutterContainerFragment : Fragment() {

    /**
     * The Flutter page of the module
     */
    abstract fun createChildFlutterFragment(): Fragment

    private val childFlutterFragment: Fragment?
        get() = childFragmentManager.findFragmentByTag(TAG_CHILD_FLUTTER)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply {
            id = CONTAINER_ID
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored child is kept; a new one is added only the first time.
        if (childFlutterFragment == null) {
            childFragmentManager.beginTransaction()
                .add(CONTAINER_ID, createChildFlutterFragment(), TAG_CHILD_FLUTTER)
                .commitNowAllowingStateLoss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        @Suppress("DEPRECATION")
        childFlutterFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        @Suppress("DEPRECATION")
        childFlutterFragment?.onActivityResult(requestCode, resultCode, data)
    }

    fun onPostResume() {
        (childFlutterFragment as? FlutterFragment)?.onPostResume()
    }

    fun onTrimMemory(level: Int) {
        (childFlutterFragment as? FlutterFragment)?.onTrimMemory(level)
    }

    fun onUserLeaveHint() {
        (childFlutterFragment as? FlutterFragment)?.onUserLeaveHint()
    }

    private companion object {
        const val TAG_CHILD_FLUTTER = "home_child_flutter_fragment"

        /**
         * Id of the container of the child page; one id serves every container fragment, since
         * each looks it up in its own view.
         */
        val CONTAINER_ID: Int = View.generateViewId()
    }
}
