/*
 * A full-screen pager of review photos, opened with a photo list and a start index in the intent,
 * where each photo can be dragged and pinch-zoomed and closes the screen on a tap. Each page loads
 * its bitmap through Glide and fits it to the screen width with a matrix, padding the top so the
 * photo sits centred above a 50dp bottom band. A shown photo time goes in that band. One touch
 * listener serves every page and keeps its gesture state (mode, start point, midpoint, start
 * distance and matrices) in the activity's fields. Each press reloads that state from the touched
 * view's current matrix.
 */
package com.ca.jalvabex.customer.business.evaluate.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.OrderPhotoBean;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.ca.jalvabex.customer.utils.Utils;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;

/**
 * 点击评论图片放大功能
 */

public class BrowsePictureActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        getIntent().getBooleanExtra("KEY_EVALUATE_PHOTO_FROM_ORDER", false);
        final ArrayList<OrderPhotoBean> order_photos =
                getIntent().getParcelableArrayListExtra("KEY_EVALUATE_PHOTO_LIST");
        int position = getIntent().getIntExtra("KEY_EVALUATE_PHOTO_POSITION", 0);
        TextView showNumber = findViewById(R.id.tv_show_number);
        int size = order_photos == null ? 0 : order_photos.size();
        // Shows a 1-based counter, so start index 0 of 3 photos reads "1/3"; with no list the
        // total is 0.
        showNumber.setText((position + 1) + "/" + size);
        NotchTools.getFullScreenTools().setStatusBar(this, showNumber, false);
        BGABanner viewPager = findViewById(R.id.bn_banner);
        // Turns off auto-advance, so pages change only when the user swipes.
        viewPager.setAutoPlayAble(false);
        viewPager.setAdapter(new BGABanner.Adapter<View, OrderPhotoBean>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, OrderPhotoBean model, int position) {
                if (itemView == null) {
                    return;
                }
                final RelativeLayout rlTime = itemView.findViewById(R.id.rl_time_browse_picture);
                final TextView tvTime = itemView.findViewById(R.id.tv_time_browse_picture);
                final ImageView itemImage = itemView.findViewById(R.id.iv_browse_picture_show);
                // All pages share this one listener, so it must start each gesture from the
                // touched view's own matrix.
                itemImage.setOnTouchListener(touchListener);
                // The load is asynchronous: sizing, padding and the time row are all set only once
                // the bitmap arrives in onResourceReady.
                Glide.with(FTApplication.getApp()).asBitmap()
                        .load(model.url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap arg0, Transition<? super Bitmap> arg1) {
                        if (arg0 == null) {
                            return;
                        }
                        final int bitmapWidth = arg0.getWidth();
                        final int bitmapHeight = arg0.getHeight();
                        final int screenWidth = ScreenUtil.getScreenWidthPx(context);
                        final int screenHeight = ScreenUtil.getScreenHeightPx(context);
                        // Scales the bitmap so its width fills the screen width; a 540x960 bitmap
                        // on a 1080px-wide screen gets ratio 2.0 and a drawn height of 1920.
                        float ratio = screenWidth * 1.0f / bitmapWidth;

                        int realBitmapHeight = (int) (ratio * bitmapHeight);

                        // Space left after the drawn image, the 50dp bottom band and the notch. On
                        // a 2340px screen at density 3 with no notch: 2340 - 1920 - 150 = 270, so
                        // the top padding is 135. A taller image gives a negative value, and the
                        // padding is then 0.
                        int paddingTopAndBottom = (screenHeight - realBitmapHeight - Utils.dip2px(context, 50)
                                - NotchTools.getFullScreenTools().getNotchHeight(((Activity) context).getWindow()));
                        int topOrBot = paddingTopAndBottom <= 0 ? 0 : paddingTopAndBottom / 2;
                        itemImage.setImageBitmap(arg0);
                        Matrix m = new Matrix();
                        // Scales from the top-left corner without translation, so the top padding
                        // alone does the vertical centring.
                        m.setScale(ratio, ratio);
                        itemImage.setImageMatrix(m);
                        itemImage.setPadding(0, topOrBot, 0, 0);
                        // The time row stays hidden when this page's photo has no
                        // created_at. Every page shows its own photo's time.
                        if (TextUtils.isEmpty(model.created_at)) {
                            return;
                        }
                        rlTime.setVisibility(View.VISIBLE);
                        // Copies the row's current layout params and then pins the row to the
                        // parent bottom with a 50dp margin, placing it inside the band reserved by
                        // the padding above.
                        RelativeLayout.LayoutParams layoutParams
                                = new RelativeLayout.LayoutParams(rlTime.getLayoutParams());
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.setMargins(0, 0, 0, Utils.dip2px(context, 50));
                        rlTime.setLayoutParams(layoutParams);
                        // The created_at value goes through DateUtils as "yyyy-MM-dd HH:mm" and is
                        // then put into the runErrand_sendPhotos format string.
                        String photoShowTime =
                                DateUtils.convertLongFormatToPattern(model.created_at, "yyyy-MM-dd HH:mm");
                        String timeText =
                                String.format(context.getResources().getString(R.string.runErrand_sendPhotos), photoShowTime);
                        tvTime.setText(timeText);
                    }
                });
            }
        });
        viewPager.setDelegate(new BGABanner.Delegate<View, OrderPhotoBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, OrderPhotoBean model, int position) {
                // overridePendingTransition takes effect when it is called right after finish(),
                // so the fade replaces the default exit animation.
                finish();
                finishActivityAnimation();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber.setText((position + 1) + "/" + order_photos.size());
            }
        });
        // Pages are filled from layout_browse_picture. Jumping to the requested index after
        // setData lets the page-change listener keep the counter in step.
        viewPager.setData(R.layout.layout_browse_picture, order_photos, null);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onNotFastClickCallBack(View view) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.acitivity_browse_picture;
    }

    /**
     * matrix is the one being edited during a gesture. savedMatrix is its snapshot at the start of
     * a drag or zoom, and each move is applied to that snapshot, so offsets never build up move by
     * move.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    /**
     * 动作标志：无
     */
    private static final int NONE = 0;
    /**
     * 动作标志：拖动
     */
    private static final int DRAG = 1;
    /**
     * 动作标志：缩放
     */
    private static final int ZOOM = 2;
    /**
     * 初始化动作标志
     */
    private int mode = NONE;

    /**
     * 记录起始坐标
     */
    private PointF startPoint = new PointF();
    /**
     * 记录缩放时两指中间点坐标
     */
    private PointF midPoint = new PointF();
    /**
     * 记录初始两指之间距离
     */
    private float oriDis = 1f;

    private Matrix imgMatrix = new Matrix();
    /**
     * Consumes every touch by returning true, so the image keeps getting MOVE and UP events for
     * the whole gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ImageView view = (ImageView) v;
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // 主点按下
                case MotionEvent.ACTION_DOWN:
                    // Reloads the shared matrices from this view, so a gesture on one page never
                    // starts from another page's transform.
                    imgMatrix.set(view.getImageMatrix());
                    matrix.set(view.getImageMatrix());
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    mode = DRAG;
                    break;
                // 副点按下
                case MotionEvent.ACTION_POINTER_DOWN:
                    // If the second finger lands within 10px of the first, the distance is too
                    // small to divide by, so the mode stays DRAG.
                    oriDis = distance(event);
                    if (oriDis > 10f) {
                        savedMatrix.set(matrix);
                        midPoint = middle(event);
                        mode = ZOOM;
                    }
                    break;
                // 抬起
                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the drag or zoom. Lifting the only finger of a drag
                // within 5dp of the press point on both axes counts as a tap and closes the viewer.
                case MotionEvent.ACTION_POINTER_UP:
                    // The mode is read before it is reset, so only a drag started by ACTION_DOWN
                    // can count as a tap.
                    boolean wasDrag = mode == DRAG;
                    mode = NONE;
                    int dx = (int) (event.getX() - startPoint.x);
                    int dy = (int) (event.getY() - startPoint.y);
                    if (wasDrag
                            && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                            && Math.abs(dx) <= Utils.dip2px(context, 5)
                            && Math.abs(dy) <= Utils.dip2px(context, 5)) {
                        finish();
                        finishActivityAnimation();
                    }
                    break;
                // 滑动
                case MotionEvent.ACTION_MOVE:
                    if (mode == DRAG) {
                        // The total movement since the press is applied to the snapshot, so the
                        // image follows the finger with no drift.
                        matrix.set(savedMatrix);
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y); // 平移
                    } else if (mode == ZOOM) {
                        float newDist = distance(event);
                        if (newDist > 10f) {
                            matrix.set(savedMatrix);
                            // Scale is measured against the distance when the second finger
                            // landed: 200px growing to 300px gives 1.5 about the midpoint.
                            float scale = newDist / oriDis;
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);  // 缩放
                        }
                    }
                    break;
            }

            // The matrix is written back on every event, ACTION_DOWN included, where it still
            // equals the view's own matrix.
            view.setImageMatrix(matrix);
            return true;
        }
    };

    /**
     * Fades out instead of using the default exit animation. Callers use it right after finish().
     */
    private void finishActivityAnimation() {
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }


    /**
     * 计算两指之间距离
     */
    private float distance(MotionEvent event) {
        // Reads pointer indices 0 and 1, so it may only be used while two fingers are down: at
        // ACTION_POINTER_DOWN or in ZOOM mode.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Math.sqrt returns a double; it goes through a String to become a float.
        return Float.parseFloat(String.valueOf(Math.sqrt(x * x + y * y)));
    }

    /**
     * 计算两指中点坐标
     */
    private PointF middle(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }

    @Override
    public void onBackPressed() {
        // The superclass handling closes the activity; the extra finish() comes before the fade so
        // the same exit animation plays as for a tap.
        super.onBackPressed();
        finish();
        finishActivityAnimation();
    }
}
