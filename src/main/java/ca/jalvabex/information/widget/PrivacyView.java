/*
 * Shows a privacy-agreement checkbox with linked text and a warning that fades in and out. At
 * construction it inflates its layout into itself and reads the hot config from LoginStateManager.
 * When the privacy setting is default-selected, the checkbox starts checked and the whole view is
 * hidden. The checkbox's selected flag holds the agreement state: taps flip it and its image, then
 * notify the listener, and isSelected reports it. showWaring reveals the warning group and runs
 * one fade sequence at a time.
 */
package ca.jalvabex.information.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ca.jalvabex.information.R;
import ca.jalvabex.information.bean.HotConfigBean;
import ca.jalvabex.information.login.LoginStateManager;
import ca.jalvabex.information.utils.PrivacyBuilderUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 展示隐私协议勾选的视图
 */
public class PrivacyView extends RelativeLayout {

    private ImageView checkChoice;

    private Group groupWarning;
    /**
     * Kept so bubbleAnimation can tell whether a sequence is still playing.
     */
    AnimatorSet animatorSetResult;

    private PrivacyViewListener listener;

    public PrivacyView(Context context) {
        super(context);
        initView(context);
    }

    public PrivacyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrivacyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("NewApi")
    public PrivacyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {

        // With attachToRoot true, inflate returns this view itself, so the visibility set below
        // applies to the whole PrivacyView.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_privacy_view, this, true);

        HotConfigBean config = LoginStateManager.getInstance().getHotConfigBean();
        // Any missing part of the config counts as not default-selected, so the checkbox starts
        // unchecked and the view is shown.
        boolean isDefaultSelected = config != null && config.getPrivacy() != null && config.getPrivacy().isDefaultSelected();
        v.setVisibility(isDefaultSelected ? View.INVISIBLE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(v, isDefaultSelected ? View.INVISIBLE : View.VISIBLE);

        TextView tvPrivacy = v.findViewById(R.id.tv_privacy);
        // A transparent highlight keeps a tapped link from being painted over; LinkMovementMethod
        // lets the clickable spans respond to taps.
        tvPrivacy.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(PrivacyBuilderUtils.getCheckBuilder(getContext()));

        checkChoice = v.findViewById(R.id.login_check_choice);
        if (isDefaultSelected) {
            // Flag and image are set together, since nothing derives the image from the flag.
            checkChoice.setSelected(true);
            checkChoice.setImageResource(R.drawable.ic_agreement_selected);
        }
        checkChoice.setOnClickListener(v1 -> {
            VdsAgent.lambdaOnClick(v1);
            // The flag is flipped first, so the image and the listener both see the new state.
            checkChoice.setSelected(!checkChoice.isSelected());
            checkChoice.setImageResource(checkChoice.isSelected() ? R.drawable.ic_agreement_selected : R.drawable.ic_agreement_unselected);
            //通知监听者勾选框被点击
            if (listener != null) {
                listener.onClickCheckChoice();
            }
        });

        groupWarning = v.findViewById(R.id.group_warning);
    }

    @Override
    public boolean isSelected() {
        // Overrides View.isSelected to return the checkbox state, so callers read agreement from
        // this view directly.
        return checkChoice.isSelected();
    }

    /**
     * 显示温馨提示
     **/
    public void showWaring() {
        if (groupWarning != null) {
            groupWarning.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(groupWarning, View.VISIBLE);
            // Pushes the group's visibility to its member views before the fade starts.
            groupWarning.updatePreLayout((ConstraintLayout) groupWarning.getParent());
            bubbleAnimation();
        }
    }

    /**
     * 淡入动画
     **/
    private ObjectAnimator startAnimator() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        ObjectAnimator animator = ObjectAnimator.ofFloat(groupWarning, "alpha", 0f,
                1f);
        animator.setDuration(300);
        animator.setInterpolator(linearInterpolator);
        return animator;
    }

    /**
     * 结束动画
     **/
    private ObjectAnimator endAnimator() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        ObjectAnimator animator = ObjectAnimator.ofFloat(groupWarning, "alpha", 1f,
                0.0f);
        animator.setDuration(300);
        animator.setInterpolator(linearInterpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // After fading out, the group is hidden with its space kept, and its members are
                // refreshed again.
                groupWarning.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(groupWarning, View.INVISIBLE);
                groupWarning.updatePreLayout((ConstraintLayout) groupWarning.getParent());
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        return animator;
    }

    private void bubbleAnimation() {
        // A call while a sequence runs is dropped, so repeated warnings neither restart nor stack
        // fades.
        if (animatorSetResult != null && animatorSetResult.isRunning()) {
            return;
        }
        ObjectAnimator animator1 = startAnimator();
        ObjectAnimator animator2 = endAnimator();
        // Both play together, but this delay gives a fade in over 0 to 300 ms, a hold, then a fade
        // out from 3000 to 3300 ms.
        animator2.setStartDelay(3000);

        animatorSetResult = new AnimatorSet();
        animatorSetResult.playTogether(animator1, animator2);
        animatorSetResult.start();
    }

    public void setPrivacyViewListener(PrivacyViewListener listener) {
        this.listener = listener;
    }

    public interface PrivacyViewListener {

        void onClickCheckChoice();
    }
}
