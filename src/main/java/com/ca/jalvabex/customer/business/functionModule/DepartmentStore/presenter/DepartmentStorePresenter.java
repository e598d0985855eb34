/*
 * Loads the department-store category list for an IDepartmentStoreView. The constructor creates
 * its own ChFreshHomeDataManager and subscribes to template-category results before any request is
 * made, so requestGoodsCategories only has to start the fetch. A successful result is turned into
 * a JSON string and handed to getCategoryList when a view is attached; business and API errors are
 * ignored.
 */
package com.ca.jalvabex.customer.business.functionModule.DepartmentStore.presenter;

import android.content.Context;

import ca.jalvabex.common.net.observer.PublishSubjectObserver;

import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.datamanager.ChFreshHomeDataManager;
import com.ca.jalvabex.customer.business.functionModule.DepartmentStore.iview.IDepartmentStoreView;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.refactor.net.ApiService;
import com.ca.jalvabex.customer.utils.JsonParseUtils;

public class DepartmentStorePresenter<V extends IDepartmentStoreView> extends BasePresenter<V> {

    private Context context;
    private ChFreshHomeDataManager chFreshHomeDataManager;


    public DepartmentStorePresenter(Context context) {
        super(context);
        this.context = context;
        chFreshHomeDataManager = new ChFreshHomeDataManager(new ApiService());
        initOberverData();
    }

    /**
     * 请求商品分类数据
     * @param theme
     */
    public void requestGoodsCategories(String theme) {
        // Always requests the "generalMerchandise" category. The result comes back through the
        // subscription from initOberverData, not as a return value.
        chFreshHomeDataManager.obtainTemplateCategory("generalMerchandise");
    }
    private void initOberverData() {
            // 订阅模板首页类别数据
            addSubscription(chFreshHomeDataManager.subscribeToTemplateCategory(new PublishSubjectObserver<Object>() {
                @Override
                protected void success( Object data) {
                    // A result that arrives after the view has detached, or a null payload, is
                    // dropped.
                    if(data != null && getView() != null)
                        getView().getCategoryList(JsonParseUtils.parseObjectToJson(data));
                }

                @Override
                protected void onBusinessError(int errorCode, String errorMessage) {

                }

                @Override
                protected void onApiError(int errorCode, String errorMessage) {

                }


            }));

    }


}
