/*
 * Binds the shared bottom dialog frame to typed view references. inflate loads
 * payment_dialog_common_bottom, and bind finds the content FrameLayout, the close icon and the
 * title. The contentLayout field refers to the root itself rather than to a looked-up child.
 * Dialog code can then place its own content view into flCommonDialogContent.
 */
package ca.jalvabex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.payment.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class PaymentDialogCommonBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, so getRoot and contentLayout return one instance, and changes
     * through either affect the whole dialog layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout flCommonDialogContent;

    @NonNull
    public final AppCompatImageView ivCommonDialogClose;

    @NonNull
    public final AppCompatTextView tvCommonDialogTitle;

    /**
     * Private; instances come only from bind once all required views are found.
     */
    private PaymentDialogCommonBottomBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ConstraintLayout contentLayout,
                                             @NonNull FrameLayout flCommonDialogContent,
                                             @NonNull AppCompatImageView ivCommonDialogClose,
                                             @NonNull AppCompatTextView tvCommonDialogTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.flCommonDialogContent = flCommonDialogContent;
        this.ivCommonDialogClose = ivCommonDialogClose;
        this.tvCommonDialogTitle = tvCommonDialogTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentDialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only for layout params; attaching happens below, and a null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.payment_dialog_common_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the other lookups, contentLayout needs no id: the root is cast first, so a root that
     * is not a ConstraintLayout throws ClassCastException before any child is searched.
     */
    @NonNull
    public static PaymentDialogCommonBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root layout itself serves as the content layout
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // From here the order is content frame, close icon, title. The first id not found is
            // the one the exception reports.
            id = R.id.fl_common_dialog_content;
            FrameLayout flCommonDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (flCommonDialogContent == null) {
                break missingId;
            }

            id = R.id.iv_common_dialog_close;
            AppCompatImageView ivCommonDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (ivCommonDialogClose == null) {
                break missingId;
            }

            id = R.id.tv_common_dialog_title;
            AppCompatTextView tvCommonDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonDialogTitle == null) {
                break missingId;
            }

            // The root is cast a second time here; it yields the same object already held in
            // contentLayout.
            return new PaymentDialogCommonBottomBinding((ConstraintLayout) rootView, contentLayout,
                    flCommonDialogContent, ivCommonDialogClose, tvCommonDialogTitle);
        }
        // Reached only through a break. id still holds the failed lookup's id, and this turns it
        // into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
