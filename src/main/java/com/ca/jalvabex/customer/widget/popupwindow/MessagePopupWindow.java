/*
 * Shows one top-of-screen banner with a title and text over the given Activity, held in a single
 * shared instance from getInstance. Each show reuses one PopupWindow, closes any banner still up,
 * inflates a fresh view, and restarts a 4-second Handler timer that closes it. The banner's touch
 * listener closes it on an upward swipe and treats a lifted finger as a tap, calling
 * OnClickListener before closing. dissmiss is the one close path used by the swipe, the tap, the
 * timer and outside callers.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.lang.reflect.Field;

/**
 * 推送消息的弹窗
 */
@Deprecated
public class MessagePopupWindow {

    /**
     * Created lazily and never cleared, so the same instance, with its PopupWindow and last
     * Context, serves every later show.
     */
    @SuppressLint("StaticFieldLeak")
    private static MessagePopupWindow messagePopuWindow;

    /**
     * Where the current touch began; MOVE events measure their vertical travel from this point.
     */
    private PointF startPoint = new PointF();

    private Context context;

    /**
     * Not synchronized. The first call also creates the Handler, which binds to the calling
     * thread's Looper, so that call must come from a thread that has one, such as the main thread.
     */
    public static MessagePopupWindow getInstance() {
        if (messagePopuWindow == null) {
            messagePopuWindow = new MessagePopupWindow();
        }
        return messagePopuWindow;
    }

    /**
     * 弹窗
     */
    private PopupWindow popupWindow;

    public void show(Context context, String title, String text, final OnClickListener onClickListener) {
        // context must be an Activity or this cast throws; a finishing Activity gets no banner.
        if (((Activity) context).isFinishing()) {
            return;
        }
        this.context = context;
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        } else {
            // A banner still on screen is closed before the PopupWindow receives its new content.
            dissmiss();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_push_message, new LinearLayout(context));
        ((TextView) view.findViewById(R.id.tv_title_push_message)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content_push_message)).setText(text);
        View viewTop = view.findViewById(R.id.v_top_push_message);
        // The top spacer is 5 dp high on notched screens and 26 dp otherwise, both converted to
        // pixels.
        if (NotchTools.getFullScreenTools().isNotchScreen(((Activity) context).getWindow())) {
            viewTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , Utils.dip2px(FTApplication.getApp(), 5f)));
        } else {
            viewTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , Utils.dip2px(FTApplication.getApp(), 26f)));
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // 第一个手指落下
                    case MotionEvent.ACTION_DOWN:
                        // 保存开始移动的点坐标
                        startPoint.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float changeY = event.getY();
                        // Negative when the finger moved up. For example, down at y=120 and now at
                        // y=90 gives -30, which closes the banner when 30 px is more than 5 dp in
                        // pixels.
                        int dis = (int) (changeY - startPoint.y);
                        if (dis < 0 && Math.abs(dis) > Utils.dip2px(FTApplication.getApp(), 5f)) {
                            dissmiss();
                        }
                        break;
                    case MotionEvent.ACTION_UP:// 当最后一个手指抬起
                    // Any finger lifting counts as a tap: the callback runs first, then the banner
                    // closes.
                    case MotionEvent.ACTION_POINTER_UP:// 当非主要手指抬起

                        if (onClickListener != null) {
                            onClickListener.onCLick();
                        }
                        dissmiss();
                }
                // Consumes every event so the banner keeps receiving the rest of the gesture.
                return true;
            }
        });

        //判断版本如果是5.0以上，就要设置首个弹出窗口的布局不受限制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Sets the private mLayoutInScreen field by reflection on API 21 and up; if the
                // field is missing or cannot be set, the stack trace is printed and the banner is
                // still shown.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popupWindow, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupTopAnim);
        View decorView = ((Activity) context).getWindow().getDecorView();
        // Anchored to the decor view at the top, full width and as tall as its content, with the
        // PopupTopAnim style.
        popupWindow.showAtLocation(decorView, Gravity.TOP, 0, 0);
        VdsAgent.showAtLocation(popupWindow, decorView, Gravity.TOP, 0, 0);
        // Clearing any pending message 1 first makes each show restart the full 4000 ms countdown,
        // so an older banner's timer cannot close the new one early.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 4000);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dissmiss();
        }
    };

    public interface OnClickListener {
        void onCLick();
    }

    public void dissmiss() {
        // Does nothing before the first show().
        if (context != null && popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
