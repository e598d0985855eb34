package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout member_detail_benefit_item_free_charge_goods_layout: the parent
 * passed to inflate is the root, and every view below must be found under it.
 */
public final class MemberDetailBenefitItemFreeChargeGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvBenefitFreeChargeGoodsList;

  @NonNull
  public final TextView tvBenefitFreeChargeGoodsAll;

  private MemberDetailBenefitItemFreeChargeGoodsLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView rvBenefitFreeChargeGoodsList,
      @NonNull TextView tvBenefitFreeChargeGoodsAll) {
    this.rootView = rootView;
    this.rvBenefitFreeChargeGoodsList = rvBenefitFreeChargeGoodsList;
    this.tvBenefitFreeChargeGoodsAll = tvBenefitFreeChargeGoodsAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitItemFreeChargeGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.member_detail_benefit_item_free_charge_goods_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberDetailBenefitItemFreeChargeGoodsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rv_benefit_free_charge_goods_list;
      RecyclerView rvBenefitFreeChargeGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefitFreeChargeGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_benefit_free_charge_goods_all;
      TextView tvBenefitFreeChargeGoodsAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitFreeChargeGoodsAll == null) {
        break missingId;
      }

      return new MemberDetailBenefitItemFreeChargeGoodsLayoutBinding(rootView,
          rvBenefitFreeChargeGoodsList, tvBenefitFreeChargeGoodsAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
