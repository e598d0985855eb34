/*
 * Runs a restaurant's review page: the static factory picks a Chinese or English subclass from the
 * cached app language and packs every page argument into a Bundle. After setup, initData registers
 * a login observer and asks the presenter for filter tags, and picking a tag resets paging and
 * requests the first page of reviews. Success callbacks advance `page` and store the server
 * `sessionId`, so that a following load-more continues the same listing. Like and translate
 * actions change the review at an adapter position and ask the subclass to redraw that row. The
 * getters prefer fields set at runtime and fall back to the fragment arguments.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.android.login.obsever.LoginObserver;
import ca.jalvabex.android.login.obsever.LoginSubscription;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.common.base.view.SupportBaseFragment;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.evaluate.RestaurantEvaluateContact;
import com.ca.jalvabex.customer.app.evaluate.presenter.RestaurantEvaluatePresenter;
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.ChRestaurantReviewFragment;
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.en.view.EnRestaurantReviewFragment;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel;
import com.ca.jalvabex.customer.app.restaurantdetail.observer.RestaurantViewModel;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.app.evaluate.track.EvaluateTrackUtils;
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateFilterBean;
import com.ca.jalvabex.customer.app.evaluate.model.EvaluateTranslateBean;
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean;
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean;
import com.ca.jalvabex.customer.app.evaluate.usecase.request.EvaluateTranslateRequest;
import com.ca.jalvabex.customer.app.evaluate.usecase.request.RestaurantEvaluateLisRequest;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class RestaurantReviewBaseFragment extends SupportBaseFragment<RestaurantEvaluatePresenter> implements RestaurantEvaluateContact.View {
    /**
     * Argument key for the pursuit session id; the other argument keys are inline literals that
     * must match the getters below.
     */
    private static final String KEY_PURSUIT_SESSION_ID = "key_pursuit_session_id";
    protected MaterialTagFlowLayout tagFlowLayout;
    private View lineView;

    /**
     * Id of the filter tag the user last picked, set only in onViewSelected; a login reloads the
     * list with it, and it is null until a tag is tapped.
     */
    protected String selectedId;

    /**
     * Next page to request: it is reset to 1 before a fresh list and raised after each successful
     * load, so after the first page arrives it is 2 and a load-more asks for page 2.
     */
    protected int page = 1;
    /**
     * When non-empty, sn and cartId take precedence over the matching arguments in getSn and
     * getCartId.
     */
    protected String sn;
    protected String cartId;
    /**
     * -1 marks "no value from the view model yet"; getShippingType treats any negative value as
     * unset and falls back to the arguments.
     */
    protected int shippingType = -1;
    /**
     * Paging session sent with every list request; it is cleared to "" for a fresh list and
     * replaced from each successful response.
     */
    protected String sessionId;
    protected boolean isVipOpen;

    public static Fragment newInstance(String restaurantsId, String sn, String restaurantsTrace, int shippingType,
                                       String cartId, boolean couldCommitOrder, String disableMessage, int restaurantState) {
        // Delegates with a null pursuit session id, so getPursuitSessionId returns null for
        // fragments built here.
        return RestaurantReviewBaseFragment.newInstance(restaurantsId, sn, restaurantsTrace, shippingType, cartId, couldCommitOrder, disableMessage, restaurantState,null);
    }

    public static Fragment newInstance(String restaurantsId, String sn, String restaurantsTrace, int shippingType,
                                       String cartId, boolean couldCommitOrder, String disableMessage, int restaurantState,String pursuitSessionId) {

        Fragment fragment;
        // The subclass is chosen once, at creation, from the cached language; a later language
        // change does not swap an existing fragment.
        if (InternationalLanguageManager.Companion.getInstance().isCachedChineseLanguage(FTApplication.getApp())) {
            fragment = new ChRestaurantReviewFragment();
        } else {
            fragment = new EnRestaurantReviewFragment();
        }
        // Each key written here is read back by a getter below, so renaming a key on only one side
        // silently yields defaults.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_RESTAURANTS_ID", restaurantsId);
        bundle.putString("KEY_RESTAURANTS_MISSION_SN", sn);
        bundle.putString("KEY_RESTAURANTS_TRACE_ID", restaurantsTrace);
        bundle.putInt("shippingType", shippingType);
        bundle.putString("KEY_RESTAURANTS_CART_ID", cartId);
        bundle.putBoolean("KEY_RESTAURANTS_COULD_COMMIT_ORDER", couldCommitOrder);
        bundle.putString("KEY_RESTAURANTS_DISABLE_MESSAGE", disableMessage);
        bundle.putInt("KEY_RESTAURANTS_RESTAURANT_STATE", restaurantState);
        bundle.putString(KEY_PURSUIT_SESSION_ID, pursuitSessionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View viewRoot, Bundle savedInstanceState) {
        // The view lookups come first so that the subclass list from initRecycleView exists before
        // any presenter callback calls setNewData or notifyItemChanged.
        tagFlowLayout = viewRoot.findViewById(R.id.tag_list_flow);
        lineView =viewRoot.findViewById(R.id.tag_list_line);
        initRecycleView(viewRoot);
        initViewModule();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; the observer refreshes the list after a login.
        LoginSubscription.getInstance().registerLoginObserver(loginObserver);
        // Only the filter tags are fetched here; in this class the review list itself is requested
        // through getEvaluateList, on tag selection or on login.
        getSupportPresenter().getEvaluateFilter(this.getRestaurantId());
    }

    protected ChRestaurantDetailViewModel chRestaurantViewModel;
    protected RestaurantViewModel restaurantViewModel;

    protected void initViewModule(){
        // The providers are scoped to the host activity, so these view model instances are shared
        // with other fragments of the same activity rather than owned by this fragment.
        chRestaurantViewModel = new ViewModelProvider(getActivity()).get(ChRestaurantDetailViewModel.class);
        restaurantViewModel = new ViewModelProvider(getActivity()).get(RestaurantViewModel.class);
        // Observed with this fragment as owner, so updates keep arriving while the fragment lives.
        // Any value of 0 or more then overrides the shippingType argument in getShippingType().
        restaurantViewModel.getReviewGetShippingTypeData().observe(this,(type)-> shippingType = type);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_restaurant_evaluate_layout;
    }

    /**
     * 获取评价标签成功
     *
     * @param data 标签数据
     */
    @Override
    public void getEvaluateFilterSuccess(List<EvaluateFilterBean> data) {
        // The tag row is shown even when the list is empty or null.
        tagFlowLayout.setVisibility(View.VISIBLE);
        //默认选中第一个标签
        if (!CollectionUtils.checkCollectionEmpty(data)) {
            // Only the first bean's selected flag is set; selectedId stays untouched, so it
            // remains null until a user tap.
            data.get(0).setSelected(true);
        }
        OptionsTagAdapter optionsTagAdapter = new OptionsTagAdapter(data);
        tagFlowLayout.setTagFlowAdapter(optionsTagAdapter,3);
    }

    private class OptionsTagAdapter extends MaterialTagFlowLayout.TagFlowAdapter {

        private final List<EvaluateFilterBean> optionList;

        public OptionsTagAdapter(List<EvaluateFilterBean> optionList) {
            this.optionList = optionList;
        }

        @Override
        public View onCreateView(Context context, MaterialTagFlowLayout parent, int position) {
            final EvaluateFilterBean bean = optionList.get(position);
            // Inflated without a parent, so the flow layout decides the final layout params.
            AppCompatTextView view = (AppCompatTextView) LayoutInflater.from(context).inflate(R.layout.evaluate_filter_item_layout, null);
            // A null entry still takes a slot, but as a blank text view.
            if (bean == null) {
                return view;
            }
            view.setSelected(bean.isSelected());
            // With a count above zero the label combines title and count through the
            // evaluate_filter_count format, for example a title and 12 giving a label that
            // contains both; a count of 0 or less shows only the title.
            if (bean.getCount() > 0) {
                view.setText(String.format(mContext.getString(R.string.evaluate_filter_count),bean.getTitle(),Integer.toString(bean.getCount())));
            } else {
                view.setText(bean.getTitle());
            }

            return view;
        }

        @Override
        public void onBindView(View tagView, int position) {

        }

        @Override
        public void onViewSelected(View view, int position) {
            super.onViewSelected(view, position);
            // Ignores taps whose position falls outside the option list.
            if (CollectionUtils.checkCollectionEmpty(optionList) || !CollectionUtils.checkPositionInCollection(optionList, position)) {
                return;
            }
            selectedId = optionList.get(position).getId();
            changeEvaluateFilterSelected(selectedId);
        }

        @Override
        public void onViewUnSelected(View view, int position) {
            super.onViewUnSelected(view, position);
        }

        @Override
        public int getCount() {
            return optionList == null ? 0 : optionList.size();
        }

        private void changeEvaluateFilterSelected(String selectedId) {
            // Marks every bean whose id equals the chosen id as selected and clears the rest,
            // keeping the flags in step with selectedId.
            for (EvaluateFilterBean bean : optionList) {
                bean.setSelected(TextUtils.equals(bean.getId(), selectedId));
            }
            // The page must be 1 before getEvaluateList, or the new filter would start from the
            // old filter's page.
            page = 1;
            getEvaluateList(selectedId);
            EvaluateTrackUtils.restReviewPageTopTagClick(selectedId,getRestaurantId());
        }
    }

    /**
     * 获取餐厅评价列表
     *
     * @param evaluateType 标签类型
     */
    protected void getEvaluateList(String evaluateType) {
        // The session is cleared and the list emptied before the request, so the server starts a
        // new listing and old rows never mix with the new filter's results.
        sessionId = "";
        setNewData(new ArrayList<>());
        getSupportPresenter().getEvaluateList(new RestaurantEvaluateLisRequest(getRestaurantId(), page, evaluateType,getSessionId()));
    }

    /**
     * 加载更多评价列表
     *
     * @param evaluateType 标签类型
     */
    protected void loadMoreEvaluateList(String evaluateType) {
        // Uses the current `page` and `sessionId`, which the previous success already advanced and
        // stored.
        getSupportPresenter().loadMoreEvaluateList(new RestaurantEvaluateLisRequest(getRestaurantId(), page, evaluateType,getSessionId()));
    }

    /**
     * 获取餐厅评价列表成功
     */
    @Override
    public void getEvaluateListSuccess(RestaurantEvaluateBean data) {
        // `page` and `sessionId` update even when the response has no items.
        page++;
        sessionId = data.getSessionId();
        isVipOpen = data.isVipOpen();
        // With no items the list stays as getEvaluateList cleared it, and the divider keeps
        // whatever visibility it had.
        if(CollectionUtils.checkCollectionEmpty(data.getViewTypeList())){
            return;
        }
        lineView.setVisibility(View.VISIBLE);
        setNewData(data.getViewTypeList());
    }


    /**
     * 加载更多餐厅评价列表成功
     */
    @Override
    public void loadMoreEvaluateListSuccess(RestaurantEvaluateBean data) {
        page++;
        sessionId = data.getSessionId();
        // Appends to the existing rows, keeping earlier positions valid for pending like or
        // translate callbacks.
        addData(data.getViewTypeList());
    }

    @Override
    public String getRestaurantId() {
        // Returns "" only when there are no arguments; a missing key still yields null from
        // Bundle.getString.
        return getArguments() == null ? "" : getArguments().getString("KEY_RESTAURANTS_ID");
    }

    @Override
    public String getSn() {
        if (!TextUtils.isEmpty(sn)) {
            return sn;
        }
        return getArguments() == null ? "" : getArguments().getString("KEY_RESTAURANTS_MISSION_SN");
    }

    @Override
    public String getRTraceId() {
        return getArguments() == null ? "" : getArguments().getString("KEY_RESTAURANTS_TRACE_ID");
    }

    @Override
    public int getShippingType() {
        // A value of 0 or more from the view model wins, so 0 is a valid override; -1 falls
        // through to the argument, which defaults to 0.
        if(shippingType >= 0){
            return shippingType;
        }
        return getArguments() == null ? 0 : getArguments().getInt("shippingType",0);
    }

    @Override
    public String getCartId() {
        if (!TextUtils.isEmpty(cartId)) {
            return cartId;
        }
        return getArguments() == null ? "" : getArguments().getString("KEY_RESTAURANTS_CART_ID");
    }

    @Override
    public boolean isCouldCommitOrder() {
        // Defaults to true both without arguments and when the key is absent.
        return getArguments() == null ? true : getArguments().getBoolean("KEY_RESTAURANTS_COULD_COMMIT_ORDER", true);
    }

    @Override
    public String getDisableMessage() {
        return getArguments() == null ? "" : getArguments().getString("KEY_RESTAURANTS_DISABLE_MESSAGE");
    }

    @Override
    public int getRestaurantState() {
        return getArguments() == null ? 0 : getArguments().getInt("KEY_RESTAURANTS_RESTAURANT_STATE", 0);
    }
    protected String getPursuitSessionId(){
        // Unlike the string getters above, this returns null rather than "" when there are no
        // arguments.
        return getArguments() == null ? null : getArguments().getString(KEY_PURSUIT_SESSION_ID);
    }
    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    protected abstract void initRecycleView(View viewRoot);

    /**
     * Positions given to the like and translate methods index into this list, so subclasses must
     * return the same list their adapter displays.
     */
    protected abstract List<RestaurantEvaluateViewTypeBean> getAdapterList();

    protected abstract void setNewData(List<RestaurantEvaluateViewTypeBean> data);

    protected abstract void addData(List<RestaurantEvaluateViewTypeBean> data);

    protected abstract void notifyItemChanged(int position);

    protected void requestEvaluateLike(String evaluateId, int position) {
        // The presenter reports back through evaluateLikeSuccess with this same position.
        getSupportPresenter().requestEvaluateLike(evaluateId, position);
    }

    /**
     * Toggles a review between original and translated text, requesting a translation only the
     * first time.
     */
    protected void evaluateTranslate(int position) {
        if (CollectionUtils.checkCollectionEmpty(getAdapterList())
                || !CollectionUtils.checkPositionInCollection(getAdapterList(), position)) {
            return;
        }
        RestaurantEvaluateViewTypeBean restaurantEvaluateViewTypeBean = getAdapterList().get(position);
        if (restaurantEvaluateViewTypeBean == null){
            return;
        }
        RestaurantEvaluateBean.ReviewInfoVosDTO evaluateBean = restaurantEvaluateViewTypeBean.getData();
        if(evaluateBean==null){
            return;
        }
        // A visible translation is hidden locally with no request.
        if (evaluateBean.getShowTranslate()) {
            evaluateBean.setShowTranslate(false);
            notifyItemChanged(position);
            return;
        }
        //尚无翻译结果时请求翻译，否则直接显示已有翻译
        if (evaluateBean.getEvaluateTranslateBean() == null) {
            // The translation result arrives in translateEvaluateSuccess with this position, which
            // stores it and shows it.
            getSupportPresenter().translateEvaluateContent(new EvaluateTranslateRequest(evaluateBean.getId(),
                    evaluateBean.getContent(), evaluateBean.getRestaurantReplyContent()), position,evaluateBean.getChosenGoodsList());
        } else {
            evaluateBean.setShowTranslate(true);
            notifyItemChanged(position);
        }
    }

    /**
     * @param position  点赞评论所在列表下标位置
     */
    @Override
    public void evaluateLikeSuccess(int position) {
        // The position is checked again because the list may have been replaced by a fresh load
        // between the like request and its response.
        if (CollectionUtils.checkCollectionEmpty(getAdapterList())
                || !CollectionUtils.checkPositionInCollection(getAdapterList(), position)) {
            return;
        }
        RestaurantEvaluateViewTypeBean restaurantEvaluateViewTypeBean = getAdapterList().get(position);
        if (restaurantEvaluateViewTypeBean == null){
            return;
        }
        RestaurantEvaluateBean.ReviewInfoVosDTO evaluateBean = restaurantEvaluateViewTypeBean.getData();
        if(evaluateBean==null){
            return;
        }
        // Tracking runs before the flag is flipped, so an already-liked review reports
        // "cancelLike" and an unliked one reports "like".
        EvaluateTrackUtils.restReviewPageLikeClick(evaluateBean.isByMeLike()?"cancelLike":"like",getRestaurantId());

        // Flips the liked-by-me flag locally: 1 becomes 0 and 0 becomes 1, with no new fetch.
        evaluateBean.setByMe(evaluateBean.isByMeLike() ? 0 : 1);
        evaluateBean.setUp();
        notifyItemChanged(position);
    }

    /**
     * @param data 翻译的评论
     */
    @Override
    public void translateEvaluateSuccess(EvaluateTranslateBean data, int position) {
        if (CollectionUtils.checkCollectionEmpty(getAdapterList())
                || !CollectionUtils.checkPositionInCollection(getAdapterList(), position)) {
            return;
        }
        RestaurantEvaluateViewTypeBean restaurantEvaluateViewTypeBean = getAdapterList().get(position);
        if (restaurantEvaluateViewTypeBean == null){
            return;
        }
        RestaurantEvaluateBean.ReviewInfoVosDTO evaluateBean = restaurantEvaluateViewTypeBean.getData();
        if(evaluateBean==null){
            return;
        }

        // The result is cached on the review so later toggles in evaluateTranslate can show it
        // without another request.
        evaluateBean.setEvaluateTranslateBean(data);
        evaluateBean.setShowTranslate(true);

        notifyItemChanged(position);
    }


    /**
     * After a login the list is reloaded from page 1 with the last picked tag, which may be null
     * if none was tapped; a logout does nothing.
     */
    private final LoginObserver loginObserver = new LoginObserver() {
        @Override
        public void onLoginIn(Map<String, String> arguments) {
            page = 1;
            getEvaluateList(selectedId);
        }

        @Override
        public void onLoginOut() {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later logins from calling back into a destroyed fragment.
        LoginSubscription.getInstance().unregisterLoginObserver(loginObserver);
    }
}
