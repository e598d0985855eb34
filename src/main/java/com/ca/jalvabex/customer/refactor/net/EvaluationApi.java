/*
 * Retrofit interface for a restaurant's reviews: showing a review, deleting it, listing and
 * posting replies, showing or deleting one reply, and listing or adding likes. Every method
 * returns an Observable of retrofit2.Response, so callers can read the HTTP status and headers. A
 * non-2xx reply arrives as a Response rather than as an error. Restaurant, review and comment ids
 * are ints filled into the URL templates, and paging state travels as the pageinfo query string.
 */
package com.ca.jalvabex.customer.refactor.net;

import com.ca.jalvabex.customer.bean.EvaluateBean;
import com.ca.jalvabex.customer.bean.LikePortraitBean;
import com.ca.jalvabex.customer.bean.NetFriendBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface EvaluationApi {

    /**
     * 删除评价
     */
    @DELETE("restaurants/{restaurant_id}/reviews/{review_id}")
    Observable<Response<EvaluateBean>> deleteEvaluation(@Path("restaurant_id") int restaurant_id, @Path("review_id") int review_id);

    /**
     * 删除回复
     */
    @DELETE("restaurants/{restaurant_id}/reviews/{review_id}/comments/{comment_id}")
    Observable<Response<NetFriendBean>> deleteReply(@Path("restaurant_id") int restaurant_id, @Path("review_id") int review_id, @Path("comment_id") int comment_id);

    /**
     * 回复点赞人列表
     */
    @GET("restaurants/{restaurant_id}/reviews/{review_id}/votes")
    Observable<Response<List<LikePortraitBean>>> getDoLikesList(@Path("restaurant_id") int restaurant_id, @Path("review_id") int review_id, @Query("pageinfo") String pageinfo);

    /**
     * 回复详情
     */
    @GET("restaurants/{restaurant_id}/reviews/{review_id}/comments/{comment_id}")
    Observable<Response<NetFriendBean>> getReplyDetail(@Path("restaurant_id") int restaurant_id, @Path("review_id") int review_id, @Path("comment_id") int comment_id);

    /**
     * 回复列表
     */
    @GET("restaurants/{restaurant_id}/reviews/{review_id}/comments")
    Observable<Response<List<NetFriendBean>>> getReplyList(@Path("restaurant_id") int restaurant_id, @Path("review_id") int review_id, @Query("pageinfo") String pageinfo);

    /**
     * 回复列表 加载分页
     */
    @GET
    Observable<Response<List<NetFriendBean>>> getReplyList(@Url() String url);

    /**
     * 评价详情
     */
    @GET("restaurants/{restaurant_id}/reviews/{review_id}/show_detail")
    Observable<Response<EvaluateBean>> getReviewDetails(@Path("restaurant_id") int restaurant_id, @Path("review_id") int review_id);

    /**
     * 点赞
     */
    @POST("restaurants/{restaurant_id}/reviews/{review_id}/votes")
    Observable<Response<LikePortraitBean>> setDoLikes(@Path("restaurant_id") int restaurant_id, @Path("review_id") int review_id);

    /**
     * 提交回复
     */
    @POST("restaurants/{restaurant_id}/reviews/{review_id}/comments")
    Observable<Response<NetFriendBean>> setReviewReply(@Path("restaurant_id") int restaurant_id, @Path("review_id") int review_id, @Body RequestBody body);

}
