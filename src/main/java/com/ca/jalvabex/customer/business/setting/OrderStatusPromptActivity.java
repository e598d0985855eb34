/*
 * Lets the user switch three order-status notification channels on and off: app push, SMS and
 * WeChat. Each channel is shown as an open or closed image. The starting flags are read from the
 * cached user info in UserInfoHolder. Each tap flips one flag, redraws its image and sends all
 * three flags through UpdateUserInfoUseCase. SMS and WeChat may not both be off, so a tap that
 * would switch off the last of them only shows a warning. A successful update replaces the cached
 * user info and posts an OrderStatusEvent, which SettingActivity listens for so it can rebuild its
 * channel tags.
 */
package com.ca.jalvabex.customer.business.setting;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.utils.PrivacyLink;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;
import com.ca.jalvabex.customer.app.userinfo.usecase.UpdateUserInfoUseCase;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.events.OrderStatusEvent;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;

import org.greenrobot.eventbus.EventBus;

public class OrderStatusPromptActivity extends BaseActivity implements CusToolBar.ClickListener {
    /**
     * Each image is clickable and shows ic_reminder_open or ic_reminder_close, depending on the
     * matching flag.
     */
    private ImageView ivJalvabex, ivNote, ivWx;
    /**
     * These flags are what the images and every update request are built from; they stay false
     * when no cached user info exists.
     */
    private boolean enablePushJalvabex, enablePushNote, enablePushWx;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_status_prompt;
    }

    @Override
    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.cus_toolbar);
        cusToolBar.setCenterTitle(R.string.title_orderStatusPrompt);
        cusToolBar.setRightLayoutVisible(false);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setTitleClickListener(this);

        ivJalvabex = findViewById(R.id.iv_jalvabex_reminder);
        ivJalvabex.setOnClickListener(this);
        ivNote = findViewById(R.id.iv_note_reminder);
        ivNote.setOnClickListener(this);
        ivWx = findViewById(R.id.iv_wx_reminder);
        ivWx.setOnClickListener(this);

        // With no cached user info the set methods are not called, so the images keep whatever the
        // layout defines.
        UserInfoVoBean userInfoVoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (userInfoVoBean != null) {
            enablePushJalvabex = userInfoVoBean.isEnableAppPush();
            setJalvabex();
            enablePushNote = userInfoVoBean.isEnableSmsPush();
            setNote();
            enablePushWx = userInfoVoBean.isEnableWeChatPush();
            setWx();
        }
        initPrivacyText();
    }

    /**
     * The app-push image follows enablePushJalvabex; the two methods below do the same for the SMS
     * and WeChat flags.
     */
    private void setJalvabex() {
        if (enablePushJalvabex) {
            ivJalvabex.setImageResource(R.mipmap.ic_reminder_open);
        } else {
            ivJalvabex.setImageResource(R.mipmap.ic_reminder_close);
        }
    }

    private void setNote() {
        if (enablePushNote) {
            ivNote.setImageResource(R.mipmap.ic_reminder_open);
        } else {
            ivNote.setImageResource(R.mipmap.ic_reminder_close);
        }
    }

    private void setWx() {
        if (enablePushWx) {
            ivWx.setImageResource(R.mipmap.ic_reminder_open);
        } else {
            ivWx.setImageResource(R.mipmap.ic_reminder_close);
        }
    }

    /**
     * Joins the plain prefix text with the privacy-policy label, colouring only the label; the
     * whole TextView is clickable, not just the coloured part.
     */
    private void initPrivacyText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getResources().getString(R.string.order_status_privacy));

        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_theme_green));
        SpannableString string = new SpannableString(getResources().getString(R.string.privacy_policy));
        // The colour span covers the full label, from index 0 to its length.
        string.setSpan(redSpan, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(string);

        TextView textView = findViewById(R.id.privacy_text);
        textView.setText(builder);
        textView.setOnClickListener(this);
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // App push has no restriction and always flips.
        if (view.getId() == R.id.iv_jalvabex_reminder) {
            enablePushJalvabex = !enablePushJalvabex;
            setJalvabex();
            // The image changes before the request returns; the observer's error paths only show a
            // toast.
            requestPutUserInfo();
        }
        if (view.getId() == R.id.iv_note_reminder) {
            // For example, with SMS on and WeChat off, turning SMS off would leave neither, so the
            // warning appears and nothing changes. With WeChat on, SMS simply flips.
            if (enablePushNote && !enablePushWx) {
                showWarDialog();
            } else {
                enablePushNote = !enablePushNote;
                setNote();
                requestPutUserInfo();
            }
        }
        if (view.getId() == R.id.iv_wx_reminder) {
            // This mirrors the SMS rule: WeChat can be switched off only while SMS is on.
            if (enablePushWx && !enablePushNote) {
                showWarDialog();
            } else {
                enablePushWx = !enablePushWx;
                setWx();
                requestPutUserInfo();
            }
        }
        if (view.getId() == R.id.privacy_text) {
            // Opens the privacy-policy address taken from the application config.
            PrivacyLink.directToPrivacy(this, FTApplication.getConfig().getPrivacyPolicy());
        }
    }

    /*
     * Describe:提示打开方式
     */
    private void showWarDialog() {
        // This is a single-button notice, and the listener is null, so closing it triggers nothing
        // else.
        PopupDialogDto popupDialogDto =
                PopupDialogDto.createOneDescOneButton(
                        getString(R.string.dialogDesc_atLestNoteOrWx),
                        getString(R.string.dialogBtn_iSee)
                );

        CusPopupDialog.show(context, popupDialogDto,null);
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {

    }

    /**
     * Sends the full current state of all three flags, not just the one that changed, so the
     * server receives the local view as a whole.
     */
    private void requestPutUserInfo() {
        new UpdateUserInfoUseCase(this)
                .execute(new UpdateUserInfoRequest.Builder()
                    .setEnableAppPush(enablePushJalvabex)
                    .setEnableSmsPush(enablePushNote)
                    .setEnableWeChatPush(enablePushWx)
                    .build(), new UpdateUserInfoObserver());
    }

    /**
     * Business and API errors are shown as toasts; only success touches the cache and the event
     * bus.
     */
    private class UpdateUserInfoObserver extends BizResultObserver<UserInfoVoBean, ca.jalvabex.lib_net.base.ExtraData> {
        @Override
        protected void onBusinessError(int bizCode, String msg, BaseResponse2<UserInfoVoBean, ca.jalvabex.lib_net.base.ExtraData> t) {
            CusToast.showToast(msg);
        }

        @Override
        protected void success(BaseResponse2<UserInfoVoBean, ca.jalvabex.lib_net.base.ExtraData> t) {
            // If the response or its data is null, the cache is not updated and no event is
            // posted.
            if (t != null && t.getData() != null) {
                UserInfoHolder.getmInstance().setUserInfoBean(t.getData());
                // The event carries an empty string; SettingActivity reacts to it by re-running
                // initData.
                EventBus.getDefault().post(new OrderStatusEvent(""));
            }
        }

        @Override
        protected void onApiError(int statusCode, String message, Throwable e) {
            CusToast.showToast(message);
        }
    }
}
