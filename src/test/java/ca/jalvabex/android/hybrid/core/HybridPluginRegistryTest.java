package ca.jalvabex.android.hybrid.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;
import ca.jalvabex.android.hybrid.core.exception.HybridException;
import ca.jalvabex.android.hybrid.core.plugins.AbstractHBPlugin;
import com.ca.jalvabex.customer.app.hybrid.plugins.metrics.SentryMetricsReportPlugin;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A web page's call reaches a native plugin: the plugin registries of the build are found through
 * META-INF/services, a method name gives its plugin, and the plugin answers a call without
 * parameters through the error callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HybridPluginRegistryTest {

    @Test
    public void aRegisteredMethodGivesItsPluginAndABadCallGetsAnError() {
        HBPluginManager manager = new HBPluginManager();
        manager.initPluginManager(null);

        AbstractHBPlugin plugin = manager.getPlugin("sentryMetrics");
        assertTrue(String.valueOf(plugin), plugin instanceof SentryMetricsReportPlugin);
        assertNull(manager.getPlugin("noSuchMethod"));

        List<HybridException> errors = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        HBMsgEntity call = new HBMsgEntity("sentryMetrics", params);
        call.setProtocol("jalvabex://sentryMetrics");
        plugin.execute(call, (protocol, result) -> { }, (protocol, e) -> errors.add(e));
        assertEquals(1, errors.size());
    }
}
