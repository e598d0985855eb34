/*
 * Shows a restaurant's reviews as a paged list under a row of filter tags, and lets the user
 * translate a review, like it or open a recommended goods item. After the filters load, choosing a
 * tag resets the page to 1 and starts a new list request. Each successful response moves the page
 * on and stores a session id, which the next request sends back. Translate and like clicks look up
 * the item by adapter position and redraw only that row. Login results, goods clicks and shipping
 * type come in through shared singletons and activity-scoped ViewModels, which must be set up
 * before the callbacks that use them run.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.obsever.FTLoginResultObserver;
import ca.jalvabex.android.login.obsever.LoginObserver;
import ca.jalvabex.android.login.obsever.LoginSubscription;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.view.SupportBaseFragment;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.RestaurantEvaluateContact;
import com.ca.jalvabex.customer.app.evaluate.adapter.RestaurantEvaluateAdapter;
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateFilterBean;
import com.ca.jalvabex.customer.app.evaluate.model.EvaluateTranslateBean;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean;
import com.ca.jalvabex.customer.app.evaluate.presenter.RestaurantEvaluatePresenter;
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils;
import com.ca.jalvabex.customer.app.evaluate.usecase.request.EvaluateTranslateRequest;
import com.ca.jalvabex.customer.app.evaluate.usecase.request.RestaurantEvaluateLisRequest;
import com.ca.jalvabex.customer.app.evaluate.utils.EvaluateGoodsClickUtils;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.RestaurantViewModel;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.utils.CollectionsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for RestaurantEvaluatePresenter: this class sends requests to the presenter,
 * and the presenter reports results back through the overridden callbacks below.
 */
public class RestaurantReviewFragment extends SupportBaseFragment<RestaurantEvaluatePresenter> implements RestaurantEvaluateContact.View {
    private String selectedId; //当前选中的过滤条件id
    private List<EvaluateFilterBean> filterBeanList; //过滤数据
    private MaterialTagFlowLayout tagFlowLayout; //顶部过滤视图
    private View lineView;
    private RecyclerView rvEvaluateList; //评价列表
    private RestaurantEvaluateAdapter adapter;
    /**
     * Goes back to 1 whenever the filter changes or the user logs in, and goes up by one after
     * each successful first-page or load-more response.
     */
    private int page = 1; //当前页码

    /**
     * Set to an empty string before a fresh list request and replaced by the server's value on
     * every success, so load-more requests carry the session of the last page.
     */
    private String sessionId;

    private ChRestaurantDetailViewModel chRestaurantViewModel;

    /**
     * -1 means the shared ViewModel has not sent a value yet; getShippingType then falls back to
     * the launch arguments.
     */
    private int shippingType = -1;

    private RestaurantViewModel restaurantViewModel;


    /**
     * Puts each launch value into the arguments bundle under the keys that the getters below read
     * back.
     */
    public static RestaurantReviewFragment newInstance(String id, String missSn, String rTraceId, int shippingType) {
        RestaurantReviewFragment fragment = new RestaurantReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_RESTAURANTS_ID", id);
        bundle.putString("KEY_RESTAURANTS_MISSION_SN", missSn);
        bundle.putString("KEY_RESTAURANTS_TRACE_ID", rTraceId);
        bundle.putInt("shippingType", shippingType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IPresenter.Factory<RestaurantEvaluatePresenter> createFactory() {
        return RestaurantEvaluatePresenter::new;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tagFlowLayout = view.findViewById(R.id.tag_list_flow);
        lineView = view.findViewById(R.id.tag_list_line);
        rvEvaluateList = view.findViewById(R.id.rv_evaluate_list);
        // Change animations are turned off so that notifyItemChanged, used for like and translate
        // updates, redraws the row in place without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvEvaluateList.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvEvaluateList.setLayoutManager(layoutManager);
        rvEvaluateList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                //10dp的间隔
                outRect.set(0, 0, 0, Utils.dip2px(mContext, 10.0f));
            }
        });
        adapter = new RestaurantEvaluateAdapter(new ArrayList<RestaurantEvaluateViewTypeBean>());
        // Load-more always asks for the filter that is selected at that moment, using the current
        // page and session id.
        adapter.setOnLoadMoreListener(() -> loadMoreEvaluateList(selectedId), rvEvaluateList);
        adapter.finishInitialize();
        // Positions are checked against the adapter's current data, since the list can be replaced
        // between layout and click.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (CollectionUtils.checkCollectionEmpty(getAdapterList())) {
                return;
            }
            if (CollectionUtils.checkPositionInCollection(getAdapterList(), position)) {
                RestaurantEvaluateViewTypeBean viewTypeBean = getAdapterList().get(position);
                if (viewTypeBean == null || viewTypeBean.getData() == null) {
                    return;
                }
                if (view1.getId() == R.id.tv_translate) {
                    EvaluateTrackUtils.restReviewPageTranslationButtonClick(getRestaurantId());
                    evaluateTranslate(position);
                } else if (view1.getId() == R.id.rl_layout_like) {
                    // Liking needs a logged-in user; a guest is sent to login, and the like is not
                    // sent afterwards.
                    if (!UserInfoHolder.getmInstance().isLogin()) {
                        FTLoginUnifyManager.getInstance().startLogin(getContext(), loginResultObserver);
                        return;
                    }
                    requestEvaluateLike(viewTypeBean.getData().getId(), position);
                }
            }
        });
        rvEvaluateList.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so a login while this fragment is alive
        // reloads the list from page 1.
        LoginSubscription.getInstance().registerLoginObserver(loginObserver);
        //获取评价列表过滤数据
        getSupportPresenter().getEvaluateFilter(getRestaurantId());
        // The goods click listener lives on a singleton and is replaced by each registration;
        // onDestroy clears it again.
        EvaluateGoodsClickUtils.getInstance().setGoodsClickListener((data, restaurantId) -> {
            EvaluateTrackUtils.restReviewPageRecommendItemClick(restaurantId, getRestaurantId(), data.getGoodsId());
            if (!UserInfoHolder.getmInstance().isLogin()) {
                FTLoginUnifyManager.getInstance().startLogin(getContext(), loginResultObserver);
                return;
            }
            skipGoodsDetailActivity(data);
        });

        initViewModule();
    }

    /**
     * Passes the chosen goods item to both activity-scoped ViewModels; initViewModule must have
     * run first, or these fields are null.
     */
    public void skipGoodsDetailActivity(RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO data) {
        restaurantViewModel.startGoodsDetailFromReviews(data);
        chRestaurantViewModel.reviewStartGoodsDetailData(data);
    }

    /**
     * Both ViewModels are scoped to the host activity, so they are shared with other fragments of
     * the same restaurant screen.
     */
    protected void initViewModule() {
        chRestaurantViewModel = new ViewModelProvider(getActivity()).get(ChRestaurantDetailViewModel.class);
        restaurantViewModel = new ViewModelProvider(getActivity()).get(RestaurantViewModel.class);

        // After the first value arrives, getShippingType returns it in place of the argument
        // value.
        restaurantViewModel.getReviewGetShippingTypeData().observe(getViewLifecycleOwner(),integer -> shippingType = integer);
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_restaurant_evaluate_layout;
    }

    @Override
    public void getEvaluateFilterSuccess(List<EvaluateFilterBean> data) {
        //展示过滤筛选
        tagFlowLayout.setVisibility(View.VISIBLE);
        filterBeanList = data;
        // The first filter from the server becomes the default selection before the tag adapter
        // draws the tags.
        EvaluateFilterBean filterDefault = data.get(0);
        filterDefault.setSelected(true);
        OptionsTagAdapter optionsTagAdapter = new OptionsTagAdapter(filterBeanList);
        //单选
        tagFlowLayout.setTagFlowAdapter(optionsTagAdapter, 3);
    }

    //加载评价列表数据
    private void getEvaluateList(String filterId) {
        // Clears the session and the shown rows so that a new filter or a login starts a fresh
        // list rather than continuing the old one.
        sessionId = "";
        adapter.setNewData(new ArrayList<>());
        getSupportPresenter().getEvaluateList(new RestaurantEvaluateLisRequest(getRestaurantId(), page, filterId, getSessionId()));
    }

    //加载更多
    private void loadMoreEvaluateList(String filterId) {
        // Reuses page and sessionId from the last success, so it must follow a successful
        // first-page load.
        getSupportPresenter().loadMoreEvaluateList(new RestaurantEvaluateLisRequest(getRestaurantId(), page, filterId, getSessionId()));
    }

    @Override
    public void getEvaluateListSuccess(RestaurantEvaluateBean htmlBodyResponse) {
        //加载更多页码+1
        page++;
        // The session id and page change even when the returned list is empty; in that case the
        // list stays cleared and the divider stays hidden.
        sessionId = htmlBodyResponse.getSessionId();
        if (CollectionUtils.checkCollectionEmpty(htmlBodyResponse.getViewTypeList())) {
            return;
        }
        lineView.setVisibility(View.VISIBLE);
        adapter.setNewData(htmlBodyResponse.getViewTypeList());
    }

    @Override
    public void loadMoreEvaluateListSuccess(RestaurantEvaluateBean htmlBodyResponse) {
        //加载更多页码+1
        page++;
        // The new rows are appended after the current last item, so the rows already shown keep
        // their positions.
        sessionId = htmlBodyResponse.getSessionId();
        //刷新下一页数据
        adapter.addData(adapter.getData().size(), htmlBodyResponse.getViewTypeList());
    }

    /**
     * Returns an empty string when the fragment was built without arguments; the two getters below
     * follow the same rule.
     */
    @Override
    public String getRestaurantId() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("KEY_RESTAURANTS_ID");
    }

    @Override
    public String getSn() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("KEY_RESTAURANTS_MISSION_SN");
    }

    @Override
    public String getRTraceId() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("KEY_RESTAURANTS_TRACE_ID");
    }

    @Override
    public int getShippingType() {
        // Example: once the ViewModel has sent 2, this returns 2; while the field is still -1, the
        // argument value is used, or 0 if it is missing.
        if (shippingType >= 0) {
            return shippingType;
        }
        if (getArguments() == null) {
            return 0;
        }
        return getArguments().getInt("shippingType", 0);
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void isCanLoadMore(boolean canLoadMore) {
        // On the last page the footer is ended; the false argument is passed to the adapter's
        // loadMoreEnd.
        if (canLoadMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd(false);
        }
        // Runs after every page result, so an empty first page shows the empty placeholder.
        showEmptyView(CollectionsUtil.isEmpty(adapter.getData()));
    }

    /**
     * Used when a goods or like click starts a login; on success it asks the shared ViewModel to
     * reset the restaurant page.
     */
    private final FTLoginResultObserver loginResultObserver = new FTLoginResultObserver() {
        @Override
        public void loginSuccess() {
            restaurantViewModel.setResetRestaurantPage();
        }

        @Override
        public void loginCancel() {
        }
    };

    //已登录和已登出
    private final LoginObserver loginObserver = new LoginObserver() {

        // Called for any login while registered, including logins started from other screens.
        @Override
        public void onLoginIn(Map<String, String> paramMap) {
            //登录后刷新评价列表
            page = 1;
            getEvaluateList(selectedId);
        }

        @Override
        public void onLoginOut() {
        }
    };

    /**
     * The position goes to the presenter with the request, so evaluateLikeSuccess can find the
     * same row again.
     */
    private void requestEvaluateLike(String reviewId, int position) {
        getSupportPresenter().requestEvaluateLike(reviewId, position);
    }

    /**
     * Switches between the original and translated text, and calls the server only when there is
     * no cached translation.
     */
    private void evaluateTranslate(int position) {
        if (CollectionUtils.checkCollectionEmpty(getAdapterList())) {
            return;
        }
        if (CollectionUtils.checkPositionInCollection(getAdapterList(), position)) {
            RestaurantEvaluateViewTypeBean viewTypeBean = getAdapterList().get(position);
            if (viewTypeBean == null || viewTypeBean.getData() == null) {
                return;
            }
            RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO = viewTypeBean.getData();
            // Hiding a translation keeps the cached result, so showing it again needs no new
            // request.
            if (reviewInfoVosDTO.getShowTranslate()) {
                reviewInfoVosDTO.setShowTranslate(false);
                adapter.notifyItemChanged(position);
            } else {
                // The row is only redrawn in translateEvaluateSuccess, after the translation
                // arrives.
                if (reviewInfoVosDTO.getEvaluateTranslateBean() == null) {
                    getSupportPresenter().translateEvaluateContent(new EvaluateTranslateRequest(reviewInfoVosDTO.getId(), reviewInfoVosDTO.getContent(), reviewInfoVosDTO.getRestaurantReplyContent()),position, reviewInfoVosDTO.getChosenGoodsList());
                } else {
                    reviewInfoVosDTO.setShowTranslate(true);
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Checks the position again, since the list may have been reloaded while the request was
     * running.
     */
    @Override
    public void evaluateLikeSuccess(int position) {
        if (CollectionUtils.checkCollectionEmpty(getAdapterList())) {
            return;
        }
        if (CollectionUtils.checkPositionInCollection(getAdapterList(), position)) {
            RestaurantEvaluateViewTypeBean viewTypeBean = getAdapterList().get(position);
            if (viewTypeBean == null || viewTypeBean.getData() == null) {
                return;
            }
            RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO = viewTypeBean.getData();
            // The tracking event depends on the state before the toggle: a review already liked by
            // this user reports "cancelLike".
            String event = reviewInfoVosDTO.isByMeLike() ? "cancelLike" : "like";
            EvaluateTrackUtils.restReviewPageLikeClick(event, getRestaurantId());
            // Flips the liked flag from 1 to 0 or from 0 to 1, then calls setUp before the row is
            // redrawn.
            reviewInfoVosDTO.setByMe(reviewInfoVosDTO.isByMeLike() ? 0 : 1);
            reviewInfoVosDTO.setUp();
            adapter.notifyItemChanged(position);
        }
    }

    //评价列表为空展示
    @Override
    public void showEmptyView(boolean isEmpty) {
        // Does nothing on a non-empty list, so a placeholder set earlier stays until the adapter
        // changes it.
        if (!isEmpty) { //非空返回
            return;
        }
        // The placeholder type 11 and the empty-review text are handed to the placeholder manager,
        // which the adapter shows when it has no rows.
        PlaceholderViewManager manager = new PlaceholderViewManager(
                mContext, new PlaceholderBean(11, getResources().getString(R.string.evaluate_restaurant_empty_content)), null);
        if (adapter != null) {
            adapter.setEmptyView(manager);
        }
    }

    //翻译数据
    @Override
    public void translateEvaluateSuccess(EvaluateTranslateBean evaluateTranslateBean, int position) {
        if (CollectionUtils.checkCollectionEmpty(getAdapterList())) {
            return;
        }
        if (CollectionUtils.checkPositionInCollection(getAdapterList(), position)) {
            RestaurantEvaluateViewTypeBean viewTypeBean = getAdapterList().get(position);
            if (viewTypeBean == null || viewTypeBean.getData() == null) {
                return;
            }
            RestaurantEvaluateBean.ReviewInfoVosDTO reviewInfoVosDTO = viewTypeBean.getData();
            reviewInfoVosDTO.setEvaluateTranslateBean(evaluateTranslateBean);
            reviewInfoVosDTO.setShowTranslate(true);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Errors are handled according to what is already shown: with rows present, only the load-more
     * footer is reset.
     */
    @Override
    public void showErrorView() {
        // A failed load-more keeps the loaded rows, and the error placeholder is never shown over
        // them.
        if (!CollectionUtils.checkCollectionEmpty(adapter.getData())) {
            adapter.loadMoreComplete();
            return;
        }
        PlaceholderBean placeholderBean = new PlaceholderBean(9);
        placeholderBean.isShowBtn = true;
        PlaceholderViewManager viewManager = new PlaceholderViewManager(getContext(), placeholderBean, new PlaceholderViewManager.PlaceholderClass() {
            @Override
            public void onButtonClick(Context context) {
                super.onButtonClick(context);
                // A visible tag row means the filters loaded and only the list failed, so the
                // retry reloads the list; otherwise it requests the filters again.
                if (tagFlowLayout.getVisibility() == View.VISIBLE) {
                    getEvaluateList(selectedId);
                } else {
                    getSupportPresenter().getEvaluateFilter(getRestaurantId());
                }
            }
        });
        if (adapter != null) {
            adapter.loadMoreComplete();
            adapter.setEmptyView(viewManager);
        }
    }

    /**
     * Returns an empty list rather than null before the adapter exists, so the position checks
     * never have to deal with null.
     */
    private List<RestaurantEvaluateViewTypeBean> getAdapterList() {
        if (adapter == null) {
            return new ArrayList<>();
        }
        return adapter.getData();
    }

    /**
     * Draws one tag per filter and sends selection changes back into the fragment's filter state.
     */
    private class OptionsTagAdapter extends MaterialTagFlowLayout.TagFlowAdapter {
        private final List<EvaluateFilterBean> optionList;

        public OptionsTagAdapter(List<EvaluateFilterBean> optionList) {
            this.optionList = optionList;
        }

        @Override
        public View onCreateView(Context context, MaterialTagFlowLayout parent, int position) {
            // A null entry still gets an empty tag view, so the tag count stays in step with
            // getCount.
            EvaluateFilterBean data = optionList.get(position);
            TextView create = (TextView) LayoutInflater.from(context).inflate(R.layout.evaluate_filter_item_layout, null);
            if (data == null) {
                return create;
            }
            create.setSelected(data.isSelected());
            // With a positive count, the title and the count as text fill the two slots of the
            // count format; for title "Good" and count 12, the format gets "Good" and "12".
            // Otherwise only the title is shown.
            if (data.getCount() > 0) {
                String str = String.format(mContext.getString(R.string.evaluate_filter_count), data.getTitle(), Integer.toString(data.getCount()));
                create.setText(str);
            } else {
                create.setText(data.getTitle());
            }
            return create;
        }

        @Override
        public void onBindView(View view, int position) {

        }

        /**
         * Stores the chosen filter id in the fragment so that load-more and retry use the same
         * filter.
         */
        @Override
        public void onViewSelected(View view, int position) {
            super.onViewSelected(view, position);
            if (CollectionUtils.checkCollectionEmpty(optionList)) {
                return;
            }
            if (CollectionUtils.checkPositionInCollection(optionList, position)) {
                EvaluateFilterBean bean = optionList.get(position);
                //选中
                selectedId = bean.getId();
                //刷新选中
                changeEvaluateFilterSelected(selectedId);
            }
        }

        @Override
        public void onViewUnSelected(View view, int position) {
            super.onViewUnSelected(view, position);
        }

        @Override
        public int getCount() {
            return optionList == null ? 0 : optionList.size();
        }

        /**
         * Marks every filter whose id equals the chosen one as selected and all the others as
         * unselected, then reloads from page 1.
         */
        private void changeEvaluateFilterSelected(String id) {
            //过滤 刷新数据
            for (EvaluateFilterBean bean : optionList) {
                boolean equals = TextUtils.equals(bean.getId(), id);
                //刷新选中
                bean.setSelected(equals);
            }
            // Resetting the page before getEvaluateList makes the request ask for page 1.
            page = 1;
            getEvaluateList(id);
            EvaluateTrackUtils.restReviewPageTopTagClick(id, getRestaurantId());
        }
    }

    /**
     * Removes the singleton goods listener and the login observer so that neither calls back into
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EvaluateGoodsClickUtils.getInstance().removeGoodsClickListener();
        LoginSubscription.getInstance().unregisterLoginObserver(loginObserver);
    }

    /**
     * Hands the presenter this fragment's own lifecycle, not the view lifecycle used by the
     * ViewModel observer above.
     */
    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return RestaurantReviewFragment.this;
    }
}
