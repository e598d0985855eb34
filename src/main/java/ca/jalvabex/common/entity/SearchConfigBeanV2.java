/*
 * Holds the search config reply and carries it between components as a Parcelable. Gson writes the
 * private fields directly. The getters hand the fields out unchanged, except inCity, isCityEnter
 * and getMainTabList, which turn missing values into defaults. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. A new field has to be written and read at
 * the same position in both; otherwise every field after it is read from the wrong bytes.
 */
package ca.jalvabex.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reply of the search (location) config request: everything the app derives from the located or
 * chosen address, i.e. the service region (wechatId, grid, net and area ids), its domains, country
 * and nation settings, time zone, login ways, AB groups, home tabs and splash ad. Parsed by Gson,
 * so any key missing from the reply stays null (wechatId stays 0); cached by SearchConfigCacheUtil
 * and read through ApplicationMemory.
 */
public class SearchConfigBeanV2 implements Parcelable {

    /**
     * The location the config was resolved for.
     */
    private Address address;
    /**
     * Boxed so that a missing key stays null; read through inCity(), which treats null as false.
     */
    private Boolean inCity;
    /**
     * Id of the service region; 0 when the location lies in none.
     */
    private int wechatId;
    private String domain;
    private String userCenterDomain;
    private String gatewayUrl;
    private String nation;
    private String countryCode;
    private String cityProvince;
    private NationSettings nationSettings;
    private AppAbGroup appAbGroup;
    private String gridId;
    private String netId;
    private String areaId;
    private String speedyAreaId;
    private String appId;
    private String jsUrl;
    private String alias;
    /**
     * Boxed like the other Integer, Long and Boolean fields, so "not sent" stays apart from 0 or
     * false. writeValue and readValue keep that null through a Parcel.
     */
    private Integer zone;
    private String zoneName;
    private String accessTraceId;
    /**
     * Server time in seconds, used by SearchConfigCacheUtil to keep the clock offset.
     */
    private Long timestamp;
    private Integer queryLocationState;
    /**
     * Home tabs per language (the cached language type, e.g. "zh-CN"); see getMainTabList.
     */
    private Map<String, List<MainTabBean>> homeTabs;
    /**
     * Null when the reply has no style; callers get it unchanged.
     */
    private Integer homePageStyle;
    private List<String> loginWays;
    private Boolean jumpCnHome;
    private String notice;
    private Boolean uDeskSwitchFeature;
    private String uDeskHostUrl;
    /**
     * A string-to-string map taken from the reply as is; null when the key is missing.
     */
    private Map<String, String> ftGeoDto;
    /**
     * The splash ad for this region.
     */
    private SplashAdsBean adsConfigDto;
    /**
     * Has no setter, so only Gson or the Parcel constructor fills it; read through isCityEnter.
     */
    private Boolean cityEnter;

    /**
     * Leaves object fields null and wechatId 0 until Gson or the setters fill them.
     */
    public SearchConfigBeanV2() {
    }

    /**
     * Whether the address lies inside a served city; false when the reply does not say.
     */
    public boolean inCity() {
        // Boolean.TRUE.equals returns false for null as well as FALSE, where unboxing a null
        // Boolean would throw NullPointerException.
        return Boolean.TRUE.equals(inCity);
    }

    /**
     * The reply's cityEnter flag; false when the reply does not say. The home page then shows the
     * open-location text in its address bubble.
     */
    public boolean isCityEnter() {
        // Same null rule as inCity(): only an explicit true gives true.
        return Boolean.TRUE.equals(cityEnter);
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public int getWechatId() {
        return wechatId;
    }

    public void setWechatId(int wechatId) {
        this.wechatId = wechatId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUserCenterDomain() {
        return userCenterDomain;
    }

    public void setUserCenterDomain(String userCenterDomain) {
        this.userCenterDomain = userCenterDomain;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public void setGatewayUrl(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCityProvince() {
        return cityProvince;
    }

    public void setCityProvince(String cityProvince) {
        this.cityProvince = cityProvince;
    }

    public NationSettings getNationSettings() {
        return nationSettings;
    }

    public void setNationSettings(NationSettings nationSettings) {
        this.nationSettings = nationSettings;
    }

    public AppAbGroup getAppAbGroup() {
        return appAbGroup;
    }

    public void setAppAbGroup(AppAbGroup appAbGroup) {
        this.appAbGroup = appAbGroup;
    }

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

    public String getNetId() {
        return netId;
    }

    public void setNetId(String netId) {
        this.netId = netId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getSpeedyAreaId() {
        return speedyAreaId;
    }

    public void setSpeedyAreaId(String speedyAreaId) {
        this.speedyAreaId = speedyAreaId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getJsUrl() {
        return jsUrl;
    }

    public void setJsUrl(String jsUrl) {
        this.jsUrl = jsUrl;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Integer getZone() {
        return zone;
    }

    public void setZone(Integer zone) {
        this.zone = zone;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getAccessTraceId() {
        return accessTraceId;
    }

    public void setAccessTraceId(String accessTraceId) {
        this.accessTraceId = accessTraceId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getQueryLocationState() {
        return queryLocationState;
    }

    public void setQueryLocationState(Integer queryLocationState) {
        this.queryLocationState = queryLocationState;
    }

    /**
     * The raw map, which may be null; getMainTabList reads it with fallbacks.
     */
    public Map<String, List<MainTabBean>> getHomeTabs() {
        return homeTabs;
    }

    public void setHomeTabs(Map<String, List<MainTabBean>> homeTabs) {
        this.homeTabs = homeTabs;
    }

    /**
     * The home tabs configured for the given language. When the config has none for it, the list
     * holds only defaultTab, so the home page always has a tab to show.
     */
    public List<MainTabBean> getMainTabList(String locale, MainTabBean defaultTab) {
        // get returns null both for a language the map lacks and for a key sent with a null list.
        List<MainTabBean> tabs = homeTabs == null ? null : homeTabs.get(locale);
        // Example: with homeTabs {"en": [a, b]}, locale "zh-CN" finds null and gives [defaultTab],
        // while "en" gives [a, b]. An empty list for the locale also falls back.
        if (tabs == null || tabs.isEmpty()) {
            // The singleton list cannot be resized, and a null defaultTab yields a list holding
            // one null.
            return Collections.singletonList(defaultTab);
        }
        // The map's own list is returned, not a copy, so changes made to it show in this config.
        return tabs;
    }

    public Integer getHomePageStyle() {
        return homePageStyle;
    }

    public void setHomePageStyle(Integer homePageStyle) {
        this.homePageStyle = homePageStyle;
    }

    public List<String> getLoginWays() {
        return loginWays;
    }

    public void setLoginWays(List<String> loginWays) {
        this.loginWays = loginWays;
    }

    public Boolean getJumpCnHome() {
        return jumpCnHome;
    }

    public void setJumpCnHome(Boolean jumpCnHome) {
        this.jumpCnHome = jumpCnHome;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public Boolean getUDeskSwitchFeature() {
        return uDeskSwitchFeature;
    }

    public void setUDeskSwitchFeature(Boolean uDeskSwitchFeature) {
        this.uDeskSwitchFeature = uDeskSwitchFeature;
    }

    public String getUDeskHostUrl() {
        return uDeskHostUrl;
    }

    public void setUDeskHostUrl(String uDeskHostUrl) {
        this.uDeskHostUrl = uDeskHostUrl;
    }

    public Map<String, String> getFtGeoDto() {
        return ftGeoDto;
    }

    public void setFtGeoDto(Map<String, String> ftGeoDto) {
        this.ftGeoDto = ftGeoDto;
    }

    public SplashAdsBean getAdsConfigDto() {
        return adsConfigDto;
    }

    public void setAdsConfigDto(SplashAdsBean adsConfigDto) {
        this.adsConfigDto = adsConfigDto;
    }

    /**
     * The unchecked warning comes from the two raw readHashMap results being assigned to typed
     * maps.
     */
    @SuppressWarnings("unchecked")
    protected SearchConfigBeanV2(Parcel in) {
        // Each nested Parcelable is read with its own class's loader, which is needed when the
        // Parcel comes from another process. A null written by writeParcelable comes back null.
        address = in.readParcelable(Address.class.getClassLoader());
        inCity = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // wechatId is written with writeInt and has no null marker, so a Parcel always gives it a
        // number.
        wechatId = in.readInt();
        domain = in.readString();
        userCenterDomain = in.readString();
        gatewayUrl = in.readString();
        nation = in.readString();
        countryCode = in.readString();
        cityProvince = in.readString();
        nationSettings = in.readParcelable(NationSettings.class.getClassLoader());
        appAbGroup = in.readParcelable(AppAbGroup.class.getClassLoader());
        gridId = in.readString();
        netId = in.readString();
        areaId = in.readString();
        speedyAreaId = in.readString();
        appId = in.readString();
        jsUrl = in.readString();
        alias = in.readString();
        // readValue first reads the type tag that writeValue wrote, so a null zone comes back as
        // null, not 0.
        zone = (Integer) in.readValue(Integer.class.getClassLoader());
        zoneName = in.readString();
        accessTraceId = in.readString();
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
        queryLocationState = (Integer) in.readValue(Integer.class.getClassLoader());
        // readHashMap rebuilds homeTabs as a HashMap. It uses the given loader to resolve the
        // MainTabBean elements of each list.
        homeTabs = in.readHashMap(MainTabBean.class.getClassLoader());
        homePageStyle = (Integer) in.readValue(Integer.class.getClassLoader());
        // createStringArrayList returns null when a null list was written, and a new ArrayList
        // otherwise.
        loginWays = in.createStringArrayList();
        jumpCnHome = (Boolean) in.readValue(Boolean.class.getClassLoader());
        notice = in.readString();
        uDeskSwitchFeature = (Boolean) in.readValue(Boolean.class.getClassLoader());
        uDeskHostUrl = in.readString();
        ftGeoDto = in.readHashMap(MainTabBean.class.getClassLoader());
        adsConfigDto = in.readParcelable(SplashAdsBean.class.getClassLoader());
        // cityEnter is read last because writeToParcel writes it last.
        cityEnter = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * The order of these writes is the layout the Parcel constructor expects. flags pass through
     * to the nested Parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(address, flags);
        dest.writeValue(inCity);
        dest.writeInt(wechatId);
        dest.writeString(domain);
        dest.writeString(userCenterDomain);
        dest.writeString(gatewayUrl);
        dest.writeString(nation);
        dest.writeString(countryCode);
        dest.writeString(cityProvince);
        dest.writeParcelable(nationSettings, flags);
        dest.writeParcelable(appAbGroup, flags);
        dest.writeString(gridId);
        dest.writeString(netId);
        dest.writeString(areaId);
        dest.writeString(speedyAreaId);
        dest.writeString(appId);
        dest.writeString(jsUrl);
        dest.writeString(alias);
        dest.writeValue(zone);
        dest.writeString(zoneName);
        dest.writeString(accessTraceId);
        dest.writeValue(timestamp);
        dest.writeValue(queryLocationState);
        // writeMap writes each key and list through writeValue, which throws RuntimeException for
        // an element it cannot write.
        dest.writeMap(homeTabs);
        dest.writeValue(homePageStyle);
        // A null list is written as the count -1, which createStringArrayList turns back into
        // null.
        dest.writeStringList(loginWays);
        dest.writeValue(jumpCnHome);
        dest.writeString(notice);
        dest.writeValue(uDeskSwitchFeature);
        dest.writeString(uDeskHostUrl);
        dest.writeMap(ftGeoDto);
        dest.writeParcelable(adsConfigDto, flags);
        // Written last to match the read order; add new fields after it in both methods.
        dest.writeValue(cityEnter);
    }

    /**
     * Returns 0: the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this field by name through reflection, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<SearchConfigBeanV2> CREATOR = new Creator<SearchConfigBeanV2>() {
        @Override
        public SearchConfigBeanV2 createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads the fields in write order.
            return new SearchConfigBeanV2(in);
        }

        @Override
        public SearchConfigBeanV2[] newArray(int size) {
            // Used for typed arrays; each slot starts null.
            return new SearchConfigBeanV2[size];
        }
    };
}

