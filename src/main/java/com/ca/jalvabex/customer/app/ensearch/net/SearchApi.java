/*
 * Retrofit interface for the search endpoints, each returned as an RxJava Observable. Paths are
 * relative to the Retrofit base URL. Suggest, collect and expand replies are wrapped in
 * BaseResponse. Both chSearch overloads return the raw Retrofit Response with a list of untyped
 * JsonObjects.
 */
package com.ca.jalvabex.customer.app.ensearch.net;

import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.ensearch.model.CollectRequest;
import com.ca.jalvabex.customer.app.ensearch.model.CollectResponse;
import com.ca.jalvabex.customer.app.ensearch.model.SearchAcBean;
import com.ca.jalvabex.customer.app.ensearch.model.SearchExpandBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface SearchApi {
    String collect = "api/search/collect/restaurants/list";
    String suggest = "api/search/suggest";
    String expand = "api/search/expand";
    String chSearch = "api/search/areas/{areaId}/character/{characterId}/restaurants/search";

    /**
     * The text goes out as the "input" query parameter.
     */
    @GET(suggest)
    Observable<BaseResponse<List<SearchAcBean>>> getAssociation(@Query("input") String text);

    @POST(collect)
    Observable<BaseResponse<CollectResponse>> getCollect(@Body CollectRequest request);

    @GET(expand)
    Observable<BaseResponse<SearchExpandBean>> getExpand();

    @GET
    Observable<Response<List<JsonObject>>> chSearch(@Url String url);

    /**
     * filter and pageinfo go out as query parameters, which Retrofit URL-encodes. This lets JSON
     * strings such as those from ChSearchRequest be sent.
     */
    @GET(chSearch)
    Observable<Response<List<JsonObject>>> chSearch(@Path("areaId") String areaId, @Path("characterId") String characterId,
                                                    @Query("filter") String filter, @Query("pageinfo") String page);
}
