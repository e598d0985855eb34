/*
 * Shows the order's proof-of-arrival card: a title, a photo and an optional description. bindData
 * hides the card for a null bean. Otherwise it fills the views, loads the display photo, and makes
 * a tap on the photo open a full-screen viewer through preview. The viewer opens the bean's
 * separate photo value and relies on the nested GlideLoader both to draw the image and to fetch it
 * as a file.
 */
package com.ca.jalvabex.customer.app.orderdetail.view.card;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;
import ca.jalvabex.android.widgets.dialog.xpopup.interfaces.XPopupImageLoader;
import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.android.widgets.image.glide.loader.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailDeliveryOptionCardBean;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 订单页面 抵达凭证卡片
 */
public class OrderDetailDeliveryOptionCard extends LinearLayout {
    private TextView mTitleView;
    private GlideImageView mDeliveryPhoto;
    private TextView mDeliveryDesc;

    public OrderDetailDeliveryOptionCard(Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailDeliveryOptionCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailDeliveryOptionCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailDeliveryOptionCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // With attach set to true, inflate returns this card itself, so the lookups on view search
        // the card's new children.
        final View view = inflater.inflate(R.layout.order_detail_delivery_option_card_layout, this, true);
        mTitleView = view.findViewById(R.id.title);
        mDeliveryPhoto = view.findViewById(R.id.photo);
        mDeliveryDesc = view.findViewById(R.id.desc);
    }

    public void bindData(final OrderDetailDeliveryOptionCardBean data) {
        if(data == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        mTitleView.setText(data.getTitle());

        // The thumbnail uses the display URL, while a tap previews getPhoto, so the two images can
        // differ.
        mDeliveryPhoto.loadImageByUrl(data.getDisplayPhotoUrl());
        // The view is hidden when the description is null or empty, but its text is set either
        // way.
        mDeliveryDesc.setVisibility(TextUtils.isEmpty(data.getDesc()) ? GONE : VISIBLE);
        mDeliveryDesc.setText(data.getDesc());

        // The handler captures this bind's bean, and each bind replaces it.
        mDeliveryPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                preview(data.getPhoto());
            }
        });
    }

    private void preview(String s) {
        // A null or empty photo opens nothing, so tapping shows no viewer.
        if(TextUtils.isEmpty(s)) {
            return ;
        }

        // The viewer gets a single image source and the save button turned off.
        new XPopup.Builder(getContext())
                .asImageViewer(null, s, new GlideLoader())
                .isShowSaveButton(false)
                .show();
    }

    /**
     * Static, so it holds no reference to the card; the viewer calls it for each image it must
     * draw or fetch.
     */
    private static class GlideLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull @NotNull Object uri, @NonNull @NotNull ImageView imageView) {
            // The object is turned into a string, so whatever the viewer passes must print as the
            // URL.
            ImageLoader.with(imageView.getContext())
                    .url(uri.toString())
                    .into(imageView);
        }

        @Override
        public File getImageFile(@NonNull @NotNull Context context, @NonNull @NotNull Object uri) {
            File file = null;
            try {
                // get() blocks until Glide has the full-size file, and Glide rejects such a
                // blocking call made on the main thread.
                file = Glide.with(context).load(uri).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } catch (Exception e) {
                // Any failure is only printed, and the method then returns null.
                e.printStackTrace();
            }
            return file;
        }
    }
}
