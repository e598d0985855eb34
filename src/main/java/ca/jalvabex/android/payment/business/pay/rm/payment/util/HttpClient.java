/*
 * Sends one HTTP request with HttpURLConnection and parses the whole response body as a single
 * JSON object. GET goes out with no body. Any other method is sent with a JSON content type and,
 * when params is non-empty, with its bytes as the body. Status codes below 300 are read from the
 * input stream and all others from the error stream, so error payloads are parsed too. The
 * connection and stream live in fields, so each call on an instance overwrites the previous call's
 * state.
 */
package ca.jalvabex.android.payment.business.pay.rm.payment.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpClient {

    private InputStream is;
    private JSONObject jObj;
    private String json = "";
    private HttpURLConnection urlConnection = null;


    public JSONObject request(String url, String method,
                              String params) throws Exception {

        if ("GET".equals(method)) {
            URL obj = new URL(url);
            urlConnection = (HttpURLConnection) obj.openConnection();
            urlConnection.setRequestMethod(method);

        } else {
            URL obj = new URL(url);
            urlConnection = (HttpURLConnection) obj.openConnection();
            urlConnection.setRequestMethod(method);
            urlConnection.setRequestProperty("Content-Type", "application/json");

            if (params != null && !params.isEmpty()) {
                // The length counts bytes in the platform default charset, matching the bytes
                // written below; for example "{}" gives 2.
                String len = String.valueOf(params.getBytes().length);
                urlConnection.setRequestProperty("Content-Length", len);
                OutputStream os = this.urlConnection.getOutputStream();
                os.write(params.getBytes());
                os.close();
            }
        }
        urlConnection.connect();

// read the output from the server
        int respcode = this.urlConnection.getResponseCode();
        int rc = Integer.valueOf(respcode);
        if (respcode < 300) {
            is = urlConnection.getInputStream();
        } else {
            is = urlConnection.getErrorStream();
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Lines are joined back with "\n". A body that is not a JSON object, including an
            // empty one, makes the JSONObject constructor throw, and the finally block still
            // closes the stream and disconnects.
            while ((line = reader.readLine()) != null)
                sb.append(line + "\n");
            json = sb.toString();
            jObj = new JSONObject(json);
            return jObj;
        } finally {
            if (is != null) {
                is.close();
            }
            urlConnection.disconnect();
        }

    }

}
