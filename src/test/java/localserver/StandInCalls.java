package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Calls to the server's stand-in as the app makes them, for the tests of its rules: a signed-in user's JSON posts. */
final class StandInCalls {

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private StandInCalls() {
    }

    /** The idToken of the account of that phone (+1), signed in with its password, else with the code the stand-in sent. */
    static String signIn(LocalServer server, String phone, String password) throws Exception {
        String body = "{\"mobileCountryCode\":\"1\",\"mobile\":\"" + phone + "\"";
        if (password == null) {
            post(server, "/api/usercenter/public/captcha/send/v2", null, body + ",\"source\":\"login\"}");
            String code = null;
            List<String> log = server.log();
            for (String line : log) {
                Matcher sent = Pattern.compile("code (\\d{6}) to \\+1 " + phone).matcher(line);
                code = sent.find() ? sent.group(1) : code;
            }
            body += ",\"loginMethod\":\"NEW_MOBILE\",\"captcha\":\"" + code + "\"}";
        } else {
            body += ",\"loginMethod\":\"PASSWORD\",\"password\":\"" + password + "\"}";
        }
        return post(server, "/api/usercenter/public/single/login", null, body).getAsJsonObject("data").get("idToken").getAsString();
    }

    /** The envelope the stand-in answers a JSON post with (the idToken header when token is given). */
    static JsonObject post(LocalServer server, String path, String token, String json) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path.substring(1)))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json));
        if (token != null) {
            request.header("idToken", token);
        }
        return JsonParser.parseString(HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }
}
