/*
 * Declares the Retrofit endpoints for the home screen's search templates and hot keywords. Each
 * method returns an RxJava Observable of a BaseResponse. The relative paths are kept as interface
 * constants so that the GET annotations can refer to them.
 */
package com.ca.jalvabex.customer.app.home.api;

import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.home.model.ChHomeKeyword;
import com.ca.jalvabex.customer.app.main.entity.HomeTemplateBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ChHomeApiDefinition {
    /**
     * These paths are relative, so they resolve against the base URL of whichever Retrofit
     * instance creates the service.
     */
    public final String category = "api/search/template/page/list";
    public final String detail = "api/search/template/page/detail";
    public final String keywordHome = "api/search/hot/keyword";
    public final String templateHome = "api/search/template";
    public final String chHomeTemplate = "api/search/template/v2";

    //模板分类请求
    @GET(category)
    Observable<BaseResponse<Object>> getTemplateCategory(@Query("theme") String theme);

    //模板分类详情请求
    @GET(detail)
    Observable<BaseResponse<Object>> getTemplateCategoryDetail(@Query("id") String id);

    @GET(keywordHome)
    Observable<BaseResponse<List<ChHomeKeyword>>> getKeywordHome();

    //模板首页
    @GET(templateHome)
    Observable<BaseResponse<Object>> getTemplateHome(@Query("theme") String theme);

    /**
     * Apart from the keyword list, this v2 template call is the only one whose body is parsed into
     * a typed bean; the others are parsed as Object.
     */
    @GET(chHomeTemplate)
    Observable<BaseResponse<HomeTemplateBean>> getChHomeTemplate(@Query("theme") String theme);

}
