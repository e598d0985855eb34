/*
 * Renders the member header: portrait, name, a plus badge, a membership status line and a renew
 * button. setUserView picks one of three states: hidden entirely, a guest layout when the user is
 * not logged in or has no user data, or the logged-in layout. In the logged-in layout the status
 * comes from the service info held by UserInfoHolder. setMemberStyle and setMemberRenewBtn then
 * decide the badge, the expiry text and the button, and a tap on the button is forwarded to the
 * listener last passed to setUserView.
 */
package com.ca.jalvabex.customer.business.member.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.VipManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;

public class MemberUserView extends MemberBaseView {

    private ImageView ivPortrait;
    private TextView  tvNickname;
    private ImageView ivPlus;
    private TextView  tvStatus, tvRenewNow;

    /**
     * Replaced on every setUserView call, even when the view is then hidden; it may be null, which
     * onNotFastClickCallBack checks before forwarding.
     */
    private MemberDetailsViewListener listener;

    public MemberUserView(Context context) {
        super(context);
    }

    public MemberUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_member_user;
    }

    @Override
    protected void initView(View view) {
        ivPortrait = view.findViewById(R.id.iv_portrait_member);
        tvNickname = view.findViewById(R.id.tv_nickname_member);
        ivPlus = view.findViewById(R.id.iv_plus_logo);
        tvStatus = view.findViewById(R.id.tv_status_member);
        tvRenewNow = view.findViewById(R.id.tv_renew_now);
        // The renew button is the only child wired to this view's click handling, so
        // onNotFastClickCallBack only needs to match its id.
        tvRenewNow.setOnClickListener(this);
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_renew_now) {
            if (listener != null) {
                listener.onRenewNow();
            }
        }
    }

    /**
     * 展示用户头像、昵称及会员状态
     */
    public void setUserView(UserInfoVoBean userInfo, boolean isHideMyFeeAndMember, MemberDetailsViewListener listener) {
        this.listener = listener;
        if (isHideMyFeeAndMember) {
            // Returns before binding anything, so the child views keep whatever they showed
            // before.
            setVisibility(GONE);
            return;
        }
        // Guest state: default portrait, the not-logged-in label, the not-member status, no badge
        // or renew button, and grey text colours.
        if (!CacheManager.isLogin(context) || userInfo == null) {
            ivPortrait.setImageResource(R.mipmap.ic_tolerant_portrait);
            tvNickname.setText(context.getString(R.string.member_notLogin));
            ivPlus.setVisibility(View.GONE);
            tvStatus.setText(context.getString(R.string.member_notMember));
            tvRenewNow.setVisibility(View.GONE);
            tvNickname.setTextColor(context.getResources().getColor(R.color.color_E2E2E2));
            tvStatus.setTextColor(context.getResources().getColor(R.color.color_8D8D8D));
            return;
        }

        String userIconUrl = RequestUtils.assembleImageUrl(userInfo.getHeadImgUrl());
        GlideUtils.getInstance().LoadContextCircleBitmap(userIconUrl, ivPortrait, R.mipmap.ic_tolerant_portrait, R.mipmap.ic_tolerant_portrait);
        // Falls back to the contact mobile when the nickname is null or empty.
        tvNickname.setText(!TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getNickname() : userInfo.getContactMobile());
        // Membership is read from the UserInfoHolder singleton, not from the userInfo argument, so
        // the status reflects whatever that holder currently has.
        setMemberStyle(UserInfoHolder.getmInstance().getUserServiceBean());

        tvNickname.setTextColor(context.getResources().getColor(R.color.color_F1C7A3));
        tvStatus.setTextColor(context.getResources().getColor(R.color.color_F1C7A3));

    }

    private void setMemberStyle(final UserServiceInfo userServiceInfo) {
        if (VipManager.INSTANCE.isVipUser(userServiceInfo)) {
            ivPlus.setVisibility(View.VISIBLE);
            // The ISO expiry is turned into a timestamp, then formatted as yyyy/MM/dd HH:mm and
            // inserted into the already-member string.
            long convertExpireTime = DateUtils.convertIsoTimeToTimeStamp(userServiceInfo.getPrime_expired_at());
            String expireTime = DateUtils.convertTimeStampToPattern(String.valueOf(convertExpireTime), ("yyyy/MM/dd HH:mm"));
            tvStatus.setText(String.format(context.getString(R.string.member_alreadyMember), expireTime));
            setMemberRenewBtn(userServiceInfo);
        } else {
            ivPlus.setVisibility(View.GONE);
            tvStatus.setText(context.getString(R.string.member_notMember));
            tvRenewNow.setVisibility(View.GONE);
        }
    }

    /**
     * 仅当可继续购买、会员地区开放（"2"）且未订阅时展示续费按钮
     */
    private void setMemberRenewBtn(@NonNull UserServiceInfo userServiceInfo) {
        // Starts from isCanContinueBuy and stays true only if the area check and the subscription
        // check also pass; an is_subscription value of 1 hides the button.
        boolean isShowRenewBtn = VipManager.INSTANCE.isCanContinueBuy();
        if (isShowRenewBtn && TextUtils.equals(VipManager.INSTANCE.isOpenVipWithArea(), "2")
            && userServiceInfo.getIs_subscription() != 1) {
            isShowRenewBtn = true;
        } else {
            isShowRenewBtn = false;
        }
        tvRenewNow.setVisibility(isShowRenewBtn ? View.VISIBLE : View.GONE);
    }

}
