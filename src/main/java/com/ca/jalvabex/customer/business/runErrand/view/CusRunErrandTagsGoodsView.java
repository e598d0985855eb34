/*
 * Shows a horizontal row of goods type tags and, below it, a flow layout of sub-tags for the
 * selected type. setGoodsTagsData fills the row and shows the first type's sub-tags. Tapping a
 * type swaps in that type's list through setGoodsTagsView, and tapping a sub-tag hands its string
 * to the GoodsTagsListener.
 */
package com.ca.jalvabex.customer.business.runErrand.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.HelpMeBuyBean;
import com.ca.jalvabex.customer.business.runErrand.adapter.HelpByMeGoodsTagsAdapter;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;

import java.util.List;

public class CusRunErrandTagsGoodsView extends FrameLayout implements View.OnClickListener {

    private Context context;
    private RecyclerView rvTypeTags;
    private TagFlowLayout tagFlowLayout;

    private GoodsTagsListener listener;

    public CusRunErrandTagsGoodsView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CusRunErrandTagsGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CusRunErrandTagsGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("NewApi")
    public CusRunErrandTagsGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void setListener(GoodsTagsListener listener) {
        this.listener = listener;
    }

    private void initView() {
        // Inflated with attachToRoot true so that findViewById on this view finds the RecyclerView
        // and the flow layout.
        LayoutInflater.from(context).inflate(R.layout.cus_layout_goods_tags_run_errand, this, true);
        rvTypeTags = findViewById(R.id.rv_type_tags_run_errand);
        tagFlowLayout = findViewById(R.id.tfl_goods_tags_run_errand);
    }

    /**
     * 设置 type 的 tagView
     *
     * @param goodsTagsBeans
     */
    public void setGoodsTagsData(List<HelpMeBuyBean.TagsBean> goodsTagsBeans) {
        // A null or empty list returns early and leaves any tags shown before untouched.
        if (goodsTagsBeans == null || goodsTagsBeans.isEmpty()) {
            return;
        }
        // Nested scrolling and focus are turned off so the row does not join the parent's nested
        // scrolling or take focus.
        rvTypeTags.setNestedScrollingEnabled(false);
        rvTypeTags.setHasFixedSize(true);
        rvTypeTags.setFocusable(false);
        // 设置的 LayoutManager
        rvTypeTags.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        HelpByMeGoodsTagsAdapter adapter = new HelpByMeGoodsTagsAdapter(context, goodsTagsBeans, new HelpByMeGoodsTagsAdapter.GoodsTagsListener() {
            @Override
            public void onGoodsTagsClick(int position) {
                // The position is bounds-checked against the list given to this call, so a
                // position outside it is ignored.
                if (goodsTagsBeans != null && goodsTagsBeans.size() > position) {
                    setGoodsTagsView(goodsTagsBeans.get(position).list);

                }
            }
        });
        adapter.openLoadAnimation(1);
        rvTypeTags.setAdapter(adapter);
        if (goodsTagsBeans != null && !goodsTagsBeans.isEmpty()) {
            // Example: types [A, B] show A's sub-tags at first; tapping B at position 1 replaces
            // them with B's list.
            setGoodsTagsView(goodsTagsBeans.get(0).list);
        }
    }

    public void setGoodsTagsView(List<String> goodsTagsBeans) {
        // A type with no sub-tags hides the flow layout instead of showing it empty.
        if (goodsTagsBeans == null || goodsTagsBeans.isEmpty()) {
            tagFlowLayout.setVisibility(GONE);
            return;
        }
        tagFlowLayout.setVisibility(VISIBLE);
        // At most one sub-tag can be selected at a time.
        tagFlowLayout.setMaxSelectCount(1);
        // Each call installs a new adapter and click listener, so the click handler always reads
        // from the list currently shown.
        tagFlowLayout.setAdapter(new TagAdapter<String>(goodsTagsBeans) {
            @Override
            public View getView(FlowLayout parent, int position, String entitys) {
                // Inflated with attachToRoot false so the TextView comes back detached, ready for
                // the flow layout to add it.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_goods_tags_run_errand,
                        tagFlowLayout, false);
                tv.setText(entitys);
                return tv;
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (listener != null) {
                    // The listener receives the sub-tag text itself, not its position.
                    listener.onGoodsTagsClick(goodsTagsBeans.get(position));
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public interface GoodsTagsListener {
        void onGoodsTagsClick(String tag);
    }
}
