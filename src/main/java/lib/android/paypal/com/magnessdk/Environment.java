/*
 * Defines two environment constants, each constructed with an integer argument.
 */
package lib.android.paypal.com.magnessdk;

public enum Environment
{
    LIVE(1),
    SANDBOX(2);

    private Environment(final int nativeValue)
    {
    }
}
