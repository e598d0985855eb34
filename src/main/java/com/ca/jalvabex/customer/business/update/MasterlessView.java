/*
 * Custom view for the forced-update screen: the constructor inflates its layout into itself and
 * keeps the info TextView, and setInfo puts text into it.
 */
package com.ca.jalvabex.customer.business.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.CheckVersionBean;

/**
 * 强制更新自定义视图
 *
 */
@SuppressLint("ViewConstructor")
public class MasterlessView extends RelativeLayout implements View.OnClickListener{

    private Context context;
    private TextView tvInfo;

    public MasterlessView(Context context, CheckVersionBean.NewestBean newestBean) {
        super(context);
        this.context = context;
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // With attachToRoot true the layout's views become children of this RelativeLayout, and
        // the returned root is this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_masterless_updating, this,true);
        tvInfo = rootView.findViewById(R.id.tv_info_forced);
    }

    public void setInfo(String info) {
        tvInfo.setText(info);
    }

    @Override
    public void onClick(View v) {

    }

}
