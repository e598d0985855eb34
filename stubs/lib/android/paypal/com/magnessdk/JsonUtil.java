// Stand-in for the PayPal Magnes SDK internals (beside the in-repo lib.android.paypal.com.magnessdk
// files; the served copy is obfuscated): lib.android.paypal.com.magnessdk.JsonUtil, JSON helpers
// of the device payload.
package lib.android.paypal.com.magnessdk;

import android.hardware.Sensor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonUtil {

    private JsonUtil() {
    }

    /** The sensor's description: name, vendor, type, version, range, resolution, power, delay. */
    public static JSONObject sensorToJson(Sensor sensor) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", sensor.getName());
        json.put("vendor", sensor.getVendor());
        json.put("type", sensor.getType());
        json.put("version", sensor.getVersion());
        json.put("maxRange", (double) sensor.getMaximumRange());
        json.put("resolution", (double) sensor.getResolution());
        json.put("power", (double) sensor.getPower());
        json.put("minDelay", sensor.getMinDelay());
        return json;
    }

    /** A new object with the keys of [first], then those of [second] (which win on a clash). */
    public static JSONObject merge(JSONObject first, JSONObject second) throws JSONException {
        JSONObject merged = new JSONObject();
        copy(first, merged);
        copy(second, merged);
        return merged;
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}
