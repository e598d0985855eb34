/*
 * Hosts a Flutter screen and, right after creation, registers the falling pop-up view for it
 * through FallingPopViewHelper. Each callback gives a fixed answer: no delay, the takeout search
 * page source, show, and no foreground handling. A click opens the given link only when it is not
 * empty.
 */
package ca.jalvabex.common.hybrid

import android.os.Bundle
import android.text.TextUtils
import ca.jalvabex.common.ui.widgets.falling.FallingPopViewHelper
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.context.FragmentActivityRouteContext
import com.ca.jalvabex.model.coupon.FallingPopViewPageSource
import io.flutter.embedding.android.FlutterFragmentActivity

class RestaurantSearchHostFlutterFragmentActivity: FlutterFragmentActivity() {

    /**
     * Binding happens on every onCreate, including recreation, because savedInstanceState is never
     * checked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper is handed this activity, wrapped in a FragmentActivityRouteContext, only
        // after the Flutter host has finished its own creation.
        super.onCreate(savedInstanceState)
        // 餐厅搜索结果Flutter页面，下跌气泡组件
        FallingPopViewHelper.bindFallingPopUpView(
            context = FragmentActivityRouteContext(
                this,null
            ),
            fallingPopViewDelayBlock = {
                // 当前页面只走新框架气泡下发
                return@bindFallingPopUpView false
            },
            pageSourceBlock = {
                // 外卖搜索的下跌气泡
                return@bindFallingPopUpView FallingPopViewPageSource.FALLING_PAGE_SEARCH_TAKEOUT.type
            },
            fallingPopViewClickBlock = {
                // 自动跳转链接
                if (!TextUtils.isEmpty(it))
                    LinkSkipActivityManager.skipActivity(this,it,"1")
            },
            fallingPopViewShowBlock = {
                // 自动点击跳转
                return@bindFallingPopUpView true
            },
            fallingPopViewForegroundChangeBlock = {
                // 当前页面不负责H5气泡下发，H5气泡下发新框架下发
                return@bindFallingPopUpView false
            }
        )
    }

}
