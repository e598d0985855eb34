/*
 * Binds a <merge> layout, which brings no root of its own and adds its children straight into the
 * caller's parent. For that reason inflate always attaches to the parent and then binds against
 * that same parent, so getRoot returns the caller's ViewGroup. bind needs all three ids present
 * and throws on the first that is not.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitAdSlidingView;

/**
 * Binding of the <merge> layout member_detail_benefit_item_ad_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class MemberDetailBenefitItemAdLayoutBinding implements ViewBinding {
  /**
   * Owned by the caller: it is the parent given to inflate or the view given to bind, never a view
   * built from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvBenefitAdIndex;

  @NonNull
  public final TextView tvBenefitAdTitle;

  @NonNull
  public final MemberDetailBenefitAdSlidingView viewBenefitAdList;

  private MemberDetailBenefitItemAdLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvBenefitAdIndex, @NonNull TextView tvBenefitAdTitle,
      @NonNull MemberDetailBenefitAdSlidingView viewBenefitAdList) {
    this.rootView = rootView;
    this.tvBenefitAdIndex = tvBenefitAdIndex;
    this.tvBenefitAdTitle = tvBenefitAdTitle;
    this.viewBenefitAdList = viewBenefitAdList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitItemAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A <merge> layout cannot be inflated without a root, so this check fails first, with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches, so the layout's children become
    // children of parent.
    inflater.inflate(R.layout.member_detail_benefit_item_ad_layout, parent);
    // The search covers every view under parent, so a view with one of these ids that parent
    // already held can be matched as well.
    return bind(parent);
  }

  @NonNull
  public static MemberDetailBenefitItemAdLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_benefit_ad_index;
      TextView tvBenefitAdIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitAdIndex == null) {
        break missingId;
      }

      id = R.id.tv_benefit_ad_title;
      TextView tvBenefitAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitAdTitle == null) {
        break missingId;
      }

      id = R.id.view_benefit_ad_list;
      MemberDetailBenefitAdSlidingView viewBenefitAdList =
          ViewBindings.findChildViewById(rootView, id);
      if (viewBenefitAdList == null) {
        break missingId;
      }

      return new MemberDetailBenefitItemAdLayoutBinding(rootView, tvBenefitAdIndex,
          tvBenefitAdTitle, viewBenefitAdList);
    }
    // Example: if tv_benefit_ad_index and tv_benefit_ad_title are found but view_benefit_ad_list
    // is not, id holds R.id.view_benefit_ad_list and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
