/*
 * Shows a restaurant's reviews as a paged list inside a scroll view, with a recommended-article
 * block above it that stays hidden for English-language users. Review pages are fetched over HTTP.
 * The paging info parsed from each response's headers is kept in evaluateMap, and the next page's
 * URL is built from it when the scroll view reaches its bottom. For English users each page is
 * translated review by review, and the page is appended only after every translation has reported
 * back. Likes, deletions, returns from the detail screen and a delete event on the event bus all
 * edit evaluateLists in place and refresh the adapter; several of these paths also set a result on
 * the host activity.
 */
package com.ca.jalvabex.customer.business.restaurants.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.ArticleBean;
import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.bean.LikePortraitBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.business.evaluate.activity.BrowsePictureActivity;
import com.ca.jalvabex.customer.business.evaluate.adapter.MyReleasedAdapter;
import com.ca.jalvabex.customer.business.evaluate.refactor.EvaluateDetailActivity;
import com.ca.jalvabex.customer.business.restaurants.adapter.EvaluateAdapter;
import com.ca.jalvabex.customer.business.restaurants.view.RecommendArticleView;
import com.ca.jalvabex.customer.events.EvaluateEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CommonDialogManager;
import com.ca.jalvabex.customer.manager.PlaceholderViewManager;
import com.ca.jalvabex.customer.manager.TranslateManager;
import com.ca.jalvabex.customer.refactor.datamanager.EvaluationDataManager;
import com.ca.jalvabex.customer.refactor.injection.component.DaggerFragmentComponent;
import com.ca.jalvabex.customer.utils.ApiErrorCodeUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.builder.PostFormBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import io.reactivex.Notification;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * evaluateLists is handed to EvaluateAdapter when the adapter is built, and each method here that
 * changes the list calls notifyDataSetChanged on the adapter afterwards.
 */
public class ReviewsFragment extends BaseFragment {

    private RecommendArticleView recommendArticleView;
    private String restaurantId;
    private EvaluateAdapter evaluateAdapter;
    private RecyclerView rvEvaluate;
    /**
     * Reviews from all pages loaded so far; items are appended, replaced or removed by review id,
     * and the list is never cleared in this class.
     */
    private List<EvaluateBean> evaluateLists = new ArrayList<>();
    /**
     * Paging info parsed from the headers of the last non-empty review response; while it is null,
     * requestEvaluateDetails builds the first-page URL instead of a next-page URL.
     */
    private Map<String, String> evaluateMap;
    private TextView tvEvaluateTranslate;
    private LinearLayout llTitle;
    /**
     * Stops a second like request while one is pending; it is set back to true in onSuccess and
     * onFailedUnformatted.
     */
    private boolean isCanDoLike = true;
    /**
     * Stops overlapping page loads; it stays true through the translation phase until
     * updateEvaluate clears it.
     */
    private boolean isLoadingEvaluate;
    /**
     * Reset to 0 for each page; the page is shown when it reaches the page size.
     */
    private int number; //在多文字翻译中作为翻译计数器
    /**
     * Holds the delete-review subscription made in attach, and is cleared in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filled by inject(), which initData runs before attach() subscribes to it.
     */
    @Inject
    EvaluationDataManager dataManager;

    public static ReviewsFragment newInstance(String restaurantsId) {

        ReviewsFragment fragment = new ReviewsFragment();

        Bundle args = new Bundle();
        // initData reads the restaurant id back under this same key from its bundle parameter.
        args.putString("KEY_RESTAURANTS_ID", restaurantsId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_reviews_restaurants_new;
    }

    @Override
    protected void initView(View view) {
        recommendArticleView = view.findViewById(R.id.v_recommend_article);
        tvEvaluateTranslate = view.findViewById(R.id.tv_restaurant_evaluate_translate);
        llTitle = view.findViewById(R.id.ll_title_reviews);
        rvEvaluate = view.findViewById(R.id.rv_evaluate);
        // Lets the list scroll as part of the outer NestedScrollView, whose scroll listener drives
        // paging.
        rvEvaluate.setNestedScrollingEnabled(false);
        initEvaluate();
        NestedScrollView nestedScrollView = view.findViewById(R.id.ns_reviews);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int totalScrollY = scrollY;
                int contentHeight = v.getChildAt(0).getMeasuredHeight();
                int nsMeasuredHeight = v.getMeasuredHeight();
                // Loads the next page when the scroll offset equals content height minus viewport
                // height, i.e. at the bottom; for example a 3000 px child in a 1200 px viewport
                // triggers at scrollY 1800. Repeat triggers during a load are dropped by
                // isLoadingEvaluate.
                if (totalScrollY==contentHeight - nsMeasuredHeight){
                    requestEvaluateDetails();
                }
            }
        });
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onNotFastClickCallBack(View v) {}

    @Override
    protected void initData(Bundle bundle, Bundle extras) {
        // attach needs dataManager, so injection must run first.
        inject();
        attach();
        if (bundle != null) {
            restaurantId = bundle.getString("KEY_RESTAURANTS_ID");
        }
        // The progress dialog is dismissed in both the success and the failure callbacks of
        // requestEvaluateDetails; the cast requires context to be an Activity.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));
        requestEvaluateDetails();
        // For English users the article block is hidden and articles are never requested.
        if (CacheManager.isEnglishLanguage(context)) {
            recommendArticleView.setVisibility(View.GONE);
        } else {
            requestArticleDetails();
        }
    }

    private void initEvaluate() {
        rvEvaluate.setLayoutManager(new LinearLayoutManager(context));
        // In these callbacks evaluatePosition indexes evaluateLists; position means something
        // different in each callback.
        evaluateAdapter = new EvaluateAdapter(context, evaluateLists, new MyReleasedAdapter.ZanClickListener() {
            @Override
            public void click(int position, int evaluatePosition) {
                if (isCanDoLike) {
                    // setResult flags the host activity as soon as the like is sent, before the
                    // server answers.
                    requestZanCard(position, evaluatePosition);
                    setResult();
                }
            }

            @Override
            public void photoClick(int position, int evaluatePosition) {
                // Ignores taps on an index the list no longer has.
                if (evaluateLists.size() <= evaluatePosition){
                    return;
                }
                // Tapping the third thumbnail (position 2) of a review with more than three
                // attachments opens the review detail. For example, with 5 attachments, tap 2
                // opens the detail, while tap 1, or any tap on a 3-photo review, opens
                // BrowsePictureActivity at that photo.
                if (position == 2 && evaluateLists.get(evaluatePosition).attachments != null && evaluateLists.get(evaluatePosition).attachments.size() > 3){
                    if (evaluateLists == null || evaluateLists.isEmpty()) {
                        return;
                    }
                    startActivityForReviewDetail(evaluateLists.get(evaluatePosition));
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_EVALUATE_PHOTO_POSITION", position);
                    bundle.putParcelableArrayList("KEY_EVALUATE_PHOTO_LIST", EvaluateDetailActivity.bigPhotoList(evaluateLists.get(evaluatePosition).attachments));
                    startActivity(BrowsePictureActivity.class, bundle);
                    ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                }
            }

            @Override
            public void deleteReview(int position, int evaluatePosition) {
                if (evaluateLists == null || evaluateLists.isEmpty()) {
                    return;
                }
                // Deletion only happens after the user confirms in the dialog; setResult runs when
                // the dialog is shown, not after deletion.
                EvaluateBean reviewBean = evaluateLists.get(evaluatePosition);
                if (reviewBean == null) {
                    return;
                }
                showDeleteReviewDialog(reviewBean);
                setResult();
            }
        });
        evaluateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (evaluateLists == null || evaluateLists.isEmpty()) {
                    return;
                }
                // Opens the detail with request code 4097; its result is handled in
                // onActivityResult.
                startActivityForReviewDetail(evaluateLists.get(position));
            }
        });

        // The callback does nothing, but the listener lets updateEvaluate drive the adapter's
        // loadMoreEnd and loadMoreComplete states.
        evaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 分页由 initView 中的滚动监听触发
            }
        }, rvEvaluate);
        rvEvaluate.setAdapter(evaluateAdapter);
    }

    private void startActivityForReviewDetail(EvaluateBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_EVALUATE_MODEL_DATA", bean);
        // The review goes in as a parcelable; onActivityResult checks its resultCode against this
        // same number.
        startActivityForResult(EvaluateDetailActivity.class, bundle,
                4097);
    }

    /**
     * 更新评论
     */
    private void updateEvaluate(List<EvaluateBean> evaluateList) {
        // Clears the loading flag first, so a failure later in this method cannot leave paging
        // blocked.
        isLoadingEvaluate = false;
        boolean isShowEvaluate = evaluateList != null && evaluateList.size() > 0;
        if (isShowEvaluate) {
            evaluateLists.addAll(evaluateList);
        }
        // Checks the accumulated list, not the new page: an empty first page shows the
        // placeholder, while an empty later page leaves earlier reviews and the title row in
        // place.
        if (evaluateLists.size() == 0) {
            setEmptyView();
        } else {
            llTitle.setVisibility(View.VISIBLE);
            // 把控评论是否翻译
            if (CacheManager.isEnglishLanguage(context)) {
                tvEvaluateTranslate.setVisibility(View.VISIBLE);
            } else {
                tvEvaluateTranslate.setVisibility(View.GONE);
            }
        }
        // evaluateMap has already been replaced with this response's paging info, so this decides
        // whether more pages exist.
        boolean isLoaded = RequestUtils.isListLoaded(evaluateMap);
        if (isLoaded) { // 没有下一页数据啦
            evaluateAdapter.loadMoreEnd(false);
        } else { // 展示加载更多
            evaluateAdapter.loadMoreComplete();
        }
        evaluateAdapter.notifyDataSetChanged();
    }

    /**
     * Null checks let this run from callbacks that may arrive before the views or the adapter are
     * set up; the title row is hidden and the placeholder becomes the adapter's empty view.
     */
    private void setEmptyView(){
        if (llTitle != null) {
            llTitle.setVisibility(View.GONE);
        }

        String title = context.getResources().getString(R.string.restaurant_empty_evaluate);
        PlaceholderViewManager emptyView = new PlaceholderViewManager(context,
                new PlaceholderBean(6, title), null);
        if (evaluateAdapter != null){
            evaluateAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * 初始化推荐文章
     */
    private void initArticle(List<ArticleBean> articleList) {
        // With no articles the block keeps its layout visibility; it is made visible only when
        // there is at least one article.
        if (articleList == null || articleList.isEmpty()) { //如果文章的数据为空，则不初始化
            return;
        } else {
            recommendArticleView.setVisibility(View.VISIBLE);
        }
        recommendArticleView.initData(articleList);
    }

    /**
     * 点赞请求
     */
    private void requestZanCard(int position, int evaluatePosition) {

        // Cleared by the callbacks below; until then click() ignores further likes.
        isCanDoLike = false;
        // The URL uses the position argument as the review segment, while evaluatePosition picks
        // the local item to update.
        String url = FTApplication.getApp().getBaseUrl() +
                "restaurants/" + restaurantId + "/reviews/" + position + "/votes";

        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().url(url);
        builder.headers(RequestUtils.assembleRequestHeaders());
        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailedUnformatted(Exception e, int errorCode, String errorInfo) {
                // When the error mentions review_id the review is treated as gone and a dialog
                // offers to refresh it; any other error is shown as a toast.
                boolean resIsExist = ApiErrorCodeUtils.INSTANCE.isExist(errorInfo, "review_id");
                String translatedGroup = ApiErrorCodeUtils.INSTANCE.getErrorMsgs(errorInfo);
                if (resIsExist){ // 评价已不存在
                    showReviewDeletedDialog(translatedGroup, evaluatePosition);
                }else {
                    CusToast.showToast(context, translatedGroup);
                }

                isCanDoLike = true;
            }

            @Override
            public void onSuccess(String body, Headers headers, int id) {
                isCanDoLike = true;

                if (TextUtils.isEmpty(body)){
                    return;
                }

                LikePortraitBean likePortraitBean = JsonParseUtils.parseObjectJson(body, LikePortraitBean.class);
                if (likePortraitBean == null){
                    return;
                }

                // destroyed means the server removed the like, so by_me drops to 0 and up goes
                // down by one; otherwise by_me is 1 and up rises, e.g. 4 becomes 5.
                if (likePortraitBean.destroyed){ // 取消点赞
                    evaluateLists.get(evaluatePosition).by_me = 0;
                    evaluateLists.get(evaluatePosition).up = evaluateLists.get(evaluatePosition).up - 1;
                }else {
                    evaluateLists.get(evaluatePosition).by_me = 1;
                    evaluateLists.get(evaluatePosition).up = evaluateLists.get(evaluatePosition).up + 1;
                }

                evaluateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Exception e, int errorCode, String errorInfo) {
            }
        });
    }

    /**
     * 评价被删除弹窗
     *
     * @param index 弹窗显示的提示文字
     */
    public void showReviewDeletedDialog(String index, final int position) {
        //判断页面是否存活
        FragmentActivity act = getActivity();
        if (act == null){
            return;
        }
        // On confirm the review is fetched again; if that fetch fails, requestReviewDetail removes
        // it from the list.
        PopupDialogDto dialog = PopupDialogDto.createOneDescOneButton(index,
                context.getResources().getString(R.string.dialogBtn_iSee));
        CusPopupDialog.show(act, dialog, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                if (evaluateLists == null || evaluateLists.isEmpty()) {
                    return;
                }
                // The position used here is the list index passed in by requestZanCard.
                EvaluateBean bean = evaluateLists.get(position);
                requestReviewDetail(bean.owner_id, bean.id);
            }
        });
    }

    private void requestEvaluateDetails() {
        if (isLoadingEvaluate) {
            return;
        }
        String url;
        // The first page asks for 20 reviews and adds the configured WeChat id as meta; later
        // pages use the next URL from the stored paging info.
        if (evaluateMap == null) {
            url = FTApplication.getApp().getBaseUrl() + "restaurants/" + restaurantId + "/reviews/list?pageinfo={\"limit\":20}" +
                    "&meta={\"wechatId\":" + FTApplication.getConfig().getWechatId() + "}";
        } else {
            url = RequestUtils.getLinkNextPageUrl(evaluateMap);
            // With no next URL the list is marked finished and no request is sent.
            if (TextUtils.isEmpty(url)) {
                evaluateAdapter.loadMoreEnd(false);
                return;
            }
        }
        // Set only after a URL is known, so the early return above cannot leave the flag stuck.
        isLoadingEvaluate = true;
        GetBuilder builder = (GetBuilder) OkHttpUtils.get().url(url);
        builder.headers(RequestUtils.assembleRequestHeaders());
        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onSuccess(String body, Headers headers, int id) {
                DialogManager.getInstance().dismissProgressDialog();
                isLoadingEvaluate = false;
                LogUtils.d(TAG, "请求\"评价\"数据 --- " + body);
                if (!TextUtils.isEmpty(body)) {
                    // Paging info is replaced only for non-empty bodies; if parsing yields null,
                    // updateEvaluate never runs and the footer state is left unchanged.
                    evaluateMap = RequestUtils.parseLinkPageInfo(headers);
                    List<EvaluateBean> evaluateList = JsonParseUtils.parseArrayJson(body, EvaluateBean.class);
                    if (evaluateList != null) {
                        if (CacheManager.isEnglishLanguage(context) && evaluateList.size() > 0) {
                            // Keeps the flag set while translations are pending so scrolling
                            // cannot start the next page; updateEvaluate clears it.
                            isLoadingEvaluate = true;
                            translationEvaluation(evaluateList);
                        } else {
                            updateEvaluate(evaluateList);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Exception e, int errorCode, String errorInfo) {
                DialogManager.getInstance().dismissProgressDialog();
                isLoadingEvaluate = false;
                LogUtils.d(TAG, "请求\"评价\"数据error --- " + errorInfo);
            }
        });
    }

    /**
     * 多文字翻译
     *
     * @param evaluateList 未翻译评论
     */
    private void translationEvaluation(final List<EvaluateBean> evaluateList) {
        // Each review counts once. Blank or null content counts at once, and the rest count when
        // their translation callback fires. When the count reaches the page size, updateEvaluate
        // runs once with the whole page. For example, with 3 reviews and one blank, number is 1
        // after the loop, and the second translation to return brings it to 3. If every review is
        // blank, the loop itself makes the call on the last item.
        synchronized (this){
            number = 0;
            for (int i = 0; i < evaluateList.size(); i++) {
                final EvaluateBean evaluateBean = evaluateList.get(i);
                if (evaluateBean.content == null || TextUtils.isEmpty(evaluateBean.content.trim())){
                    ++number;
                    if (number == evaluateList.size()) {
                        updateEvaluate(evaluateList);
                    }
                    continue;
                }
                TranslateManager.INSTANCE.translate(getContext(), evaluateBean.content, new TranslateManager.TranslateListener() {
                    @Override
                    public void onTranslated(@Nullable String s) {
                        // An empty translation keeps the original text.
                        if (!TextUtils.isEmpty(s)) {
                            evaluateBean.content = s;
                        }
                        number++;
                        if (number == evaluateList.size()) {
                            updateEvaluate(evaluateList);
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取推荐文章详情
     */
    public void requestArticleDetails() {
        // Only one request of up to 10 articles is made, with no paging; failures are only logged.
        String url = FTApplication.getApp().getBaseUrl() + "restaurants/" + restaurantId +
                "/articles?pageinfo={\"limit\":10}";

        GetBuilder builder = (GetBuilder) OkHttpUtils.get().url(url);
        builder.headers(RequestUtils.assembleRequestHeaders());
        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onSuccess(String body, Headers headers, int id) {
                LogUtils.d(TAG, "请求\"推荐文章\"数据 --- " + body);
                if (!TextUtils.isEmpty(body)) {
                    List<ArticleBean> articleList = JsonParseUtils.parseArrayJson(body, ArticleBean.class);
                    initArticle(articleList);
                }
            }

            @Override
            public void onFailed(Exception e, int errorCode, String errorInfo) {
                LogUtils.d(TAG, "请求\"推荐文章\"数据error --- " + errorInfo);
            }
        });
    }

    private void showDeleteReviewDialog(EvaluateBean reviewBean) {
        // Does nothing once the fragment is detached from its activity.
        FragmentActivity act = getActivity();
        if (act == null){
            return;
        }
        CommonDialogManager.INSTANCE.showDeleteReviewDialog(act, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                requestDeleteReview(reviewBean);
            }
        });
    }

    private void inject() {
        // Fills the @Inject fields, here dataManager.
        DaggerFragmentComponent.create().inject(this);
    }

    private void attach() {
        if (disposables != null) {
            // The outcome of dataManager.deleteReview arrives in deleteReviewConsumer through this
            // subscription, not as a return value.
            disposables.add(dataManager.subscribeToDeleteReview(deleteReviewConsumer));
        }
    }

    Consumer<Notification<Response<EvaluateBean>>> deleteReviewConsumer = (deleteResp) -> {

        // The loading dialog from requestDeleteReview is dismissed for every notification, but
        // only onNext values are handled.
        dismissLoadingDialog();

        if (deleteResp == null) return;
        if (deleteResp.isOnNext()){
            Response<EvaluateBean> response = deleteResp.getValue();
            // On 200 the review whose id is in the response body is removed locally; on any other
            // code the error body is translated and toasted, and nothing is shown when there is no
            // error body.
            if (response.code() == 200){
                EvaluateBean responseBody = response.body();
                if (responseBody != null){
                    removeDeletedReview(responseBody.id);
                }
                CusToast.showToast(context, context.getString(R.string.evaluate_deleted));
            }else {
                ResponseBody rawResponse = response.errorBody();
                if (rawResponse == null) {
                    return;
                }
                // An OkHttp ResponseBody can be read only once, so its text is kept in resp.
                String resp = rawResponse.string();
                String translatedGroup = ApiErrorCodeUtils.INSTANCE.getErrorMsgs(resp);
                CusToast.showToast(context, RequestUtils.formatErrorBody(translatedGroup));
            }
        }
    };

    //用户删除自己的评论
    private void requestDeleteReview(EvaluateBean reviewBean) {
        // The loading dialog stays up until deleteReviewConsumer receives the result.
        showLoadingDialog();
        dataManager.deleteReview(reviewBean.owner_id, reviewBean.id);
    }

    /**
     * Removes the first review with a matching id and skips null items; if the list becomes empty,
     * the placeholder is shown.
     */
    private void removeDeletedReview(int reviewId) {
        if (evaluateLists == null || evaluateLists.isEmpty()) return;
        for (int i = 0; i < evaluateLists.size(); i++) {
            EvaluateBean item = evaluateLists.get(i);
            if (item == null){
                continue;
            }
            if (item.id == reviewId) {
                evaluateLists.remove(i);
                break;
            }
        }
        if (evaluateLists.isEmpty()) {
            setEmptyView();
        }
        if (evaluateAdapter != null) {
            evaluateAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewDeletedEvent(@NonNull EvaluateEvent.ReviewDeletedEvent event) {
        removeDeletedReview(event.reviewId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Ends the delete-review subscription so the consumer no longer touches this
            // fragment's views.
            disposables.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing review id reads as the default 0 and is ignored; otherwise that single review
        // is fetched again.
        if (resultCode == 4097) {
            if (data == null) {
                return;
            }
            int reviewsId = data.getIntExtra("KEY_EVALUATE_REVIEWS_ID", 0);
            int restaurantsId = data.getIntExtra("KEY_EVALUATE_RESTAURANTS_ID", 0);
            if (reviewsId == 0) {
                return;
            }
            requestReviewDetail(restaurantsId, reviewsId);
            //通知外层页面刷新
            setResult();
        }
    }

    /**
     * 重新请求评论数据，用于刷新单个评论
     */
    private void requestReviewDetail(int restaurantsId, final int reviewsId) {
        // A successful fetch replaces the review in place; any failure removes it from the list.
        String url = FTApplication.getApp().getBaseUrl() + "restaurants/"
                + restaurantsId + "/reviews/" + reviewsId;

        GetBuilder builder = (GetBuilder) OkHttpUtils.get().url(url);
        builder.headers(RequestUtils.assembleRequestHeaders());
        builder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onSuccess(String body, Headers headers, int id) {
                LogUtils.d(TAG, "请求\"我的评价\"数据 --- " + body);
                if (!TextUtils.isEmpty(body)) {
                    EvaluateBean data = JsonParseUtils.parseObjectJson(body, EvaluateBean.class);
                    updateReviewList(data);
                }
            }

            @Override
            public void onFailed(Exception e, int errorCode, String errorInfo) {
                removeReview(reviewsId);
            }
        });
    }

    /**
     * Linear search that returns the first index with a matching id, or -1 when the list is empty
     * or has no match.
     */
    private int getIndexFromEvaluationList(int reviewsId) {
        if (evaluateLists == null || evaluateLists.isEmpty()) return -1;
        int index = -1;
        for (int i = 0; i < evaluateLists.size(); i++) {
            EvaluateBean item = evaluateLists.get(i);
            if (item.id == reviewsId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Reviews not in the list are ignored; if the list becomes empty, the placeholder is shown.
     */
    private synchronized void removeReview(int reviewsId) {
        int index = getIndexFromEvaluationList(reviewsId);
        if (index < 0) return;
        evaluateLists.remove(index);
        if (evaluateLists.isEmpty()) {
            setEmptyView();
        }
        evaluateAdapter.notifyDataSetChanged();
    }

    private synchronized void updateReviewList(EvaluateBean data) {
        if (data == null) return;
        int index = getIndexFromEvaluationList(data.id);
        if (index < 0) return;
        // The whole bean is replaced by the fresh server copy, so counts and like state come from
        // the server.
        evaluateLists.set(index, data);
        evaluateAdapter.notifyDataSetChanged();
    }

    private void setResult() {
        Activity activity = getActivity();
        if (activity == null) return;
        // Result code 4098 tells the host activity that reviews changed; it is set on like, on
        // delete confirmation and on return from the detail screen.
        activity.setResult(4098);
    }
}
