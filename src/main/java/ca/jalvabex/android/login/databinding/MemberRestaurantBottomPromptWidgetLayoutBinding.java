package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout member_restaurant_bottom_prompt_widget_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class MemberRestaurantBottomPromptWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itvVip;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final TextView tvPrompt;

  private MemberRestaurantBottomPromptWidgetLayoutBinding(@NonNull View rootView,
      @NonNull TextView itvVip, @NonNull LinearLayout llOpen, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.itvVip = itvVip;
    this.llOpen = llOpen;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberRestaurantBottomPromptWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.member_restaurant_bottom_prompt_widget_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberRestaurantBottomPromptWidgetLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.itv_vip;
      TextView itvVip = ViewBindings.findChildViewById(rootView, id);
      if (itvVip == null) {
        break missingId;
      }

      id = R.id.ll_open;
      LinearLayout llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      return new MemberRestaurantBottomPromptWidgetLayoutBinding(rootView, itvVip, llOpen,
          tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
