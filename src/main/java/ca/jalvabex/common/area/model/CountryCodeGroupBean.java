package ca.jalvabex.common.area.model;

import java.util.List;

/**
 * One group of the area asset: its index letter (or the hot group's title), the entries listed
 * under it (areaCodes) and the entries used for look-ups by code (originAreaCodes; the hot group
 * repeats entries of the letter groups in areaCodes and lists none here).
 */
public class CountryCodeGroupBean {

    private String group;
    private List<CountryCodeBean> areaCodes;
    private List<CountryCodeBean> originAreaCodes;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<CountryCodeBean> getAreaCodes() {
        return areaCodes;
    }

    public void setAreaCodes(List<CountryCodeBean> areaCodes) {
        this.areaCodes = areaCodes;
    }

    public List<CountryCodeBean> getOriginAreaCodes() {
        return originAreaCodes;
    }

    public void setOriginAreaCodes(List<CountryCodeBean> originAreaCodes) {
        this.originAreaCodes = originAreaCodes;
    }
}
