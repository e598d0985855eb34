/*
 * Panel that renders the membership Q&A list as question/answer rows, shown only to VIP users with
 * a non-empty list. The flat list alternates questions and answers, and setData pairs them into
 * rows inside the container that the base class inflated.
 */
package com.ca.jalvabex.customer.business.member.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ca.jalvabex.common.entity.UserServiceInfo;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.manager.VipManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class MemberQaInfoView extends MemberBaseView {

    private LinearLayout llMemberQA;

    public MemberQaInfoView(Context context) {
        super(context);
    }

    public MemberQaInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberQaInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_member_question_answer;
    }

    @Override
    protected void initView(View view) {
        llMemberQA = findViewById(R.id.ll_member_question_answer);
    }

    /**
     * As in the details panel, rows are appended without clearing the container first.
     */
    public void setData(UserServiceInfo userServiceInfo, List<String> memberQa) {
        //memberQa
        if (memberQa != null && !memberQa.isEmpty()
                && VipManager.INSTANCE.isVipUser(userServiceInfo)) {//显示
            setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this, View.VISIBLE);

            //动态添加：偶数下标为问题，奇数下标为答案
            String question = null;
            String answer = null;
            // j counts items since the last row, so a row is added after each odd index, right
            // after its answer is read. For [Q1, A1, Q2, A2, Q3] this adds (Q1, A1) and (Q2, A2)
            // and drops the trailing Q3.
            for (int i = 0, j = 0; i < memberQa.size(); i++) {
                if (i % 2 == 0) {
                    question = memberQa.get(i);
                } else {
                    answer = memberQa.get(i);
                }

                j++;
                if (j == 2) {
                    j = 0;
                    addMemberQAItemView(question, answer);
                }
            }
        } else {//隐藏
            setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this, View.GONE);
        }
    }

    private void addMemberQAItemView(String question, String answer) {
        // Each row is inflated without attaching, filled, then added, so rows appear in list
        // order.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_member_question_answer, llMemberQA, false);

        TextView tvMemQuestion = rootView.findViewById(R.id.tv_question_member);
        TextView tvMemAnswer = rootView.findViewById(R.id.tv_answer_member);

        tvMemQuestion.setText(question);
        tvMemAnswer.setText(answer);

        llMemberQA.addView(rootView);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
