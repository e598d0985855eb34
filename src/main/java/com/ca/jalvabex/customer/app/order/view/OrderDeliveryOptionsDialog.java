/*
 * A bottom dialog in which the user picks one delivery option from a tag flow and types a delivery
 * note, then reports the choice through OnOptionSelectedListener. bindData stores copies of the
 * options with the note and amount prompt. initView reads these, so bindData has to run before the
 * dialog builds its views. As tags are toggled, OptionsTagAdapter sets the selected flags on those
 * copies and swaps the note hint. The save button takes the first selected copy, dismisses the
 * dialog and hands all options, that option's sub-options and the note to the listener.
 * LengthFilter keeps the note to 150 chars.
 */
package com.ca.jalvabex.customer.app.order.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.jalvabex.android.widgets.WidgetsUtils;
import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup.Builder;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryOptionsEntity.DeliveryOptionItem;
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryOptionsEntity.DeliverySubOptionItem;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum;

import jalvabex.common.android.prompt.toast.FTToast;

import java.util.ArrayList;
import java.util.List;

public class OrderDeliveryOptionsDialog extends CustomBottomDialog {

    /**
     * In dp; configXPopup converts it to pixels for the popup's maximum height.
     */
    private static final int MAX_HEIGHT = 445;
    private MaterialTagFlowLayout selectFlow;
    /**
     * Toggling a tag changes these copies, not the caller's items, and the copies are what
     * onSelected receives.
     */
    private final List<DeliveryOptionItem> optionItems = new ArrayList<>();
    private String note, amountPrompt;
    private EditText mInputEt;

    /**
     * Receives every option with its current selected flag, the sub-options of the chosen option
     * and the raw note text.
     */
    public interface OnOptionSelectedListener {
        void onSelected(List<DeliveryOptionItem> optionItems, List<DeliverySubOptionItem> subOptionItems, String notes);
    }

    private OnOptionSelectedListener mOptionSelectedListener;


    public OrderDeliveryOptionsDialog(Context context) {
        super(context);
    }

    /**
     * Each call discards earlier options; a null list leaves the dialog with none, and null
     * entries are skipped.
     */
    public void bindData(List<DeliveryOptionItem> optionItems, String note, String amountPrompt) {
        this.optionItems.clear();
        if (optionItems != null) {
            for (DeliveryOptionItem item : optionItems) {
                if (item == null) continue;
                this.optionItems.add(item.copy());
            }
        }
        this.note = note;
        this.amountPrompt = amountPrompt;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.confirm_order_delivery_options_dialog_layout;
    }

    @Override
    protected Builder configXPopup(Builder builder) {
        builder.enableDrag(false);
        builder.maxHeight(WidgetsUtils.dp2px(getContext(), MAX_HEIGHT));
        // With these two settings the keyboard does not open by itself when the dialog appears;
        // the user has to tap the note field.
        builder.autoFocusEditText(false);
        builder.autoOpenSoftInput(false);
        builder.hasStatusBar(true);
        return super.configXPopup(builder);
    }

    @Override
    protected void initView() {
        ImageView closeIcon = findViewById(R.id.close_icon);
        mInputEt = findViewById(R.id.marker_input);
        TextView saveBtn = findViewById(R.id.save_btn);

        selectFlow = findViewById(R.id.select_flow);
        OptionsTagAdapter tagAdapter = new OptionsTagAdapter(optionItems);
        selectFlow.setTagFlowAdapter(tagAdapter, 3);

        // The hint starts from the option that is already selected; with none selected, the empty
        // prompt makes updateNoteHint fall back to the default text.
        DeliveryOptionItem selectedItem = getSelectedItem();
        updateNoteHint(selectedItem == null ? "" : selectedItem.getDeliverer_remark_prompt());
        mInputEt.setText(note);
        // Replaces any filters set in the layout with the 150-char limit.
        InputFilter[] filters = {new LengthFilter()};
        mInputEt.setFilters(filters);

        closeIcon.setOnClickListener(v -> dismissDialog());
        saveBtn.setOnClickListener(v -> {
            // Without a listener, save does nothing and the dialog stays open.
            if (mOptionSelectedListener == null) return;
            DeliveryOptionItem confirmedItem = getSelectedItem();
            // With no option selected, a toast is shown and the dialog stays open.
            if (confirmedItem == null) {
                FTToast.INSTANCE.showToast(getContext(), R.string.confirm_order_delivery_option_error_toast);
                return;
            }
            // The note is read before dismissDialog runs.
            String inputDeliveryNotes = getInputDeliveryNotes();
            dismissDialog();
            mOptionSelectedListener.onSelected(optionItems, confirmedItem.getSub_options(), inputDeliveryNotes);
        });

        LinearLayout amountPromptLL = findViewById(R.id.amount_prompt_layout);
        // A null or empty prompt hides the whole amount row.
        if (TextUtils.isEmpty(amountPrompt)) {
            amountPromptLL.setVisibility(View.GONE);
        } else {
            amountPromptLL.setVisibility(View.VISIBLE);
            TextView amountPromptTV = findViewById(R.id.amount_prompt_tv);
            amountPromptTV.setText(amountPrompt);
        }
    }

    /**
     * A null or empty prompt falls back to the default note string resource.
     */
    private void updateNoteHint(String notePrompt) {
        mInputEt.setHint(TextUtils.isEmpty(notePrompt) ? getResources().getString(R.string.confirm_order_delivery_option_dialog_def_note) : notePrompt);
    }

    /**
     * Returns the first item flagged as selected, in list order, or null if none is flagged.
     */
    protected DeliveryOptionItem getSelectedItem() {
        for (DeliveryOptionItem item : optionItems) {
            if (item == null) continue;
            if (item.isSelected()) return item;
        }
        return null;
    }

    protected String getInputDeliveryNotes() {
        return mInputEt.getText().toString();
    }


    public class OptionsTagAdapter extends MaterialTagFlowLayout.TagFlowAdapter {
        private List<DeliveryOptionItem> labelItems;

        public OptionsTagAdapter(List<DeliveryOptionItem> labelItems) {
            this.labelItems = labelItems;
        }


        @Override
        public int getCount() {
            // A null list gives zero tags.
            return labelItems == null ? 0 : labelItems.size();
        }

        @Override
        public View onCreateView(Context context, MaterialTagFlowLayout parent, int position) {
            // The tag's selected state comes from the item's flag, so options selected in bindData
            // show as selected when the dialog opens.
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_delivery_options_tag, null);
            view.setSelected(labelItems.get(position).isSelected());
            return view;
        }

        @Override
        public void onBindView(View v, int position) {
            AppCompatTextView rapidTagTV = v.findViewById(R.id.tv_rapid_tag);
            AppCompatTextView markerView = v.findViewById(R.id.marker_view);

            DeliveryOptionItem optionItem = labelItems.get(position);
            rapidTagTV.setText(optionItem.getTitle());
            // The marker badge is shown only when the option has marker text.
            if (TextUtils.isEmpty(optionItem.getMarker())) {
                markerView.setVisibility(View.GONE);
            } else {
                markerView.setVisibility(View.VISIBLE);
                markerView.setText(optionItem.getMarker());
            }
        }

        /**
         * A selected tag gets the selected state and MIDDLE text style; an unselected one gets
         * NORMAL.
         */
        private void updateLabelStyle(View v, boolean isSelected) {
            AppCompatTextView rapidTagTV = v.findViewById(R.id.tv_rapid_tag);

            if (isSelected) {
                rapidTagTV.setSelected(true);
                rapidTagTV.setTextStyleCompat(TextStyleCompatEnum.MIDDLE);
            } else {
                rapidTagTV.setSelected(false);
                rapidTagTV.setTextStyleCompat(TextStyleCompatEnum.NORMAL);
            }
        }

        @Override
        public void onViewSelected(View v, int position) {
            // Sets the flag on the shared copy that getSelectedItem scans, then switches the note
            // hint to this option's prompt.
            labelItems.get(position).setSelected(true);
            updateNoteHint(labelItems.get(position).getDeliverer_remark_prompt());
            updateLabelStyle(v, true);
        }

        @Override
        public void onViewUnSelected(View v, int position) {
            // Only the flag and style are cleared; the note hint keeps the last selected option's
            // prompt.
            labelItems.get(position).setSelected(false);
            updateLabelStyle(v, false);
        }
    }

    /**
     * Limits the note to 150 UTF-16 chars, without splitting a surrogate pair at the cut.
     */
    public class LengthFilter implements InputFilter {
        private final int mMax = 150;

        public LengthFilter() {
        }

        /**
         * Returns the fixed limit of 150.
         */
        public int getMax() {
            return this.mMax;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left once the replaced span dend - dstart is removed. For example, with 148
            // chars in the field and a paste of "abcde" (start 0, end 5, nothing replaced), keep
            // is 150 - 148 = 2.
            int keep = this.mMax - (dest.length() - (dend - dstart));
            // No room at all: show a toast and insert nothing.
            if (keep <= 0) {
                FTToast.INSTANCE.showToast(getContext(), R.string.confirm_order_delivery_option_input_toast);
                return "";
            } else if (keep >= end - start) {
                // Returning null accepts the input as it is, since it fits.
                return null;
            } else {
                // Continuing the example, keep becomes 0 + 2 = 2 and "ab" is inserted.
                keep += start;
                // avoid cutting a surrogate pair in half
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    // When the only char that would fit is a high surrogate, nothing is inserted
                    // and no toast is shown.
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener mOptionSelectedListener) {
        this.mOptionSelectedListener = mOptionSelectedListener;
    }
}
