/*
 * Shows a paged list of reviews in a RecyclerView and keeps that list in step with likes,
 * deletions and detail screens. The page URL is either the author's restaurant reviews (15 per
 * page) or one restaurant's reviews (10 per page), chosen by showRestaurantTitle. Later pages
 * follow the next-page link parsed from each response's headers into pageInfoMap. In English
 * locales each page's review text is translated before it reaches the adapter. Likes, deletions
 * and refreshed details patch evaluateLists in place and then notify the adapter. Deletion goes
 * through the injected EvaluationDataManager, whose result stream is subscribed in initData, so
 * inject and attach must run before any delete.
 */
package com.ca.jalvabex.customer.business.evaluate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.bean.LikePortraitBean;
import com.ca.jalvabex.customer.bean.PlaceholderBean;
import com.ca.jalvabex.customer.bean.RestaurantVeluateReplyBean;
import com.ca.jalvabex.customer.business.evaluate.activity.BrowsePictureActivity;
import com.ca.jalvabex.customer.business.evaluate.activity.NetFriendEvaluateActivity;
import com.ca.jalvabex.customer.business.evaluate.adapter.MyReleasedAdapter;
import com.ca.jalvabex.customer.business.evaluate.refactor.EvaluateDetailActivity;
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
import com.library.okhttp3.OkHttpUtils;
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

public class MyReleasedFragment extends BaseFragment {

    /**
     * Link paging info from the last successful response's headers; while null or empty, the next
     * request uses the first-page URL instead of a next-page link.
     */
    private Map<String, String> pageInfoMap;
    /**
     * Read from the arguments; it picks the endpoint in requestEvaluateDetails and is passed to
     * the adapter.
     */
    private boolean showRestaurantTitle;
    private String restaurantId;
    private MyReleasedAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is only mutated in place and each
     * change is followed by notifyDataSetChanged; replacing the reference would detach it from the
     * adapter.
     */
    private List<EvaluateBean> evaluateLists = new ArrayList<>();

    private boolean isCanDoLike = true;

    @Inject
    EvaluationDataManager dataManager;

    /**
     * Holds the delete-review subscription made in attach so that onDestroy can clear it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Runs for each delete result from the data manager. It dismisses the loading dialog first, so
     * error or completion notifications still close it. On HTTP 200 it removes the review whose id
     * is in the body and shows a toast. Otherwise the error body is turned into a message for a
     * toast.
     */
    Consumer<Notification<Response<EvaluateBean>>> deleteReviewConsumer = (Notification<Response<EvaluateBean>> notification)-> {
        dismissLoadingDialog();
        if(notification == null) return;
        if(notification.isOnNext()){
            Response<EvaluateBean> response = notification.getValue();
            if(response.code() == 200){
                EvaluateBean evaluateBean = response.body();
                if(evaluateBean != null)
                    removeDeletedReview(evaluateBean.id);
                CusToast.showToast(context, context.getString(R.string.evaluate_deleted));
            }else{
                ResponseBody responseBody = response.errorBody();
                if(responseBody == null) return;
                String errorMsg = ApiErrorCodeUtils.INSTANCE.getErrorMsgs(responseBody.string());
                CusToast.showToast(context, RequestUtils.formatErrorBody(errorMsg));
            }
        }
    };

    /**
     * Builds the fragment with the two argument keys that initView reads back.
     */
    public static MyReleasedFragment newInstance(boolean isNeedShowRestaurantTitle, String restaurantId){
        MyReleasedFragment fragment = new MyReleasedFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_EVALUATE_SHOW_RESTAURANT_TITLE", isNeedShowRestaurantTitle);
        bundle.putString("KEY_RESTAURANT_ID", restaurantId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.layout_template_recycler_vertical;
    }

    @Override
    protected void initView(View view) {
        // Without arguments the fields keep their defaults: false and null.
        if (getArguments() != null) {
            showRestaurantTitle = getArguments().getBoolean("KEY_EVALUATE_SHOW_RESTAURANT_TITLE");
            restaurantId = getArguments().getString("KEY_RESTAURANT_ID");
        }

        RecyclerView recyclerView = view.findViewById(R.id.rv_restaurants);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each callback receives an adapter position and uses it directly as an index into
        // evaluateLists.
        adapter = new MyReleasedAdapter(context, showRestaurantTitle, evaluateLists, new MyReleasedAdapter.ZanClickListener() {
            /**
             * 给评价点赞
             */
            @Override
            public void click(int where, int possition) {
                if (isCanDoLike) {
                    requestZanCard(possition);
                }
            }

            /**
             * 从我的评价 查看评价大图
             *
             * @param where    当前是第几张图片
             * @param possition 当前评价位置
             */
            @Override
            public void photoClick(int where, int possition) {
                // A tap with where 2 on a review that has more than 3 attachments opens the detail
                // screen instead of the picture viewer. For example, with 5 attachments where 2
                // opens the detail screen, while with 3 attachments it opens the viewer at index
                // 2.
                if(where == 2 && evaluateLists != null
                    && evaluateLists.size() > possition && evaluateLists.get(possition).attachments != null
                    && evaluateLists.get(possition).attachments.size() > 3){
                    startActivityForReviewDetail(evaluateLists.get(possition));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_EVALUATE_PHOTO_POSITION", where);
                    // The viewer gets the attachment list converted by
                    // EvaluateDetailActivity.bigPhotoList, plus the starting index.
                    bundle.putParcelableArrayList("KEY_EVALUATE_PHOTO_LIST", EvaluateDetailActivity.bigPhotoList(evaluateLists.get(possition).attachments));
                    startActivity(BrowsePictureActivity.class, bundle);
                    ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                }
            }

            @Override
            public void deleteReview(int where, int possition) {
                // Only an empty list is guarded here; the position is not range-checked.
                if(evaluateLists == null || evaluateLists.isEmpty()) return;
                EvaluateBean evaluateBean = evaluateLists.get(possition);
                if(evaluateBean == null) return;
                showDeleteReviewDialog(evaluateBean);
            }
        });

        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            if(evaluateLists == null || evaluateLists.isEmpty()) return;
            startActivityForReviewDetail(evaluateLists.get(position));
        });

        adapter.setOnItemChildClickListener((adapter, itemView, position) -> {
            Bundle bundle = new Bundle();
            // The restaurant page is opened with the review owner's id as the restaurant id.
            bundle.putInt("KEY_RESTAURANTS_ID", evaluateLists.get(position).owner.id);
            StoreDetailsRouter.startStoreDetailsActivity(context, bundle);
        });

        //加载更多
        adapter.setOnLoadMoreListener(() -> {
            // Passes false, so the URL comes from the next-page link in pageInfoMap rather than
            // from the first-page URL.
            requestEvaluateDetails(false);
        },recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void startActivityForReviewDetail(EvaluateBean evaluateBean){
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_EVALUATE_MODEL_DATA", evaluateBean);
        // Request code 4097; the result is read in onActivityResult.
        startActivityForResult(EvaluateDetailActivity.class, bundle, 4097);
    }

    @Override
    protected void initData(Bundle savedInstanceState, Bundle intentBundle) {
        // inject must run first, because attach subscribes through the injected dataManager.
        inject();
        attach();
        // This progress dialog is dismissed in both callbacks of requestEvaluateDetails.
        DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog((Activity) context));
        requestEvaluateDetails(true);
    }


    /**
     * When isMore is true the list is replaced rather than appended, since it is cleared first. An
     * empty or null batch ends load-more, and on a replace it also shows the empty view; for
     * example, a refresh that returns 0 reviews leaves an empty list with the placeholder. A
     * non-empty batch is appended, and load-more then ends if the page info says the list is fully
     * loaded, or completes otherwise.
     */
    private void updateEvaluateData(List<EvaluateBean> list, boolean isMore){
        if(isMore){
            evaluateLists.clear();
        }
        if(list == null || list.size() == 0){
            adapter.loadMoreEnd(false);
            if(isMore){
                adapter.notifyDataSetChanged();
                setEmptyView();
            }
            return;
        }
        evaluateLists.addAll(list);

        adapter.notifyDataSetChanged();
        if(RequestUtils.isListLoaded(pageInfoMap)){
            adapter.loadMoreEnd(false);
        }else {
            adapter.loadMoreComplete();
        }

    }

    private void setEmptyView(){
        // A new placeholder view is built on each call, using the "no reviews" text.
        PlaceholderViewManager placeholderViewManager = new PlaceholderViewManager(context, new PlaceholderBean(6, context.getResources().getString(R.string.emptyView_noEvaluate)), null);
        if (adapter != null) {
            adapter.setEmptyView(placeholderViewManager);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRestaurantVeluateReply(RestaurantVeluateReplyBean restaurantVeluateReplyBean) {
        // A reply event reloads the list from the first page, replacing what is shown.
        requestEvaluateDetails(true);
    }

    /**
     * 评论翻译
     *
     * @param evaluateBeanList 评论
     */
    private void translationEvaluation(final List<EvaluateBean> evaluateBeanList, final boolean isMore) {
        synchronized (this) {

            // The hint is shown only when the fragment is hosted by NetFriendEvaluateActivity.
            if (getActivity() instanceof NetFriendEvaluateActivity) {
                ((NetFriendEvaluateActivity) getActivity()).showTranslateHint();
            }
            // done counts finished items of this batch only, both skipped and translated.
            // The list is applied exactly when done reaches the batch size. Example: 3 reviews
            // with one blank content gives done 1 at once, and the two callbacks bring it to 3.
            final int[] done = {0};
            for (int i = 0; i < evaluateBeanList.size(); i++) {
                final EvaluateBean evaluateBean = evaluateBeanList.get(i);
                if (evaluateBean.content == null || TextUtils.isEmpty(evaluateBean.content.trim())) {
                    done[0]++;
                    if (done[0] == evaluateBeanList.size()) {
                        updateEvaluateData(evaluateBeanList, isMore);
                    }
                    continue;
                }
                // The callback replaces the content only with non-empty translated text; otherwise
                // the original text stays.
                TranslateManager.INSTANCE.translate(getContext(), evaluateBean.content, new TranslateManager.TranslateListener() {
                    @Override
                    public void onTranslated(@Nullable String translated) {
                        if (!TextUtils.isEmpty(translated)) {
                            evaluateBean.content = translated;
                        }
                        done[0]++;
                        if (done[0] == evaluateBeanList.size()) {
                            updateEvaluateData(evaluateBeanList, isMore);
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取评价数据
     */
    public void requestEvaluateDetails(final boolean isMore) {
        String url;
        // The first-page URL is used on a refresh or when no link info exists yet. After the first
        // page returns a next-page link, later loads with isMore false follow that link.
        if(isMore || pageInfoMap == null || pageInfoMap.size() == 0) {
            if (showRestaurantTitle) {
                url = FTApplication.getApp().getBaseUrl() + "restaurants/author/reviews?filter={\"type\":\"restaurant\"}&pageinfo={\"limit\":15}";
            } else {
                url = FTApplication.getApp().getBaseUrl() + "restaurants/" + restaurantId + "/reviews?pageinfo={\"limit\":10}";
            }
        } else {
            url = RequestUtils.getLinkNextPageUrl(pageInfoMap);
            // With no next-page link, load-more ends and no request is sent.
            if(TextUtils.isEmpty(url)) {
                adapter.loadMoreEnd(false);
                return;
            }
        }
        OkHttpUtils.get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int id, String errors) {
                // Both outcomes dismiss the dialog shown in initData.
                DialogManager.getInstance().dismissProgressDialog();
                LogUtils.d(TAG, "请求\"评价\"数据error --- " + errors);
            }

            @Override
            public void onSuccess(String bodyInfo, Headers headers, int id) {
                DialogManager.getInstance().dismissProgressDialog();
                LogUtils.d(TAG, "请求\"评价\"数据 --- " + bodyInfo);
                if (!TextUtils.isEmpty(bodyInfo)) {
                    // Page info is stored before the body is parsed, so paging follows the latest
                    // headers even when the list is empty. An empty body changes nothing,
                    // including the load-more state.
                    pageInfoMap = RequestUtils.parseLinkPageInfo(headers);
                    List<EvaluateBean> evaluateBeanList = JsonParseUtils.parseArrayJson(bodyInfo, EvaluateBean.class);
                    if(evaluateBeanList != null && !evaluateBeanList.isEmpty()) {
                        if (CacheManager.isEnglishLanguage(context)) {
                            translationEvaluation(evaluateBeanList, isMore);
                        }
                        else {
                            updateEvaluateData(evaluateBeanList, isMore);
                        }
                    } else {
                        // A null or empty parse result still goes to updateEvaluateData, which
                        // ends load-more and, on a refresh, shows the empty view.
                        updateEvaluateData(evaluateBeanList, isMore);
                    }

                }
            }
        });
    }

    /**
     * 发起已点赞的评价接口：POST restaurants/{restaurant_id}/reviews/{review_id}/votes
     * 对评价进行点赞或取消点赞
     * 取消对评价点赞 parames content: {"destroyed":true}
     */
    private synchronized void requestZanCard(final int possition) {
        // Blocks further like taps until a response arrives. The flag is reset in
        // onFailedUnformatted and in onSuccess.
        isCanDoLike = false;
        // The URL is built from the tapped review's owner id and review id.
        String url = FTApplication.getApp().getBaseUrl() + "restaurants/" + evaluateLists.get(possition).owner.id + "/reviews/" + evaluateLists.get(possition).id + "/votes";
        OkHttpUtils.post()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailedUnformatted(Exception e, int id, String errors) {
                // An error that mentions review_id is treated as a deleted review. The dialog that
                // follows re-fetches that review so the list can be corrected.
                boolean isDeleted = ApiErrorCodeUtils.INSTANCE.isExist(errors, "review_id");
                String errorMsg = ApiErrorCodeUtils.INSTANCE.getErrorMsgs(errors);
                if(isDeleted){
                    showReviewDeletedDialog(errorMsg, possition);
                }else {
                    CusToast.showToast(context, errorMsg);
                }
                isCanDoLike = true;
            }

            @Override
            public void onSuccess(String bodyInfo, Headers headers, int id) {
                LogUtils.d("点赞", "点赞-----" + bodyInfo);
                isCanDoLike = true;
                if (TextUtils.isEmpty(bodyInfo)) {
                    return;
                }
                LikePortraitBean likePortraitBean = JsonParseUtils.parseObjectJson(bodyInfo, LikePortraitBean.class);
                if (likePortraitBean == null) {
                    return;
                }
                // The like state and count are updated locally from the response flag. For
                // example, up 4 with a new like becomes up 5 with by_me 1, and undoing it returns
                // to up 4 with by_me 0.
                if (likePortraitBean.destroyed) { //取消点赞
                    evaluateLists.get(possition).by_me = 0;
                    evaluateLists.get(possition).up = evaluateLists.get(possition).up - 1;

                } else { //点赞
                    evaluateLists.get(possition).by_me = 1;
                    evaluateLists.get(possition).up = evaluateLists.get(possition).up + 1;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Exception e, int id, String errors) {

            }
        });
    }

    /**
     * Confirming re-fetches the review at the given position: requestReviewDetail replaces it on
     * success and removes it on failure.
     */
    public void showReviewDeletedDialog(String title, final int position){
        FragmentActivity activity = getActivity();
        if(activity == null) return;
        CusPopupDialog.show(activity,
                PopupDialogDto.createOneDescOneButton(title, context.getResources().getString(R.string.dialogBtn_iSee)), new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        if(evaluateLists == null || evaluateLists.isEmpty()) {
                            return;
                        }
                        EvaluateBean evaluateBean = evaluateLists.get(position);
                        requestReviewDetail(evaluateBean.owner_id, evaluateBean.id);
                    }
                });

    }

    private void showDeleteReviewDialog(EvaluateBean evaluateBean){
        FragmentActivity activity = getActivity();
        if(activity == null) return;
        CommonDialogManager.INSTANCE.showDeleteReviewDialog(activity, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                // The outcome of the delete arrives asynchronously through deleteReviewConsumer,
                // not here.
                requestDeleteReview(evaluateBean);
            }
        });
    }

    private void inject(){
        DaggerFragmentComponent.create().inject(this);
    }

    private void attach(){
        if(disposables != null) {
            // The subscription is kept so that onDestroy can clear it.
            disposables.add(dataManager.subscribeToDeleteReview(deleteReviewConsumer));
        }
    }

    private void requestDeleteReview(EvaluateBean evaluateBean){
        // This loading dialog is dismissed by deleteReviewConsumer when the result arrives.
        showLoadingDialog();
        dataManager.deleteReview(evaluateBean.owner_id, evaluateBean.id);
    }

    /**
     * Removes only the first entry whose id matches, skipping null entries. If the list becomes
     * empty, the empty view is shown. It is reached both from the delete consumer and from
     * ReviewDeletedEvent.
     */
    private void removeDeletedReview(int reviewId){
        if(evaluateLists == null || evaluateLists.isEmpty()) return;
        for(int i = 0; i < evaluateLists.size(); i++){
            EvaluateBean evaluateBean = evaluateLists.get(i);
            if(evaluateBean == null) continue;
            if(evaluateBean.id == reviewId){
                evaluateLists.remove(i);
                break;
            }
        }
        if(evaluateLists.isEmpty()) {
            setEmptyView();
        }
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposables != null){
            // Clearing disposes the delete subscription, so deleteReviewConsumer no longer runs
            // after the fragment is destroyed.
            disposables.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewDeletedEvent(@NonNull EvaluateEvent.ReviewDeletedEvent event){
        removeDeletedReview(event.reviewId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 4097 is acted on. Missing extras default to 0, and a review id of
        // 0 stops the refresh.
        if(resultCode != 4097) return;
        if(data == null) return;
        int reviewId = data.getIntExtra("KEY_EVALUATE_REVIEWS_ID", 0);
        int restaurantId = data.getIntExtra("KEY_EVALUATE_RESTAURANTS_ID", 0);
        if(reviewId == 0) return;
        requestReviewDetail(restaurantId, reviewId);
    }

    /**
     * Fetches one review. On success the matching list entry is replaced; on failure the entry
     * with that id is removed.
     */
    private void requestReviewDetail(int restaurantId, int reviewId){

        String url = FTApplication.getApp().getBaseUrl() + "restaurants/" + restaurantId + "/reviews/" + reviewId;

        OkHttpUtils
                .get()
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int id, String errors) {
                removeReview(reviewId);
            }

            @Override
            public void onSuccess(String bodyInfo, Headers headers, int id) {
                LogUtils.d(TAG, "请求\"我的评价\"数据 --- " + bodyInfo);
                if (!TextUtils.isEmpty(bodyInfo)) {
                    EvaluateBean evaluateBean = JsonParseUtils.parseObjectJson(bodyInfo, EvaluateBean.class);
                    updateReviewList(evaluateBean);
                }
            }
        });
    }

    /**
     * Linear search that returns the index of the first entry with the id, or -1 when the id is
     * absent or the list is empty.
     */
    private int getIndexFromEvaluationList(int reviewId){
        int index = -1;
        if(evaluateLists == null || evaluateLists.isEmpty()) return index;
        for(int i = 0; i < evaluateLists.size(); i++){
            EvaluateBean evaluateBean = evaluateLists.get(i);
            if(evaluateBean.id == reviewId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Unknown ids are ignored. Removing the last entry switches to the empty view.
     */
    private synchronized void removeReview(int reviewId){
        int index = getIndexFromEvaluationList(reviewId);
        if(index < 0) return;
        evaluateLists.remove(index);
        if(evaluateLists.isEmpty()) setEmptyView();
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the entry in place so its position is kept. A null detail or an id that is no
     * longer listed changes nothing.
     */
    private synchronized void updateReviewList(EvaluateBean reviewDetail){
        if(reviewDetail == null) return;
        int index = getIndexFromEvaluationList(reviewDetail.id);
        if(index < 0) return;
        evaluateLists.set(index, reviewDetail);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }
}
