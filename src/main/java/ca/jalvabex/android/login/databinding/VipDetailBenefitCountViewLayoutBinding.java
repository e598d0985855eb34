package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import com.jalvabex.ca.common.widgets.textview.AnimatorTextView;

/**
 * Binding of the <merge> layout vip_detail_benefit_count_view_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class VipDetailBenefitCountViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AnimatorTextView tvBenefitCountDesc;

  private VipDetailBenefitCountViewLayoutBinding(@NonNull View rootView,
      @NonNull AnimatorTextView tvBenefitCountDesc) {
    this.rootView = rootView;
    this.tvBenefitCountDesc = tvBenefitCountDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDetailBenefitCountViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vip_detail_benefit_count_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipDetailBenefitCountViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_benefit_count_desc;
      AnimatorTextView tvBenefitCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitCountDesc == null) {
        break missingId;
      }

      return new VipDetailBenefitCountViewLayoutBinding(rootView, tvBenefitCountDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
