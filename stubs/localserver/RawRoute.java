/*
 * Part of the stand-in for the app's back end (see LocalServer).
 */
package localserver;

/** A served path whose answer is not the JSON envelope (a web page, an image): the body and its content type. */
public interface RawRoute {

    Raw answer(Request request);

    /** A whole answer: HTTP status, content type and body. */
    final class Raw {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
