package ca.jalvabex.android.pay.interac;

import ca.jalvabex.android.pay.base.BaseReq;

/**
 * An Interac debit payment through the Moneris gateway page: the gateway url and store
 * credentials, the user, the amount and the order. It is handed to the gateway page as JSON, so
 * the field names are the keys that page reads.
 */
public class DebitRequest extends BaseReq {

    private String url;
    private String monerisId;
    private String monerisKey;
    private String userId;
    private String total;
    private String sn;
    private String rId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMonerisId() {
        return monerisId;
    }

    public void setMonerisId(String monerisId) {
        this.monerisId = monerisId;
    }

    public String getMonerisKey() {
        return monerisKey;
    }

    public void setMonerisKey(String monerisKey) {
        this.monerisKey = monerisKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getrId() {
        return rId;
    }

    public void setrId(String rId) {
        this.rId = rId;
    }
}
