/*
 * Adds a default sync to KTXSupportViewData that redraws a block from its stored value.
 */
package ca.jalvabex.common.base.view.blocks

interface KTXSupportBlock<D> : KTXSupportViewData<D> {

    /**同步当前view数据和ui*/
    fun sync() {
        updateViewWithData(getViewData())
    }

}
