/*
 * Shows and edits the signed-in user's profile. initData copies the UserInfoVoBean held by
 * UserInfoHolder into the avatar, nickname, birthday, mobile, password, email and ID rows. It runs
 * again on resume, after the presenter's getUserInfo succeeds and after each successful update.
 * Row clicks open SetUserInfoActivity, a birthday picker, an image picker or a logout prompt.
 * Avatar and birthday edits go through the presenter: a picked image is compressed and uploaded,
 * then the returned URL or the chosen date is sent as an UpdateUserInfoRequest, whose success
 * callback stores the new bean in UserInfoHolder before redrawing.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.utils.InputValidator;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.MainCompatActivity;
import com.ca.jalvabex.customer.app.main.entity.MainIntentBean;
import com.ca.jalvabex.customer.app.userinfo.contact.UserInfoContact;
import com.ca.jalvabex.customer.app.userinfo.injection.DaggerUserInfoComponent;
import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;
import com.ca.jalvabex.customer.app.userinfo.presenter.UserInfoPresenter;
import com.ca.jalvabex.customer.app.userinfo.view.authentication.AuthenticationActivity;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.ca.jalvabex.customer.manager.PermissionManager;
import ca.jalvabex.android.utils.BitmapUtils;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.kit.imagepicker.ImagePicker;
import com.library.kit.imagepicker.bean.ImageItem;
import com.library.kit.imagepicker.ui.ImageGridActivity;
import com.library.kit.pickerView.builder.TimePickerBuilder;
import com.library.kit.pickerView.listener.CustomListener;
import com.library.kit.pickerView.listener.OnTimeSelectListener;
import com.library.kit.pickerView.view.TimePickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements the contract's View callbacks that UserInfoPresenter invokes, plus the toolbar and
 * row click listeners that start each edit.
 */
public class UserInfoActivity extends MyBaseActivity<UserInfoPresenter> implements UserInfoContact.View, CusToolBar.ClickListener, View.OnClickListener {
    private TextView tvNick;
    private TextView tvBirthday;
    private TextView tvMobile;
    private TextView tvPassword;
    private TextView tvEmail;
    private TextView tvAuthentication;
    private TextView loginTypeIcon;
    private ImageView ivAvatar;
    private ImageView ivMobileArrow;
    private ImageView ivAuthentication;
    private TimePickerView pvCustomTime;
    private LinearLayout llPasswordLayout;
    /**
     * Item list from the last image picker result; only its first entry is ever uploaded.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Snapshot of the holder's bean taken at each initData; while it is null, the nickname,
     * password, email and logout actions do nothing.
     */
    private UserInfoVoBean userInfoBean;
    private LinearLayout llMobileLayout;
    /**
     * Set by a successful update or by returning from nickname editing; finishActivity reads it to
     * decide whether to set a result.
     */
    private boolean changeUserInfo = false;

    @Override
    protected void inject() {
        // Builds the Dagger component and injects this activity, which supplies the mPresenter
        // used by initView, the click handlers and the request methods.
        DaggerUserInfoComponent.builder().build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        CusToolBar toolBar = (CusToolBar) this.findViewById(R.id.tool_bar);
        toolBar.setCenterTitle(R.string.mine_userInfo);
        toolBar.setLeftImage(R.mipmap.ic_arrow_left_back);

        // This activity receives the toolbar's left and right callbacks; only the left one does
        // anything.
        toolBar.setTitleClickListener(this);
        ivAvatar = findViewById(R.id.iv_avatar_user_info);
        tvNick = findViewById(R.id.tv_nickname_user_info);
        tvBirthday = findViewById(R.id.tv_birthday_user_info);
        tvMobile = findViewById(R.id.tv_mobile_user_info);
        ivMobileArrow = findViewById(R.id.iv_mobile_arrow_user_info);
        tvPassword = findViewById(R.id.tv_password_user_info);
        tvEmail = findViewById(R.id.tv_email_user_info);
        ivAuthentication = findViewById(R.id.iv_authentication_user_info);
        tvAuthentication = findViewById(R.id.tv_authentication_user_info);
        loginTypeIcon = findViewById(R.id.login_type_icon);
        // Every row shares this activity as its listener, and onClick dispatches on the view id.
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
        // Fetches fresh data from the presenter; getUserInfoSuccess then redraws through initData.
        mPresenter.getUserInfo();
    }

    @Override
    protected void initData() {
        // Re-read on every call so the screen reflects whatever the last update stored in the
        // holder; with no bean, nothing is drawn and the birthday picker stays unbuilt.
        userInfoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (userInfoBean == null) {
            return;
        }
        String loginType = UserInfoHolder.getmInstance().getLoginType();
        // initPswLayout sets the password row's visibility from the login type, but the
        // isCanEditPassword check further down runs later and decides the final visibility.
        initPswLayout(loginType);
        // A null login type is mapped to empty because switching on a null String throws; empty
        // falls to the default phone label.
        initLoginTypeIcon(loginType == null ? "" : loginType);
        // The default header image serves both as the placeholder and as the error image when the
        // assembled URL fails to load.
        GlideUtils.getInstance().LoadContextCircleBitmap(RequestUtils.assembleImageUrl(userInfoBean.getHeadImgUrl()), ivAvatar, R.mipmap.ic_default_header, R.mipmap.ic_default_header);
        if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
            tvNick.setText(userInfoBean.getNickname());
        }
        if (!TextUtils.isEmpty(userInfoBean.getBirthday())) {
            tvBirthday.setText(userInfoBean.getBirthday());
        } else {
            tvBirthday.setText(getResources().getString(R.string.user_info_hint_not_input));
        }
        // setOnClickListener in initView made the row clickable; this turns it off again so mobile
        // taps do nothing. INVISIBLE below keeps the row's space when there is no mobile.
        llMobileLayout.setClickable(false); // 不可点击
        String mobile = userInfoBean.getContactMobile();
        if (!TextUtils.isEmpty(mobile)) {
            // Formats the stored mobile according to its country name before display.
            String phone = InputValidator.validateAndFormatPhoneViaCountryCode(mobile, userInfoBean.getContactMobileCountryName());
            tvMobile.setText(phone);
            llMobileLayout.setVisibility(View.VISIBLE);
        } else {
            llMobileLayout.setVisibility(View.INVISIBLE);
        }

        llPasswordLayout.setVisibility(userInfoBean.isCanEditPassword() ? View.VISIBLE : View.GONE);
        // The masked text and the click are enabled only when a contact mobile exists, since the
        // reset flow receives that mobile as its initial data.
        if (!TextUtils.isEmpty(userInfoBean.getContactMobile())) {
            tvPassword.setText("******"); // 显示假密码
            llPasswordLayout.setClickable(true);
        } else {
            llPasswordLayout.setClickable(false);
        }

        if (!TextUtils.isEmpty(userInfoBean.getEmail())) {
            tvEmail.setText(userInfoBean.getEmail());
        }
        // With an ID card URL, a 35 by 35 placeholder-backed thumbnail replaces the text label;
        // otherwise the label shows.
        if (!TextUtils.isEmpty(userInfoBean.getIdCard())) {
            ivAuthentication.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().LoadContextCircleBitmap(RequestUtils.assembleImageUrl(userInfoBean.getIdCard()), ivAuthentication, PictureUtils.getPlaceholderPic(35, 35), PictureUtils.getPlaceholderPic(35, 35));
            tvAuthentication.setVisibility(View.GONE);
        } else {
            ivAuthentication.setVisibility(View.GONE);
            tvAuthentication.setVisibility(View.VISIBLE);
        }
        // Rebuilds the birthday picker on every redraw so its initial date follows the stored
        // birthday.
        initCustomTimePicker(userInfoBean.getBirthday());
    }

    /**
     * 仅新手机号登录时显示修改密码
     *
     * @param loginType 登录类型
     */
    private void initPswLayout(String loginType) {
        llPasswordLayout.setVisibility(TextUtils.equals("LOGIN_BY_NEW_MOBILE", loginType) ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示登录类型对应的标识（默认手机号登录于未登录状态）
     *
     * @param loginType 登录类型
     */
    private void initLoginTypeIcon(String loginType) {
        // res stays 0 in the default phone case, and setBackgroundResource(0) clears any
        // background. The WX and APPLE cases leave typeDesc empty, so only the icon shows.
        int res = 0;
        String typeDesc = "";
        switch (loginType) {
            case "LOGIN_BY_FACEBOOK":
                res = R.drawable.icon_login_facebook;
                typeDesc = "";
                break;
            case "LOGIN_BY_GOOGLE":
                res = R.drawable.icon_login_google;
                typeDesc = "";
                break;
            case "LOGIN_BY_WX":
                res = R.drawable.icon_login_wechat;
                break;
            case "LOGIN_BY_APPLE":
                res = R.drawable.icon_login_apple;
                break;
            default:
                typeDesc = getResources().getString(R.string.userInfo_login_type_phone);
                break;

        }
        loginTypeIcon.setBackgroundResource(res);
        loginTypeIcon.setText(typeDesc);
    }

    /**
     * Builds pvCustomTime. initTime is expected as year-month-day joined by "-", so "1990-05-17"
     * gives set(1990, 4, 17), because Calendar months start at 0. Fewer than three parts or a
     * non-number makes the indexing or parseInt throw. Confirming a date sends an update request
     * holding only the birthday.
     */
    private void initCustomTimePicker(String initTime) {
        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(initTime)) {
            String[] date = initTime.split("-");
            selectedDate.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        }
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February.
        startDate.set(1900, 1, 23);
        // The upper bound is the current moment, so future dates cannot be picked.
        Calendar endDate = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Reached through returnData on the finish button; the picked date is turned into
                // a year-month-day string before sending.
                String birthday = DateUtils.convertTimestampToYMD(date);
                UpdateUserInfoRequest request = new UpdateUserInfoRequest
                        .Builder()
                        .setBirthday(birthday)
                        .build();
                requestUpdateUserInfo(request);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_picker_view_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish_picker_view);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel_picker_view);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current wheel selection to onTimeSelect,
                                // and dismiss then closes the picker; cancel only dismisses, so
                                // nothing is sent.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                .setDividerColor(0xFF1CB9B6)
                .build();
    }

    @Override
    public void onLeftClickCallback() {
        // Toolbar back and system back both go through finishActivity, so either path reports
        // edits the same way.
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public void onRightClickCallback() {

    }

    private void requestLogout() {
        // Without a bean or user id there is nothing to log out, so confirming the exit prompt
        // does nothing.
        if (userInfoBean == null || userInfoBean.getUserId() == null) {
            return;
        }
        mPresenter.requestLogout(userInfoBean.getUserId());
    }

    private void requestUpdateUserInfo(UpdateUserInfoRequest request) {
        mPresenter.requestUpdateUserInfo(request);
    }


    /**
     * Compresses the picked file with BitmapUtils.scal and posts it as a multipart form with a
     * single image/jpeg part named "file". An empty path, a missing file or a null compressed file
     * stops here without uploading.
     */
    private void getImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        LogUtils.d("图片", "path:" + path);
        File file = new File(path);
        if (file.exists()) {
            //1.压缩图片
            File compressFile = BitmapUtils.scal(this, file);
            MediaType imgType = MediaType.parse("image/jpeg");
            //3.调用uploadFile上传图片
            if (compressFile != null) {
                //2.将压缩后的文件转成RequestBody
                RequestBody photo = RequestBody.create(imgType, compressFile);
                MultipartBody body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", compressFile.getName(), photo)
                        .build();
                uploadFile(body);
            }
        }
    }

    private void uploadFile(MultipartBody body) {
        mPresenter.uploadFile(body);
    }

    public void finishActivity() {
        // The 8737 result is set only when something changed; otherwise the caller gets the
        // default result.
        if (changeUserInfo) {
            setResult(8737, new Intent());
        }
        finish();
    }


    private void skipToMainActivity() {
        Bundle bundle = new Bundle();
        // Passes MainIntentBean.logOut() under KEY_MAIN_INTENT_DATA to MainCompatActivity, and
        // this activity finishes afterwards.
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.logOut());
        Intent intent = new Intent(this, MainCompatActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /*
     *===============
     * UI相关回调
     *=============
     */
    @Override
    public void updateUserInfoSuccess(UserInfoVoBean userInfoVoBean) {
        CusToast.showToast(context.getResources().getString(R.string.user_info_modify_successfully));
        // The bean must be stored before initData runs, because initData reads from the holder and
        // not from this argument.
        UserInfoHolder.getmInstance().setUserInfoBean(userInfoVoBean);
        changeUserInfo = true;
        initData();
    }


    @Override
    public void requestFailed(String errorMessage) {
        // An empty server message falls back to the generic server error text.
        CusToast.showToast(TextUtils.isEmpty(errorMessage) ? getResources().getString(R.string.common_server_error) : errorMessage);
    }


    @Override
    public void uploadFileSuccess(String url) {
        // Second step of an avatar change: the uploaded file's URL becomes headImgUrl in an update
        // request, whose success redraws the avatar.
        UpdateUserInfoRequest request = new UpdateUserInfoRequest
                .Builder()
                .setHeadImgUrl(url)
                .build();
        requestUpdateUserInfo(request);
    }


    @Override
    public void getUserInfoSuccess() {
        initData();
    }


    @Override
    public void logoutSuccess() {
        skipToMainActivity();
    }


    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == null){
            return;
        }
        switch (v.getId()) {
            case R.id.ll_authentication_user_info:
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;

            case R.id.ll_nick_user_info:
                // Rows that pass bean data to the next screen do nothing until a bean has been
                // loaded.
                if (userInfoBean == null) {
                    break;
                }
                Bundle nickBundle = new Bundle();
                nickBundle.putString("KEY_USER_INFO_SET_INIT_DATA", userInfoBean.getNickname());
                nickBundle.putString("KEY_USER_INFO_SET", "NICKNAME");
                // Only nickname editing is started for a result; 12291 is matched in
                // onActivityResult to mark changeUserInfo. Password and email use startActivity,
                // so they never set that flag here.
                startActivityForResult(new Intent(this, SetUserInfoActivity.class)
                        .putExtras(nickBundle), 12291);
                break;

            case R.id.ll_birthday_user_info:
                // The picker is null when initData returned early for lack of a bean, so one is
                // built starting at today.
                if (pvCustomTime == null) {
                    initCustomTimePicker(null);
                }
                pvCustomTime.show();
                break;

            case R.id.ll_password_user_info:
                if (userInfoBean == null) {
                    break;
                }
                Bundle pwBundle = new Bundle();
                pwBundle.putString("KEY_USER_INFO_SET_INIT_DATA", userInfoBean.getContactMobile());
                pwBundle.putString("KEY_USER_INFO_SET", "RESET_PSW");
                startActivity(new Intent(this, SetUserInfoActivity.class).putExtras(pwBundle));
                break;
            case R.id.ll_email_user_info:
                if (userInfoBean == null) {
                    break;
                }
                Bundle emailBundle = new Bundle();
                emailBundle.putString("KEY_USER_INFO_SET_INIT_DATA", userInfoBean.getEmail());
                emailBundle.putString("KEY_USER_INFO_SET", "EMAIL");
                startActivity(new Intent(this, SetUserInfoActivity.class).putExtras(emailBundle));
                break;
            case R.id.iv_edit_avatar:  //图片选择器
                // Converts 300 dp to pixels for both width and height before passing them to
                // setRadioPhotos. The picker's result comes back under request code 12290.
                int width = Utils.dip2px(context, 300);
                int height = Utils.dip2px(context, 300);
                ImagePicker.getInstance().setRadioPhotos(width, height, true);
                Intent avatarIntent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(avatarIntent, 12290, null);
                break;
            case R.id.tv_logout_user_info:
                // Logout runs only after confirmation: the right button dismisses the dialog, then
                // calls requestLogout, whose success leads to skipToMainActivity.
                new PromptDialog.Builder()
                        .setContent(getString(R.string.dialogDesc_sureExit))
                        .setLeftButton(getString(R.string.dialogBtn_cancel), new PromptDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(View v, BasePopupView popupView) {
                                popupView.dismiss();
                            }
                        })
                        .setRightButton(getString(R.string.dialogBtn_exit), new PromptDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(View v, BasePopupView popupView) {
                                popupView.dismiss();
                                requestLogout();
                            }
                        })
                        .build(this).showDialog();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the holder each time the screen resumes, so it shows whatever
        // UserInfoHolder holds at that point.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12290 is the avatar picker's request code. Result codes 1006 and 1007 open permission
        // dialogs with the photo and storage messages respectively.
        if (requestCode == 12290) {
            //获取选择器返回的数据
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null && images.size() > 0) {
                        // Only the first selected image is passed on for compression and upload.
                        getImagePath(images.get(0).path);
                    }
                } else {
                    // With no data, a short toast is shown and also handed to VdsAgent.showToast.
                    Toast toast = Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            } else if (resultCode == 1006) {
                PermissionManager.applyPermissionDialog(this, getResources().getString(R.string.dialogDesc_photoPermission));
            } else if (resultCode == 1007) {
                PermissionManager.applyPermissionDialog(context, getResources().getString(R.string.dialogDesc_storagePermission));
            }
        } else if (requestCode == 12291) {
            // Set regardless of resultCode, so any return from nickname editing counts as a change
            // when the screen finishes.
            this.changeUserInfo = true;
        }
    }
}
