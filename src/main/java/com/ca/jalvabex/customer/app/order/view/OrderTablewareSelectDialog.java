/*
 * Shows a bottom-sheet dialog where the user picks one tableware option from a vertically snapping
 * list, and hands the choice back through the fragment result API. showDialog serializes the data
 * and the continue/tip flags into the fragment arguments, and initView reads them back through
 * restoreInput, so a recreated dialog restores the same state. When the list settles,
 * CenterSnapHelper reports the centered position. That marks the item selected, saves its text in
 * the arguments and updates the remember checkbox and its tip text. Confirm packs the chosen item
 * as JSON, a 0/1 checkbox count and the continue flag under one result key, which
 * setSelectionListener decodes for the caller's listener.
 */
package com.ca.jalvabex.customer.app.order.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderTablewareInfoEntity;
import com.ca.jalvabex.customer.databinding.OrderTablewareSelectLayoutBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum;

import jalvabex.common.android.prompt.dialog.BaseBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderTablewareSelectDialog extends BaseBottomDialog<OrderTablewareSelectLayoutBinding> {

    /**
     * A single key is shared by ConfirmClickListener when it sends, setSelectionListener when it
     * listens and dismissRestoredDialogs when it clears, so they must all use this constant.
     */
    private static final String RESULT = "order_tableware_selection";
    private AppCompatTextView titleTv, subTitleTv;
    private AppCompatTextView sureTv;
    private ImageView closeIv;
    private RecyclerView rvTableware;
    TableWareAdapter tableWareAdapter;

    /**
     * Index of the initially selected option in tablewareListItemEntityList; findSelectIndex falls
     * back to 0 when no text matches.
     */
    private int selectNum = 0;
    /**
     * Holds the server options plus one trailing entry that carries only the bottom tips text,
     * appended by updateViews. The adapter is handed this same list instance.
     */
    private List<OrderTablewareInfoEntity.OrderTablewareListItemEntity> tablewareListItemEntityList = new ArrayList<>();

    private boolean isContinueToOrder = false;
    /**
     * Null means the "tip" argument is absent. The three states (null, true, false) give different
     * labels in getSureTvContent.
     */
    private Boolean isHaveTipDialog = null;
    /**
     * The option currently at the center of the list; its JSON becomes the confirm result. It
     * stays null until updateViews or the snap callback sets it.
     */
    private OrderTablewareInfoEntity.OrderTablewareListItemEntity selectTableware;
    private ImageView ivSelectedTableware;
    private AppCompatTextView mBottomTablewareText;
    private OrderTablewareInfoEntity data;

    @Override
    protected OrderTablewareSelectLayoutBinding createViewBinding(LayoutInflater inflater) {
        return OrderTablewareSelectLayoutBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // restoreInput has to run first, so data and the flags are filled from the arguments
        // before getSureTvContent and updateViews read them; after recreation the arguments are
        // their only source.
        restoreInput();
        getViewBinding().getRoot().setBackgroundResource(R.drawable.home_bottom_receive_coupons_dialog_bg);
        titleTv = getViewBinding().tvTitle;
        subTitleTv = getViewBinding().tvSubTitle;
        sureTv = getViewBinding().tvSure;
        sureTv.setOnClickListener(new ConfirmClickListener());
        sureTv.setText(getSureTvContent());
        closeIv = getViewBinding().ivClose;
        closeIv.setOnClickListener(new BackClickListener());
        rvTableware = getViewBinding().rvTableware;
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(requireContext());
        ivSelectedTableware = getViewBinding().ivSelectedTableware;
        mBottomTablewareText = getViewBinding().tvSelectedTableware;
        tableWareAdapter = new TableWareAdapter(null);
        rvTableware.setLayoutManager(centerLayoutManager);
        CenterSnapHelper centerSnapHelper = new CenterSnapHelper();
        centerSnapHelper.attachToRecyclerView(rvTableware);
        // Fires whenever the snap helper looks up the view to snap to, so one gesture can trigger
        // it more than once.
        centerSnapHelper.setOnRecyclerSelectedListener(new RecyclerSelectedListener() {
            @Override
            public void onRecyclerSelectedListener(int position) {
                if (CollectionUtils.checkPositionInCollection(tablewareListItemEntityList, position)) {
                    // Rewrites every flag so only the entry at position stays selected; set writes
                    // back the same object it read.
                    for (int i = 0; i < tablewareListItemEntityList.size(); i++) {
                        OrderTablewareInfoEntity.OrderTablewareListItemEntity entity = tablewareListItemEntityList.get(i);
                        if (i == position) {
                            entity.setSelected(true);
                        } else {
                            entity.setSelected(false);
                        }
                        tablewareListItemEntityList.set(i, entity);
                    }
                    // setNewData rebinds the rows so the bold text, colors and icons follow the
                    // new selection.
                    tableWareAdapter.setNewData(tablewareListItemEntityList);
                    selectTableware = tablewareListItemEntityList.get(position);
                    // Saving the text lets updateViews reselect the same option through
                    // findSelectIndex after the dialog is recreated.
                    input().putString("selected_text", selectTableware.getText());
                    String bottomTips = selectTableware.getBottomTips();
                    if (!TextUtils.isEmpty(bottomTips)) {
                        ivSelectedTableware.setVisibility(View.VISIBLE);
                        mBottomTablewareText.setVisibility(View.VISIBLE);
                        mBottomTablewareText.setText(bottomTips);
                        // The tag holds the type the checkbox was last toggled for, or -1 if it
                        // never was. The box stays checked only when that type matches the new
                        // option; for example, checked for type 2 and then scrolled to type 3
                        // gives unchecked and remember=false.
                        int tag = ivSelectedTableware.getTag() != null ? (int) ivSelectedTableware.getTag() : -1;
                        ivSelectedTableware.setSelected(ivSelectedTableware.isSelected() && tag == selectTableware.getType());
                        input().putBoolean("remember", ivSelectedTableware.isSelected());
                    } else {
                        // Options without bottom tips hide the checkbox and its text and leave the
                        // saved remember value untouched.
                        ivSelectedTableware.setVisibility(View.GONE);
                        mBottomTablewareText.setVisibility(View.GONE);
                    }
                }

            }
        });
        rvTableware.addItemDecoration(new LinearEdgeDecoration());
        rvTableware.setAdapter(tableWareAdapter);
        if (data != null) {
            updateViews(data);
        }
    }

    protected void updateViews(OrderTablewareInfoEntity data) {
        if (data.getTableware_info() == null) {
            return;
        }
        titleTv.setText(data.getTableware_info().getTitle());
        subTitleTv.setText(data.getTableware_info().getSub_title());
        if (CollectionUtils.checkCollectionEmpty(data.getTableware_info().getList())) {
            return;
        }
        tablewareListItemEntityList.clear();
        tablewareListItemEntityList.addAll(data.getTableware_info().getList());
        // Text saved by an earlier scroll wins over the server's choose_title. Text that matches
        // nothing selects index 0.
        selectNum = findSelectIndex(input().getString("selected_text", data.getChoose_title()));

        // Read before the tips entry is appended, so selectNum always points at a real server
        // option.
        selectTableware = tablewareListItemEntityList.get(selectNum);
        OrderTablewareInfoEntity.OrderTablewareListItemEntity bottomTipsEntity = new OrderTablewareInfoEntity.OrderTablewareListItemEntity();
        bottomTipsEntity.setText(data.getTableware_info().getBottom_tips());
        // Appears as the last row, showing only the bottom_tips text.
        tablewareListItemEntityList.add(bottomTipsEntity);
        tablewareListItemEntityList.get(selectNum).setSelected(true);
        tableWareAdapter.setNewData(tablewareListItemEntityList);
        // Goes through CenterLayoutManager, so the selected row ends up centered rather than just
        // visible.
        rvTableware.smoothScrollToPosition(selectNum);
        if (TextUtils.isEmpty(selectTableware.getBottomTips())) {
            ivSelectedTableware.setVisibility(View.GONE);
            mBottomTablewareText.setVisibility(View.GONE);
        } else {
            ivSelectedTableware.setVisibility(View.VISIBLE);
            mBottomTablewareText.setVisibility(View.VISIBLE);
            mBottomTablewareText.setText(selectTableware.getBottomTips());
            // Checked only when the saved remember flag (default: the server's
            // isTablewareSelected) is true and the saved remember_type (default: the current type)
            // equals the current type. For example, remember=true with remember_type 1 checks the
            // box for type 1 and clears it for type 2. clickTableware then writes both values
            // back.
            clickTableware(input().getBoolean("remember", data.isTablewareSelected()) && input().getInt("remember_type", selectTableware.getType()) == selectTableware.getType());
            // The toggle listener is registered only when the initial option has tips.
            ivSelectedTableware.setOnClickListener(v -> {
                clickTableware(!ivSelectedTableware.isSelected());
            });
        }
    }

    /**
     * Sets the checkbox and persists its state. It also tags the checkbox with the option's type,
     * which the snap callback compares against to decide whether the box stays checked.
     */
    private void clickTableware(boolean selected) {
        ivSelectedTableware.setSelected(selected);
        input().putBoolean("remember", selected);
        if (selectTableware != null) {
            ivSelectedTableware.setTag(selectTableware.getType());
            input().putInt("remember_type", selectTableware.getType());
        }
    }

    /**
     * Linear search by text where the first match wins and null entries are skipped; 0 is returned
     * when nothing matches.
     */
    private int findSelectIndex(String selectText) {
        for (int i = 0; i < tablewareListItemEntityList.size(); i++) {
            OrderTablewareInfoEntity.OrderTablewareListItemEntity entity = tablewareListItemEntityList.get(i);
            if (entity != null && TextUtils.equals(selectText, entity.getText())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The JSON round trip stores the string that restoreInput later parses and gives this.data a
     * copy separate from the caller's object. Null data or a null tableware_info leaves "data" out
     * of the arguments.
     */
    void bindData(OrderTablewareInfoEntity data) {
        if (data == null || data.getTableware_info() == null) {
            return;
        }
        input().putString("data", JsonParseUtils.parseObjectToJson(data));
        this.data = JsonParseUtils.parseObjectJson(input().getString("data" ), OrderTablewareInfoEntity.class);
    }

    /**
     * Can be called before the view exists. The values go into the arguments, and the label is
     * refreshed only once sureTv has been bound.
     */
    public void setContinueToOrder(boolean isContinueToOrder, Boolean isHaveTipDialog) {
        this.isContinueToOrder = isContinueToOrder;
        this.isHaveTipDialog = isHaveTipDialog;
        input().putBoolean("continue", this.isContinueToOrder);
        if (this.isHaveTipDialog == null) {
            // Removing the key, rather than storing false, lets restoreInput rebuild null.
            input().remove("tip");
        } else {
            input().putBoolean("tip", this.isHaveTipDialog);
        }
        if (sureTv != null) {
            sureTv.setText(getSureTvContent());
        }
    }


    private String getSureTvContent() {
        // The continue-to-order label appears only when continuing and the tip flag is explicitly
        // false. For example, (true, false) gives the continue label, while (true, null) or (true,
        // true) gives the confirm label.
        return getContext().getString(isContinueToOrder && isHaveTipDialog != null && !isHaveTipDialog ? R.string.order_continue_to_order : R.string.pointsMall_dialog_confirm);
    }

    private class TableWareAdapter extends BaseQuickAdapter<OrderTablewareInfoEntity.OrderTablewareListItemEntity, BaseViewHolder> {
        public TableWareAdapter(List<OrderTablewareInfoEntity.OrderTablewareListItemEntity> list) {
            super(R.layout.item_tableware_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderTablewareInfoEntity.OrderTablewareListItemEntity item) {
            if (item == null) {
                return;
            }
            AppCompatTextView tv_content = helper.getView(R.id.tv_content);
            tv_content.setText(item.getText());

            GlideImageView iv_content = helper.getView(R.id.iv_content);
            // Whether the icon shows depends on selected_icon alone; the unselected state still
            // loads unselected_icon. Placeholder and error images are local resources that match
            // the state.
            if (!TextUtils.isEmpty(item.getSelected_icon())) {
                iv_content.setVisibility(View.VISIBLE);
                if (item.isSelected()) {
                    iv_content.setPlaceHolder(R.mipmap.ic_tableware_green_selected)
                            .setErrorHolder(R.mipmap.ic_tableware_green_selected)
                            .loadImageByUrl(item.getSelected_icon());
                } else {
                    iv_content.setPlaceHolder(R.mipmap.ic_tableware_green_unselected)
                            .setErrorHolder(R.mipmap.ic_tableware_green_unselected)
                            .loadImageByUrl(item.getUnselected_icon());
                }
            } else {
                iv_content.setVisibility(View.GONE);
            }

            // The selected row gets bold dark text and the others normal grey text, so the center
            // pick stands out.
            if (item.isSelected()) {
                tv_content.setTextStyleCompat(TextStyleCompatEnum.BOLD);
                helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.color_333333));
            } else {
                tv_content.setTextStyleCompat(TextStyleCompatEnum.NORMAL);
                helper.setTextColor(R.id.tv_content, getResources().getColor(R.color.color_999999));
            }
        }
    }

    private class ConfirmClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // These keys must match those read in setSelectionListener.
            bundle.putString("item", JsonParseUtils.parseObjectToJson(selectTableware));
            // "number" is 1 when the remember checkbox is checked, otherwise 0.
            bundle.putInt("number", ivSelectedTableware.isSelected() ? 1 : 0);
            bundle.putBoolean("continue", isContinueToOrder);
            // Sent on the parent fragment manager, which is where setSelectionListener registers.
            getParentFragmentManager().setFragmentResult(RESULT, bundle);
            dismiss();
        }
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    /**
     * Pads the first row's top and the last row's bottom so that both end rows can be scrolled to
     * the center. For example, a 600 px list with 100 px rows gives 250 px of padding.
     */
    public class LinearEdgeDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int pos = params.getViewAdapterPosition();
            int size = layoutManager.getHeight() / 2 - params.height / 2;
            int itemCount = layoutManager.getItemCount();
            // Rows not yet bound to an adapter position, or an empty adapter, get no offset.
            if (pos == RecyclerView.NO_POSITION || itemCount == 0) {
                return;
            }
            if (pos > 0 && pos < itemCount - 1) {
                return;
            }
            if (pos == 0) {
                outRect.top = size;
            } else if (pos == itemCount - 1) {
                outRect.bottom = size;
            }
        }
    }

    public class CenterLayoutManager extends LinearLayoutManager {

        public CenterLayoutManager(Context context) {
            super(context);
        }

        public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);

        }

        /**
         * Every smooth scroll request, including the one in updateViews, uses the centering
         * scroller.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            centerSmoothScroller.setTargetPosition(position);
            startSmoothScroll(centerSmoothScroller);
        }

        private class CenterSmoothScroller extends LinearSmoothScroller {

            CenterSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the offset from the view's center to the box's center and ignores
                // snapPreference. For example, box 0..600 (center 300) and view 500..600 (center
                // 550) give -250, moving the view up by 250.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        }
    }

    /**
     * Replaces how the snap target is found and reports its adapter position to the listener each
     * time it is looked up.
     */
    public class CenterSnapHelper extends LinearSnapHelper {
        RecyclerSelectedListener onRecyclerSelectedListener;

        public void setOnRecyclerSelectedListener(RecyclerSelectedListener listener) {
            onRecyclerSelectedListener = listener;
        }

        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            // Always uses a vertical helper, matching the default vertical orientation of
            // CenterLayoutManager.
            View centerView = findCenterView(layoutManager, OrientationHelper.createVerticalHelper(layoutManager));
            if (centerView != null) {
                int position = layoutManager.getPosition(centerView);
                if (onRecyclerSelectedListener != null) {
                    onRecyclerSelectedListener.onRecyclerSelectedListener(position);
                }
            }
            return centerView;
        }

        /**
         * Scans the attached children in layout order and keeps the one whose decorated center is
         * nearest the list's center; on a tie the earlier child wins, because the comparison is
         * strict.
         */
        private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {

            int childCount = layoutManager.getChildCount();
            if (childCount == 0) {
                return null;
            }

            View closestView = null;
            int center;
            int absDistance;

            // 最小的距离
            int minAbsDistance = Integer.MAX_VALUE;

            // 得到Recyclerview 的中心点位置
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
            for (int i = 0; i < childCount - 1; i++) {
                View child = layoutManager.getChildAt(i);
                // 得到每个child view中心点位置
                int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
                // 得到child view中心点距离center 的距离
                absDistance = Math.abs(childCenter - center);
                // 如果小于上一个child view 距离center的距离，则更新
                if (absDistance < minAbsDistance) {
                    minAbsDistance = absDistance;
                    closestView = child;
                }
            }
            return closestView;
        }
    }

    public interface RecyclerSelectedListener {
        void onRecyclerSelectedListener(int position);
    }

    /**
     * Receives the item decoded from JSON, the 0/1 checkbox count and the continue flag.
     */
    public interface OnTablewareConfirmClickListener {
        void onTablewareConfirmClickListener(OrderTablewareInfoEntity.OrderTablewareListItemEntity selected, int tablewareNumber, boolean isContinueToOrder);
    }

    public static void showDialog(FragmentManager fragmentManager, OrderTablewareInfoEntity data, boolean isContinueToOrder, Boolean isHaveTip) {
        // A destroyed manager or one whose state is already saved cannot commit the show
        // transaction, so nothing is shown.
        if (fragmentManager.isDestroyed() || fragmentManager.isStateSaved()) {
            return;
        }
        OrderTablewareSelectDialog selectDialog = new OrderTablewareSelectDialog();
        // Both calls write into the arguments before show, so the values exist when initView runs.
        selectDialog.bindData(data);
        selectDialog.setContinueToOrder(isContinueToOrder, isHaveTip);
        selectDialog.show(fragmentManager, "OrderTablewareSelectDialog");
    }

    public static void setSelectionListener(FragmentManager fragmentManager,
                                            LifecycleOwner lifecycleOwner, OnTablewareConfirmClickListener clickListener) {

        // The fragment result API delivers to this callback only while lifecycleOwner is at least
        // started; the listener is replaced when the same key is registered again.
        fragmentManager.setFragmentResultListener(RESULT, lifecycleOwner, (requestKey, bundle) -> {
            OrderTablewareInfoEntity.OrderTablewareListItemEntity result =
                    JsonParseUtils.parseObjectJson(bundle.getString("item"), OrderTablewareInfoEntity.OrderTablewareListItemEntity.class);
            clickListener.onTablewareConfirmClickListener(result, bundle.getInt("number"), bundle.getBoolean("continue"));
        });
    }

    /**
     * Clears any pending result and dismisses dialogs of this type held by the fragment manager.
     */
    public static void dismissRestoredDialogs(FragmentManager fragmentManager) {
        fragmentManager.clearFragmentResult(RESULT);
        List<Fragment> fragments = fragmentManager.getFragments();
        // dismissAllowingStateLoss lets this run even after the manager has saved its state.
        for (Fragment fragment : fragments) {
            if (fragment instanceof OrderTablewareSelectDialog) {
                ((OrderTablewareSelectDialog) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Creates the arguments Bundle lazily so every get and put has a target. Values stored here
     * survive recreation of the dialog.
     */
    private Bundle input() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return requireArguments();
    }

    private void restoreInput() {
        this.data = JsonParseUtils.parseObjectJson(input().getString("data" ), OrderTablewareInfoEntity.class);
        this.isContinueToOrder = input().getBoolean("continue");
        // containsKey separates an absent flag (null) from a stored false.
        this.isHaveTipDialog = input().containsKey("tip") ? input().getBoolean("tip") : null;
    }

    @Override
    protected void onClearContentView(View contentView) {
        // Stops scrolling and detaches the adapter and layout manager before dropping the field
        // references; initView assigns them again the next time content is created.
        rvTableware.stopScroll();
        rvTableware.setAdapter(null);
        rvTableware.setLayoutManager(null);
        tableWareAdapter = null;
        rvTableware = null;
        titleTv = null;
        subTitleTv = null;
        sureTv = null;
        closeIv = null;
        ivSelectedTableware = null;
        mBottomTablewareText = null;
        super.onClearContentView(contentView);
    }
}
