// Stand-in for DSBridge (com.github.wendux:DSBridge-Android): wendu.dsbridge.CompletionHandler.
package wendu.dsbridge;

/** Handed to an asynchronous bridge method; complete(value) sends its result back to the page. */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
