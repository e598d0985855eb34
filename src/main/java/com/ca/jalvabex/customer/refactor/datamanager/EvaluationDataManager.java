/*
 * Turns each review-related API call into a pair of methods: a trigger that fires the Retrofit
 * request through publish, and a subscribe method that returns a disposable subscription to the
 * matching PublishSubject. Results and failures both arrive on the main thread as Notification
 * values wrapping the Retrofit Response, so one subscription survives many requests. The subjects
 * belong to this instance. A subscriber sees only requests fired on the same
 * EvaluationDataManager, and only those fired after it subscribed, since nothing is replayed.
 */
package com.ca.jalvabex.customer.refactor.datamanager;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.bean.LikePortraitBean;
import com.ca.jalvabex.customer.bean.NetFriendBean;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.refactor.net.EvaluationApi;

import io.reactivex.Notification;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

import retrofit2.Response;

public class EvaluationDataManager extends BaseDataManager {

    /**
     * Retrofit interface for the review endpoints, set once in the constructor and used by every
     * trigger method.
     */
    EvaluationApi mApiService;
    //删除评价
    private PublishSubject<Notification<Response<EvaluateBean>>> deleteReviewPS = PublishSubject.create();
    //获取回复列表
    private PublishSubject<Notification<Response<List<NetFriendBean>>>> getReplyListPS = PublishSubject.create();
    //删除回复
    private PublishSubject<Notification<Response<NetFriendBean>>> deleteReplyPS = PublishSubject.create();
    //获取评论回复详情
    private PublishSubject<Notification<Response<NetFriendBean>>> getReplyDetailPS = PublishSubject.create();
    //点赞接口
    private PublishSubject<Notification<Response<LikePortraitBean>>> setDoLikePS = PublishSubject.create();
    //获取点赞列表
    private PublishSubject<Notification<Response<List<LikePortraitBean>>>> getDoLikesListPS = PublishSubject.create();
    //获取评价详情
    private PublishSubject<Notification<Response<EvaluateBean>>> getReviewDetailsPS = PublishSubject.create();
    //回复评论
    private PublishSubject<Notification<Response<NetFriendBean>>> setReviewReplyPS = PublishSubject.create();

    @Inject
    public EvaluationDataManager(ApiService apiService) {
        // The endpoint interface is obtained from the injected ApiService for EvaluationApi, using
        // the application object rather than a screen context.
        mApiService = apiService.getApiDefinition(FTApplication.getApp(), EvaluationApi.class);
    }

    /**
     * 删除评价
     *
     * @param reviewId
     * @param userId
     */
    public void deleteReview(int reviewId, int userId) {
        // The request starts at once on an io thread; the outcome, success or failure, is
        // published as a Notification to deleteReviewPS.
        publish(mApiService.deleteEvaluation(reviewId, userId), deleteReviewPS);
    }

    /**
     * The consumer runs on the main thread and must check the Notification kind, since failures
     * come as onNext values rather than through an error callback.
     */
    public Disposable subscribeToDeleteReview(Consumer<Notification<Response<EvaluateBean>>> consumer) {
        return subscribe(deleteReviewPS, consumer);
    }

    /**
     * 获取评论回复列表
     *
     * @param page
     * @param pageSize
     * @param reviewId
     */
    public void getReplyList(int page, int pageSize, String reviewId) {
        // This overload and the one taking only reviewId publish to the same subject, so a
        // subscriber cannot tell which call produced a given result.
        publish(mApiService.getReplyList(page, pageSize, reviewId), getReplyListPS);
    }

    /**
     * 获取评论回复列表
     *
     * @param reviewId
     */
    public void getReplyList(String reviewId) {
        // Shares getReplyListPS with the paged overload; results from both arrive in the order
        // their requests finish.
        publish(mApiService.getReplyList(reviewId), getReplyListPS);
    }

    /**
     * Receives results from both getReplyList overloads.
     */
    public Disposable subscribeToReplyList(Consumer<Notification<Response<List<NetFriendBean>>>> consumer) {
        return subscribe(getReplyListPS, consumer);
    }

    /**
     * 删除回复
     * @param reviewId
     * @param replyId
     * @param userId
     */
    public void deleteReply(int reviewId, int replyId, int userId) {
        // Published to deleteReplyPS only; subscribers of the reply detail and reply subjects,
        // which share its element type, see nothing from this call.
        publish(mApiService.deleteReply(reviewId, replyId, userId), deleteReplyPS);
    }

    public Disposable subscribeToDeleteReply(Consumer<Notification<Response<NetFriendBean>>> consumer) {
        return subscribe(deleteReplyPS, consumer);
    }

    /**
     * 回复详情
     * @param reviewId
     * @param replyId
     * @param userId
     */
    public void getReplyDetail(int reviewId, int replyId, int userId) {
        // reviewId, replyId and userId go to the endpoint unchanged, and the result goes to
        // getReplyDetailPS.
        publish(mApiService.getReplyDetail(reviewId, replyId, userId), getReplyDetailPS);
    }

    public Disposable subscribeToGetReplyDetail(Consumer<Notification<Response<NetFriendBean>>> consumer) {
        return subscribe(getReplyDetailPS, consumer);
    }

    /**
     * 点赞接口
     * @param reviewId
     * @param userId
     */
    public void setDoLike(int reviewId, int userId) {
        // Calls the endpoint named setDoLikes; its single-item result goes to setDoLikePS.
        publish(mApiService.setDoLikes(reviewId, userId), setDoLikePS);
    }

    public Disposable subscribeToSetDoLike(Consumer<Notification<Response<LikePortraitBean>>> consumer) {
        return subscribe(setDoLikePS, consumer);
    }

    /**
     * 点赞列表
     * @param page
     * @param pageSize
     * @param reviewId
     */
    public void getDoLikesList(int page, int pageSize, String reviewId) {
        // page and pageSize are forwarded as given, with no range check made here.
        publish(mApiService.getDoLikesList(page, pageSize, reviewId), getDoLikesListPS);
    }

    public Disposable subscribeToGetDoLikesList(Consumer<Notification<Response<List<LikePortraitBean>>>> consumer) {
        return subscribe(getDoLikesListPS, consumer);
    }


    /**
     * 评价详情
     * @param reviewId
     * @param userId
     */
    public void getReviewDetails(int reviewId, int userId) {
        // Shares its element type with deleteReview but publishes to its own subject,
        // getReviewDetailsPS.
        publish(mApiService.getReviewDetails(reviewId, userId), getReviewDetailsPS);
    }

    public Disposable subscribeToGetReviewDetails(Consumer<Notification<Response<EvaluateBean>>> consumer) {
        return subscribe(getReviewDetailsPS, consumer);
    }

    /**
     * The RequestBody is forwarded untouched, so the caller must build it in the form the endpoint
     * expects; the result goes to setReviewReplyPS.
     */
    public void setReviewReply(int reviewId, int replyId, RequestBody body) {
        publish(mApiService.setReviewReply(reviewId, replyId, body), setReviewReplyPS);
    }

    /**
     * Delivers reply results on the main thread as Notification values, like the other subscribe
     * methods.
     */
    public Disposable subscribeToSetReviewReply(Consumer<Notification<Response<NetFriendBean>>> consumer) {
        return subscribe(setReviewReplyPS, consumer);
    }
}
