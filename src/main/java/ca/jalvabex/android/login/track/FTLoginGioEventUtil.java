/*
 * Reports login-related analytics to the GrowingIO tracker that AnalyticsManager holds.
 * initGrowingIo forwards an event that was built elsewhere. setUserState pushes the current user's
 * id, nickname and gender, then the channel code of any stored deeplink wake-up as a conversion
 * variable. Both reach the tracker through AnalyticsManager.Companion.getGrowingIOServer() and
 * keep no state of their own.
 */
package ca.jalvabex.android.login.track;

import android.text.TextUtils;

import ca.jalvabex.android.analytics.AnalyticsManager;
import ca.jalvabex.android.analytics.deeplink.DeeplinkDataManager;
import ca.jalvabex.android.analytics.growingio.GrowingIOTrackerBean;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import org.json.JSONObject;

public class FTLoginGioEventUtil {

    private static final String OS_INSTALL_KEY = "channelID_oidownload";
    private static final String OS_WAKEUP_KEY = "channelID_oiopen";
    private static final String KEY_FEMALE = "女";
    private static final String VALUE_MALE = "男";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_NICKNAME = "nickname";


    /**
     * A null bean is ignored; otherwise the bean's event mark is the event name and its JSON
     * object holds the attributes.
     */
    public static void initGrowingIo(GrowingIOTrackerBean growingIOTrackerBean) {
        if (null != growingIOTrackerBean) {
            AnalyticsManager.Companion.getGrowingIOServer().event(growingIOTrackerBean.getEventMark(), growingIOTrackerBean.getJsonObject());
        }
    }

    /**
     * The user block runs only when a UserInfoVoBean is held, while the channel-code block after
     * it runs in every case.
     */
    public static void setUserState() {
        UserInfoVoBean userInfoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        if (null != userInfoBean) {
            AnalyticsManager.Companion.getGrowingIOServer().setUserId(UserInfoHolder.getmInstance().getUserId());

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(KEY_NICKNAME, UserInfoHolder.getmInstance().getUserInfoNickName());
                // Sex code "1" maps to VALUE_MALE and "2" to KEY_FEMALE; any other value, null
                // included, sends an empty gender.
                if (TextUtils.equals("1", UserInfoHolder.getmInstance().getUserInfoSex())) {
                    jsonObject.put(KEY_GENDER, VALUE_MALE);
                } else if (TextUtils.equals("2", UserInfoHolder.getmInstance().getUserInfoSex())) {
                    jsonObject.put(KEY_GENDER, KEY_FEMALE);
                } else {
                    jsonObject.put(KEY_GENDER, "");
                }
                // An exception from any put above skips setPeopleVariable, and the empty catch
                // below drops it.
                AnalyticsManager.Companion.getGrowingIOServer().setPeopleVariable(jsonObject);
            } catch (Exception e) {
            }
        }

        JSONObject evar = new JSONObject();
        String channelCode = "";
        DeeplinkDataManager deeplinkDataManager = DeeplinkDataManager.Companion.getInstance();
        // With no wake-up data the channel code stays empty.
        if (deeplinkDataManager.loadWakeUpData() != null) {
            channelCode = deeplinkDataManager.loadWakeUpData().channelCode;
        }

        try {
            // An empty channel code adds no key, yet setEvar still runs, with an empty object.
            if (!TextUtils.isEmpty(channelCode)) {
                evar.put(OS_WAKEUP_KEY, channelCode);
            }
            AnalyticsManager.Companion.getGrowingIOServer().setEvar(evar);
        } catch (Exception e) {
        }

    }

}
