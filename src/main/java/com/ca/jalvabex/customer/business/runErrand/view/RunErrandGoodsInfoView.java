/*
 * Shows a bottom popup where the user picks one goods type from eight fixed tags and one weight
 * standard, then returns both through GoodsInfoListener. Each call to show() rebuilds the standard
 * labels from the given list and seeds the current choices. It then binds both TagFlowLayouts and
 * shows and animates the panel. The selection listeners write into the shared fields
 * goodsTypeName, goodsStandard and goodsStandardValue, and the complete button reads them back
 * once isChecked() passes.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import com.ca.jalvabex.customer.widget.popupwindow.BasePopupwindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class RunErrandGoodsInfoView extends BasePopupwindow {

    private Context context;
    private TagFlowLayout ftlGoodsTypeLayout;
    private TagFlowLayout ftlGoodsStandardsLayout;
    private ScrollView svGoodsInfoLayout;

    private String goodsTypeName;
    /**
     * goodsStandard is one entry of standards, and goodsStandardValue is the label at the same
     * index in standardsValues, so the two lists must stay parallel.
     */
    private String goodsStandard;
    private String goodsStandardValue;
    private List<String> standards;
    private List<String> standardsValues;
    private GoodsInfoListener listener;


    public interface GoodsInfoListener {
        void onCompleteClick(String goodsType, String goodsStandard,String goodsStandardValue);
    }


    public RunErrandGoodsInfoView(Context context) {
        super(context);
        this.context = context;
    }


    public void show(View v, List<String> standards, String goodsType, String goodsStandard,
                     GoodsInfoListener listener) {
        // Labels are built from the already filtered list, so both lists have the same size and
        // share indexes.
        this.standards = convertWeightFormula(standards);
        standardsValues = convertStandardsValues(this.standards);

        this.goodsTypeName = goodsType;
        this.goodsStandard = goodsStandard;
        // indexOf compares with equals, so a null or unknown standard leaves no label here, and
        // the standards adapter later falls back to the first entry.
        int index = this.standards.indexOf(goodsStandard);
        if (index == -1) {
            goodsStandardValue = null;
        } else {
            goodsStandardValue = standardsValues.get(index);
        }
        this.listener = listener;
        // Every show() sets new adapters and listeners on both layouts, replacing those from an
        // earlier opening.
        initGoodsTypeView();
        initGoodsStandardsView();
        RunErrandGoodsInfoView.this.showPopuwindow(v);
        startMoveUpAnim(svGoodsInfoLayout);
    }

    /**
     * Builds one label per bound. The first fills the runErrand_within format with the bound plus
     * the config's getWeight() suffix, and each later one joins the previous bound and the current
     * one with a dash. Example: bounds [1, 5, 10] give the within-label for 1, then "1—5" and
     * "5—10", each with the suffix.
     */
    private List<String> convertStandardsValues(List<String> standardsAll) {
        List<String> values = new ArrayList<>();
        String last = "";
        for (int i = 0; i < standardsAll.size(); i++) {
            if (i == 0) {
                values.add(String.format(context.getResources().getString(R.string.runErrand_within),
                        standardsAll.get(i) + FTApplication.getConfig().getWeight()));
            } else {
                values.add(last + "—" + standardsAll.get(i) + FTApplication.getConfig().getWeight());
            }
            last = standardsAll.get(i);
        }
        return values;
    }

    // Keeps only the entries at even positions
    private List<String> convertWeightFormula(List<String> standardsAll) {
        // Example: [a, b, c, d, e] becomes [a, c, e], and an empty input gives an empty list.
        List list = new ArrayList();
        for (int i = 0; i < standardsAll.size(); i++) {
            if (i % 2 == 0) {
                list.add(standardsAll.get(i));
            }

        }
        return list;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.popup_window_run_errand_goods_info;
    }

    @Override
    public void initView(View v) {
        svGoodsInfoLayout = v.findViewById(R.id.sv_bottom_layout_goods_info);
        v.findViewById(R.id.v_top_view_goods_info).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel_goods_info).setOnClickListener(this);
        v.findViewById(R.id.tv_complete_goods_info).setOnClickListener(this);
        ftlGoodsTypeLayout = v.findViewById(R.id.tfl_goods_type_goods_info);
        ftlGoodsStandardsLayout = v.findViewById(R.id.tfl_goods_standards_goods_info);
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        // The top view and cancel both dismiss without notifying the listener; only complete
        // reports values.
        switch (v.getId()) {
            case R.id.v_top_view_goods_info:
                animationAndDismiss(svGoodsInfoLayout);
                break;
            case R.id.tv_cancel_goods_info:
                animationAndDismiss(svGoodsInfoLayout);
                break;
            case R.id.tv_complete_goods_info:
                // When validation fails the popup stays open, and isChecked() has already shown a
                // toast.
                if (!isChecked()) {
                    return;
                }
                // The callback runs after dismissal starts and receives the fields as they are at
                // this moment.
                animationAndDismiss(svGoodsInfoLayout);
                if(listener != null) {
                    listener.onCompleteClick(goodsTypeName, goodsStandard,goodsStandardValue);
                }
                break;
        }
    }

    private void initGoodsTypeView() {
        ftlGoodsTypeLayout.setMaxSelectCount(1);
        // The selected position indexes back into this array to get the type text.
        final String[] goodsTypeArray = {
                context.getResources().getString(R.string.runErrand_tagOne),
                context.getResources().getString(R.string.runErrand_tagTwo),
                context.getResources().getString(R.string.runErrand_tagThree),
                context.getResources().getString(R.string.runErrand_tagFour),
                context.getResources().getString(R.string.runErrand_tagFive),
                context.getResources().getString(R.string.runErrand_tagSix),
                context.getResources().getString(R.string.runErrand_tagSeven),
                context.getResources().getString(R.string.runErrand_tagEight),
        };
        ftlGoodsTypeLayout.setAdapter(new TagAdapter<String>(Arrays.asList(goodsTypeArray)) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_run_errand_good_info, ftlGoodsTypeLayout, false);
                textView.setText(tag);
                return textView;
            }

            @Override
            public boolean setSelected(int position, String tag) {
                // Preselects the tag whose text equals the type given to show(), so an unknown
                // type leaves every tag unselected.
                return TextUtils.equals(tag, goodsTypeName);
            }
        });
        ftlGoodsTypeLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Deselecting the only chosen tag empties the set, which clears the type so
                // isChecked() rejects completion.
                if (selectPosSet != null && !selectPosSet.isEmpty()) {
                    int index = (int) selectPosSet.iterator().next();
                    goodsTypeName = goodsTypeArray[index];
                } else {
                    goodsTypeName = null;
                }
            }

            @Override
            public void onOutOfMax() {
            }
        });
    }

    private void initGoodsStandardsView() {

        ftlGoodsStandardsLayout.setMaxSelectCount(1);
        ftlGoodsStandardsLayout.setAdapter(new TagAdapter<String>(standardsValues) {
            @SuppressLint("SetTextI18n")
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_run_errand_good_info, ftlGoodsTypeLayout, false);
                textView.setText(tag);
                return textView;
            }

            @Override
            public boolean setSelected(int position, String tag) {

                // The fallback below writes both fields, so the popup reports the first standard
                // even if this row is never touched. It also needs standards to hold at least one
                // entry, since index 0 is read.
                int index = standards.indexOf(goodsStandard);
                boolean isEmpty = TextUtils.isEmpty(goodsStandard);

                // Falls back to the first standard when none is chosen
                if (isEmpty || index == -1) {
                    goodsStandard = standards.get(0);
                    goodsStandardValue = standardsValues.get(0);
                    index = 0;
                }
                return position == index;
            }
        });
        ftlGoodsStandardsLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet != null && !selectPosSet.isEmpty()) {
                    // One selected index reads both parallel lists, keeping the bound and its
                    // label paired.
                    goodsStandard = standards.get((int) selectPosSet.iterator().next());
                    goodsStandardValue = standardsValues.get((int) selectPosSet.iterator().next());
                } else {
                    // Clearing both makes isChecked() refuse completion until a standard is picked
                    // again.
                    goodsStandard = null;
                    goodsStandardValue = null;
                }
            }

            @Override
            public void onOutOfMax() {
            }
        });
    }


    /**
     * The type is checked before the standard, so only the first missing choice is toasted;
     * returns true only when both are non-empty.
     */
    private boolean isChecked() {
        if (TextUtils.isEmpty(goodsTypeName)) {
            CusToast.showToast( context.getResources().getString(R.string.runErrand_selectItemType));
            return false;
        }
        if (TextUtils.isEmpty(goodsStandard)) {
            CusToast.showToast(context.getResources().getString(R.string.runErrand_selectItemSpecification));
            return false;
        }
        return true;
    }
}
