/*
 * Panel that lists the membership description lines, one inflated TextView per string, and hides
 * itself entirely when there are none.
 */
package com.ca.jalvabex.customer.business.member.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class MemberDetailsInfoView extends MemberBaseView {

    private LinearLayout llMemberShipDetails;

    public MemberDetailsInfoView(Context context) {
        super(context);
    }

    public MemberDetailsInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberDetailsInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_member_details;
    }

    @Override
    protected void initView(View view) {
        // The base constructor has already inflated the layout into this view, so the lookup
        // succeeds here.
        llMemberShipDetails = findViewById(R.id.ll_membership_details);
    }

    /**
     * Rows are appended to the container, which is not cleared here, so each call adds to any rows
     * already shown. Null and empty lists both hide the panel.
     */
    public void setData(List<String> memberDetails) {
        //memberDetails
        if (memberDetails != null && memberDetails.size() > 0) {//显示
            setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this, View.VISIBLE);

            //动态添加
            for (String detail : memberDetails) {
                addMemberDetailItemView(detail);
            }
        } else {//隐藏
            setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this, View.GONE);
        }
    }

    private void addMemberDetailItemView(String detail) {
        // The row is inflated against the container without attaching, so the container's layout
        // parameters apply. The cast requires item_member_details to have a TextView root.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_member_details, llMemberShipDetails, false);

        textView.setText(detail);

        llMemberShipDetails.addView(textView);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
