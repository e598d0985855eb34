package ca.jalvabex.android.widgets.shadow;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Rule: the layout paints its blurred shadow in onDraw, which needs a software layer whichever
 * constructor made it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShadowLinearLayoutTest {

    @Test
    public void aLayoutMadeInCodeDrawsInSoftware() {
        ShadowLinearLayout layout = new ShadowLinearLayout(RuntimeEnvironment.getApplication());
        layout.getShadowConfig().setBlurRadius(6).setShadowColor(0x33000000).commit();

        assertEquals(View.LAYER_TYPE_SOFTWARE, layout.getLayerType());
    }
}
