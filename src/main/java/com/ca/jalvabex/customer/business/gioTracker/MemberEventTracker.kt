/*
 * Sends membership analytics events through the GrowingIO path inherited from BaseEventTracker.
 * Every send starts from getBaseParams(), which builds a fresh JSONObject per call, then adds
 * event-specific keys and passes a mark to sendEvent. The methods that take a string mark skip a
 * null or empty mark and otherwise send base params only. The methods that take a member status
 * report it through getType under "memberTpye", and some also add restaurant ids. Each call sends
 * at most one event.
 */
package com.ca.jalvabex.customer.business.gioTracker

import ca.jalvabex.common.entity.MemberStatusEnums

import org.json.JSONException
import org.json.JSONObject

class MemberEventTracker : BaseEventTracker() {

    companion object {

        /**
         * Created on the first getInstance() call; Kotlin's default lazy mode is synchronized, so
         * all threads share one instance. It is separate from BaseEventTracker.getInstance(),
         * which returns a plain base tracker.
         */
        private val instanceLazy: Lazy<MemberEventTracker> = lazy { MemberEventTracker() }

        fun getInstance(): MemberEventTracker {
            return instanceLazy.value
        }
    }

    /**
     * Each mark equals its constant's name, and only the mark string reaches the analytics server,
     * so renaming a constant without changing its mark leaves the reported event name unchanged.
     */
    enum class Events(val mark: String) {
        AccountMemberCardNotOpenView("AccountMemberCardNotOpenView"),
        AccountMemberCardNotOpenClick("AccountMemberCardNotOpenClick"),
        AccountMemberCardOpenedView("AccountMemberCardOpenedView"),
        AccountMemberCardOpenedClick("AccountMemberCardOpenedClick"),
        MemberDetailsNotOpenView("MemberDetailsNotOpenView"),
        MemberDetailsOpenedView("MemberDetailsOpenedView"),
        MemberDetailsNotOpenClick("MemberDetailsNotOpenClick"),
        MemberDetailsCancelClick("MemberDetailsCancelClick"),
        ConfirmOrderMemberCardView("ConfirmOrderMemberCardView"),
        ConfirmOrderMemberCardClick("ConfirmOrderMemberCardClick"),
        AccountMemberCardView("AccountMemberCardView"), // 会员权益模块曝光
        AccountMemberCardClick("AccountMemberCardClick"), // 会员权益模块点击
        MemberDetailsPageView("MemberDetailsPageView"), // 会员详情页面曝光
        MemberDetailsJoinNowClick("MemberDetailsJoinNowClick"), // 会员详情页 Join Now按钮点击
        MemberDetailsOpenedClick("MemberDetailsOpenedClick"), // 会员详情页 会员已开通按钮点击
        MemberDetailsRenewCancelClick("MemberDetailsRenewCancelClick"), // 会员详情页 续费和取消会员按钮点击
        MemberDetailsRestaurantView("MemberDetailsRestaurantView"), // 会员详情页，会员权益商家区曝光
        MemberDetailsRestaurantClick("MemberDetailsRestaurantClick"), // 会员详情页，会员权益商家点击
        MemberDetailsRulesClick("MemberDetailsRulesClick"), // 会员详情页面，点击用户协议和隐私政策
        MemberDetailsRenewRulesClick("MemberDetailsRenewRulesClick"), // 会员详情页面，续费按钮点击进入续费协议
        ConfirmOrderMemberCardRulesClick("ConfirmOrderMemberCardRulesClick"); // 确认订单页，点击会员协议
    }


    /**
     * 会员模块埋点 - 我的页面会员权益View
     */
    fun sendUserCenterMemberCardBrowseEvent(eventMark: String?) {
        // A null or empty mark sends nothing and raises no error; the four string-mark methods
        // share this body, so the caller picks the event by the mark it passes.
        if (!eventMark.isNullOrEmpty()) {
            val property: JSONObject = getBaseParams()
            sendEvent(eventMark, property)
        }
    }

    /**
     * 会员模块埋点 - 我的页面会员权益Click
     */
    fun sendUserCenterMemberCardClickEvent(eventMark: String?) {
        if (!eventMark.isNullOrEmpty()) {
            val property: JSONObject = getBaseParams()
            sendEvent(eventMark, property)
        }
    }

    /**
     * 会员模块埋点 - 确认订单会员权益View&Click
     */
    fun sendConfirmOrderMemberCardEvent(eventMark: String?) {
        if (!eventMark.isNullOrEmpty()) {
            val property: JSONObject = getBaseParams()
            sendEvent(eventMark, property)
        }
    }

    /**
     * 会员模块埋点 - 会员详情页面
     */
    fun sendMemberDetailsEvent(eventMark: String?) {
        if (!eventMark.isNullOrEmpty()) {
            val property: JSONObject = getBaseParams()
            sendEvent(eventMark, property)
        }
    }

    /**
     * 我的页会员权益模块曝光。
     */
    @Throws(JSONException::class)
    fun sendAccountMemberCardViewEvent(type: Int) {
        // getBaseParams() is new on every call, so the keys added below stay with this event.
        val property = getBaseParams()
        // The key is spelled "memberTpye" as it stands, and changing it changes the property name
        // the analytics server receives. For a status equal to STATUS_ENUM_1.value, the value is
        // "1".
        property.put("memberTpye", getType(type))
        sendEvent(Events.AccountMemberCardView.mark, property)
    }

    /** 我的页会员权益模块点击。 */
    @Throws(JSONException::class)
    fun sendAccountMemberCardClickEvent(type: Int) {
        val property = getBaseParams()
        property.put("memberTpye", getType(type))
        sendEvent(Events.AccountMemberCardClick.mark, property)
    }

    /** 会员详情页面曝光。 */
    @Throws(JSONException::class)
    fun sendMemberDetailsPageViewEvent(type: Int) {
        val property = getBaseParams()
        property.put("memberTpye", getType(type))
        sendEvent(Events.MemberDetailsPageView.mark, property)
    }

    /** 会员详情页 Join Now 点击。 */
    @Throws(JSONException::class)
    fun sendMemberDetailsJoinNowClickEvent(type: Int) {
        val property = getBaseParams()
        property.put("memberTpye", getType(type))
        sendEvent(Events.MemberDetailsJoinNowClick.mark, property)
    }

    /** 会员详情页 会员已开通按钮点击。 */
    @Throws(JSONException::class)
    fun sendMemberDetailsOpenedClickEvent(type: Int) {
        val property = getBaseParams()
        property.put("memberTpye", getType(type))
        sendEvent(Events.MemberDetailsOpenedClick.mark, property)
    }

    /** 续费和取消会员按钮点击。 */
    @Throws(JSONException::class)
    fun sendMemberDetailsRenewCancelClickEvent(type: Int) {
        val property = getBaseParams()
        property.put("memberTpye", getType(type))
        sendEvent(Events.MemberDetailsRenewCancelClick.mark, property)
    }

    /** 会员详情页会员权益商家区曝光。 */
    @Throws(JSONException::class)
    fun sendMemberDetailsRestaurantViewEvent(type: Int, restIDList: String) {
        val property = getBaseParams()
        property.put("memberTpye", getType(type))
        // The caller's string is put unchanged, unlike BaseEventTracker's list helpers, which
        // build the JSON array themselves.
        property.put("restIDList", restIDList)
        sendEvent(Events.MemberDetailsRestaurantView.mark, property)
    }

    /** 会员详情页会员权益商家点击。 */
    @Throws(JSONException::class)
    fun sendMemberDetailsRestaurantClickEvent(type: Int, restID: String) {
        val property = getBaseParams()
        property.put("memberTpye", getType(type))
        // Uses the literal "restID" because BaseEventTracker's REST_ID constant is private to its
        // companion.
        property.put("restID", restID)
        sendEvent(Events.MemberDetailsRestaurantClick.mark, property)
    }

    /** 会员详情页 点击用户协议和隐私政策。 */
    @Throws(JSONException::class)
    fun sendMemberDetailsRulesClickEvent(type: Int) {
        val property = getBaseParams()
        property.put("memberTpye", getType(type))
        sendEvent(Events.MemberDetailsRulesClick.mark, property)
    }

    /** 会员详情页面续费按钮点击 进入续费协议。 */
    @Throws(JSONException::class)
    fun sendMemberDetailsRenewRulesClickEvent(type: Int) {
        val property = getBaseParams()
        property.put("memberTpye", getType(type))
        sendEvent(Events.MemberDetailsRenewRulesClick.mark, property)
    }

    /** 确认订单页：点击会员协议，无标识。 */
    fun sendConfirmOrderMemberCardRulesClickEvent() {
        // Uses the one-argument sendEvent, which creates an AnalyticsEvent with null attributes,
        // so this event carries neither base params nor a member type.
        sendEvent(Events.ConfirmOrderMemberCardRulesClick.mark)
    }

    /** 会员状态映射为上报的会员类型。 */
    fun getType(type: Int): String {
        // Folds six statuses into three reported values: STATUS_ENUM_1 gives "1", STATUS_ENUM_4
        // and STATUS_ENUM_5 give "2", and STATUS_ENUM_0, 2, 3 and any unknown int give "0". If two
        // entries share a value, the first branch in order wins.
        return when (type) {
            MemberStatusEnums.STATUS_ENUM_0.value -> "0"
            MemberStatusEnums.STATUS_ENUM_1.value -> "1"
            MemberStatusEnums.STATUS_ENUM_2.value -> "0"
            MemberStatusEnums.STATUS_ENUM_3.value -> "0"
            MemberStatusEnums.STATUS_ENUM_4.value -> "2"
            MemberStatusEnums.STATUS_ENUM_5.value -> "2"
            else -> "0"
        }
    }
}
