package ca.jalvabex.common.base.view.blocks;

import androidx.annotation.Nullable;

/**
 * The data getter of the view blocks. Declared in Java so that Kotlin callers can both call
 * getViewData() and read it as the property viewData, as the blocks' callers do.
 */
public interface KTXSupportViewData<D> {

    /**获取view内最新的数据*/
    @Nullable
    D getViewData();
}
