/*
 * Shows the support contacts that the server returns from settings/contacts, and lets the user
 * phone one of them. initView sets up the toolbar and the divided vertical list. initData starts a
 * GET request while a loading dialog is shown. A successful, non-empty response is parsed into
 * ContactWayBean, and its contact list is handed to updataUi, which attaches a new adapter.
 * Tapping a row runs through a phone-permission check and then a confirm dialog before a direct
 * call is placed. A failed request dismisses the loader and shows the response body as a toast.
 */
package com.ca.jalvabex.customer.business.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.ContactWayBean;
import com.ca.jalvabex.customer.business.setting.adapter.ContactWayAdapter;
import com.ca.jalvabex.customer.manager.PermissionManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.divider.RecycleViewDivider;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * 联系客服
 */
public class ContactWayActivity extends BaseActivity implements CusToolBar.ClickListener {
    /**
     * Has no adapter until a request succeeds; each updataUi call replaces the adapter entirely.
     */
    private RecyclerView rvContactWay;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_contact_way;
    }

    @Override
    protected void initView() {
        CusToolBar cusToolBar = findViewById(R.id.cus_toolbar);
        cusToolBar.setCenterTitle(R.string.title_contactNumber);
        cusToolBar.setRightLayoutVisible(false);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setTitleClickListener(this);

        rvContactWay = findViewById(R.id.rv_contact_way);
        // The divider is 1dp, converted to pixels for the current screen density, and uses the
        // light grey colour resource.
        rvContactWay.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, Utils.dip2px(context, 1), context.getResources().getColor(R.color.color_F4F4F4)));
        rvContactWay.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {
        // The list stays empty until the response arrives, so nothing is shown if the request
        // fails or returns no contacts.
        requestContactWay();
    }

    /**
     * The click handler reads the same list it was built with, and position is final, so the
     * confirm callback still dials the tapped row after both dialogs.
     */
    private void updataUi(List<ContactWayBean.ContactsBean> contactWayBeanList) {
        ContactWayAdapter contactWayAdapter = new ContactWayAdapter(context, contactWayBeanList);
        contactWayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, final int position) {
                // The permission request needs an Activity, so context is cast and must be one
                // here.
                PermissionManager.requestPhonePermission((Activity) context, new PermissionManager.OnPermissionAuthListener() {
                    @Override
                    public void onPermissionAuthCallBack(Boolean hasPermission) {
                        if (hasPermission) {
                            // The description and the two button labels come from string
                            // resources; the first label confirms the call and the second cancels
                            // it.
                            PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescTwoButton(
                                    getResources().getString(R.string.dialogDesc_makingCall),
                                    getResources().getString(R.string.dialogBtn_sure),
                                    getResources().getString(R.string.dialogBtn_cancel)
                            );
                            CusPopupDialog.show(context, popupDialogDto, new PopupDialogListener() {
                                // ACTION_CALL needs the phone permission; this code runs only
                                // inside the granted branch, which is why the lint check is
                                // suppressed.
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onConfirmClickListener() {
                                    // ACTION_CALL places the call straight away without a dialer
                                    // screen, so the confirm dialog is the only chance to back
                                    // out. For example, phone "12345" becomes the URI "tel:12345".
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactWayBeanList.get(position).phone));
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            // When permission is denied, a dialog explains why phone access is
                            // needed instead of calling.
                            PermissionManager.applyPermissionDialog(context, getResources().getString(R.string.dialogDesc_phonePermission));
                        }
                    }
                });
            }
        });
        rvContactWay.setAdapter(contactWayAdapter);
    }

    /**
     * title:   联系客服
     * describe:请求数据
     */
    public void requestContactWay() {
        // Both callbacks dismiss this dialog first, so it is closed on success and on failure.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));
        Map<String, String> map = new HashMap<>();
        map.put("0", "contacts");

        // The endpoint path is appended to the application's base URL.
        String url = FTApplication.getApp().getBaseUrl() + "settings/contacts";
        OkHttpUtils.get()
                .url(url).params(map)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onSuccess(String body, Headers headers, int code) {
                DialogManager.getInstance().dismissProgressDialog();
                // An empty body, a body that parses to null, or a missing or empty contacts list
                // all leave the screen unchanged with no message.
                if (!TextUtils.isEmpty(body)) {
                    LogUtils.d(TAG, "请求\"联系方式\"数据 --- " + body);
                    ContactWayBean contactWayBean = JsonParseUtils.parseObjectJson(body, ContactWayBean.class);
                    if (contactWayBean != null) {
                        List<ContactWayBean.ContactsBean> contactList = contactWayBean.contacts;
                        if (contactList != null && contactList.size() > 0) {
                            updataUi(contactList);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception e, int code, String body) {
                DialogManager.getInstance().dismissProgressDialog();
                LogUtils.d(TAG, "请求\"联系方式\"失败 --- code: " + code + ", error: " + e + ", body: " + body);
                // The toast shows the raw response body, not the exception.
                CusToast.showToast(body);
            }
        });
    }

    @Override
    public void onLeftClickCallback() {
        // The back arrow only closes this screen.
        finish();
    }

    @Override
    public void onRightClickCallback() {
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }
}
