/*
 * Static helpers that report login failures to SentryMetrics. Every public method ends up in
 * recordLoginSentryEvent, which always sends the fixed module name LoginModule together with a
 * description, a tag and a list of extra strings. The public methods only choose which constants
 * go into the description and the tag. The class keeps no state, so the calls can happen in any
 * order.
 */
package ca.jalvabex.information.sentry;

import ca.jalvabex.android.metrics.SentryMetrics;

import java.util.Collections;
import java.util.List;

public class InformationSentryRecorder {

    private static final String LOGIN_MODULE_NAME = "LoginModule";
    private static final String  REQUEST_VERIFICATION_CODE_FAILED = "GetVerificationFailed";
    private static final String REQUEST_VERIFICATION_CODE_REGISTER = "注册";
    private static final String REQUEST_VERIFICATION_CODE_RESET = "重置密码";
    private static final String REQUEST_VERIFICATION_CODE_TYPE_REGISTER = "register";
    private static final String REQUEST_VERIFICATION_CODE_TYPE_RESET = "reset";
    private static final String CONFIRM_VERIFICATION_FAILED = "ValidateVerificationFailed";
    private static final String PHONE_LOGIN_FAILED = "PhoneLoginFailed";
    private static final String AUTO_LOGIN_FAILED = "AutoLoginFailed";
    private static final String THIRD_PARTY_AUTH_FAILED = "ThirdPartyAuthFailed";
    private static final String THIRD_PARTY_LOGIN_FAILED = "ThirdPartyLoginFailed";
    private static final String DATA_NULL_EXCEPTION = "接口返回数据为空";


    private static void recordLoginSentryEvent(String desc, String tag, List<String> extras){
        SentryMetrics.catchEvent(LOGIN_MODULE_NAME,desc,tag,extras);
    }

    /**
     * For third-party failures, the caller's error message goes into the tag slot. The event name
     * is wrapped as a one-element immutable list for the extras.
     */
    private static void recordThirdPartyFailed(String desc, String tag, String eventName){
         recordLoginSentryEvent(desc,tag,Collections.singletonList(eventName));
    }

    public static void recordThirdPartyAuthFailed(String errorMessage,String eventName){
        recordThirdPartyFailed(THIRD_PARTY_AUTH_FAILED,errorMessage,eventName);
    }

    public static void recordThirdPartyLoginFailed(String errorMessage,String eventName){
        recordThirdPartyFailed(THIRD_PARTY_LOGIN_FAILED,errorMessage,eventName);
    }

    public static void recordVerificationFailed(String operation, List<String> extras) {
        // Only the exact string "reset" selects the reset-password label. Any other value,
        // including null or "register", falls back to the register label. Because equals is called
        // on the constant, a null operation cannot throw here. recordConfirmVerificationFailed
        // picks its tag the same way.
        recordLoginSentryEvent(REQUEST_VERIFICATION_CODE_FAILED, REQUEST_VERIFICATION_CODE_TYPE_RESET.equals(operation) ? REQUEST_VERIFICATION_CODE_RESET : REQUEST_VERIFICATION_CODE_REGISTER, extras);
    }

    public static void recordMobileLoginFailed(List<String> extras){
        // Uses the same constant for both description and tag; recordAutoLoginFailed does the same
        // with its own constant.
        recordLoginSentryEvent(PHONE_LOGIN_FAILED,PHONE_LOGIN_FAILED,extras);
    }

    public static void recordConfirmVerificationFailed(String operation,List<String> extras){
        recordLoginSentryEvent(CONFIRM_VERIFICATION_FAILED, REQUEST_VERIFICATION_CODE_TYPE_RESET.equals(operation) ? REQUEST_VERIFICATION_CODE_RESET : REQUEST_VERIFICATION_CODE_REGISTER,extras);
    }

    public static void  recordAutoLoginFailed(List<String> extras){
        recordLoginSentryEvent(AUTO_LOGIN_FAILED,AUTO_LOGIN_FAILED,extras);
    }
}
