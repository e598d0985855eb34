package ca.jalvabex.common.base.view.blocks

/**
 * setNewData() only stores data. updateViewWithData() stores it and renders it.
 */
interface KTXSupportBlock<D> : KTXSupportViewData<D> {

    /**设置最新的数据但不展示ui*/
    fun setNewData(data: D?)

    /**用于初始化创建数据和展示数据*/
    fun updateViewWithData(data: D?)

    /**同步当前view数据和ui*/
    fun sync() {
        // Re-renders the stored data, for example after setNewData() left the UI stale.
        updateViewWithData(getViewData())
    }

}
