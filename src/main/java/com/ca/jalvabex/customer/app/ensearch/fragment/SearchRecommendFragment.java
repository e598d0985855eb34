/*
 * Shows the idle state of the search screen: recommendation rows built from history, hot searches
 * and category tiles. On injection it subscribes to the activity-scoped SearchModel.
 * Recommend-flagged text changes make the presenter reload history, and character-id and
 * shipping-type changes are cached for later list navigation. Child clicks in the list either open
 * a restaurant list, push a search text back into the model, or ask the presenter to delete
 * history or expand a section. The presenter returns rows through setRecommend.
 */
package com.ca.jalvabex.customer.app.ensearch.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.Restaurant.list.RestaurantListPageHelper;
import com.ca.jalvabex.customer.app.ensearch.adapter.SearchRecommendAdapter;
import com.ca.jalvabex.customer.app.ensearch.component.DaggerSearchComponent;
import com.ca.jalvabex.customer.app.ensearch.contact.SearchRecommendContact;
import com.ca.jalvabex.customer.app.ensearch.model.SearchModel;
import com.ca.jalvabex.customer.app.ensearch.model.SearchRecommendBean;
import com.ca.jalvabex.customer.app.ensearch.module.SearchModule;
import com.ca.jalvabex.customer.app.ensearch.presenter.SearchRecommendPresenter;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.business.gioTracker.EnSearchPageEventTracker;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommendation list whose cached characterIdList and shippingType stay null until the shared
 * model emits them.
 */
public class SearchRecommendFragment extends MyBaseFragment<SearchRecommendPresenter> implements SearchRecommendContact.View {


    private SearchModel                 searchModel;
    private SearchRecommendAdapter recommendAdapter;
    private ArrayList<String> characterIdList;
    private String shippingType;


    @Override
    protected void inject() {
        // The observers use getViewLifecycleOwner, so this must run after the view has been
        // created; otherwise the call throws.
        if (getActivity() != null && getContext() != null) {
            searchModel = new ViewModelProvider(getActivity()).get(SearchModel.class);
            searchModel.getSearchText()
                       .observe(getViewLifecycleOwner(), bean -> {
                           if (bean.isRecommend()) {
                               mPresenter.getHistory();
                           }
                       });
            searchModel.getCharacterId()
                       .observe(getViewLifecycleOwner(), strings -> {

                           characterIdList = strings;
                       });

            searchModel.getPreferShippingType().observe(getViewLifecycleOwner(), shippingType -> {
                SearchRecommendFragment.this.shippingType = shippingType;
            });
            DaggerSearchComponent.builder()
                                 .searchModule(new SearchModule((getContext())))
                                 .build()
                                 .inject(this);
        }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_search_recommend_layout;
    }

    @Override
    protected void initData() {
        // Requests the expand state once the data phase starts; the results come back through
        // setRecommend.
        mPresenter.requestExpand();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView(View view) {
        if (view == null) {
            return;
        }

        // The layout root is cast directly, so fragment_search_recommend_layout must have a
        // RecyclerView as its root view.
        RecyclerView          rvRecommend = (RecyclerView) view;
        rvRecommend.setHasFixedSize(true);
        rvRecommend.setLayoutManager(new LinearLayoutManager(getContext()));

        recommendAdapter = new SearchRecommendAdapter(new ArrayList<>());
        recommendAdapter.finishInitialize();
        rvRecommend.setAdapter(recommendAdapter);

        // findViewById also matches the view itself, so this finds the root list when the root
        // carries the rv_all_categories id; returning false hides the keyboard but still lets the
        // list scroll.
        view.findViewById(R.id.rv_all_categories)
            .setOnTouchListener((v, event) -> {
                Utils.hintKeyBoard(getContext());
                return false;
            });
        // Only child-view clicks are handled, and the position is range-checked before itemClick
        // reads the row.
        recommendAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (adapter.getData()
                       .size() > position && position >= 0) {
                itemClick(view1,position);
            }
        });

    }

    /**
     * gio 统计：点击search页面全部商家traffic的商家金刚区
     */
    private void gioStatistics(String trafficId) {
        List<String> traffics = new ArrayList<>();
        traffics.add(trafficId);
        EnSearchPageEventTracker.Companion.getInstance().sendENSearchAllCategoriesClickEvent(traffics);
    }

    /**
     * Dispatches on the id of the clicked child view. Each row kind reacts only to the children it
     * fills.
     */
    private void itemClick(View view, int position){

        SearchRecommendBean bean = recommendAdapter.getData().get(position);
        // A tile opens the restaurant list filtered by the tile's code and id, together with the
        // cached character ids and shipping type. The same id is then reported to the tracker.
        if (view.getId() == R.id.fl_img1) {
            if (bean != null && bean.img != null && bean.img.first != null) {
                Utils.hintKeyBoard(getContext());
                RestaurantListPageHelper.skipEnRestaurantListPage(getContext(), "", characterIdList, shippingType, bean.img.first.code,
                        bean.img.first.id, true);
                //trafficid统计
                gioStatistics(bean.img.first.id);
            }
        } else if (view.getId() == R.id.fl_img2) {
            if (bean != null && bean.img != null && bean.img.second != null) {
                Utils.hintKeyBoard(getContext());
                RestaurantListPageHelper.skipEnRestaurantListPage(getContext(), "", characterIdList, shippingType, bean.img.second.code,
                        bean.img.second.id, true);

                //trafficid统计
                gioStatistics(bean.img.second.id);
            }
        } else if (view.getId() == R.id.tv_search_text) {
            if (bean != null && bean.text != null) {
                Utils.hintKeyBoard(getContext());
                // Writing into the shared model lets the other search fragments react to this
                // text.
                searchModel.setSearch(bean.text.name);
            }
        } else if (view.getId() == R.id.iv_search_del) {
            // Only history rows respond; clearing happens only after the user confirms the dialog.
            if (bean.isHistory()) {
                PopupDialogDto dto = PopupDialogDto.createOneDescTwoButton(getResources().getString(R.string.dialogDesc_clearHistory),
                        getResources().getString(R.string.dialogBtn_clear), getResources().getString(R.string.dialogBtn_thinkAgain));
                CusPopupDialog.show(getContext(), dto, new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        mPresenter.deleteHistory();
                    }
                });
            }
        } else if (view.getId() == R.id.iv_search_arrow) {
            // The same arrow expands either the hot section or the history section, depending on
            // the row kind.
            if (bean.isHot()) {
                mPresenter.clickTopArrow();
            } else if (bean.isHistory()) {
                mPresenter.clickHistoryArrow();
            }
        }
    }


    @Override
    public void setRecommend(List<SearchRecommendBean> list) {
        // Replaces the whole adapter data set instead of merging.
        recommendAdapter.setNewData(list);
    }

}
