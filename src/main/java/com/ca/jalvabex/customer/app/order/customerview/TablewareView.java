/*
 * Shows the tableware row and holds the selection that goes into the order request. updateView
 * stores the entity and fills in the title, either the chosen option or a hint, and the arrow. It
 * also records the remember flag and count, and bindSelectedData can later overwrite both. A tap
 * forwards the entity to TablewareListener only when its option list is non-empty. The count
 * starts at -1, meaning nothing is chosen yet, so isCheckedTableware reports true while the row is
 * visible and no count is set. toRequestParams copies both values into the builder only when the
 * row is visible.
 */
package com.ca.jalvabex.customer.app.order.customerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderEntity;
import com.ca.jalvabex.customer.app.order.model.OrderTablewareInfoEntity;
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity;
import com.ca.jalvabex.customer.base.BaseCustomView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public class TablewareView extends BaseCustomView implements ParamsInterface {
    private AppCompatTextView tablewareTitle;//餐具名称
    private AppCompatTextView tablewareContent;//餐具选项详细信息
    private ImageView ivArrow;

    private OrderTablewareInfoEntity tableware;
    private TablewareListener listener;
    /**
     * -1 means no value has been bound yet; only tablewareNum is tested to decide whether
     * something is selected.
     */
    private int tablewareRemember = -1;
    private int tablewareNum = -1;


    public TablewareView(Context context) {
        super(context);
    }

    public TablewareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TablewareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TablewareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.confirm_order_tableware_view;
    }

    @Override
    protected void initView(View view) {
        tablewareTitle = view.findViewById(R.id.confirm_order_tableware_title);
        tablewareContent = view.findViewById(R.id.tv_tableware_content);
        ivArrow = view.findViewById(R.id.iv_arrow_right);
        // A null listener, a null entity or an empty option list all make the tap do nothing.
        setOnClickListener(v -> {
            if (listener != null && tableware != null && tableware.getTableware_info() != null && !CollectionUtils.checkCollectionEmpty(tableware.getTableware_info().getList())) {
                listener.onClickTableware(tableware);
            }
        });
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    public void updateView(OrderEntity orderEntity) {
        if (orderEntity == null || orderEntity.getTableware() == null) {
            setVisibility(GONE);
            return;
        }
        tableware = orderEntity.getTableware();
        setVisibility(VISIBLE);
        tablewareTitle.setText(orderEntity.getTableware().getTitle());
        // With no chosen title, the description is shown as a hint, which the TextView displays
        // only while its text is empty.
        if (TextUtils.isEmpty(orderEntity.getTableware().getChoose_title()))
            tablewareContent.setHint(orderEntity.getTableware().getDesc());
        else
            tablewareContent.setText(orderEntity.getTableware().getChoose_title());
        // The arrow hides when tableware is marked as not provided, though the row itself stays
        // visible.
        ivArrow.setVisibility(orderEntity.getTableware().isNotProvided() ? View.GONE : View.VISIBLE);
        // A server choose_value of -1 keeps the row in the unselected state.
        bindSelectedData(orderEntity.getTableware().getTableware_remember(), orderEntity.getTableware().getChoose_value());
    }

    public OrderTablewareInfoEntity getTableware() {
        return tableware;
    }

    /**
     * Empty content is ignored and keeps the current text; setTablewareContent below accepts any
     * value and only guards against being called before initView.
     */
    public void updateTablewareNum(String content) {
        if (!TextUtils.isEmpty(content)) {
            tablewareContent.setText(content);
        }
    }

    public void bindSelectedData(int remember,int num) {
        this.tablewareRemember = remember;
        this.tablewareNum = num;
    }

    public void setTablewareContent(String content) {
        if (tablewareContent != null) {
            tablewareContent.setText(content);
        }
    }

    /**
     * Returns true when a choice is still missing. For example, a visible row with tablewareNum -1
     * gives true, while a GONE row always gives false whatever the count.
     */
    public boolean isCheckedTableware() {
        if(getVisibility() == View.VISIBLE && !isSelectedTableware()){
            //如果Tableware可视化，但是未被选中
            return true;
        } else {
            return false;
        }
    }

    private boolean isSelectedTableware() {
        return tablewareNum != -1;
    }

    public void setListener(TablewareListener listener) {
        this.listener = listener;
    }

    /**
     * Both values are written as they are, so -1 reaches the builder when nothing was chosen.
     */
    @Override
    public OrderRequestEntity.Builder toRequestParams(OrderRequestEntity.Builder builder) {
        if (getVisibility() == VISIBLE) {
            builder.setTablewareRemember(tablewareRemember);
            builder.setTablewareNum(tablewareNum);
        }
        return builder;
    }

    public interface TablewareListener {
        void onClickTableware(OrderTablewareInfoEntity tableware);
    }

}
