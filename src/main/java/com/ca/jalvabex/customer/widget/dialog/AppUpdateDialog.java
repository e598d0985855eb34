/*
 * Shows a non-cancelable update prompt. show() builds the dialog through the private constructor,
 * which inflates the layout, puts a SubstantialView built from the version info into the info
 * frame, and hides the close button for forced updates. onCreate later installs that prebuilt view
 * as content. onClick either dismisses the dialog or hands the version info to CheckVersionManager
 * to open the store page. With a forced update the close button is gone and back or outside taps
 * cannot cancel, so the dialog stays up even after the update button is pressed.
 */
package com.ca.jalvabex.customer.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.CheckVersionBean;
import com.ca.jalvabex.customer.business.update.MasterlessView;
import com.ca.jalvabex.customer.business.update.SubstantialView;
import com.ca.jalvabex.customer.manager.CheckVersionManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class AppUpdateDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private CheckVersionBean.NewestBean newestBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView is assigned in the constructor, which always finishes before show() triggers
        // onCreate, so it is set by the time it is used here.
        setContentView(contentView);
    }

    public static AppUpdateDialog show(Context context, @Nullable CheckVersionBean.NewestBean newestBean, boolean isForcedUpdate) {
        // context must be an Activity or this cast throws; a finishing Activity yields null, so
        // callers must handle a null return.
        if (((Activity) context).isFinishing()) {
            return null;
        }
        AppUpdateDialog dialog = new AppUpdateDialog(context, newestBean, isForcedUpdate);
        // Back and outside taps never cancel, even for optional updates, so the close button is
        // then the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        VdsAgent.showDialog(dialog);
        return dialog;
    }

    private AppUpdateDialog(Context context, @Nullable CheckVersionBean.NewestBean newestBean, boolean isForcedUpdate) {
        super(context, R.style.dialog);
        this.context = context;
        this.newestBean = newestBean;
        View layout = View.inflate(context, R.layout.dialog_app_update, null);
        FrameLayout flUpdateInfor = layout.findViewById(R.id.fl_update_infor);
        ImageView ivUpdateClose = layout.findViewById(R.id.iv_update_close);
        ivUpdateClose.setOnClickListener(this);
        View ivUpdateBtn = layout.findViewById(R.id.iv_update_btn);
        ivUpdateBtn.setOnClickListener(this);
        if (isForcedUpdate) {
            ivUpdateClose.setVisibility(View.GONE);
        } else {
            ivUpdateClose.setVisibility(View.VISIBLE);
        }
        // newestBean may be null and is passed through to SubstantialView as it is.
        View substantialView = new SubstantialView(context, newestBean);
        flUpdateInfor.removeAllViews();
        flUpdateInfor.addView(substantialView);
        contentView = layout;
    }

    private void addMasterlessView(View layout, FrameLayout flUpdateInfor, String info) {
        View masterlessView = new MasterlessView(context, newestBean);
        ((MasterlessView) masterlessView).setInfo(info);
        flUpdateInfor.removeAllViews();
        flUpdateInfor.addView(masterlessView);


        RelativeLayout rlUpdateInfo = layout.findViewById(R.id.rl_update_infor_down);
        rlUpdateInfo.setBackgroundResource(R.drawable.bg_update_angle_10_white_down);
        ImageView shadowUpdate = layout.findViewById(R.id.iv_shadow_update);
        shadowUpdate.setVisibility(View.GONE);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_update_close) {
            dismiss();
        } else if (v.getId() == R.id.iv_update_btn) {
            //跳转到appstore
            CheckVersionManager.routeAppStoreDetails(context, newestBean);
        }
    }
}
