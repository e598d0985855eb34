/*
 * Renders hot search keywords as tappable tags in a TagFlowLayout. initData turns each
 * ChHomeKeyword into a prebuilt tag view through getHotKeywordsTags and wraps that list in a
 * TagAdapter. It also installs a click listener that logs the keyword and opens restaurant search
 * through HomeContact.View. A null or empty keyword list leaves the layout as it was.
 */
package com.ca.jalvabex.customer.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.home.HomeContact;
import com.ca.jalvabex.customer.app.home.HomeEventTracker;
import com.ca.jalvabex.customer.app.home.model.ChHomeKeyword;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.ca.jalvabex.customer.utils.FastClickUtils;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HotKeywordsView extends BaseCustomView {
    private TagFlowLayout tagFlowLayout;
    public HotKeywordsView(@NonNull Context context) {
        super(context);
    }

    public HotKeywordsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HotKeywordsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HotKeywordsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ch_home_hot_keywords;
    }

    @Override
    protected void initView(View view) {
        tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.tag_flow_hot_key);
        tagFlowLayout.setIsNoDistance(true);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    public void initData(List<ChHomeKeyword> hotSearches, HomeContact.View view) {
        // Returning early keeps whatever tags and listener an earlier call installed.
        if (hotSearches == null || hotSearches.isEmpty()) {
            return;
        }
        tagFlowLayout.setAdapter(new TagAdapter<View>(getHotKeywordsTags(hotSearches, view)) {
            @Override
            public View getView(FlowLayout parent, int position, View view) {
                return view;
            }

            @Override
            public boolean setSelected(int position, View view) {
                return false;
            }
        });

        tagFlowLayout.setOnTagClickListener((view1, position, parent) -> {
            // Taps that FastClickUtils reports as too quick are dropped. The size check rejects a
            // position outside the list, and a null entry is logged and searched as an empty
            // keyword.
            if (!FastClickUtils.isFastClick()) {
                if (view != null && hotSearches.size() > position) {
                    String keyword = "";
                    if (hotSearches.get(position) != null)
                        keyword = hotSearches.get(position).getName();

                    HomeEventTracker.getInstance().sendHomeSearchKeywordClickEvent(keyword);
                    view.goToSearchRestaurantsActivity(keyword);
                }
            }
            return false;
        });
    }

    /**
     * Builds one tag view per keyword in list order, so tag positions match the hotSearches
     * indices used by the click listener. A null entry gets empty text instead of being skipped,
     * which keeps that match.
     */
    private List<View> getHotKeywordsTags(List<ChHomeKeyword> hotSearches, HomeContact.View view) {
        List<View> tags = new ArrayList<>();
        if (hotSearches != null && !hotSearches.isEmpty()) {
            for (ChHomeKeyword tag : hotSearches) {
                // Inflated with no parent, so the layout_ attributes on the item layout's root are
                // not applied at this point.
                View hotTagView = LayoutInflater.from(context).inflate(R.layout.item_hot_keywords_view, null, false);
                TextView tvHotTag = hotTagView.findViewById(R.id.tv_keyword);
                tvHotTag.setText(tag != null ? tag.getName() : "");
                tags.add(hotTagView);
            }
        }
        return tags;
    }
}
