// Stand-in for DSBridge (com.github.wendux:DSBridge-Android): wendu.dsbridge.DWebView, a WebView
// with a two-way JavaScript bridge built on WebView's own addJavascriptInterface and
// evaluateJavascript.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Page to app: the page calls {@code _dsbridge.call(name, argJson)}, where name is "method" or
 * "namespace.method" and argJson is {@code {"data": arg}} for a synchronous call, or
 * {@code {"data": arg, "_dscbstub": "callbackName"}} for an asynchronous one. The call reaches the
 * @JavascriptInterface method of that name on the object registered with addJavascriptObject:
 * {@code method(Object)} returns its value at once as {@code {"code":0,"data":value}};
 * {@code method(Object, CompletionHandler)} answers later by calling the page's global function
 * callbackName with the value.
 * App to page: callHandler runs the page function of that name (a global, or a dotted path under
 * window) and hands what it returns to an OnReturnValue.
 */
public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Makes the @JavascriptInterface methods of {@code object} callable from the page under {@code namespace} (null: none). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /** Calls the page function {@code method} with {@code args}; its return value goes to {@code handler}. */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        JSONArray arguments = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                arguments.put(JSONObject.wrap(arg));
            }
        }
        final String script = "(function(){var p=" + JSONObject.quote(method) + ".split('.'),o=window,t=window;"
                + "for(var i=0;i<p.length;i++){t=o;o=o==null?undefined:o[p[i]];}"
                + "if(typeof o!=='function'){return null;}"
                + "return o.apply(t," + arguments + ");})()";
        runOnMain(() -> evaluateJavascript(script, value -> {
            if (handler != null) {
                handler.onValue((T) decode(value));
            }
        }));
    }

    /** A JSON text from evaluateJavascript as a Java value: String, Number, Boolean, JSONObject, JSONArray or null. */
    private static Object decode(String json) {
        if (json == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            return json;
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Sends {@code value} to the page's one-shot callback {@code callbackName}, then removes it. */
    private void completeToPage(String callbackName, Object value) {
        JSONArray arguments = new JSONArray();
        arguments.put(JSONObject.wrap(value));
        String name = JSONObject.quote(callbackName);
        final String script = "(function(){var f=window[" + name + "];"
                + "if(typeof f==='function'){f.apply(window," + arguments + ");delete window[" + name + "];}})()";
        runOnMain(() -> evaluateJavascript(script, null));
    }

    /** The single object the page sees as {@code _dsbridge}; dispatches to the registered objects. */
    private class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argJson) {
            JSONObject result = new JSONObject();
            try {
                result.put("code", -1);
                String namespace = "";
                String name = methodName == null ? "" : methodName;
                int dot = name.lastIndexOf('.');
                if (dot >= 0) {
                    namespace = name.substring(0, dot);
                    name = name.substring(dot + 1);
                }
                Object target = javaScriptNamespaceInterfaces.get(namespace);
                if (target == null) {
                    return result.toString();
                }
                Object arg = null;
                String callbackName = null;
                if (argJson != null && !argJson.isEmpty()) {
                    JSONObject args = new JSONObject(argJson);
                    arg = args.opt("data");
                    if (arg == JSONObject.NULL) {
                        arg = null;
                    }
                    callbackName = args.optString("_dscbstub", null);
                }
                Method method = findMethod(target.getClass(), name, callbackName != null);
                if (method == null) {
                    return result.toString();
                }
                method.setAccessible(true);
                if (callbackName != null) {
                    final String callback = callbackName;
                    method.invoke(target, arg, (CompletionHandler<Object>) value -> completeToPage(callback, value));
                    result.put("code", 0);
                } else {
                    Object value = method.invoke(target, arg);
                    result.put("code", 0);
                    result.put("data", JSONObject.wrap(value));
                }
            } catch (Exception e) {
                // The page sees code -1.
            }
            return result.toString();
        }
    }

    /** The @JavascriptInterface method {@code name(Object)} or, for an asynchronous call, {@code name(Object, CompletionHandler)}. */
    private static Method findMethod(Class<?> type, String name, boolean async) {
        try {
            Method method = async
                    ? type.getMethod(name, Object.class, CompletionHandler.class)
                    : type.getMethod(name, Object.class);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
