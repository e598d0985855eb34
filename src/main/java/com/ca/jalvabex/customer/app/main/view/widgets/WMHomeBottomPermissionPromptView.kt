/*
 * Shows a bottom prompt on the home page asking the user to turn on location, and decides whether
 * it is visible. Visibility is recomputed from login state, location permissions, flags stored in
 * ApplicationMemory, whether the device location service is on, and a flag the caller sets. The
 * check runs in four places: when views are set up, on each resume of the attached lifecycle,
 * after updateViewVisible, and after a permission request returns. The close button hides the view
 * directly and also stores a hide flag.
 */
package com.ca.jalvabex.customer.app.main.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.app.address.analytics.AddressEventTracker
import com.ca.jalvabex.customer.app.mainv2.utils.LocationPermissionUtils
import com.ca.jalvabex.customer.databinding.LocationPermissionViewBinding
import com.ca.jalvabex.customer.manager.PermissionManager

class WMHomeBottomPermissionPromptView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    KTXSupportConstraintLayout<LocationPermissionViewBinding, Void>(context, attrs, defStyleAttr) {

    override fun createViewBinding() = LocationPermissionViewBinding.inflate(context.getInflater(), this, true)

    override fun initViews() {
        // Sets visibility straight to GONE rather than re-running the visibility check, after
        // storing the hidden-prompt flag in ApplicationMemory.
        viewBinding.closeBtn.onNoDoubleClickListener {
            AddressEventTracker.getInstance().homePageLocationFloatViewCancelClick()
            ApplicationMemory.getInstance().setHiddenLocationPermissionPrompt()
            visibility = GONE
        }
        viewBinding.openPermissionTv.onNoDoubleClickListener {
            AddressEventTracker.getInstance().homePageLocationFloatViewTurnOnClick()
            requestLocationPermission()
        }
        // isViewVisible starts false, so the view begins GONE until a caller passes true to
        // updateViewVisible.
        refreshViewState()
    }

    /**
     * The view takes no data, which is why the data type is Void.
     */
    override fun initData(data: Void?) {
    }

    /**
     * 设置生命周期监听，onResume时刷新显示状态
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no lifecycle owner is found in the view tree, no observer is added and the prompt is
        // not refreshed on resume. The lifecycle is kept so detach removes the observer from the
        // same one.
        observedLifecycle = findViewTreeLifecycleOwner()?.lifecycle
        observedLifecycle?.addObserver(resumeObserver)
    }

    private var observedLifecycle: Lifecycle? = null
    /**
     * Re-checks visibility each time the owner resumes, so changes made while it was paused, such
     * as granted permissions or the location service state, take effect.
     */
    private val resumeObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            refreshViewState()
        }
    }

    override fun onDetachedFromWindow() {
        // Removing the observer and clearing the reference keeps a detached view from being
        // refreshed, and stops a later attach from keeping a stale lifecycle.
        observedLifecycle?.removeObserver(resumeObserver)
        observedLifecycle = null
        super.onDetachedFromWindow()
    }

    private var isViewVisible = false
    /**
     * This is the caller-controlled gate, checked last in isShowLocationPermissionView.
     */
    fun updateViewVisible(isViewVisible: Boolean) {
        this.isViewVisible = isViewVisible
        refreshViewState()
    }

    /**
     * Does nothing unless the context resolves to a FragmentActivity that is not finishing. The
     * callback then re-evaluates visibility.
     */
    private fun requestLocationPermission() {
        (context.asActivity() as? FragmentActivity)?.let { activity ->
            if (activity.isFinishing) {
                return
            }
            LocationPermissionUtils.getInstance().getLocationPermission(activity) {
                refreshViewState()
            }
        }
    }

    /**
     * view是否显示逻辑判断
     * 1.已经登录
     * 2.系统已开启定位权限
     * 3.首页样式符合
     * 4.允许显示定位权限提示，且手机定位服务未开启
     * 5.首页展开的时候才显示
     */
    private val isShowLocationPermissionView: Boolean
        get() {
            if (!UserInfoHolder.getmInstance().isLogin) {
                return false
            }
            // Both coarse and fine permission must already be granted, and the home page style
            // read with argument 3 must equal 1.
            if (!PermissionManager.isHavePermissions("android.permission.ACCESS_COARSE_LOCATION") || !PermissionManager.isHavePermissions(
                    "android.permission.ACCESS_FINE_LOCATION"
                ) || ApplicationMemory.getInstance().getHomePageStyle(
                    3
                ) != 1
            ) {
                return false
            }
            if (!ApplicationMemory.getInstance().isShowLocationPermission) {
                return false
            }
            // With every earlier check passed, a location service that is on hides the prompt.
            // Only when it is off does the caller's flag decide.
            return if (PermissionManager.isOpenLocationServer(context.asActivity())) {
                false
            } else isViewVisible
        }


    private fun refreshViewState() {
        visibility = if (isShowLocationPermissionView) VISIBLE else GONE
    }
}
