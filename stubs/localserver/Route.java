/*
 * Part of the stand-in for the app's back end (see LocalServer).
 */
package localserver;

import com.google.gson.JsonElement;

/** One served path: the answer's data (put in the envelope), or an ApiException for an error answer. */
public interface Route {
    JsonElement answer(Request request);
}
