/*
 * Shows the signed-in user's profile from the cached user-info JSON and lets the user change
 * avatar, nickname, birthday, phone, password and email, open identity verification, or log out.
 * onResume and each successful profile update call initData, which re-parses the cache, repaints
 * the rows and rebuilds the birthday picker. Birthday and avatar edits go through
 * requestPutUserInfo as a PUT to users/{id}; its response replaces the cached user info and sets
 * changeUserInfor, so finishActivity then returns result 8737. The other edits open
 * SetUserInfoActivity with a mode string and an initial value, and logout sends a DELETE to the
 * same URL before restarting the main screen.
 */
package com.ca.jalvabex.customer.business.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.utils.InputValidator;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.main.entity.MainIntentBean;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.UserInfoBean;
import com.ca.jalvabex.customer.business.authentication.AuthenticationActivity;
import com.ca.jalvabex.customer.business.gioTracker.UserEventTracker;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.PermissionManager;
import ca.jalvabex.android.utils.BitmapUtils;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.kit.imagepicker.ImagePicker;
import com.library.kit.imagepicker.bean.ImageItem;
import com.library.kit.imagepicker.ui.ImageGridActivity;
import com.library.kit.pickerView.builder.TimePickerBuilder;
import com.library.kit.pickerView.listener.CustomListener;
import com.library.kit.pickerView.listener.OnTimeSelectListener;
import com.library.kit.pickerView.view.TimePickerView;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息页面
 */
public class UserInfoActivity extends BaseActivity implements CusToolBar.ClickListener{

    private ImageView ivAvatar;
    private TextView tvNick;
    private TextView tvBirthday;
    private TextView tvMobile;
    private TextView tvEmail;
    private LinearLayout llPasswordLayout;
    private TextView tvPassword;
    /**
     * Shows either a social-login icon with no text or, for any other login type, a phone label
     * with no icon; see initLoginTypeIcon.
     */
    private TextView loginTypeIcon;//登录类型
    private ImageView ivAuthentication;
    private TextView tvAuthentication;

    /** the arrow of the mobile edittext **/
    private ImageView ivMobileArrow;
    /** the layout of the mobile edit **/
    private LinearLayout llMobileLayout;
    /**
     * Holds the items returned by the last image-picker result; only the first item's path is
     * uploaded.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Built by initCustomTimePicker at the end of each initData run, so it is replaced whenever
     * the profile is reloaded.
     */
    private TimePickerView pvCustomTime;

    /**
     * Re-parsed from the cache on every initData call, so edits made to it here last only until
     * the next reload.
     */
    private UserInfoBean userInfoBean;
    /**
     * Set once a nickname edit returns or a PUT succeeds; finishActivity then reports result 8737
     * to the caller.
     */
    private boolean changeUserInfor = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info ;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so values changed in SetUserInfoActivity or
        // AuthenticationActivity, which are written to the cache elsewhere, show up when the user
        // comes back.
        initData();
    }

    @Override
    protected void initView() {


        CusToolBar mCustomToolBar = this.findViewById(R.id.toolBar_mine_main) ;
        mCustomToolBar.setCenterTitle(R.string.mine_userInfo);
        mCustomToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        mCustomToolBar.setTitleClickListener(this);

        ivAvatar = this.findViewById(R.id.iv_avatar_user_info);
        tvNick = this.findViewById(R.id.tv_nickname_user_info);
        tvBirthday = this.findViewById(R.id.tv_birthday_user_info);
        tvMobile = this.findViewById(R.id.tv_mobile_user_info);
        ivMobileArrow = this.findViewById(R.id.iv_mobile_arrow_user_info);
        tvPassword = this.findViewById(R.id.tv_password_user_info);
        tvEmail = this.findViewById(R.id.tv_email_user_info);
        ivAuthentication = this.findViewById(R.id.iv_authentication_user_info);
        tvAuthentication = this.findViewById(R.id.tv_authentication_user_info);
        loginTypeIcon = findViewById(R.id.login_type_icon);

        findViewById(R.id.iv_edit_avatar).setOnClickListener(this);
        findViewById(R.id.ll_nick_user_info).setOnClickListener(this);
        findViewById(R.id.ll_birthday_user_info).setOnClickListener(this);
        llMobileLayout = findViewById(R.id.ll_mobile_user_info);
        llMobileLayout.setOnClickListener(this);
        llPasswordLayout = findViewById(R.id.ll_password_user_info);
        llPasswordLayout.setOnClickListener(this);
        findViewById(R.id.ll_email_user_info).setOnClickListener(this);
        findViewById(R.id.ll_authentication_user_info).setOnClickListener(this);
        findViewById(R.id.tv_logout_user_info).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        userInfoBean = JsonParseUtils.parseObjectJson(CacheManager.getUserInfo(context), UserInfoBean.class);
        // With no parsable cached profile, nothing is filled in and pvCustomTime is not built.
        if (userInfoBean == null) return;

        String loginType = UserInfoHolder.getmInstance().getLoginType();
        initPswLayout();//仅新手机号登录时显示重置密码选项
        // A null login type becomes "" because a Java switch on a null String throws
        // NullPointerException.
        this.initLoginTypeIcon(loginType == null ? "" : loginType);
        //头像
        GlideUtils.getInstance().LoadContextCircleBitmap(RequestUtils.assembleImageUrl(userInfoBean.headimgurl),ivAvatar,R.mipmap.ic_default_header,R.mipmap.ic_default_header);
        //昵称
        if (!TextUtils.isEmpty(userInfoBean.nickname)){
            tvNick.setText(userInfoBean.nickname);
        }
        //生日
        if (!TextUtils.isEmpty(userInfoBean.birthday)){
            tvBirthday.setText(userInfoBean.birthday);
        }
        //手机号码
        String contactMobile = userInfoBean.contactMobile;
        if (!TextUtils.isEmpty(contactMobile)) {
            // The stored number is formatted according to the user's country code before display.
            String phone = InputValidator.validateAndFormatPhoneViaCountryCode(contactMobile, userInfoBean.countryCode);
            tvMobile.setText(phone);
        } else {
            tvMobile.setText(getString(R.string.user_info_hint_not_bind));
        }

        // The lock applies only when some login type is recorded and the profile does not allow
        // changing the contact number.
        if (!TextUtils.isEmpty(loginType)) {
            if (!userInfoBean.canChangeContact) {//不允许修改手机号
                // This assignment touches only the in-memory bean; the cache is not rewritten
                // here.
                userInfoBean.login_type = "mobile";
                ivMobileArrow.setVisibility(View.INVISIBLE);
                // Greying the text and hiding the arrow only change the look; setClickable(false)
                // is what stops the row from opening the phone editor.
                llMobileLayout.setClickable(false);
                tvMobile.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
        //重置密码
        llPasswordLayout.setVisibility("LOGIN_BY_NEW_MOBILE".equals(loginType)?View.VISIBLE:View.GONE);
        if (!TextUtils.isEmpty(userInfoBean.contactMobile)) {
            //密码以掩码显示
            tvPassword.setText("******");
        } else {
            // With no bound phone the password row stays visible but stops reacting to taps.
            llPasswordLayout.setClickable(false);//没有绑定手机号
        }
        //微信号码
        View groupWX = findViewById(R.id.ll_wx_user_info);
        // The WeChat row is clickable only while no union_id is stored.
        groupWX.setClickable(TextUtils.isEmpty(userInfoBean.union_id));
        //邮箱
        if (!TextUtils.isEmpty(userInfoBean.email)) {
            tvEmail.setText(userInfoBean.email);
        }
        // The verified image replaces the text prompt only when the ID card holds a non-empty
        // image path; a missing userIdCard object is treated the same as an empty one.
        if (userInfoBean.userIdCard == null
            || TextUtils.isEmpty(userInfoBean.userIdCard.card)) {
            ivAuthentication.setVisibility(View.GONE);
            tvAuthentication.setVisibility(View.VISIBLE);
        } else {
            ivAuthentication.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().LoadContextCircleBitmap(RequestUtils.assembleImageUrl(userInfoBean.userIdCard.card),ivAuthentication, PictureUtils.getPlaceholderPic(35,35),PictureUtils.getPlaceholderPic(35,35));
            tvAuthentication.setVisibility(View.GONE);
        }

        // Rebuilding here keeps the picker's preset date in step with the birthday just loaded.
        initCustomTimePicker(userInfoBean.birthday);
    }

    private void initPswLayout() {
        // Visibility comes from the holder's own flag; initData sets it again afterwards from the
        // login-type string.
        llPasswordLayout.setVisibility(UserInfoHolder.getmInstance().isLoginByNewMobile()?View.VISIBLE:View.GONE);
    }

    private void initLoginTypeIcon(String loginType){
        // Resource 0 clears the background, so the default branch shows only the phone label with
        // no icon.
        int iconRes = 0;
        String loginTypeStr = "";
        switch (loginType){
            case "LOGIN_BY_FACEBOOK":
                iconRes = R.drawable.icon_login_facebook;
                break;
            case "LOGIN_BY_GOOGLE":
                iconRes = R.drawable.icon_login_google;
                break;
            case "LOGIN_BY_WX":
                iconRes = R.drawable.icon_login_wechat;
                break;
            case "LOGIN_BY_APPLE":
                iconRes = R.drawable.icon_login_apple;
                break;
            default:
                loginTypeStr = getResources().getString(R.string.userInfo_login_type_phone);
                break;
        }
        loginTypeIcon.setBackgroundResource(iconRes);
        loginTypeIcon.setText(loginTypeStr);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.iv_edit_avatar) {//更换头像
            // 300dp is converted to pixels so the crop box has the same physical size on every
            // screen density.
            int w = Utils.dip2px(context, 300);
            int h = Utils.dip2px(context, 300);
            ImagePicker mImagePickerAPP = ImagePicker.getInstance();
            mImagePickerAPP.setRadioPhotos(w, h, true);
            // 12290 marks the avatar pick; onActivityResult matches on it to upload the chosen
            // image.
            startActivityForResult(ImageGridActivity.class, null, 12290);

        } else if (v.getId() == R.id.ll_nick_user_info) {//修改昵称
            Bundle bundle = new Bundle();
            bundle.putString("KEY_USER_INFO_SET_INIT_DATA", userInfoBean.nickname);
            bundle.putString("KEY_USER_INFO_SET", "NICKNAME");
            // Request code 12291 lets onActivityResult flag the profile as changed when the
            // nickname screen returns.
            startActivityForResult(SetUserInfoActivity.class, bundle, 12291);

        } else if (v.getId() == R.id.ll_birthday_user_info) {//修改生日
            String birthday = tvBirthday.getText().toString().trim();
            // The picker was built in initData with the stored birthday preset, so it opens on
            // that date.
            pvCustomTime.show();

        } else if (v.getId() == R.id.ll_mobile_user_info) {//修改手机号码
            Bundle bundle = new Bundle();
            String loginType = UserInfoHolder.getmInstance().getLoginType();
            // Users signed in some other way than by mobile get the binding mode with the current
            // number; otherwise the bundle stays empty and SetUserInfoActivity gets no mode.
            if (!TextUtils.isEmpty(loginType) && !UserInfoHolder.getmInstance().isLoginByMobile()){
                bundle.putString("KEY_USER_INFO_SET","BINDING_PHONE");
                bundle.putString("KEY_USER_INFO_SET_INIT_DATA",userInfoBean.contactMobile);
            }
            startActivity(SetUserInfoActivity.class, bundle);

        } else if (v.getId() == R.id.ll_password_user_info) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_USER_INFO_SET_INIT_DATA",userInfoBean.contactMobile);
            bundle.putString("KEY_USER_INFO_SET","RESET_PSW");
            startActivity(SetUserInfoActivity.class, bundle);

        } else if (v.getId() == R.id.ll_email_user_info) {//修改邮箱
            Bundle bundle = new Bundle();
            bundle.putString("KEY_USER_INFO_SET_INIT_DATA",userInfoBean.email);
            bundle.putString("KEY_USER_INFO_SET","EMAIL");
            startActivity(SetUserInfoActivity.class, bundle);
        } else if (v.getId() == R.id.ll_authentication_user_info) {
            startActivity(AuthenticationActivity.class);
        } else if (v.getId() == R.id.tv_logout_user_info) {//退出登录
            String title_desc = getString(R.string.dialogDesc_sureExit);
            String positive_btn = getString(R.string.dialogBtn_exit);
            String passive_btn = getString(R.string.dialogBtn_cancel);
            // One description line and two buttons; only the confirm callback is handled, so
            // cancelling just closes the dialog.
            PopupDialogDto dto = PopupDialogDto.createOneDescTwoButton(title_desc, positive_btn, passive_btn);
            CusPopupDialog.show(context, dto, new PopupDialogListener() {
                @Override
                public void onConfirmClickListener() {
                    requestLogout();
                }
            });
        }
    }

    /**
     * 退出登录
     */
    private void requestLogout() {
        //显示Dialog
        DialogManager.getInstance().showProgressDialog(new LoadingDialog((Activity) context));
        // Logout is a DELETE on the same users/{id} resource that profile edits PUT to.
        final String apiUrl = FTApplication.getApp().getBaseUrl() + "users/" + RequestUtils.getUserId(context);
        OkHttpUtils
                .delete()
                .url(apiUrl)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onSuccess(String responseStr, Headers headers, int responseCode) {
                        // The dialog is dismissed in both callbacks so it never stays on screen
                        // after the request ends.
                        DialogManager.getInstance().dismissProgressDialog();
                        //解绑UserID
                        UserEventTracker.Companion.getInstance().clearUserId();
                        skipToMaintActivity();
                    }
                    @Override
                    public void onFailed(Exception e, int responseCode, String responseStr) {
                        DialogManager.getInstance().dismissProgressDialog();
                    }
                });
    }

    private void skipToMaintActivity() {
        Bundle intentBundle = new Bundle();
        // The main screen receives a logout intent bean under KEY_MAIN_INTENT_DATA; finishing here
        // keeps this profile page off the back stack.
        Parcelable parcelable = MainIntentBean.logOut();
        intentBundle.putParcelable("KEY_MAIN_INTENT_DATA",parcelable);
        startActivity(MainCompatActivity.class, intentBundle);
        finish();
    }

    @Override
    public void onLeftClickCallback() {
        // Routed through finishActivity so the change flag is reported no matter how the page is
        // left.
        finishActivity();
    }

    @Override
    public void onRightClickCallback() {

    }

    // 返回键
    @Override
    public void onBackPressed() {
        // The system back key bypasses the default finish so that result 8737 can be set first.
        finishActivity();
    }

    public void finishActivity() {
        if (changeUserInfor) {
            // Callers see result 8737 only if the profile changed; otherwise the default result is
            // kept.
            setResult(8737, new Intent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 初始化生日选择器
     * @param birthday
     */
    private void initCustomTimePicker(String birthday) {

        /*
         * Calendar的月份是从0-11的,所以调用Calendar的set方法来设置时间时,月份的范围也要是从0-11
         */
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // The birthday is expected as year-month-day, for example "1990-05-17", which gives
        // set(1990, 4, 17) after the 1 is taken off the month; a value without three numeric parts
        // would throw here.
        if (!TextUtils.isEmpty(birthday)) {
            String[] dates = birthday.split("-");
            int year = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]);
            int day = Integer.parseInt(dates[2]);
            selectedDate.set(year, month - 1, day);
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so month index 1 here is February and the range opens on 23
        // February 1900.
        startDate.set(1900, 1, 23);
        // The end date is the current moment, so no future birthday can be picked.
        Calendar endDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The chosen date is formatted as year-month-day and sent as a JSON object with a
                // single birthday key through the shared profile PUT.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                        , JsonParseUtils.getJsonByKeyValue("birthday", DateUtils.convertTimestampToYMD(date)));
                requestPutUserInfo(body);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_picker_view_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish_picker_view);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel_picker_view);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Finish calls returnData before dismissing so the selection
                                // reaches onTimeSelect; Cancel at 394 only dismisses, so nothing
                                // is sent.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xff1CB9B6)
                .build();
    }

    /**
     * 修改个人信息
     *
     * @param requestBody
     */
    private void requestPutUserInfo(RequestBody requestBody) {
        // The loading dialog opened here is dismissed in both callbacks below.
        CusLoadingDialog.showLoading(context);
        // Birthday JSON and avatar multipart bodies both go through this PUT, so the server picks
        // the field from the body.
        String apiUrl = FTApplication.getApp().getBaseUrl() + "users/" + RequestUtils.getUserId(context);
        OkHttpUtils.put()
                .url(apiUrl)
                .requestBody(requestBody)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList)
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int i, String errorMsg) {
                        CusLoadingDialog.dismissLoading();
                        LogUtils.d(TAG, e.getMessage());
                        // The server's error text is shown as is; the cached profile stays
                        // unchanged.
                        CusToast.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(String responseStr, Headers headers, int responseCode) {
                        LogUtils.d(TAG, "修改个人信息  =  " + responseStr);
                        CusLoadingDialog.dismissLoading();
                        // The response body is stored as the new cached user info, which initData
                        // then parses, so it must be the full user object.
                        CacheManager.setUserInfo(context, responseStr);
                        changeUserInfor = true;
                        // Re-running initData repaints every row and rebuilds the birthday picker
                        // from the saved response.
                        initData();
                        CusToast.showToast(context.getResources().getString(R.string.user_info_modify_successfully));
                    }
                });
    }

    /**
     * 图片选择
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12290) {
            // Only the picker's item result triggers an upload; 1006 and 1007 are handled as
            // missing camera and storage permission.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//图片返回
                if (data != null) {
                    // The picked items come back as a serializable list under
                    // "extra_result_items"; an empty list leaves the avatar unchanged.
                    images =  (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (null != images && images.size() > 0) {
                        getImagePath(images.get(0).path);
                    }

                } else {
                    Toast mToast = Toast.makeText(UserInfoActivity.this, "没有数据", Toast.LENGTH_SHORT);
                    mToast.show();
                    // The toast is also passed to the analytics agent after being shown.
                    VdsAgent.showToast(mToast);
                }
            } else if (resultCode == 1006) {//相机权限
                PermissionManager.applyPermissionDialog(this, getResources().getString(R.string.dialogDesc_photoPermission));
            } else if (resultCode == 1007) {//读写权限
                PermissionManager.applyPermissionDialog(context, getResources().getString(R.string.dialogDesc_storagePermission));
            }
        } else if (requestCode == 12291) {
            // Any return from the nickname screen marks the profile as changed, whatever its
            // result code.
            changeUserInfor = true;
        }
    }

    /**
     * 获取图片路径并提交到后台
     *
     * @param path
     */
    private void getImagePath(String path) {
        // An empty path, a file that is missing on disk, or a failed scale each end the method
        // without sending a request.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        LogUtils.d("图片", "path:" + path);

        MultipartBody.Builder mBulder = null;
        File file = new File(path);
        if (file.exists()) {
            // The image is scaled before upload. A null result returns without sending a
            // request.
            file = BitmapUtils.scal(this, file);
            mBulder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        } else {
            return;
        }

        if (file != null) {
            // The image goes up as the form part "user[headimgurl]" with content type image/jpeg
            // and the scaled file's name.
            mBulder.addFormDataPart("user[headimgurl]", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file));
        } else {
            return;
        }

        RequestBody requestBody = mBulder.build();
        // The upload goes through the same PUT as birthday edits, so success refreshes the cache
        // and the avatar through initData.
        requestPutUserInfo(requestBody);
    }
}
