package com.ca.jalvabex.customer.app.main.view.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.udesk.UDeskManager
import ca.jalvabex.android.udesk.listener.UDeskSessionChangeListener
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.card.HomeFloatingIconView
import com.ca.jalvabex.customer.app.udesk.UDeskGioEvent
import com.ca.jalvabex.customer.app.udesk.observer.ShowUDeskIconObserver
import com.ca.jalvabex.customer.app.udesk.observer.UDeskIconSubscription
import io.reactivex.disposables.Disposable

/**
 * 描述:UDesk入口
 */
class WMHomeUDeskFloatingIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HomeFloatingIconView(context, attrs) {

    private var dispose: Disposable? = null
    @SuppressLint("CheckResult")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(object : DefaultLifecycleObserver{
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)

            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                loadUnReadUDeskMsgCount()
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

        })
        LoginSubscription.getInstance().registerLoginObserver(loginObserver)
        UDeskManager.getInstance().addDelegateListener(uDeskSessionChangeListenerImpl)
        UDeskIconSubscription.getInstance().registerShowUDeskIconObserver(showUDeskIconObserver)
        //查询UDesk未读消息数量
        loadUnReadUDeskMsgCount()
    }

    private val showUDeskIconObserver = ShowUDeskIconObserver { visible ->
        //是否需要显示图标
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun loadUnReadUDeskMsgCount() {
        if (this.visibility == View.VISIBLE) {
            dispose = UDeskManager.getInstance().getUnreadMessage(context) { result ->
                if (result > 0) {
                    imageView?.setImageResource(R.mipmap.ic_udesk_service_red)
                } else {
                    imageView?.setImageResource(R.mipmap.ic_udesk_service_normal)
                }
            }
        }
    }

    private val uDeskSessionChangeListenerImpl = UDeskSessionChangeListener {
        imageView?.setImageResource(R.mipmap.ic_udesk_service_red)
    }

    private val loginObserver = object : LoginObserver {
        override fun onLoginIn(paramMap: MutableMap<String, String>?) {

        }

        override fun onLoginOut() {
            this@WMHomeUDeskFloatingIcon.visibility = View.GONE
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        imageView?.onNoDoubleClickListener {
            UDeskGioEvent.homePageFloatGetHelpClick()
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(context)
                return@onNoDoubleClickListener
            }
            val userInfoMap = HashMap<String, String>()
            userInfoMap["source"] = "HOME"//页面来源
            UDeskManager.getInstance().startUDeskConversation(context, userInfoMap)
            this.visibility = View.GONE
            imageView?.setImageResource(R.mipmap.ic_udesk_service_normal)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dispose?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        UDeskManager.getInstance().removeDelegateListener(uDeskSessionChangeListenerImpl)
        UDeskIconSubscription.getInstance().unregisterShowUDeskIconObserver()
        LoginSubscription.getInstance().unregisterLoginObserver(loginObserver)

    }
}
