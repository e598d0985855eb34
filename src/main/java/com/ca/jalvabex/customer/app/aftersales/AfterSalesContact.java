/*
 * Contract between the after-sales form and its presenter. The presenter loads the form with
 * requestAfterSalesGoods, uploads each photo with uploadingPhoto, and once canAfterSalesSubmit
 * allows it sends the form with requestAfterSalesSubmit. The view supplies the filled request and
 * receives each result through its callbacks.
 */
package com.ca.jalvabex.customer.app.aftersales;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

import com.ca.jalvabex.customer.app.aftersales.model.AfterSalesGoodsInfoBean;
import com.ca.jalvabex.customer.app.aftersales.usecase.AfterSalesSubmitUseCase.AfterSalesSubmitRequest;
import com.ca.jalvabex.model.common.CommonPromptDialogModel;
import com.ca.jalvabex.model.order.aftersale.AfterSaleApplyModel;

/**
 * Pairs the after-sales form (AfterSalesSubmitActivity) with its presenter.
 */
public interface AfterSalesContact {

    interface View extends IView {

        //填充售后商品、原因、退款账户、邮箱与顶部提示
        void initAfterSalesGoodsView(AfterSalesGoodsInfoBean goods);

        //提交前的确认弹窗内容
        void initPopupTips(CommonPromptDialogModel popupTips);

        //图片上传成功：服务端地址与本地路径
        void uploadFileSuccess(String imagePath, String localPath);

        void uploadFailed(String localPath);

        /**
         * For each upload, startUpload comes first, then uploadFileSuccess or uploadFailed, all
         * keyed by the same local path so the view can match a result to its photo.
         */
        void startUpload(String localPath);

        void submitSuccess(AfterSaleApplyModel afterSaleApplyModel);

        //由各卡片填写的提交参数
        AfterSalesSubmitRequest getAfterSalesSubmitRequest();

        //存在未支付的补差价订单
        void showDoPayDiffDialog(String contentDesc, AfterSalesGoodsInfoBean goodsInfoBean);

        //未选择退款账户时打开选择弹窗
        void displayRefundAccountDialog();

        //图片是否全部上传完成
        Boolean CheckPhotoUrls();

        /**
         * The presenter casts this owner to Context to show error toasts; an owner that is not a
         * Context gets no toast.
         */
        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {

        void requestAfterSalesGoods(String orderSn, String refundType);

        void uploadingPhoto(Context context, String photoPath);

        boolean canAfterSalesSubmit(Context context);

        void requestAfterSalesSubmit(Context context);
    }
}
