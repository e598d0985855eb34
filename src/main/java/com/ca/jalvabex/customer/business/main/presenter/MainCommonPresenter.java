/*
 * Decides whether the main screen gets a themed or a default tab bar. requestTabBarTheme skips the
 * request unless the configured home page style is 1, and asks the view for default tabs at
 * position 1 instead. Otherwise CommonApiManager fetches the theme. A result with a non-null value
 * is stored in the shared MainCommonModel before the view is told to changeTabBar, and any other
 * result falls back to default tabs at position 1. Each view call first checks that getView() is
 * not null.
 */
package com.ca.jalvabex.customer.business.main.presenter;

import android.content.Context;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.TabBarThemeBean;
import com.ca.jalvabex.customer.business.home.CommonApiManager;
import com.ca.jalvabex.customer.business.main.iview.IMainCommonView;
import com.ca.jalvabex.customer.business.main.model.MainCommonModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;

import org.jetbrains.annotations.Nullable;

public class MainCommonPresenter<V extends IMainCommonView> extends BasePresenter<V> {
    private Context context;
    private MainCommonModel mainCommonModel;
    public MainCommonPresenter(Context context, MainCommonModel mainCommonModel) {
        super(context);
        this.context = context;
        this.mainCommonModel = mainCommonModel;
    }

    public void requestTabBarTheme() {
        if(FTApplication.getConfig().getHomePageStyle() != 1){
            if (getView() != null) {
                getView().initDefaultTabView(1);
            }
            return;
        }
        CommonApiManager.INSTANCE.requestTabBarTheme(requestCallList, new CommonApiManager.CommonApiListener() {
            @Override
            public void onTabBarThemeCallback(@Nullable TabBarThemeBean tabBarThemeBean) {

                if(tabBarThemeBean != null && tabBarThemeBean.value != null){
                    // Stored first so the model already holds the theme when changeTabBar runs.
                    mainCommonModel.tabBarThemeBean = tabBarThemeBean;
                    if (getView() != null) {
                        getView().changeTabBar();
                    }
                }else{
                    if (getView() != null) {
                        if (getView() != null) {
                            getView().initDefaultTabView(1);
                        }
                    }
                }
            }
        });
    }
}
