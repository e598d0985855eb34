/*
 * Renders the idle part of the restaurant search screen from one inflated layout: a list of the
 * user's collected restaurants, a tag cloud of past searches read from the local database, and a
 * tag cloud of hot keywords. The history and hot sections are made visible only when they have
 * entries, while the collect section is shown whenever initCollectView runs. Tag taps from either
 * cloud go to the listener given at construction, and taps on a collected restaurant open its
 * store details. Database reads and deletes run as DbUtils executor tasks whose callbacks update
 * the views.
 */
package com.ca.jalvabex.customer.business.searchRestaurant.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.common.utils.DbUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.model.RestaurantBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchExpandBean;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.collects.CollectionActivity;
import com.ca.jalvabex.customer.business.gioTracker.SearchEventTracker;
import com.ca.jalvabex.customer.business.searchRestaurant.activity.SearchRestaurantActivity;
import com.ca.jalvabex.customer.business.searchRestaurant.adapter.MyCollectAdapter;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantEntity;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The only constructor takes a listener, so this view is built in code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class RecommendedRestaurantView extends LinearLayout{
    Context context;
    private View view;
    private List<RestaurantsBean> restaurantsListAll = new ArrayList<>();
    /**
     * Receives tapped tags; when null, tag taps do nothing.
     */
    private SearchRestaurantActivity.SearchRestaurantsListener listener;

    public RecommendedRestaurantView(Context context,  SearchRestaurantActivity.SearchRestaurantsListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Every other method finds its children through view, so inflation must happen here first.
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this layout itself, so view is this and the
        // layout's contents become its children.
        view = LayoutInflater.from(context).inflate(R.layout.layout_recommended_resraurants, this, true);
    }

    /**
     * 初始化我的收藏的View
     */
    public void initCollectView(List<RestaurantBean> list) {
        // Each call makes the section visible and sets a fresh adapter and click handlers,
        // replacing any earlier ones.
        View conllectLL = view.findViewById(R.id.ll_collects_restaurants);
        conllectLL.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(conllectLL, VISIBLE);
        RecyclerView rvMyCollect = view.findViewById(R.id.rv_my_collect);
        rvMyCollect.setNestedScrollingEnabled(false);
        rvMyCollect.setHasFixedSize(true);
        rvMyCollect.setFocusable(false);
        rvMyCollect.setLayoutManager(new LinearLayoutManager(context));
        MyCollectAdapter myCollectAdapter = new MyCollectAdapter(context, list);
        myCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Bounds check: with three items, a position of 3 or more opens nothing, and neither
            // does a null list.
            if (list != null && list.size() > position) {
                Bundle bundle = new Bundle();
                // Store details get the restaurant id, the bean converted by convertOldModel, and
                // its trace id.
                bundle.putInt("KEY_RESTAURANTS_ID", list.get(position).id);
                bundle.putParcelable("KEY_RESTAURANTS_DATA", list.get(position).convertOldModel());
                bundle.putString("KEY_STORE_TRACE_ID", list.get(position).rTraceId);
                StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
                //埋点
                SearchEventTracker.Companion.getInstance().sendSearchPageFavoriteRestsClick(list.get(position).id);
            }
        });
        rvMyCollect.setAdapter(myCollectAdapter);
        view.findViewById(R.id.v_more_my_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((SearchRestaurantActivity) context).startActivity(CollectionActivity.class);
                SearchEventTracker.Companion.getInstance().sendSearchPageMoreFavoriteRestsClick();
            }
        });
        // The view event is sent with the whole list each time this method runs.
        SearchEventTracker.Companion.getInstance().sendSearchPageFavoriteRestsViewEvent(list);
    }
    public void initHistoryNotes(){
        RelativeLayout rlNotesHistory  = view.findViewById(R.id.rl_notes_history);
        // History is read asynchronously; the section is made visible only when at least one
        // stored keyword exists, and otherwise it is left as it was.
        getTagList(noteBeans -> {
            if (noteBeans != null && noteBeans.size() > 0) {
                rlNotesHistory.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(rlNotesHistory, VISIBLE);
                TagFlowLayout tflNotesHistory = view.findViewById(R.id.tfl_goods_attrs_layout_history);
                initTagsView(noteBeans, tflNotesHistory);
            }
        });
        ImageView itemView =  view.findViewById(R.id.iv_delete_note);
        // The clear handler is set whether or not history exists, and it asks for confirmation
        // before deleting.
        itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            PopupDialogDto dto = PopupDialogDto
                    .createOneDescTwoButton(getResources().getString(R.string.dialogDesc_clearHistory),
                            getResources().getString(R.string.dialogBtn_clear),
                            getResources().getString(R.string.dialogBtn_thinkAgain));
            CusPopupDialog.show(context, dto, new PopupDialogListener() {
                @Override
                public void onConfirmClickListener() {
                    // Deletes every history row for this country and user, then hides the section
                    // in the result callback; the returned value is not used.
                    DbUtils.runDbTaskForExcutors(() -> {
                        return AppDatabase.getInstance(context).searchRestaurantHistoryDao()
                                .deleteAllHistory(FTApplication.getConfig().getCountryCode(),
                                        CacheManager.getUserId(context));
                    }, integer -> {
                        rlNotesHistory.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(rlNotesHistory, GONE);
                    });
                }
            });
        });
    }

    public void initHotNotes(List<SearchExpandBean.TopKeywordsBean.NoteBean> list) {
        // A null or empty list leaves the hot section unchanged.
        if (list != null && list.size() > 0) {
            View rlNotesHot  = view.findViewById(R.id.rl_notes_hot);
            rlNotesHot.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(rlNotesHot, VISIBLE);
            TagFlowLayout tflNotesHot  = view.findViewById(R.id.tfl_goods_attrs_layout_hot);
            initTagsView(list, tflNotesHot);
        }
    }

    /**
     * Returns through the callback rather than directly, because the query runs as a DbUtils
     * executor task.
     */
    public void getTagList(DbUtils.IDbTask2<List<SearchExpandBean.TopKeywordsBean.NoteBean>> iDbTask2) {
        DbUtils.runDbTaskForExcutors(() -> {
            List<SearchExpandBean.TopKeywordsBean.NoteBean> listTemp = new ArrayList<>();
            List<SearchRestaurantEntity> list =
                    AppDatabase.getInstance(FTApplication.getApp()).searchRestaurantHistoryDao()
                            .queryHistory(FTApplication.getConfig().getCountryCode(), CacheManager.getUserId(FTApplication.getApp()));
            // Rows are reversed from queryHistory's order, e.g. rows A, B, C become tags C, B, A;
            // with no rows the callback gets an empty list, never null.
            if (list != null && list.size() > 0) {
                Collections.reverse(list);
                for (SearchRestaurantEntity historyEntity : list) {
                    SearchExpandBean.TopKeywordsBean.NoteBean noteBean = new SearchExpandBean.TopKeywordsBean.NoteBean();
                    // Only name is copied from the row; mark is left at its default.
                    noteBean.name = historyEntity.tag;
                    listTemp.add(noteBean);
                }
            }
            return listTemp;
        }, iDbTask2);
    }


    private void initTagsView(List<SearchExpandBean.TopKeywordsBean.NoteBean> list, TagFlowLayout tflNotesHot) {
        tflNotesHot.setMaxSelectCount(0);
        tflNotesHot.setAdapter(new TagAdapter<SearchExpandBean.TopKeywordsBean.NoteBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, SearchExpandBean.TopKeywordsBean.NoteBean noteBean) {
                // 动态加载布局
                View item = LayoutInflater.from(context).inflate(R.layout.item_tag_search_restaurants, tflNotesHot, false);
                // 给条目中的TextVIew赋值
                TextView textView = item.findViewById(R.id.tv_info_tag);
                textView.setText(noteBean.name);

                ImageView imageView = item.findViewById(R.id.iv_lable_tag);
                // A mark of 1 shows the hot icon, 2 shows the new icon, and any other value hides
                // the icon.
                if (noteBean.mark == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.ic_search_hot);
                } else if (noteBean.mark == 2){
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(R.mipmap.ic_search_new);
                }
                else {
                    imageView.setVisibility(View.GONE);
                }
                return item;
            }

            // setSelected returns false for every tag, so none starts selected.
            @Override
            public boolean setSelected(int position, SearchExpandBean.TopKeywordsBean.NoteBean noteBean) {

                return false;
            }
        });
        // The tapped tag's NoteBean is passed to the listener as it is, so history and hot tags
        // reach the same clickTag call.
        tflNotesHot.setOnTagClickListener((view, position, parent) -> {
                if (listener != null) {
                    listener.clickTag(list.get(position));
                }

            return false;
        });
    }

}
