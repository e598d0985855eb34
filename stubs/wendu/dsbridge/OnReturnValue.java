// Stand-in for DSBridge (com.github.wendux:DSBridge-Android): wendu.dsbridge.OnReturnValue.
package wendu.dsbridge;

/** Receives what a page function called through DWebView.callHandler returned. */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
