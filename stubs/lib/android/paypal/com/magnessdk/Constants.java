// Stand-in for the PayPal Magnes SDK internals (beside the in-repo lib.android.paypal.com.magnessdk
// files; the served copy is obfuscated): lib.android.paypal.com.magnessdk.Constants, the JSON
// keys and sensor codes of the device payload.
package lib.android.paypal.com.magnessdk;

public final class Constants {

    private Constants() {
    }

    public enum Key {
        SENSOR_TYPE("sensor_type"),
        SENSOR_PAYLOAD("sensor_payload");

        private final String value;

        Key(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /** Accelerometer, gyroscope and magnetic field. */
    public enum SensorType {
        AC, GY, MG
    }
}
