/*
 * A screen for the user's invitation code that fills its texts from invite data cached as JSON.
 * initData reads that data through getInviteFriendsBean, which always returns a bean, and builds
 * the reward, rules and history texts from string resources, the price unit and the bean fields.
 * Tapping the invite button builds share content, a landing URL and copy-link text, and opens a
 * share popup. Tapping the code copies it to the clipboard. The bean loaded in initData is reused
 * by the click handler.
 */
package com.ca.jalvabex.customer.business.inviteFriends;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.InviteFriendsBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.ShadowDrawable;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.popupwindow.ShareWXPopupWindow;
import com.library.share.content.ShareInforBean;

/**
 * 邀请好友
 */
public class InviteFriendsActivity extends BaseActivity implements CusToolBar.ClickListener {


    /**
     * 邀请码
     */
    private TextView tvInvitationCode;
    /**
     * 已邀请记录
     */
    private TextView tvInvitedRecord;
    /**
     * 折扣金额
     */
    private TextView tvDiscountAmount;
    /**
     * 折扣信息
     */
    private TextView tvDiscountsInfo;

    /**
     * 邀请好友返回的信息
     */
    private InviteFriendsBean inviteFriendsBean = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_inivite_firends;
    }

    /**
     * The activity itself is the click listener for the invite button and the code text; the view
     * ids are told apart in onNotFastClickCallBack.
     */
    @Override
    protected void initView() {

        CusToolBar cusToolBar = findViewById(R.id.toolBar);
        cusToolBar.setCenterTitle(R.string.title_inviteFriends);
        cusToolBar.setRightLayoutVisible(false);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setTitleClickListener(this);


        tvDiscountAmount = findViewById(R.id.tv_discount_amount);
        tvDiscountsInfo = findViewById(R.id.tv_discounts_info);
        tvInvitationCode = findViewById(R.id.tv_invitation_code);
        tvInvitedRecord = findViewById(R.id.tv_invited_record);
        LinearLayout mLinearContent = findViewById(R.id.ll_invited_record);
        // The same 10 dp value, converted to pixels, is used for every side of the padding and for
        // both size arguments of the shadow below.
        int paddingView = Utils.dip2px(context, 10);
        mLinearContent.setPadding(paddingView, paddingView, paddingView, paddingView);
        mLinearContent.setGravity(Gravity.CENTER);
        ShadowDrawable.setShadowDrawable(mLinearContent, getResources().getColor(R.color.color_FFFFFF),
                Utils.dip2px(context, 10), getResources().getColor(R.color.color_1A000000),
                Utils.dip2px(context, 10), 0, 0);
        findViewById(R.id.tv_invite_friends).setOnClickListener(this);
        tvInvitationCode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The bean is never null here, but when nothing is cached its fields keep the defaults of
        // an empty InviteFriendsBean.
        inviteFriendsBean = getInviteFriendsBean(context);
        // Adds the price unit before the reward amount and colors it. The result goes into an
        // HTML-formatted resource string, which is why the text is set through Html.fromHtml.
        String discount = Utils.setTextColor("#FA330B", FTApplication.getConfig().getPriceUnit() + inviteFriendsBean.reward_fixed);
        String discountAmount = String.format(context.getResources().getString(R.string.inviteFriends_discountAmount), discount);
        tvDiscountAmount.setText(Html.fromHtml(discountAmount));
        // First placeholder is the invite amount and second is the reward amount. No markup is
        // added, so it is set as plain text.
        String discountsInfo = String.format(context.getResources().getString(R.string.inviteFriends_discountsInfo), FTApplication.getConfig().getPriceUnit() + inviteFriendsBean.invite_fixed,
                FTApplication.getConfig().getPriceUnit() + inviteFriendsBean.reward_fixed);
        tvDiscountsInfo.setText(discountsInfo);
        tvInvitationCode.setText(inviteFriendsBean.invite_code);
        // The invite count and the total reward are both made bold and put into HTML, like the
        // reward text above.
        String numInvite = Utils.setTextBold(inviteFriendsBean.invite_num);
        String numJiaYuan = Utils.setTextBold(FTApplication.getConfig().getPriceUnit() + inviteFriendsBean.total_reward);
        String invitedRecord = String.format(context.getResources().getString(R.string.inviteFriends_invitedHistoryRecord), numInvite, numJiaYuan);
        tvInvitedRecord.setText(Html.fromHtml(invitedRecord));
    }

    /**
     * 获取到个人邀请好友的数据
     */
    public static InviteFriendsBean getInviteFriendsBean(Context mContext) {
        InviteFriendsBean inviteFriendsBean = null;
        String content = CacheManager.getInviteFriends(mContext);
        if (!TextUtils.isEmpty(content)) {
            inviteFriendsBean = JsonParseUtils.parseObjectJson(content, InviteFriendsBean.class);
        }
        if (inviteFriendsBean == null) {
            inviteFriendsBean = new InviteFriendsBean();
        }
        return inviteFriendsBean;
    }

    /**
     * 初始化分享到微信窗口
     */
    private void initShareWXPopuWindow( ShareInforBean shareContentBean) {
        // 创建一个PopuWindow对象
        ShareWXPopupWindow shareWXPopupWindow = new ShareWXPopupWindow(context);
        // Anchors the popup to the invite container and shows a toast for success, error and
        // cancel; closing the window does nothing.
        shareWXPopupWindow.showPopupWindow(findViewById(R.id.ll_show_invite_friends), shareContentBean, new ShareWXPopupWindow.CallBackValue() {
            @Override
            public void onSuccess() {
                CusToast.showToast(context.getResources().getString(R.string.share_success));
            }

            @Override
            public void onError(String errorMsg) {
                CusToast.showToast(errorMsg);
            }

            @Override
            public void onCancel() {
                CusToast.showToast(context.getResources().getString(R.string.share_cancel));
            }

            @Override
            public void onCloseWindow() {
            }

        });
    }

    @Override
    public void onLeftClickCallback() {
        // The toolbar's left arrow just closes the screen.
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public void onNotFastClickCallBack(View view) {

        if (view.getId() == R.id.tv_invite_friends) { //邀请好友，弹出分享窗口
            // Title and timeline text use the invite amount, while the description also includes
            // the code. Each amount has the price unit in front of it.
            String thumbContent = String.format(context.getResources().getString(R.string.inviteFriends_wxTitle),
                    FTApplication.getConfig().getPriceUnit() + inviteFriendsBean.invite_fixed);
            String content = String.format(context.getResources().getString(R.string.inviteFriends_wxDescription),
                    inviteFriendsBean.invite_code, FTApplication.getConfig().getPriceUnit() + inviteFriendsBean.invite_fixed);
            String thumbDescription = String.format(context.getResources().getString(R.string.inviteFriends_timelineDescription),
                    FTApplication.getConfig().getPriceUnit() + inviteFriendsBean.invite_fixed);

            String language = CacheManager.getLanguageType(FTApplication.getApp());
            // When no language is cached, "zh-CN" is used. For example, code "AB12" gives the
            // resource URL plus "/user/share/AB12?appLang=zh-CN".
            if (TextUtils.isEmpty(language)){
                language = "zh-CN";
            }
            String webUrl = FTApplication.getConfig().getResourceUrl() + "/user/share/" + inviteFriendsBean.invite_code + "?appLang=" + language;
            // A "webpage" share built from the thumbnail image, the texts above and the landing
            // URL.
            ShareInforBean shareContentBean = new ShareInforBean("webpage",
                    inviteFriendsBean.share_thumb_image, thumbContent, content,
                    thumbDescription, webUrl);
            // Separate text, made from the code and the invite amount, for the copy-link share
            // option.
            shareContentBean.copyLinkContent = String.format(context.getResources().getString(R.string.inviteFriends_shareCopyLinkContent),
                    inviteFriendsBean.invite_code, FTApplication.getConfig().getPriceUnit() + inviteFriendsBean.invite_fixed);
            initShareWXPopuWindow(shareContentBean);
        } else if (view.getId() == R.id.tv_invitation_code) { //复制邀请码

            ClipboardManager myClipboard;
            ClipData myClip;

            // Copies the text shown on screen, which initData set from invite_code.
            String text = tvInvitationCode.getText().toString();

            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // If the clipboard service is missing, nothing is copied, but the confirmation toast
            // below still appears.
            if (myClipboard != null) {
                myClip = ClipData.newPlainText(null, text);
                myClipboard.setPrimaryClip(myClip);
            }
            CusToast.showToast(getResources().getString(R.string.inviteFriends_copy));
        }
    }

}
