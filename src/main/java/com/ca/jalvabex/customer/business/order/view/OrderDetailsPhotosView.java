/*
 * Fills an order's photo strip: it inflates a fixed layout into itself, rewrites each photo url in
 * place through RequestUtils.assembleImageUrl, and shows up to three photos in a three-column
 * grid. The order's photo list is changed twice, first its urls and then its order, so any other
 * holder of the same OrderDetailsBean sees both changes. Tapping a thumbnail opens
 * BrowsePictureActivity with the reversed full list and the tapped index.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderPhotoBean;
import com.ca.jalvabex.customer.business.evaluate.activity.BrowsePictureActivity;
import com.ca.jalvabex.customer.business.evaluate.adapter.EvaluateShowPicAdapter;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.divider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;

@SuppressLint("ViewConstructor")
public class OrderDetailsPhotosView extends LinearLayout {

  private Context context;
  private OrderDetailsBean orderDetailsBean;

  public OrderDetailsPhotosView(@NonNull Context mContext, OrderDetailsBean mOrderDetailsBean) {
    super(mContext);
    context = mContext;
    orderDetailsBean = mOrderDetailsBean;
    initView();
  }

  private void initView() {
    // Inflating with attachToRoot true returns this view itself, so psView lookups search the
    // layout just added to it.
    @SuppressLint("InflateParams") View psView = LayoutInflater.from(context).inflate(R.layout.layout_photos_order_details, OrderDetailsPhotosView.this, true);

    ArrayList<OrderPhotoBean> orderPhotoBeanArrayList = orderDetailsBean.order_photos;

    // On a null or empty list the layout stays inflated, but the grid, click handler and time
    // caption are never set up.
    if (null == orderPhotoBeanArrayList || orderPhotoBeanArrayList.size() == 0) {
      return;
    }

    for (OrderPhotoBean photoBean : orderPhotoBeanArrayList) {
      photoBean.url = RequestUtils.assembleImageUrl(photoBean.url);
    }

    RecyclerView rl_show_pic = psView.findViewById(R.id.rl_show_pic);

    // Cell size in pixels is the screen width minus 46 dp, split three ways; on a 1080 px screen
    // where 46 dp is 138 px, that is (1080 - 138) / 3 = 314 px.
    int showSize = (ScreenUtil.getScreenWidthPx(context) - Utils.dip2px(context, 46)) / 3;

    // Show at most the three newest photos, newest first
    ArrayList<String> showList = new ArrayList<>();
    if (orderPhotoBeanArrayList.size() > 3) {
      showList.add(orderPhotoBeanArrayList.get(orderPhotoBeanArrayList.size() - 1).url);
      showList.add(orderPhotoBeanArrayList.get(orderPhotoBeanArrayList.size() - 2).url);
      showList.add(orderPhotoBeanArrayList.get(orderPhotoBeanArrayList.size() - 3).url);
    } else {
      for (OrderPhotoBean orderPhoto : orderPhotoBeanArrayList) {
        showList.add(orderPhoto.url);
      }
      Collections.reverse(showList);
    }

    EvaluateShowPicAdapter pictureAdapter = new EvaluateShowPicAdapter(context, showList, showSize, orderPhotoBeanArrayList.size(), true, 0, true);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

    RecycleViewDivider divider = new RecycleViewDivider(context, 1, Utils.dip2px(context, 8), getResources().getColor(R.color.color_FFFFFF));
    rl_show_pic.addItemDecoration(divider);

    rl_show_pic.setLayoutManager(gridLayoutManager);
    rl_show_pic.setAdapter(pictureAdapter);

    // Reversing the full list in place lines its indices up with showList: with five photos,
    // showList holds items 4, 3 and 2, which after the reversal sit at 0, 1 and 2.
    Collections.reverse(orderPhotoBeanArrayList);
    pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
      Bundle bundle = new Bundle();
      bundle.putInt("KEY_EVALUATE_PHOTO_POSITION", position);
      bundle.putBoolean("KEY_EVALUATE_PHOTO_FROM_ORDER", true);
      bundle.putParcelableArrayList("KEY_EVALUATE_PHOTO_LIST", orderPhotoBeanArrayList);
      Intent intent = new Intent(context, BrowsePictureActivity.class);
      intent.putExtras(bundle);
      context.startActivity(intent);
      ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    });
    TextView tv_time_order_photos = psView.findViewById(R.id.tv_time_order_photos);
    // This runs after the reversal, so size - 1 is the element that was first in the list as
    // received.
    String timeBefore = DateUtils.convertLongFormatToPattern(orderPhotoBeanArrayList.get(orderPhotoBeanArrayList.size() - 1).created_at, "yyyy-MM-dd HH:mm");
    tv_time_order_photos.setText(String.format(context.getResources().getString(R.string.runErrand_upToDateSendPhotos), timeBefore));
  }
}
