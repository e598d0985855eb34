package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout feedback_reasons_view_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class FeedbackReasonsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivReasonsBack;

  @NonNull
  public final LinearLayout llReasonsView;

  @NonNull
  public final RecyclerView rvRessonsList;

  private FeedbackReasonsViewLayoutBinding(@NonNull View rootView, @NonNull ImageView ivReasonsBack,
      @NonNull LinearLayout llReasonsView, @NonNull RecyclerView rvRessonsList) {
    this.rootView = rootView;
    this.ivReasonsBack = ivReasonsBack;
    this.llReasonsView = llReasonsView;
    this.rvRessonsList = rvRessonsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackReasonsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.feedback_reasons_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedbackReasonsViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_reasons_back;
      ImageView ivReasonsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivReasonsBack == null) {
        break missingId;
      }

      id = R.id.ll_reasons_view;
      LinearLayout llReasonsView = ViewBindings.findChildViewById(rootView, id);
      if (llReasonsView == null) {
        break missingId;
      }

      id = R.id.rv_ressons_list;
      RecyclerView rvRessonsList = ViewBindings.findChildViewById(rootView, id);
      if (rvRessonsList == null) {
        break missingId;
      }

      return new FeedbackReasonsViewLayoutBinding(rootView, ivReasonsBack, llReasonsView,
          rvRessonsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
