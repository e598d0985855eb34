/*
 * Part of the stand-in for the app's back end (see LocalServer): sign-in, the account and its security, the profile and settings (jobs.md §2, §16).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The calls of sign-in and the account's security: the verification codes (made at random, written
 * to the server's log in place of an SMS or e-mail, each valid for codeSeconds and good for one
 * use; a phone that asks for more than codesBeforeCaptcha codes within captchaWindowSeconds gets
 * the captcha challenge instead), the sign-in by SMS code (an unknown phone signs up, with an
 * optional invite code; a phone that several accounts share lists them to be merged) or by
 * password (after passwordTriesBeforeDeviceCheck wrong passwords in a row the device is checked
 * by an SMS code first) or by a third party's token (an account with no phone binds one first),
 * the password reset, the session's tokens and their refresh, the user's info, the log-out and
 * the company e-mail check, over the accounts of login-data.json and those signed up since
 * (ServerState.accounts). The profile and settings are AccountRoutes'.
 */
final class LoginRoutes {

    /** The answer the app shows as a toast (ApiStatusCode.ERROR_TOAST). */
    static final int TOAST = 2000;
    /** An invite code sent for a phone that already has an account (FTLoginPresenter's "historical user"). */
    static final int INVITE_CODE_OLD_USER = 1305;
    /** No account has this phone (ApiStatusCode.ERROR_NOT_REGISTER). */
    static final int NOT_REGISTERED = 1312;
    /** The human check the app answers with its captcha (ApiStatusCode.ERROR_CAPTCHA_CODE). */
    static final int CAPTCHA = 2111;
    /** The user's company e-mail is not verified yet (MaintainedGroupDeliveryLinkRoute opens the check). */
    static final int COMPANY_EMAIL_NOT_VERIFIED = 3004;

    private final ServerState state;
    final JsonObject data = ServerState.load("login-data.json");
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextUserId = new AtomicInteger(2001);
    /** The last code sent to each phone ("1 4165550101") or e-mail address: {code, expires (epoch seconds)}. */
    private final Map<String, long[]> codes = new ConcurrentHashMap<>();
    /** When codes were sent to each phone or address (epoch seconds), for the captcha challenge. */
    private final Map<String, List<Long>> sendTimes = new ConcurrentHashMap<>();
    /** Wrong passwords in a row, by userId. */
    private final Map<String, Integer> wrongPasswords = new ConcurrentHashMap<>();
    /** The tokens a sign-in hands out for each of the accounts that share a phone, to the userId they merge into. */
    private final Map<String, String> mergeTokens = new ConcurrentHashMap<>();
    /** The tokens a third-party sign-in hands out to bind a phone to an account that has none, to its userId. */
    private final Map<String, String> bindTokens = new ConcurrentHashMap<>();
    /** The third-party sign-ins (LoginRequest's loginMethod) to the user's login type. */
    private static final Map<String, String> THIRD_PARTIES = Map.of("WECHAT", "LOGIN_BY_WX", "ALIPAY", "LOGIN_BY_ALI",
            "GOOGLE", "LOGIN_BY_GOOGLE", "FACEBOOK", "LOGIN_BY_FACEBOOK");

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
        server.route("/api/usercenter/public/captcha/verify", this::verifyCode);
        server.route("/api/usercenter/public/single/login", this::login);
        server.route("/api/usercenter/public/bind/bindMobileQueryHasMore", this::bindMobile);
        server.route("/api/orderservice/public/user/userRelated", this::relatedAccounts);
        server.route("/api/usercenter/public/mergeUser", this::mergeAccounts);
        server.route("/api/usercenter/public/forgetPassword", this::resetPassword);
        server.route("/api/usercenter/public/refreshToken/post", this::refreshToken);
        server.route("/api/usercenter/public/refreshToken", this::refreshToken);
        server.route("/api/usercenter/public/queryUserInfo", request -> userInfo(state.requireUser(request)));
        server.route("/api/usercenter/public/logout", this::logout);
        server.route("/api/usercenter/public/annualUser", this::honours);
        server.route("/api/risk/device/upload", this::deviceReport);
        server.route("/api/groupservice/public/institution/user/companyMeal/bindingStatus", this::companyBinding);
        server.route("/api/groupservice/public/institution/user/companyMeal/sendEmailCaptcha", this::sendEmailCode);
        server.route("/api/groupservice/public/institution/user/companyMeal/bindEmail", this::bindCompanyEmail);
        new AccountRoutes(state, this).register(server);
    }

    /**
     * Sends a code to the phone (body: SendAuthCodeRequest): a new six-digit code, logged as
     * "SMS code 123456 to +1 4165550101 (login)". An invite code is for new users: one sent for a
     * phone with an account gets INVITE_CODE_OLD_USER, an unknown one a toast. A reset or a device
     * check needs the phone's account; a new phone for an account must be free.
     */
    private JsonElement sendCode(Request request) {
        String countryCode = request.field("mobileCountryCode").replaceAll("\\D", "");
        String mobile = request.field("mobile").replaceAll("\\D", "");
        if (countryCode.isEmpty() || mobile.length() < 6) {
            throw new ApiException(TOAST, "Please enter a valid phone number");
        }
        String source = request.field("source");
        JsonObject account = state.accountByPhone(countryCode, mobile);
        String inviteCode = request.field("inviteCode");
        if (!inviteCode.isEmpty()) {
            if (account != null) {
                throw new ApiException(INVITE_CODE_OLD_USER, "Invite codes are for new users only. Continue without it?");
            }
            if (inviter(inviteCode) == null) {
                throw new ApiException(TOAST, "This invite code does not exist");
            }
        }
        if (account == null && (source.equals("forget_password") || source.equals("check_device"))) {
            throw new ApiException(NOT_REGISTERED, "This phone number is not registered");
        }
        if (account != null && source.equals("change_bind_mobile")) {
            throw new ApiException(TOAST, "This phone number is already used by an account");
        }
        String kind = request.path.endsWith("/phone") ? "PHONE" : "SMS";
        String code = newCode(countryCode + " " + mobile);
        state.log((kind.equals("SMS") ? "SMS" : "Voice") + " code " + code + " to +" + countryCode + " " + mobile
                + " (" + source + ")");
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
     * A new code for the phone or address, replacing the one before; a target that asked for
     * codesBeforeCaptcha codes within captchaWindowSeconds gets the captcha challenge instead.
     */
    private String newCode(String target) {
        long now = now();
        List<Long> times = sendTimes.computeIfAbsent(target, key -> new CopyOnWriteArrayList<>());
        times.removeIf(time -> time <= now - data.get("captchaWindowSeconds").getAsLong());
        if (times.size() >= data.get("codesBeforeCaptcha").getAsInt()) {
            state.log("captcha asked of " + target);
            throw new ApiException(CAPTCHA, "Please complete the security check");
        }
        times.add(now);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(target, new long[]{Long.parseLong(code), now + data.get("codeSeconds").getAsLong()});
        return code;
    }

    /** Checks the code sent to the phone (body: LoginCommonRequest), keeping it for the step that uses it: true. */
    private JsonElement verifyCode(Request request) {
        checkCode(phone(request), request.field("captcha"));
        return new JsonPrimitive(true);
    }

    /** The request's phone as codes are kept: "1 4165550101". */
    static String phone(Request request) {
        return request.field("mobileCountryCode").replaceAll("\\D", "") + " " + request.field("mobile").replaceAll("\\D", "");
    }

    /** Refuses a wrong, expired or missing code for the phone or address. */
    void checkCode(String target, String code) {
        long[] sent = codes.get(target);
        if (code.isEmpty() || sent == null || sent[1] < now() || !code.matches("\\d{6}") || Long.parseLong(code) != sent[0]) {
            throw new ApiException(TOAST, "The verification code is wrong or has expired");
        }
    }

    /** Checks the code sent to the phone or address and uses it up. */
    void useCode(String target, String code) {
        checkCode(target, code);
        codes.remove(target);
    }

    /**
     * Signs in (body: LoginRequest; answer: UserCenterInfo). NEW_MOBILE: the phone and the code sent
     * to it ("captcha"); an unknown phone signs up a new account (isNew), invited by the owner of the
     * invite code when one is given; a phone several accounts share answers hasMore, to merge them.
     * PASSWORD: the phone and its account's password; after passwordTriesBeforeDeviceCheck wrong ones
     * in a row, the right one asks for the device check (the SMS-code sign-in) instead. WECHAT,
     * ALIPAY, GOOGLE, FACEBOOK: the token ("code") the provider handed stands for the user there;
     * an unknown one signs up an account with no phone, and an account with no phone answers
     * needMobile with a token to bind one (bindMobile) instead of signing in.
     */
    private JsonElement login(Request request) {
        String method = request.field("loginMethod");
        String countryCode = request.field("mobileCountryCode").replaceAll("\\D", "");
        String mobile = request.field("mobile").replaceAll("\\D", "");
        List<JsonObject> accounts = accountsByPhone(countryCode, mobile);
        JsonObject account = accounts.isEmpty() ? null : accounts.get(0);
        if (method.equals("NEW_MOBILE")) {
            useCode(countryCode + " " + mobile, request.field("captcha"));
            boolean isNew = account == null;
            if (isNew) {
                account = signUp(countryCode, mobile, request.field("mobileCountryName"), request.field("inviteCode"));
            }
            wrongPasswords.remove(account.get("userId").getAsString());
            JsonObject info = signIn(account, "LOGIN_BY_NEW_MOBILE", isNew);
            info.addProperty("hasMore", accounts.size() > 1);
            return info;
        }
        if (method.equals("PASSWORD")) {
            if (mobile.isEmpty() || request.field("password").isEmpty()) {
                throw new ApiException(TOAST, "Please enter your phone number and password");
            }
            if (account == null) {
                throw new ApiException(NOT_REGISTERED, "This phone number is not registered");
            }
            String userId = account.get("userId").getAsString();
            String password = ServerState.string(account, "password");
            if (password.isEmpty() || !password.equals(request.field("password"))) {
                wrongPasswords.merge(userId, 1, Integer::sum);
                throw new ApiException(TOAST, "Incorrect phone number or password");
            }
            if (wrongPasswords.getOrDefault(userId, 0) >= data.get("passwordTriesBeforeDeviceCheck").getAsInt()) {
                state.log("device check asked of " + userId);
                JsonObject check = new JsonObject();
                check.add("userInfoVo", userInfo(account));
                check.addProperty("needDeviceCheck", true);
                return check;
            }
            wrongPasswords.remove(userId);
            return signIn(account, "LOGIN_BY_MOBILE", false);
        }
        String thirdToken = request.field("code");
        if (!THIRD_PARTIES.containsKey(method) || thirdToken.isEmpty()) {
            throw new ApiException(TOAST, "This sign-in method is not available");
        }
        account = null;
        for (JsonObject known : state.accounts.values()) {
            JsonObject thirdParty = known.getAsJsonObject("thirdParty");
            if (thirdParty != null && thirdToken.equals(ServerState.string(thirdParty, method))) {
                account = known;
            }
        }
        if (account == null) {
            account = signUp("", "", "", "");
            account.add("thirdParty", new JsonObject());
            account.getAsJsonObject("thirdParty").addProperty(method, thirdToken);
        }
        account.addProperty("lastUsedLoginMethod", THIRD_PARTIES.get(method));
        String userId = account.get("userId").getAsString();
        state.log(userId + " signs in by " + method);
        if (!ServerState.string(account, "mobile").isEmpty()) {
            return signIn(account, THIRD_PARTIES.get(method), false);
        }
        String bindToken = ServerState.newToken(userId, data.get("codeSeconds").getAsLong());
        bindTokens.put(bindToken, userId);
        JsonObject bind = new JsonObject();
        bind.addProperty("idToken", bindToken);
        bind.addProperty("userId", userId);
        bind.add("userInfoVo", userInfo(account));
        bind.addProperty("needMobile", true);
        return bind;
    }

    /**
     * Binds the phone (body: LoginCommonRequest, with the code sent to it) to the account whose
     * third-party sign-in gave the header idToken, and signs it in (UserCenterInfo): new when no
     * other account has the phone, else hasMore, to merge them.
     */
    private JsonElement bindMobile(Request request) {
        String bindToken = String.valueOf(request.header("idToken"));
        String userId = bindTokens.get(bindToken);
        JsonObject account = userId == null ? null : state.accounts.get(userId);
        if (account == null || ServerState.tokenExpiry(bindToken) <= now()) {
            throw new ApiException(TOAST, "This sign-in has expired, please log in again");
        }
        String countryCode = request.field("mobileCountryCode").replaceAll("\\D", "");
        String mobile = request.field("mobile").replaceAll("\\D", "");
        useCode(countryCode + " " + mobile, request.field("captcha"));
        bindTokens.remove(bindToken);
        account.addProperty("mobileCountryCode", countryCode);
        account.addProperty("mobileCountryName", request.field("mobileCountryName"));
        account.addProperty("mobile", mobile);
        state.log("bound +" + countryCode + " " + mobile + " to " + userId);
        boolean shared = accountsByPhone(countryCode, mobile).size() > 1;
        JsonObject info = signIn(account, ServerState.string(account, "lastUsedLoginMethod"), !shared);
        info.addProperty("hasMore", shared);
        return info;
    }

    /** The accounts with that phone, the most recently used first. */
    private List<JsonObject> accountsByPhone(String countryCode, String mobile) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject account : state.accounts.values()) {
            if (ServerState.string(account, "mobileCountryCode").equals(countryCode) && ServerState.string(account, "mobile").equals(mobile)) {
                found.add(account);
            }
        }
        found.sort((a, b) -> ServerState.string(b, "createdAt").compareTo(ServerState.string(a, "createdAt")));
        return found;
    }

    /**
     * The accounts that share the phone of the session's account (header idToken), as the account
     * list shows them (AccountInfoBean), each with a token that merges the others into it.
     */
    private JsonElement relatedAccounts(Request request) {
        JsonObject user = state.requireUser(request);
        JsonArray list = new JsonArray();
        for (JsonObject account : accountsByPhone(ServerState.string(user, "mobileCountryCode"), ServerState.string(user, "mobile"))) {
            String userId = account.get("userId").getAsString();
            String token = ServerState.newToken(userId, data.get("codeSeconds").getAsLong());
            mergeTokens.put(token, userId);
            JsonObject item = new JsonObject();
            item.addProperty("userId", userId);
            item.addProperty("idToken", token);
            item.add("userInfoVo", userInfo(account));
            item.addProperty("isPrime", false);
            item.addProperty("lastOrder", state.orders.values().stream().anyMatch(order -> userId.equals(ServerState.string(order, "userId"))));
            list.add(item);
        }
        return list;
    }

    /**
     * Merges the accounts that share a phone into the one whose merge token is the header idToken:
     * the others' orders, balance and third-party sign-ins move to it and the others end; answers
     * its new session.
     */
    private JsonElement mergeAccounts(Request request) {
        String userId = mergeTokens.remove(String.valueOf(request.header("idToken")));
        JsonObject kept = userId == null ? null : state.accounts.get(userId);
        if (kept == null) {
            throw new ApiException(TOAST, "This account can no longer be chosen, please log in again");
        }
        for (JsonObject other : accountsByPhone(ServerState.string(kept, "mobileCountryCode"), ServerState.string(kept, "mobile"))) {
            String otherId = other.get("userId").getAsString();
            if (otherId.equals(userId)) {
                continue;
            }
            synchronized (state.orders) {
                state.orders.values().stream().filter(order -> otherId.equals(ServerState.string(order, "userId")))
                        .forEach(order -> order.addProperty("userId", userId));
            }
            java.math.BigDecimal balance = state.balances.remove(otherId);
            if (balance != null) {
                state.balances.merge(userId, balance, java.math.BigDecimal::add);
            }
            if (other.has("thirdParty")) {
                if (!kept.has("thirdParty")) {
                    kept.add("thirdParty", new JsonObject());
                }
                other.getAsJsonObject("thirdParty").entrySet().forEach(way -> kept.getAsJsonObject("thirdParty").add(way.getKey(), way.getValue()));
            }
            state.accounts.remove(otherId);
            state.sessions.values().removeIf(otherId::equals);
            state.log("merged " + otherId + " into " + userId);
        }
        return signIn(kept, ServerState.string(kept, "lastUsedLoginMethod"), false);
    }

    /**
     * Sets a new password with the code sent for the reset (body: LoginCommonRequest with
     * "password") and signs in (UserCenterInfo).
     */
    private JsonElement resetPassword(Request request) {
        JsonObject account = state.accountByPhone(request.field("mobileCountryCode"), request.field("mobile"));
        if (account == null) {
            throw new ApiException(NOT_REGISTERED, "This phone number is not registered");
        }
        String password = validPassword(request.field("password"));
        useCode(phone(request), request.field("captcha"));
        account.addProperty("password", password);
        wrongPasswords.remove(account.get("userId").getAsString());
        state.log("password reset for " + account.get("userId").getAsString());
        return signIn(account, "LOGIN_BY_MOBILE", false);
    }

    /** A password the accounts accept: 6 to 20 characters, letters and digits. */
    static String validPassword(String password) {
        if (password.length() < 6 || password.length() > 20 || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*")) {
            throw new ApiException(TOAST, "A password has 6 to 20 characters, with letters and digits");
        }
        return password;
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
        state.log("signed up " + userId + (mobile.isEmpty() ? " with no phone" : " with +" + countryCode + " " + mobile)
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
     * A new pair of tokens for a refresh token (body or query "refreshToken"); the refresh token is
     * used up, while the old idToken stays good until its own expiry, so that requests already sent
     * with it still pass. An unknown or expired refresh token gets the answer the app signs out on.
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
        String userId = idToken == null ? null : state.sessions.remove(idToken);
        if (userId != null) {
            state.refreshTokens.values().remove(idToken);
            state.log("logged out " + userId);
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

    /**
     * The user's company (CorporateDiningModel) for the institution asked for (query institutionId,
     * else the one of the verified e-mail): COMPANY_EMAIL_NOT_VERIFIED until the user has verified an
     * e-mail of its domain.
     */
    private JsonElement companyBinding(Request request) {
        JsonObject user = state.requireUser(request);
        String bound = ServerState.string(user, "institutionId");
        String asked = request.field("institutionId");
        if (bound.isEmpty() || !(asked.isEmpty() || asked.equals(bound))) {
            throw new ApiException(COMPANY_EMAIL_NOT_VERIFIED, "Please verify your company e-mail");
        }
        return company(institution(bound));
    }

    /**
     * Sends a code to a company e-mail address (body: email, institutionId): the address must be of
     * the institution's domain (or, without one, of a company's). Logged as
     * "E-mail code 123456 to amy@maplefoods.example (company)".
     */
    private JsonElement sendEmailCode(Request request) {
        state.requireUser(request);
        String email = request.field("email").trim().toLowerCase();
        companyOf(email, request.field("institutionId"));
        String code = newCode(email);
        state.log("E-mail code " + code + " to " + email + " (company)");
        JsonObject result = new JsonObject();
        result.addProperty("countDown", data.get("resendSeconds").getAsLong());
        return result;
    }

    /** Verifies the company e-mail with its code (body: email, captcha, institutionId): the user joins the company's dining. */
    private JsonElement bindCompanyEmail(Request request) {
        JsonObject user = state.requireUser(request);
        String email = request.field("email").trim().toLowerCase();
        JsonObject institution = companyOf(email, request.field("institutionId"));
        useCode(email, request.field("captcha"));
        user.addProperty("companyEmail", email);
        user.addProperty("institutionId", institution.get("institutionId").getAsString());
        state.log(user.get("userId").getAsString() + " verified " + email + " for " + institution.get("institutionName").getAsString());
        return company(institution);
    }

    /** The institution whose e-mail domain the address has (the one asked for, when given); a toast when none. */
    private JsonObject companyOf(String email, String institutionId) {
        String domain = email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? email.substring(email.indexOf('@') + 1) : "";
        for (JsonElement element : data.getAsJsonArray("institutions")) {
            JsonObject institution = element.getAsJsonObject();
            if (institution.get("emailDomain").getAsString().equals(domain)
                    && (institutionId.isEmpty() || institutionId.equals(institution.get("institutionId").getAsString()))) {
                return institution;
            }
        }
        throw new ApiException(TOAST, domain.isEmpty() ? "Please enter a valid e-mail address" : "This is not an e-mail address of your company");
    }

    private JsonObject institution(String institutionId) {
        for (JsonElement element : data.getAsJsonArray("institutions")) {
            if (element.getAsJsonObject().get("institutionId").getAsString().equals(institutionId)) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiException(COMPANY_EMAIL_NOT_VERIFIED, "Please verify your company e-mail");
    }

    /** The company as the app reads it (CorporateDiningModel). */
    private static JsonObject company(JsonObject institution) {
        JsonObject info = institution.deepCopy();
        info.remove("emailDomain");
        JsonArray institutions = new JsonArray();
        institutions.add(info);
        JsonObject company = new JsonObject();
        company.add("institutions", institutions);
        company.addProperty("needSelect", false);
        company.addProperty("emailBound", true);
        company.add("defaultInstitutionId", institution.get("institutionId"));
        return company;
    }

    /** The account as the app's user info (UserInfoVoBean): without the server's fields, with the phone as login and contact phone. */
    static JsonObject userInfo(JsonObject account) {
        JsonObject info = account.deepCopy();
        for (String serverField : new String[]{"password", "inviteCode", "invitedBy", "annualHonorUser", "companyEmail", "institutionId", "switches", "thirdParty"}) {
            info.remove(serverField);
        }
        info.addProperty("canEditPassword", true);
        info.addProperty("birthDateCanModified", ServerState.string(account, "birthday").isEmpty());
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

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
