/*
 * Part of the stand-in for the app's back end (see LocalServer): the profile, the settings and the Account tab's own cards (jobs.md §16); registered by LoginRoutes.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The signed-in user's account: the profile's changes (nickname, e-mail, birthday, photo, ID card,
 * the order-status notices; the password and the phone each with the code sent to the phone),
 * the privacy switches, the contact entries of the region, and the Account tab's own cards (the
 * function groups of the region, the in-store pay card where the region opens it), from
 * login-data.json and ServerState.accounts. Each change stays on the account.
 */
final class AccountRoutes {

    private final ServerState state;
    private final LoginRoutes login;
    private final AtomicInteger uploads = new AtomicInteger();
    /** The uploaded pictures by their name under uploads/, kept for the server's run. */
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    AccountRoutes(ServerState state, LoginRoutes login) {
        this.state = state;
        this.login = login;
    }

    void register(LocalServer server) {
        // The hot config tells the settings whether to offer the privacy switches.
        for (Map.Entry<String, JsonElement> config : state.data.getAsJsonObject("hotConfig").entrySet()) {
            config.getValue().getAsJsonObject().add("showPrivacyManager", login.data.get("showPrivacyManager"));
        }
        server.route("/api/usercenter/public/updateUserInfo", this::updateUserInfo);
        server.route("/api/usercenter/public/editPassword", this::editPassword);
        server.route("/api/usercenter/public/change/mobile", this::changeMobile);
        server.route("/api/usercenter/public/uploadImg", this::upload);
        server.page("/uploads/*", request -> {
            byte[] picture = pictures.get(request.path.substring("/uploads/".length()));
            return picture == null ? new RawRoute.Raw(404, "text/plain", new byte[0]) : new RawRoute.Raw(200, "image/jpeg", picture);
        });
        server.route("/settings/switches", this::switches);
        server.route("/settings/contacts", request -> regional("contacts", request.field("app")));
        server.route("/api/search/public/user/entranceGroupPanel", request -> regional("functionGroups", request.meta("wechatId")));
        server.route("/api/lifeservice/public/index/in-store/personalCenter/entrance", this::inStorePay);
    }

    /**
     * Changes the fields the body gives (UpdateUserInfoRequest: nickname, email, birthday
     * "yyyy-MM-dd" once, headImgUrl, idCard, enableAppPush / enableSmsPush / enableWeChatPush,
     * lang) and answers the user info.
     */
    private JsonElement updateUserInfo(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject body = request.body;
        if (body.has("nickname")) {
            String nickname = body.get("nickname").getAsString().trim();
            if (nickname.isEmpty() || nickname.length() > 20) {
                throw new ApiException(LoginRoutes.TOAST, "A nickname has 1 to 20 characters");
            }
            user.addProperty("nickname", nickname);
        }
        if (body.has("email")) {
            String email = body.get("email").getAsString().trim().toLowerCase();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiException(LoginRoutes.TOAST, "Please enter a valid e-mail address");
            }
            for (JsonObject other : state.accounts.values()) {
                if (other != user && email.equals(ServerState.string(other, "email"))) {
                    throw new ApiException(LoginRoutes.TOAST, "This e-mail address is used by another account");
                }
            }
            user.addProperty("email", email);
        }
        if (body.has("birthday")) {
            if (!ServerState.string(user, "birthday").isEmpty()) {
                throw new ApiException(LoginRoutes.TOAST, "The birthday can be set only once");
            }
            user.addProperty("birthday", date(body.get("birthday").getAsString()));
        }
        for (String field : new String[]{"headImgUrl", "idCard", "lang"}) {
            if (body.has(field)) {
                user.add(field, body.get(field));
            }
        }
        for (String notice : new String[]{"enableAppPush", "enableSmsPush", "enableWeChatPush"}) {
            if (body.has(notice)) {
                user.addProperty(notice, body.get(notice).getAsBoolean());
            }
        }
        state.log("updated " + user.get("userId").getAsString() + ": " + body.keySet());
        return LoginRoutes.userInfo(user);
    }

    /** A date of the past as "yyyy-MM-dd"; a toast for any other text. */
    private static String date(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            if (date.after(new Date())) {
                throw new ApiException(LoginRoutes.TOAST, "Please choose a date in the past");
            }
            return format.format(date);
        } catch (ParseException e) {
            throw new ApiException(LoginRoutes.TOAST, "Please choose a valid date");
        }
    }

    /** Sets a new password (body: password, captcha) with the code sent to the account's phone: true. */
    private JsonElement editPassword(Request request) {
        JsonObject user = state.requireUser(request);
        String password = LoginRoutes.validPassword(request.field("password"));
        login.useCode(ServerState.string(user, "mobileCountryCode") + " " + ServerState.string(user, "mobile"), request.field("captcha"));
        user.addProperty("password", password);
        state.log("password changed for " + user.get("userId").getAsString());
        return new JsonPrimitive(true);
    }

    /**
     * Moves the account to a new phone (body: LoginCommonRequest) with the code sent to it; the
     * phone must be free. Answers UserCenterInfo: the session's tokens and the user info.
     */
    private JsonElement changeMobile(Request request) {
        JsonObject user = state.requireUser(request);
        String countryCode = request.field("mobileCountryCode").replaceAll("\\D", "");
        String mobile = request.field("mobile").replaceAll("\\D", "");
        if (state.accountByPhone(countryCode, mobile) != null) {
            throw new ApiException(LoginRoutes.TOAST, "This phone number is already used by an account");
        }
        login.useCode(countryCode + " " + mobile, request.field("captcha"));
        user.addProperty("mobileCountryCode", countryCode);
        if (!request.field("mobileCountryName").isEmpty()) {
            user.addProperty("mobileCountryName", request.field("mobileCountryName"));
        }
        user.addProperty("mobile", mobile);
        state.log(user.get("userId").getAsString() + " moved to +" + countryCode + " " + mobile);
        String idToken = request.header("idToken");
        JsonObject info = new JsonObject();
        info.addProperty("userId", user.get("userId").getAsString());
        info.addProperty("idToken", idToken);
        state.refreshTokens.forEach((refresh, id) -> {
            if (id.equals(idToken)) {
                info.addProperty("refreshToken", refresh);
            }
        });
        info.add("userInfoVo", LoginRoutes.userInfo(user));
        return info;
    }

    /**
     * Takes a picture the user uploads (the file part of a multipart body), keeps it for the server's
     * run and answers the address it is served at.
     */
    private JsonElement upload(Request request) {
        JsonObject user = state.requireUser(request);
        String type = String.valueOf(request.header("Content-Type"));
        int boundaryAt = type.indexOf("boundary=");
        // The body's bytes one char each, so that a part's offsets are its bytes' offsets.
        String body = new String(request.raw, StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n");
        int end = boundaryAt < 0 ? -1 : body.indexOf("\r\n--" + type.substring(boundaryAt + "boundary=".length()), start);
        if (start < 0 || end < 0) {
            throw new ApiException(LoginRoutes.TOAST, "No picture was uploaded");
        }
        String name = user.get("userId").getAsString() + "-" + uploads.incrementAndGet() + ".jpg";
        pictures.put(name, body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        String address = state.baseUrl() + "uploads/" + name;
        state.log("upload from " + user.get("userId").getAsString() + ": " + address);
        return new JsonPrimitive(address);
    }

    /**
     * The user's privacy switch of the type asked for (GET, query type: RecommendSwitchBean; on until
     * turned off), or its change (POST body: type, open).
     */
    private JsonElement switches(Request request) {
        JsonObject user = state.requireUser(request);
        String type = request.field("type");
        if (type.isEmpty()) {
            throw new ApiException(LoginRoutes.TOAST, "Which switch?");
        }
        if (!user.has("switches")) {
            user.add("switches", new JsonObject());
        }
        JsonObject switches = user.getAsJsonObject("switches");
        if (request.method.equals("POST")) {
            switches.addProperty(type, request.field("open").equals("true"));
            state.log(user.get("userId").getAsString() + " turned " + type + (switches.get(type).getAsBoolean() ? " on" : " off"));
            return null;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("type", type);
        bean.addProperty("open", !switches.has(type) || switches.get(type).getAsBoolean());
        return bean;
    }

    /**
     * The in-store pay card of the region (meta's wechatId, login-data.json's "inStorePay") when its
     * extension config opens in-store pay, else none.
     */
    private JsonElement inStorePay(Request request) {
        String region = String.valueOf(request.meta("wechatId"));
        JsonElement ext = state.data.getAsJsonObject("extConfig").get(region);
        boolean open = ext != null && ext.getAsJsonObject().has("openInStore") && ext.getAsJsonObject().get("openInStore").getAsBoolean();
        return open ? regional("inStorePay", region) : null;
    }

    /** The entry of login-data.json's table for the region (its wechatId), else its "default" entry; null when neither. */
    private JsonElement regional(String table, String region) {
        JsonObject byRegion = login.data.getAsJsonObject(table);
        JsonElement entry = byRegion == null ? null : byRegion.get(String.valueOf(region));
        return entry != null || byRegion == null ? entry : byRegion.get("default");
    }
}
