/*
 * Renders the profile page's row of fixed shortcuts and routes their taps. initData shows the card
 * and clears the red dots when the user is logged out. It also shows the school-meals and
 * corporate-dining entries only when the model's entranceItems holds an item of that type. Every
 * tap first sends a tracking event through handelFixedFunctionClickEvent. All taps except
 * corporate dining then go through handelFixedFunctionClick, which sends logged-out users to login
 * instead of opening anything. The selected state of ivMineEvaluate also serves as stored state:
 * updateNotEvaluatedCount sets it, and the review tap reads it back to choose the review screen's
 * mode.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.android.udesk.UDeskManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.address.AddressRouteDelegate
import com.ca.jalvabex.customer.app.evaluate.view.MyEvaluateActivity
import com.ca.jalvabex.customer.app.mine_v3.track.MineOptionPageType
import com.ca.jalvabex.customer.app.mine_v3.track.MineOptionViewTrackUtil
import com.ca.jalvabex.customer.app.payment.helper.PaymentSDKManagerV2
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.customer.databinding.MineFixedFunctionCardLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.user.MineFixedFunctionTypeEnum
import com.ca.jalvabex.model.user.UserCenterEvent
import com.ca.jalvabex.model.user.UserMineCooperationModel

class MineFixedFunctionCardLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MineFixedFunctionCardLayoutBinding, UserMineCooperationModel>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding(): MineFixedFunctionCardLayoutBinding {
        // Inflates the card's layout with this view as the parent.
        return MineFixedFunctionCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        initClickListener()
    }

    override fun initData(data: UserMineCooperationModel?) {
        this.visibility = VISIBLE
        // Logged-out users never see the review or help red dots. When logged in, the dots keep
        // whatever updateNotEvaluatedCount and setUnreadRedPointVisibility last set.
        if (!UserInfoHolder.getmInstance().isLogin) {
            viewBinding.ivMineEvaluate.isSelected = false
            viewBinding.ivMineHelp.isSelected = false
        }
        // 合作学校
        val schoolMeals = data?.entranceItems?.filterNotNull()
            ?.firstOrNull { it.type == MineFixedFunctionTypeEnum.SCHOOL_MEALS.type }
        // schoolMeals is null when data is null, when entranceItems is null, or when no item has
        // this type. If several items share the type, only the first is used.
        if (schoolMeals != null) {
            viewBinding.clMineSchoolMeals.visibility = VISIBLE
            viewBinding.ivMineSchoolMeals.load(
                schoolMeals.icon,
                R.drawable.mine_icon_fixed_function_school_meals,
                R.drawable.mine_icon_fixed_function_school_meals
            )
            viewBinding.tvMineSchoolMeals.text = schoolMeals.label
        } else {
            // GONE rather than INVISIBLE, so a missing entry takes no space in the row.
            viewBinding.clMineSchoolMeals.visibility = GONE
        }
        //企业订餐
        val corporateDining = data?.entranceItems?.filterNotNull()
            ?.firstOrNull { it.type == MineFixedFunctionTypeEnum.CORPORATE_DINING.type }
        // Same rule as school meals: the entry shows only if some non-null item has the
        // corporate-dining type.
        if (corporateDining != null) {
            viewBinding.clCorporateDining.visibility = VISIBLE
            // This entry loads its icon through loadThumbnail and falls back to the bundled
            // corporate-dining drawable, while school meals uses load.
            viewBinding.ivCorporateDining.loadThumbnail(
                corporateDining.icon,
                0,
                null,
                R.drawable.mine_icon_fixed_function_corporate_dining,
                R.drawable.mine_icon_fixed_function_corporate_dining
            )
            viewBinding.tvCorporateDining.text = corporateDining.label
        } else {
            viewBinding.clCorporateDining.visibility = GONE
        }
    }

    private fun initClickListener() {
        viewBinding.run {
            /**
             * 帮助中心
             */
            clMineHelp.onNoDoubleClickListener {
                handelFixedFunctionClick(MineFixedFunctionTypeEnum.HELP)
            }
            /**
             * 我要点评
             */
            clMineEvaluate.onNoDoubleClickListener {
                handelFixedFunctionClick(MineFixedFunctionTypeEnum.EVALUATE)
            }
            /**
             * 邮寄地址
             */
            clMineAddress.onNoDoubleClickListener {
                handelFixedFunctionClick(MineFixedFunctionTypeEnum.SHIPPING_ADDRESS)
            }
            /**
             * 钱包
             */
            clMineBank.onNoDoubleClickListener {
                handelFixedFunctionClick(MineFixedFunctionTypeEnum.WALLET)
            }
            /**
             * 合作学校
             */
            clMineSchoolMeals.onNoDoubleClickListener {
                handelFixedFunctionClick(MineFixedFunctionTypeEnum.SCHOOL_MEALS)
            }
            /**
             * 企业订餐
             */
            clCorporateDining.onNoDoubleClickListener {
                // Corporate dining skips handelFixedFunctionClick, so it is tracked and opened
                // without a login check.
                handelFixedFunctionClickEvent(MineFixedFunctionTypeEnum.CORPORATE_DINING)
                // The entry is visible only when initData found an item of this type, so first is
                // expected to match. A null or blank link leaves the tap as tracking only.
                viewData?.entranceItems?.filterNotNull()
                    ?.first { it.type == MineFixedFunctionTypeEnum.CORPORATE_DINING.type }
                    ?.link?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                        LinkSkipActivityManager.startSkipActivity(context, it)
                    }
            }
        }
    }

    /**
     * 处理点击函数
     */
    private fun handelFixedFunctionClick(type: MineFixedFunctionTypeEnum) {
        // Tracking runs before the login check, so taps by logged-out users are still counted.
        handelFixedFunctionClickEvent(type) // 事件追踪
        if (!UserInfoHolder.getmInstance().isLogin) {
            // After sending the user to login, the tapped function is not opened by this code.
            FTLoginUnifyManager.getInstance().startLogin(context)
            return
        }
        when (type) {
            MineFixedFunctionTypeEnum.HELP -> { // 帮助中心
                toHelpActivity()
            }
            MineFixedFunctionTypeEnum.INVITE -> { // 邀请好友
                JustRouter.getInstance().path("app/skip/hybrid_web").withString("url", ApplicationMemory.getInstance().inviteUrl).navigation(context)
            }
            MineFixedFunctionTypeEnum.EVALUATE -> { // 我要点评
                // The review screen gets mode 1 when the review icon shows pending orders, and 0
                // otherwise.
                MyEvaluateActivity.startActivity(context, if (isHasNotReviewOrder()) 1 else 0)
            }
            MineFixedFunctionTypeEnum.SHIPPING_ADDRESS -> { // 邮寄地址
                AddressRouteDelegate.startUserAddressActivity(context)
            }
            MineFixedFunctionTypeEnum.WALLET -> { // 钱包
                (context as? AppCompatActivity)?.let {
                    PaymentSDKManagerV2.callPaymentManagePage(it,ApplicationMemory.getInstance().nation,ApplicationMemory.getInstance().wechatId)
                }
            }
            MineFixedFunctionTypeEnum.SCHOOL_MEALS -> { // 合作学校
                // Opens the school-meals item's link, which initData guarantees exists while the
                // entry is visible. A null or blank link opens nothing.
                viewData?.entranceItems?.filterNotNull()
                    ?.first { it.type == MineFixedFunctionTypeEnum.SCHOOL_MEALS.type }
                    ?.link?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                        LinkSkipActivityManager.startSkipActivity(context, it)
                    }
            }
            else -> {}
        }
    }

    /**
     * 控制红点显示
     */
    fun setUnreadRedPointVisibility(isVisible: Boolean) {
        // The help icon's selected state acts as the unread red dot. initData resets it to false
        // when the user is logged out.
        viewBinding.ivMineHelp.isSelected = isVisible
    }

   /**
    * 进入帮助中心
    */
    private fun toHelpActivity() {
        MineOptionViewTrackUtil.accountPageListViewClickTrack(MineOptionPageType.HELP.type.toString())
        // When reached from handelFixedFunctionClick the user is already logged in, so the else
        // branch runs.
        if (!UserInfoHolder.getmInstance().isLogin) {
            FTLoginUnifyManager.getInstance().startLogin(context)
        } else {
            UserCenterEventTracker.getInstance().sendAccountPageGetHelpClick()
            // The feature switch chooses between an in-app support conversation tagged with source
            // USER_CENTER and the web help center.
            if (ApplicationMemory.getInstance().uDeskSwitchFeature) {
                UDeskManager.getInstance().startUDeskConversation(context, hashMapOf("source" to "USER_CENTER"))
            } else {
                // A null or blank help URL opens nothing. Otherwise scene=USER_ACCOUNT is
                // appended, keeping any existing query, so help?lang=en becomes
                // help?lang=en&scene=USER_ACCOUNT.
                ApplicationMemory.getInstance().helpCenterUrl.takeIf { it.isNotNullOrEmptyOrBlank() }?.let { helpCenterUrl ->
                    Uri.parse(helpCenterUrl).buildUpon().appendQueryParameter("scene", "USER_ACCOUNT").let {
                        JustRouter.getInstance().path("app/skip/hybrid_web").withString("url", it.toString()).navigation(context)
                    }
                }
            }
        }
    }

    /**
     * 统一处理点击埋点
     */
    private fun handelFixedFunctionClickEvent(type: MineFixedFunctionTypeEnum){
        // Handles tracking only and never navigates. It is called for every tap on the card,
        // corporate dining included.
        when (type) {
            MineFixedFunctionTypeEnum.HELP -> { // 帮助中心
                UserCenterEventTracker.getInstance().sendAccountPageGetHelpClick()
            }
            MineFixedFunctionTypeEnum.INVITE -> { // 邀请好友
                UserCenterEventTracker.getInstance().accountInviteFriendsClick(ApplicationMemory.getInstance().inviteUrl)
            }
            MineFixedFunctionTypeEnum.EVALUATE -> { // 我要点评
                UserCenterEventTracker.getInstance().mineClickEvent(UserCenterEvent.ACCOUNT_REVIEWS_CLICK.mark)
            }
            MineFixedFunctionTypeEnum.SHIPPING_ADDRESS -> { // 邮寄地址
                UserCenterEventTracker.getInstance().mineClickEvent(UserCenterEvent.ACCOUNT_ADDRESSES_CLICK.mark)
            }
            MineFixedFunctionTypeEnum.WALLET -> { // 钱包
                UserCenterEventTracker.getInstance().mineClickEvent(UserCenterEvent.ACCOUNT_BANK_CARD_CLICK.mark)
            }
            MineFixedFunctionTypeEnum.SCHOOL_MEALS -> { // 合作学校
                //个人中心-快捷入口-合作学校
                UserCenterEventTracker.getInstance().mineClickEvent(UserCenterEvent.ACCOUNT_SCHOOL_MEALS.mark)
            }
            MineFixedFunctionTypeEnum.CORPORATE_DINING -> { // 企业用餐
                UserCenterEventTracker.getInstance().mineClickEvent(UserCenterEvent.ACCOUNT_CORPORATE_DINING_CLICK.mark)
            }
        }
    }

    /**
     * 更新待评论的订单数量
     */
    fun updateNotEvaluatedCount(count: Int) {
        // A count of 3 marks the review icon as selected. A count of 0 or less clears it, which
        // also switches the review screen to mode 0.
        count.takeIf { it > 0 }?.let {
            viewBinding.ivMineEvaluate.isSelected = true
        } ?: run { viewBinding.ivMineEvaluate.isSelected = false }
    }

    /**
     * 是否有待提交点评的订单
     */
    private fun isHasNotReviewOrder(): Boolean {
        // The icon's selected state is the only record kept of pending reviews.
        return viewBinding.ivMineEvaluate.isSelected
    }
}
