/*
 * Part of the stand-in for the app's back end (see LocalServer): sign-in, the account and its security, the profile and settings (jobs.md §2, §16).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The calls of sign-in and the account: the verification codes (made at random, written to the
 * server's log in place of an SMS, each valid for codeSeconds and good for one sign-in), the
 * sign-in by SMS code (an unknown phone signs up, with an optional invite code) or by password,
 * the session's tokens and their refresh, the user's info and the log-out, over the accounts of
 * login-data.json and those signed up since (ServerState.accounts).
 */
final class LoginRoutes {

    /** The answer the app shows as a toast (ApiStatusCode.ERROR_TOAST). */
    static final int TOAST = 2000;
    /** An invite code sent for a phone that already has an account (FTLoginPresenter's "historical user"). */
    static final int INVITE_CODE_OLD_USER = 1305;
    /** No account has this phone (ApiStatusCode.ERROR_NOT_REGISTER). */
    static final int NOT_REGISTERED = 1312;

    private final ServerState state;
    private final JsonObject data = ServerState.load("login-data.json");
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextUserId = new AtomicInteger(2001);
    /** The last code sent to each phone ("1 4165550101"): {code, expires (epoch seconds)}. */
    private final Map<String, long[]> codes = new ConcurrentHashMap<>();

    LoginRoutes(ServerState state) {
        this.state = state;
        for (JsonElement account : data.getAsJsonArray("accounts")) {
            JsonObject copy = account.getAsJsonObject().deepCopy();
            state.accounts.put(copy.get("userId").getAsString(), copy);
        }
    }

    void register(LocalServer server) {
        server.route("/api/usercenter/public/captcha/send/v2", this::sendCode);
        server.route("/api/usercenter/public/captcha/send/sms", this::sendCode);
        server.route("/api/usercenter/public/captcha/send/phone", this::sendCode);
        server.route("/api/usercenter/public/single/login", this::login);
        server.route("/api/usercenter/public/refreshToken/post", this::refreshToken);
        server.route("/api/usercenter/public/queryUserInfo", request -> userInfo(state.requireUser(request)));
        server.route("/api/usercenter/public/logout", this::logout);
        server.route("/api/usercenter/public/annualUser", this::honours);
        server.route("/api/risk/device/upload", this::deviceReport);
    }

    /**
     * Sends a code to the phone (body: SendAuthCodeRequest): a new six-digit code, logged as
     * "SMS code 123456 to +1 4165550101 (login)". An invite code is for new users: one sent for a
     * phone with an account gets INVITE_CODE_OLD_USER, an unknown one a toast.
     */
    private JsonElement sendCode(Request request) {
        String countryCode = request.field("mobileCountryCode").replaceAll("\\D", "");
        String mobile = request.field("mobile").replaceAll("\\D", "");
        if (countryCode.isEmpty() || mobile.length() < 6) {
            throw new ApiException(TOAST, "Please enter a valid phone number");
        }
        String inviteCode = request.field("inviteCode");
        if (!inviteCode.isEmpty()) {
            if (state.accountByPhone(countryCode, mobile) != null) {
                throw new ApiException(INVITE_CODE_OLD_USER, "Invite codes are for new users only. Continue without it?");
            }
            if (inviter(inviteCode) == null) {
                throw new ApiException(TOAST, "This invite code does not exist");
            }
        }
        String kind = request.path.endsWith("/phone") ? "PHONE" : "SMS";
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(countryCode + " " + mobile,
                new long[]{Long.parseLong(code), now() + data.get("codeSeconds").getAsLong()});
        state.log((kind.equals("SMS") ? "SMS" : "Voice") + " code " + code + " to +" + countryCode + " " + mobile
                + " (" + request.field("source") + ")");
        JsonObject result = new JsonObject();
        result.addProperty("sendKind", kind);
        JsonArray kinds = new JsonArray();
        kinds.add("SMS");
        kinds.add("PHONE");
        result.add("allKind", kinds);
        result.addProperty("countDown", data.get("resendSeconds").getAsLong());
        return result;
    }

    /**
     * Signs in (body: LoginRequest; answer: UserCenterInfo). NEW_MOBILE: the phone and the code sent
     * to it ("captcha"); an unknown phone signs up a new account (isNew), invited by the owner of the
     * invite code when one is given. PASSWORD: the phone and its account's password. Other methods
     * are third-party sign-ins, whose stand-ins give no token.
     */
    private JsonElement login(Request request) {
        String method = request.field("loginMethod");
        String countryCode = request.field("mobileCountryCode").replaceAll("\\D", "");
        String mobile = request.field("mobile").replaceAll("\\D", "");
        JsonObject account = state.accountByPhone(countryCode, mobile);
        if (method.equals("NEW_MOBILE")) {
            useCode(countryCode, mobile, request.field("captcha"));
            boolean isNew = account == null;
            if (isNew) {
                account = signUp(countryCode, mobile, request.field("mobileCountryName"), request.field("inviteCode"));
            }
            return signIn(account, "LOGIN_BY_NEW_MOBILE", isNew);
        }
        if (method.equals("PASSWORD")) {
            if (mobile.isEmpty() || request.field("password").isEmpty()) {
                throw new ApiException(TOAST, "Please enter your phone number and password");
            }
            if (account == null) {
                throw new ApiException(NOT_REGISTERED, "This phone number is not registered");
            }
            String password = ServerState.string(account, "password");
            if (password.isEmpty() || !password.equals(request.field("password"))) {
                throw new ApiException(TOAST, "Incorrect phone number or password");
            }
            return signIn(account, "LOGIN_BY_MOBILE", false);
        }
        throw new ApiException(TOAST, "This sign-in method is not available");
    }

    /** Checks the code sent to the phone and uses it up; a wrong, expired or used code is refused. */
    private void useCode(String countryCode, String mobile, String code) {
        long[] sent = codes.get(countryCode + " " + mobile);
        if (code.isEmpty() || sent == null || sent[1] < now() || !code.matches("\\d{6}") || Long.parseLong(code) != sent[0]) {
            throw new ApiException(TOAST, "The verification code is wrong or has expired");
        }
        codes.remove(countryCode + " " + mobile);
    }

    private JsonObject signUp(String countryCode, String mobile, String countryName, String inviteCode) {
        JsonObject account = new JsonObject();
        String userId = "u" + nextUserId.getAndIncrement();
        account.addProperty("userId", userId);
        account.addProperty("nickname", "");
        account.addProperty("mobileCountryCode", countryCode);
        account.addProperty("mobileCountryName", countryName);
        account.addProperty("mobile", mobile);
        account.addProperty("password", "");
        account.addProperty("email", "");
        account.addProperty("inviteCode", userId.toUpperCase());
        account.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject inviter = inviteCode.isEmpty() ? null : inviter(inviteCode);
        if (inviter != null) {
            account.addProperty("invitedBy", inviter.get("userId").getAsString());
        }
        state.accounts.put(userId, account);
        state.log("signed up " + userId + " with +" + countryCode + " " + mobile
                + (inviter == null ? "" : ", invited by " + inviter.get("userId").getAsString()));
        return account;
    }

    /** A new session for the account: UserCenterInfo with its tokens and user info. */
    private JsonObject signIn(JsonObject account, String loginMethod, boolean isNew) {
        account.addProperty("lastUsedLoginMethod", loginMethod);
        String userId = account.get("userId").getAsString();
        JsonObject info = newTokens(userId);
        info.addProperty("userId", userId);
        info.add("userInfoVo", userInfo(account));
        info.addProperty("isNew", isNew);
        info.addProperty("needMobile", false);
        info.addProperty("needEmail", ServerState.string(account, "email").isEmpty());
        info.addProperty("needPassword", false);
        info.addProperty("hasMore", false);
        info.addProperty("needDeviceCheck", false);
        return info;
    }

    /** A session's idToken and refreshToken, the idToken kept in ServerState.sessions. */
    private JsonObject newTokens(String userId) {
        String idToken = ServerState.newToken(userId, data.get("idTokenSeconds").getAsLong());
        String refreshToken = ServerState.newToken(userId, data.get("refreshTokenSeconds").getAsLong());
        state.sessions.put(idToken, userId);
        state.refreshTokens.put(refreshToken, idToken);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("idToken", idToken);
        tokens.addProperty("refreshToken", refreshToken);
        return tokens;
    }

    /**
     * A new pair of tokens for a refresh token (body "refreshToken"); the old refresh token stops
     * working, the old idToken (a signed claim) until its own expiry, so requests already sent with it
     * still pass. An unknown or expired refresh token gets the answer the app signs out on.
     */
    private JsonElement refreshToken(Request request) {
        String refreshToken = request.field("refreshToken");
        String idToken = state.refreshTokens.remove(refreshToken);
        String userId = idToken == null ? null : state.sessions.get(idToken);
        if (userId == null || ServerState.tokenExpiry(refreshToken) <= now()) {
            throw new ApiException(ServerState.NOT_SIGNED_IN, "Please log in again");
        }
        return newTokens(userId);
    }

    /** Ends the request's session: its idToken and the refresh token that renews it stop working. */
    private JsonElement logout(Request request) {
        String idToken = request.header("idToken");
        if (idToken != null && state.sessions.remove(idToken) != null) {
            state.refreshTokens.values().remove(idToken);
        }
        return null;
    }

    /** The user's honours (UserHonorInfoModel): the account's "annualHonorUser". */
    private JsonElement honours(Request request) {
        JsonObject honours = new JsonObject();
        JsonElement annual = state.requireUser(request).get("annualHonorUser");
        honours.addProperty("isAnnualHonorUser", annual != null && annual.getAsBoolean());
        return honours;
    }

    /** Takes the device report the app sends after a sign-in (body "encrypt", sealed for the risk service): logged for the user. */
    private JsonElement deviceReport(Request request) {
        state.log("device report from " + state.requireUser(request).get("userId").getAsString()
                + " (" + request.field("encrypt").length() + " characters)");
        return null;
    }

    /** The account as the app's user info (UserInfoVoBean): without the server's fields, with the phone as login and contact phone. */
    static JsonObject userInfo(JsonObject account) {
        JsonObject info = account.deepCopy();
        info.remove("password");
        info.remove("inviteCode");
        info.remove("invitedBy");
        info.remove("annualHonorUser");
        info.addProperty("canEditPassword", true);
        info.add("loginMobile", account.get("mobile"));
        info.add("loginCountryCode", account.get("mobileCountryCode"));
        info.add("loginCountryName", account.get("mobileCountryName"));
        info.add("contactMobile", account.get("mobile"));
        info.add("contactMobileCountryCode", account.get("mobileCountryCode"));
        info.add("contactMobileCountryName", account.get("mobileCountryName"));
        return info;
    }

    private JsonObject inviter(String inviteCode) {
        for (JsonObject account : state.accounts.values()) {
            if (ServerState.string(account, "inviteCode").equalsIgnoreCase(inviteCode)) {
                return account;
            }
        }
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
