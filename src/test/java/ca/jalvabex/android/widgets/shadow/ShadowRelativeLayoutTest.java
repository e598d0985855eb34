package ca.jalvabex.android.widgets.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Rule: the layout paints its shadow and background in onDraw, so it must draw without a background
 * of its own, in software (for the blur), whichever constructor made it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShadowRelativeLayoutTest {

    @Test
    public void aLayoutFromXmlWithoutABackgroundStillDraws() {
        ShadowRelativeLayout layout = new ShadowRelativeLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());

        assertFalse(layout.willNotDraw());
    }

    @Test
    public void aLayoutMadeInCodeStillDraws() {
        ShadowRelativeLayout layout = new ShadowRelativeLayout(RuntimeEnvironment.getApplication());

        assertFalse(layout.willNotDraw());
    }

    @Test
    public void aLayoutMadeInCodeDrawsInSoftware() {
        ShadowRelativeLayout layout = new ShadowRelativeLayout(RuntimeEnvironment.getApplication());
        layout.getShadowConfig().setBlurRadius(6).setShadowColor(0x33000000).commit();

        assertEquals(View.LAYER_TYPE_SOFTWARE, layout.getLayerType());
    }
}
