package ca.jalvabex.common.base.view.blocks;

/**
 * The data members of the view blocks ({@link KTXSupportBlock}). Declared in Java, as the blocks'
 * code expects: Kotlin callers both call getViewData() and read it as the property viewData, and
 * the blocks override the setters with either a nullable or a non-null data type.
 */
public interface KTXSupportViewData<D> {

    /**设置最新的数据但不展示ui*/
    void setNewData(D data);

    /**用于初始化创建数据和展示数据*/
    void updateViewWithData(D data);

    /**获取view内最新的数据*/
    D getViewData();
}
