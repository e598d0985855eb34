package ca.jalvabex.lib_net.ftupload.base;

import ca.jalvabex.lib_net.DataResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

/**
 * 上传请求的结果观察者：上传接口同样返回 {@link BaseResponse2}，成功和失败分别回调 onSuccess / onFail。
 */
public abstract class BaseUploadResultObserver<D, E extends ExtraData> extends DataResultObserver<BaseResponse2<D, E>> {
}
