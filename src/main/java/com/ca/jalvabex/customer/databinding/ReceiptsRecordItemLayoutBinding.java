/*
 * Binds a receipt record row: three value texts for count, email and time, each paired with a
 * label text, plus a send-status text, under a ConstraintLayout root. The inflate overloads
 * inflate the layout and call bind. bind looks up the seven texts in order and creates the binding
 * only when every one exists. Otherwise it throws with the first missing id's resource name.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * A binding is created only through bind, so all seven text fields are non-null once it is
 * returned.
 */
public final class ReceiptsRecordItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Value texts and their label texts are separate views, so callers can set values without
     * touching the labels.
     */
    @NonNull
    public final TextView tvReceiptCount;

    @NonNull
    public final TextView tvReceiptCountLabel;

    @NonNull
    public final TextView tvReceiptEmail;

    @NonNull
    public final TextView tvReceiptEmailLabel;

    @NonNull
    public final TextView tvReceiptTime;

    @NonNull
    public final TextView tvReceiptTimeLabel;

    @NonNull
    public final TextView tvSendStatus;

    private ReceiptsRecordItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvReceiptCount, @NonNull TextView tvReceiptCountLabel,
            @NonNull TextView tvReceiptEmail, @NonNull TextView tvReceiptEmailLabel,
            @NonNull TextView tvReceiptTime, @NonNull TextView tvReceiptTimeLabel,
            @NonNull TextView tvSendStatus) {
        this.rootView = rootView;
        this.tvReceiptCount = tvReceiptCount;
        this.tvReceiptCountLabel = tvReceiptCountLabel;
        this.tvReceiptEmail = tvReceiptEmail;
        this.tvReceiptEmailLabel = tvReceiptEmailLabel;
        this.tvReceiptTime = tvReceiptTime;
        this.tvReceiptTimeLabel = tvReceiptTimeLabel;
        this.tvSendStatus = tvSendStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceiptsRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only contributes layout params during inflation. When attachToParent is true, the
     * explicit addView needs a non-null parent.
     */
    @NonNull
    public static ReceiptsRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.receipts_record_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceiptsRecordItemLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the break path knows which id was absent.
        int id;
        missingId: {
            id = R.id.tv_receipt_count;
            // The found view is cast to TextView on assignment; another class under this id throws
            // ClassCastException instead of breaking out.
            TextView tvReceiptCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiptCount == null) {
                break missingId;
            }

            // Labels are looked up just like values; a layout missing only a label still fails
            // binding.
            id = R.id.tv_receipt_count_label;
            TextView tvReceiptCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiptCountLabel == null) {
                break missingId;
            }

            id = R.id.tv_receipt_email;
            TextView tvReceiptEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiptEmail == null) {
                break missingId;
            }

            id = R.id.tv_receipt_email_label;
            TextView tvReceiptEmailLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiptEmailLabel == null) {
                break missingId;
            }

            id = R.id.tv_receipt_time;
            TextView tvReceiptTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiptTime == null) {
                break missingId;
            }

            id = R.id.tv_receipt_time_label;
            TextView tvReceiptTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiptTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_send_status;
            TextView tvSendStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSendStatus == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The root must be a ConstraintLayout for
            // the cast.
            return new ReceiptsRecordItemLayoutBinding((ConstraintLayout) rootView, tvReceiptCount,
                    tvReceiptCountLabel, tvReceiptEmail, tvReceiptEmailLabel, tvReceiptTime,
                    tvReceiptTimeLabel, tvSendStatus);
        }
        // The message uses the id left by the failed step. For example, if tv_send_status is the
        // only missing view, every earlier lookup passes and the message ends in
        // "id/tv_send_status".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
