package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.widget.UdeskRecycleView;

/**
 * Holds the views of layout udesk_item_struct_table. The view with id udesk_struct_table_rv must
 * be a UdeskRecycleView, or the assignment in bind fails with ClassCastException.
 */
public final class UdeskItemStructTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout udeskContainerTable;

  @NonNull
  public final LinearLayout udeskItemStructTable;

  @NonNull
  public final LinearLayout udeskStructTableChange;

  @NonNull
  public final TextView udeskStructTableLine;

  @NonNull
  public final UdeskRecycleView udeskStructTableRv;

  @NonNull
  public final TextView udeskStructTableTitle;

  private UdeskItemStructTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout udeskContainerTable, @NonNull LinearLayout udeskItemStructTable,
      @NonNull LinearLayout udeskStructTableChange, @NonNull TextView udeskStructTableLine,
      @NonNull UdeskRecycleView udeskStructTableRv, @NonNull TextView udeskStructTableTitle) {
    this.rootView = rootView;
    this.udeskContainerTable = udeskContainerTable;
    this.udeskItemStructTable = udeskItemStructTable;
    this.udeskStructTableChange = udeskStructTableChange;
    this.udeskStructTableLine = udeskStructTableLine;
    this.udeskStructTableRv = udeskStructTableRv;
    this.udeskStructTableTitle = udeskStructTableTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemStructTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemStructTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root. Attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.udesk_item_struct_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemStructTableBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    // Lookups run in this fixed order. id is left at the first one that returns null, and the
    // exception then names it.
    missingId: {
      id = R.id.udesk_container_table;
      LinearLayout udeskContainerTable = rootView.findViewById(id);
      if (udeskContainerTable == null) {
        break missingId;
      }

      // The root itself is udeskItemStructTable and is not searched for. It must be a
      // LinearLayout.
      LinearLayout udeskItemStructTable = (LinearLayout) rootView;

      id = R.id.udesk_struct_table_change;
      LinearLayout udeskStructTableChange = rootView.findViewById(id);
      if (udeskStructTableChange == null) {
        break missingId;
      }

      id = R.id.udesk_struct_table_line;
      TextView udeskStructTableLine = rootView.findViewById(id);
      if (udeskStructTableLine == null) {
        break missingId;
      }

      id = R.id.udesk_struct_table_rv;
      UdeskRecycleView udeskStructTableRv = rootView.findViewById(id);
      if (udeskStructTableRv == null) {
        break missingId;
      }

      id = R.id.udesk_struct_table_title;
      TextView udeskStructTableTitle = rootView.findViewById(id);
      if (udeskStructTableTitle == null) {
        break missingId;
      }

      // rootView and udeskItemStructTable are the same object.
      return new UdeskItemStructTableBinding((LinearLayout) rootView, udeskContainerTable,
          udeskItemStructTable, udeskStructTableChange, udeskStructTableLine, udeskStructTableRv,
          udeskStructTableTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
