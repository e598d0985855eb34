/*
 * Shows every attachment of a review in a RecyclerView grid whose column count and width depend on
 * how many attachments there are. initView builds the adapter and the spacing decoration once.
 * Each bindData swaps in a new layout manager, new layout params and the new attachment list. Item
 * taps pass the tapped adapter position to showImageList, which opens the viewer at that index.
 */
package com.ca.jalvabex.customer.app.evaluate.card.image;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.adapter.EvaluateListItemImageAdapter;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateItemNormalImageCard extends BaseEvaluateImageCard {

    private RecyclerView recyclerView;
    private EvaluateListItemImageAdapter adapter;

    public EvaluateItemNormalImageCard(Context context) {
        super(context);
    }

    public EvaluateItemNormalImageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateItemNormalImageCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EvaluateItemNormalImageCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    int providerLayoutId() {
        return R.layout.restaurant_evaluate_item_normal_image_card;
    }

    @Override
    void initView(Context context) {
        recyclerView = findViewById(R.id.rv_evaluate_image);
        // Starts empty and is reused across binds, so bindData only replaces its data.
        adapter = new EvaluateListItemImageAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Adds 10dp to the right and 9dp below each item. It is added once here, because adding it
        // in bindData would stack another set of offsets on every bind.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, Utils.dip2px(context, 10), Utils.dip2px(context, 9));
            }
        });
        // i is the position in the attachment list, and it is passed on unchanged as the viewer
        // index.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            showImageList(i);
        });
    }

    @Override
    public void bindData(RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO) {
        super.bindData(reviewInfoVosDTO);
        if(reviewInfoVosDTO != null && !CollectionUtils.checkCollectionEmpty(reviewInfoVosDTO.getAttachmentsVoList())){
            setVisibility(VISIBLE);
            List<RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO> attachmentsVoList = reviewInfoVosDTO.getAttachmentsVoList();
            // More than four attachments gives three columns, so 5 images become rows of 3 and 2.
            // Four or fewer gives two columns, so 4 images form a 2 by 2 grid.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), attachmentsVoList.size() > 4 ? 3 : 2);
            // A new manager is made on each bind because the span count can change from one review
            // to the next.
            recyclerView.setLayoutManager(gridLayoutManager);
            // With more than four images the grid fills the card's width. With four or fewer it
            // wraps, so a two-column grid is only as wide as its items plus their offsets.
            LayoutParams layoutParams = new LayoutParams(attachmentsVoList.size() > 4 ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(layoutParams);
            adapter.setNewData(attachmentsVoList);
        }else{
            setVisibility(GONE);
        }
    }
}
