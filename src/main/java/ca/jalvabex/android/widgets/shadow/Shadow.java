/*
 * Declares chainable shadow settings (radius, colour as a value or resource, blur radius, x and y
 * offsets); each setter returns a Shadow, so calls chain before the final commit.
 */
package ca.jalvabex.android.widgets.shadow;

/**
 * 阴影参数的链式设置；不带单位的方法按 dp 计算，调用 {@link #commit()} 后生效
 */
public interface Shadow {
    Shadow setShadowRadius(float shadowRadius);

    Shadow setShadowRadius(int unit, float shadowRadius);

    Shadow setShadowColor(int shadowColor);

    Shadow setShadowColorRes(int colorResId);

    Shadow setBlurRadius(float blurRadius);

    Shadow setBlurRadius(int unit, float blurRadius);

    Shadow setXOffset(float xOffset);

    Shadow setXOffset(int unit, float xOffset);

    Shadow setYOffset(float yOffset);

    Shadow setYOffset(int unit, float yOffset);

    void commit();
}
