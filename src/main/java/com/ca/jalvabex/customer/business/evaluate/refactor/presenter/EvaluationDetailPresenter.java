/*
 * Drives the detail screen for a single review. It loads the review from an intent or by id, then
 * its reply list in pages, its likers and an optional highlighted reply, and it handles posting
 * and deleting replies, toggling the like and deleting the review. Each public request method asks
 * EvaluationDataManager to start a call. The result comes back through one of the Consumer fields
 * that attachView subscribes to the data manager's streams. The callbacks read and update shared
 * state in evaluateBean, netFriendBeanList and pageInfoMap, and most route non-200 responses to
 * error dialogs or toasts.
 */
package com.ca.jalvabex.customer.business.evaluate.refactor.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.bean.LikePortraitBean;
import com.ca.jalvabex.customer.bean.NetFriendBean;
import com.ca.jalvabex.customer.business.evaluate.refactor.view.IEvaluationDetailView;
import com.ca.jalvabex.customer.events.EvaluateEvent;
import com.ca.jalvabex.customer.refactor.base.prensenter.BasePresenter;
import com.ca.jalvabex.customer.refactor.datamanager.EvaluationDataManager;
import com.ca.jalvabex.customer.utils.ApiErrorCodeUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.google.gson.Gson;

import io.reactivex.Notification;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class EvaluationDetailPresenter
        extends BasePresenter<IEvaluationDetailView>
        implements IEvaluationDetailPresenter {
    private final String TAG = getClass().getSimpleName();

    private Context context;
    private EvaluationDataManager dataManager;
    /**
     * Replies in display order. getNetFriendBeanList returns this same instance, so changes made
     * here are visible to its callers, and the view is told to refresh after each change.
     */
    private List<NetFriendBean> netFriendBeanList = new ArrayList<>();
    /**
     * Paging info parsed from the headers of the last reply-list response. Null means no page has
     * arrived yet, which requestReplyList and processReplyList treat as a first load.
     */
    private Map<String, String> pageInfoMap;
    /**
     * The review being shown. It is set from the intent in initData and replaced by the fetched
     * detail in getReviewDetailsConsumer; most request methods return silently while it is null.
     */
    private EvaluateBean evaluateBean;
    //回复按钮缺省匿名状态
    private boolean isAnonymity = false;
    private Gson gson;
    /**
     * Reply to highlight, read from the intent only when no review object was passed. Otherwise it
     * stays 0, and 0 makes requestReplyDetail do nothing.
     */
    private int replyId;

    @Inject
    public EvaluationDetailPresenter(EvaluationDataManager dataManager,
                                     Gson gson,
                                     Context context) {
        this.dataManager = dataManager;
        this.gson = gson;
        this.context = context;
    }

    public EvaluateBean getEvaluateBean() {
        return evaluateBean;
    }

    public List<NetFriendBean> getNetFriendBeanList() {
        return netFriendBeanList;
    }

    /**
     * Both paths end in a detail request. With a parcelled review, its owner_id and id are used;
     * otherwise the id extras are read and default to 0 when absent.
     */
    public void initData(@NonNull Intent intent) {
        evaluateBean = intent.getParcelableExtra("KEY_EVALUATE_MODEL_DATA");
        int restaurantsId;
        int reviewsId;
        if (evaluateBean != null) {
            restaurantsId = evaluateBean.owner_id;
            reviewsId = evaluateBean.id;
        } else {
            restaurantsId = intent.getIntExtra("KEY_EVALUATE_RESTAURANTS_ID", 0);
            reviewsId = intent.getIntExtra("KEY_EVALUATE_REVIEWS_ID", 0);
            replyId = intent.getIntExtra("KEY_EVALUATE_REVIEWS_REPLY_ID", 0);
        }
        requestReviewDetails(restaurantsId, reviewsId);
    }

    /**
     * Links each data-manager result stream to the consumer field below that handles it.
     */
    @Override
    public void attachView(IEvaluationDetailView view) {
        super.attachView(view);
        addSubscription(dataManager.subscribeToDeleteReply(deleteReplyConsumer));
        addSubscription(dataManager.subscribeToReplyList(replyListConsumer));
        addSubscription(dataManager.subscribeToSetDoLike(doLikeConsumer));
        addSubscription(dataManager.subscribeToGetDoLikesList(getDoLikesListConsume));
        addSubscription(dataManager.subscribeToGetReviewDetails(getReviewDetailsConsumer));
        addSubscription(dataManager.subscribeToSetReviewReply(setReviewReplyConsumer));
        addSubscription(dataManager.subscribeToDeleteReview(deleteReviewConsumer));
        addSubscription(dataManager.subscribeToGetReplyDetail(getReplyDetailConsumer));
    }

    /**
     * position indexes netFriendBeanList. The delete call passes the review's owner_id with the
     * reply's own review_id and id. An empty list or a null entry returns before any loading
     * dialog is shown.
     */
    public void requestDeleteReply(int position) {
        if (netFriendBeanList == null || netFriendBeanList.isEmpty()) {
            return;
        }

        NetFriendBean netFriendBean = netFriendBeanList.get(position);
        if (netFriendBean == null) {
            return;
        }
        if (getView() != null)
            getView().showLoadingDialog();
        dataManager.deleteReply(evaluateBean.owner_id, netFriendBean.review_id, netFriendBean.id);
    }

    /**
     * processDeleteReplyResponse has already dismissed the dialog when a view is attached; this
     * second call runs after processing regardless.
     */
    private Consumer<Notification<Response<NetFriendBean>>> deleteReplyConsumer = notification -> {
        processDeleteReplyResponse(notification);
        getView().dismissLoadingDialog();
    };

    /**
     * Only onNext notifications are handled, and a non-200 code goes to processReviewDeleted. On
     * success the returned reply is removed, and has_comments is decremented before being shown (5
     * becomes 4). Because the pre-decrement sits inside the view call, it happens only when a view
     * is attached.
     */
    private void processDeleteReplyResponse(Notification<Response<NetFriendBean>> notification) {
        if (getView() != null)
            getView().dismissLoadingDialog();
        if (notification.isOnNext()) {
            Response<NetFriendBean> response = notification.getValue();
            if (notification.getValue().code() != 200) {
                processReviewDeleted(response.errorBody());
                return;
            }
            NetFriendBean netFriendBean = notification.getValue().body();
            if (netFriendBean != null) {
                removedAndRefresh(netFriendBean);
                if (getView() != null)
                    getView().setCommentsNumber(--evaluateBean.has_comments);
            }
        }
    }

    /**
     * The index lookup runs through dataManager.fromCallable and the removal happens in its
     * callback. Matching is by id, so the returned reply need not be the same instance as the list
     * entry.
     */
    @SuppressLint("CheckResult")
    private void removedAndRefresh(@NonNull NetFriendBean netFriendBean) {
        dataManager.fromCallable(() -> getDeletedReplyIndex(netFriendBeanList, netFriendBean),
                index -> {
                    if (netFriendBeanList != null) {
                        // intValue() selects remove(int), which removes by position; passing the
                        // Integer would pick remove(Object) and search for an equal element
                        // instead.
                        netFriendBeanList.remove(index.intValue());
                        if (netFriendBeanList.isEmpty()) {
                            if (getView() != null)
                                getView().setReplyEmptyView();
                        }
                        if (getView() != null)
                            getView().refreshReplyListView();
                    }
                    CusToast.showToast(context.getString(R.string.evaluate_deleted));
                });
    }

    /**
     * Scans the list linearly by id and returns the first match, or -1 when the list is null or
     * holds no reply with that id.
     */
    private int getDeletedReplyIndex(List<NetFriendBean> netFriendBeanList, NetFriendBean netFriendBean) {
        if (netFriendBeanList != null) {
            for (int i = 0; i < netFriendBeanList.size(); i++) {
                if (netFriendBean.id == netFriendBeanList.get(i).id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Loads the next page of replies. The first call, with pageInfoMap null, shows a loading
     * dialog and requests page one with a limit of 10 using owner.id and the review id. Later
     * calls follow the next-page link built from the stored paging info, and stop once
     * isLastPageReply reports the end.
     */
    public void requestReplyList() {
        LogUtils.d(TAG, "requestReplyList");
        if (evaluateBean == null) {
            return;
        }

        if (pageInfoMap != null) {
            if (isLastPageReply()) {
                return;
            }
        }
        if(pageInfoMap==null&&getView()!=null){
            getView().showLoadingDialog();
        }

        // A non-null but empty map also falls back to the first-page request.
        if (pageInfoMap != null && !pageInfoMap.isEmpty()) {
            LogUtils.d(TAG, "requestReplyList  urlLink");
            String urlLink = RequestUtils.getLinkNextPageUrl(pageInfoMap);
            dataManager.getReplyList(urlLink);
        } else {
            LogUtils.d(TAG, "requestReplyList 参数");
            dataManager.getReplyList(evaluateBean.owner.id, evaluateBean.id, "{\"limit\":10}");
        }
    }

    /**
     * Order matters here. processReplyList runs before pageInfoMap is updated, so on the first
     * page it still sees null and clears the list; the new paging info then decides whether
     * load-more stays enabled.
     */
    private Consumer<Notification<Response<List<NetFriendBean>>>>
            replyListConsumer = notification -> {
        if(getView()!=null)
            getView().dismissLoadingDialog();
        if (notification.isOnNext()) {
            Response<List<NetFriendBean>> listResponse = notification.getValue();
            if (listResponse == null) {
                return;
            }
            if (listResponse.code() != 200) {
                processReviewDeleted(listResponse.errorBody());
                return;
            }
            processReplyList(listResponse.body());
            pageInfoMap = RequestUtils.parseLinkPageInfo(notification
                    .getValue().headers());
            boolean isLastPage = isLastPageReply();
            if (getView() != null)
                getView().setReplyListLoadMore(isLastPage);
        }
    };

    /**
     * On the first page (pageInfoMap null) the list is cleared and the reply layout hidden before
     * new items are appended. An empty page hides the load-more footer, and on the first page it
     * also refreshes the list and shows the empty view.
     */
    private void processReplyList(List<NetFriendBean> list) {
        if (pageInfoMap == null) {
            if (getView() != null)
                getView().setReplyLayoutGone();
            netFriendBeanList.clear();
        }
        if (list != null && !list.isEmpty()) {
            netFriendBeanList.addAll(list);
            if (getView() != null)
                getView().refreshReplyListView();
        } else {
            if (getView() != null)
                getView().setReplyLoadMoreLayoutGone();
            if (pageInfoMap == null) {
                if (getView() != null)
                    getView().refreshReplyListView();
                if (getView() != null)
                    getView().setReplyEmptyView();
            }
        }
    }


    public boolean isLastPageReply() {
        return RequestUtils.isListLoaded(pageInfoMap);
    }

    /**
     * Disables the like button until doLikeConsumer re-enables it, which that consumer does first
     * for every notification it receives, errors included.
     */
    public void requestDoLike(int restaurantsId, int reviewsId) {
        if (getView() != null)
            getView().setDoLikeBtnClickable(false);
        dataManager.setDoLike(restaurantsId, reviewsId);
    }

    private Consumer<Notification<Response<LikePortraitBean>>> doLikeConsumer = notification -> {
        if (getView() != null)
            getView().setDoLikeBtnClickable(true);
        if (notification.isOnNext()) {
            Response<LikePortraitBean> response = notification.getValue();
            if (response.code() != 200) {
                processReviewDeleted(response.errorBody());
                return;
            }
            LikePortraitBean likePortraitBean = response.body();
            if (likePortraitBean != null) {
                setDoLikes(likePortraitBean.destroyed);
            }
        }
    };

    /**
     * Updates the local like state without refetching the review. isDestroyed clears by_me and
     * lowers up; otherwise by_me becomes 1 and up rises, so up 3 with a new like gives 4. The
     * avatar list is then refetched so it matches.
     */
    public void setDoLikes(boolean isDestroyed) {
        if (isDestroyed) {
            evaluateBean.by_me = 0;
            evaluateBean.up--;
        } else {
            evaluateBean.by_me = 1;
            evaluateBean.up++;
        }
        if (getView() != null)
            getView().setDoLikeStatus(isDestroyed);
        //刷新自己的头像列表
        requestDoLikesList();
    }

    /**
     * Fetches at most 7 liker avatars for the current review, through the limit in the JSON query
     * string.
     */
    public void requestDoLikesList() {
        if (evaluateBean == null) {
            return;
        }
        dataManager.getDoLikesList(evaluateBean.owner_id, evaluateBean.id, "{\"limit\":7}");
    }

    private Consumer<Notification<Response<List<LikePortraitBean>>>>
            getDoLikesListConsume = notification -> {
        if (notification.isOnNext()) {
            Response<List<LikePortraitBean>> listResponse = notification.getValue();
            if (listResponse.code() != 200) {
                processReviewDeleted(listResponse.errorBody());
                return;
            }
            if (getView() != null)
                getView().setDoLikesAuthorAvatarView(listResponse.body());
        }
    };

    public void requestReviewDetails(int restaurantsId, int reviewsId) {
        if (getView() != null)
            getView().showLoadingDialog();
        dataManager.getReviewDetails(restaurantsId, reviewsId);

    }

    /**
     * A non-200 response shows a dialog with the parsed error message; if reading the error body
     * fails, null is passed to getErrorMsgs. On success evaluateBean is replaced, the highlighted
     * reply is requested when replyId is set, and then the view is rebuilt from the full review.
     */
    private Consumer<Notification<Response<EvaluateBean>>> getReviewDetailsConsumer = notification -> {
        if (getView() != null)
            getView().dismissLoadingDialog();
        if (notification.isOnNext()) {
            Response<EvaluateBean> response = notification.getValue();
            if (response.code() != 200) {
                ResponseBody errorResponseBody = response.errorBody();
                if (errorResponseBody != null) {
                    String errorBodyData = null;
                    try {
                        errorBodyData = errorResponseBody.string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String errorMsg = ApiErrorCodeUtils.INSTANCE.getErrorMsgs(errorBodyData);
                    if (getView() != null)
                        getView().showRequestReviewDetailsDialog(errorMsg);
                }
                return;
            }

            evaluateBean = response.body();
            if (evaluateBean != null) {
                requestReplyDetail(evaluateBean.owner_id, evaluateBean.id, replyId);
                //整个review 数据请求回来后再去刷新布局
                if (getView() != null)
                    getView().setReviewView(evaluateBean);
            }
        }
    };

    /**
     * Flips the flag that the next reply post sends as is_anonymous and mirrors it in the view;
     * the flag starts false.
     */
    public void setAnonymity() {
        isAnonymity = !isAnonymity;
        if (getView() != null)
            getView().setAnonymityView(isAnonymity);
    }

    /**
     * 添加评价回复。
     *
     * @param content 回复内容
     */
    public void requestReviewReply(String content) {
        if (evaluateBean == null) {
            return;
        }
        if (getView() != null)
            getView().showLoadingDialog();
        // The JSON body carries content and is_anonymous as the number 1 or 0 rather than a
        // boolean.
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("is_anonymous", isAnonymity ?
                1 : 0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(params));
        dataManager.setReviewReply(evaluateBean.owner_id, evaluateBean.id, body);
    }

    private Consumer<Notification<Response<NetFriendBean>>> setReviewReplyConsumer = notification -> {
        if (getView() != null)
            getView().dismissLoadingDialog();
        if (notification.isOnNext()) {
            Response<NetFriendBean> response = notification.getValue();
            if (response.code() != 200) {
                processReviewDeleted(response.errorBody());
                return;
            }

            NetFriendBean netFriendBean = response.body();
            addReviewReply(netFriendBean);
        }
    };

    /**
     * New replies go to the top of the list. has_comments is incremented only when a view is
     * attached, and the load-more footer is hidden afterwards.
     */
    private void addReviewReply(NetFriendBean netFriendBean) {
        netFriendBeanList.add(0, netFriendBean);
        if (getView() != null) {
            getView().setCommentsNumber(++evaluateBean.has_comments);
            getView().refreshReplyListView();
            getView().setReplyLoadMoreLayoutGone();
        }
    }

    public void requestDeleteReview() {
        if (evaluateBean == null) {
            return;
        }
        if (getView() != null)
            getView().showLoadingDialog();
        dataManager.deleteReview(evaluateBean.owner_id, evaluateBean.id);
    }


    /**
     * A failed delete is formatted with RequestUtils.formatErrorBody and always shown as a toast.
     * Reading the body needs no try here, because io.reactivex Consumer.accept declares throws
     * Exception. On success the screen toasts, posts the deletion event and closes through
     * onBackPressed.
     */
    private Consumer<Notification<Response<EvaluateBean>>> deleteReviewConsumer = notification -> {
        if (getView() != null)
            getView().dismissLoadingDialog();
        if (notification.isOnNext()) {
            Response<EvaluateBean> response = notification.getValue();

            if (response.code() != 200) {
                ResponseBody errorResponseBody = response.errorBody();
                if (errorResponseBody == null) {
                    return;
                }
                String errorBodyData = errorResponseBody.string();
                String errorMsg = RequestUtils.formatErrorBody(errorBodyData);
                CusToast.showToast(context, errorMsg);
                return;
            }

            CusToast.showToast(context.getString(R.string.evaluate_deleted));
            sendDeleteReviewEvent();
            onBackPressed();
        }
    };

    /**
     * Posts a ReviewDeletedEvent carrying the review id on the default EventBus for any
     * subscribers.
     */
    private void sendDeleteReviewEvent() {
        EvaluateEvent.ReviewDeletedEvent reviewDeletedEvent=
                new EvaluateEvent.ReviewDeletedEvent(evaluateBean.id);
        EventBus.getDefault().post(reviewDeletedEvent);
    }

    /**
     * Shared handler for non-200 responses, and a null body does nothing. The error body is read
     * once. If the data contains review_id, the review-deleted dialog is shown; otherwise the
     * parsed message is toasted.
     */
    private void processReviewDeleted(ResponseBody responseBody) {
        if (responseBody == null) {
            return;
        }
        String responseData = null;
        try {
            responseData = responseBody.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean reviewsOrReview = ApiErrorCodeUtils.INSTANCE.isExist(responseData, "review_id");
        String errorMsg = ApiErrorCodeUtils.INSTANCE.getErrorMsgs(responseData);

        if (reviewsOrReview) {
            if (getView() != null)
                getView().showReviewDeletedDialog(errorMsg);
        } else {
            CusToast.showToast(context, errorMsg);
        }
    }

    /**
     * Skips the request unless all three ids are non-zero, so a screen opened without a reply id
     * never requests one.
     */
    public void requestReplyDetail(int restaurantsId, int reviewsId, int replyId) {
        if (restaurantsId == 0 || reviewsId == 0 || replyId == 0) {
            return;
        }
        dataManager.getReplyDetail(restaurantsId, reviewsId, replyId);
    }

    /**
     * Only failures are acted on: a non-200 response with a non-empty parsed message shows the
     * reply-deleted dialog. getValue() is null for error and complete notifications, and the null
     * check covers that.
     */
    private Consumer<Notification<Response<NetFriendBean>>> getReplyDetailConsumer = notification -> {
        Response<NetFriendBean> response = notification.getValue();
        if (response == null) {
            return;
        }
        if (response.code() != 200) {
            ResponseBody errorResponseBody = response.errorBody();
            if (errorResponseBody != null) {
                String errorBodyData = null;
                try {
                    errorBodyData = errorResponseBody.string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String errorMsg = ApiErrorCodeUtils.INSTANCE.getErrorMsgs(errorBodyData);
                if (!TextUtils.isEmpty(errorMsg)) {
                    if (getView() != null)
                        getView().showReplyDeletedDialog(errorMsg);
                }
            }
        }
    };

    /**
     * Before finishing, returns the review's owner_id and id as extras with result code 4097.
     * context must be the hosting Activity for the casts to work, and with no review loaded the
     * screen just finishes.
     */
    public void onBackPressed() {
        if (evaluateBean != null) {
            Intent intent = new Intent();

            intent.putExtra("KEY_EVALUATE_RESTAURANTS_ID", evaluateBean.owner_id);
            intent.putExtra("KEY_EVALUATE_REVIEWS_ID", evaluateBean.id);
            ((Activity) context).setResult(4097, intent);
        }
        ((Activity) context).finish();
    }

}
