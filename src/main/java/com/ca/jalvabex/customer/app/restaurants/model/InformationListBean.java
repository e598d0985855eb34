/*
 * Holds one page of the mixed restaurant and goods feed: the server's modules in blocks, the
 * paging state, a recommend flag and spell-correction data. It is Parcelable so a page can travel
 * in a Bundle or Intent. writeToParcel and the Parcel constructor must handle the same five fields
 * in the same order. The two transient fields carry data built on the client and are not
 * parcelled.
 */
package com.ca.jalvabex.customer.app.restaurants.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ca.jalvabex.customer.app.p_goods.group.model.LandingFanDealsSearchGoodsResultBean;
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;
import com.ca.jalvabex.model.restaurant.search.SearchResultBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流餐厅与商品列表数据
 */
public class InformationListBean extends SearchResultBaseInfo implements Parcelable {
    //transient：不参与序列化，也不写入Parcel
    private transient LandingFanDealsSearchGoodsResultBean fanDealsSearchGoodsBannerModel;
    /**
     * The initializer runs in every constructor, including the Parcel one, so after unparcelling
     * this is an empty list, not null; setUiModuleBeans can still set it to null.
     */
    private transient List<UIModuleBean>                   uiModuleBeans = new ArrayList<>();


    /**
     * 是否还有下一页
     */
    private boolean hasNext;
    /**
     * 是否需要推荐
     */
    private boolean needRecommend;
    /**
     * 请求下一页数据需要携带的sessionId
     */
    private String sessionId;
    /**
     * Stays null after either boolean constructor, and after unparcelling a bean whose list was
     * null.
     */
    private List<InformationModuleBean> blocks;

    /**
     * 拼写纠错信息
     */
    private SpellCheckVoBean spellCheckVo;

    public SpellCheckVoBean getSpellCheckVo() {
        return spellCheckVo;
    }

    public InformationListBean(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Builds a page that carries only paging state, for example a last page as new
     * InformationListBean(false, id) with no blocks.
     */
    public InformationListBean(boolean hasNext, String sessionId) {
        this.hasNext = hasNext;
        this.sessionId = sessionId;
    }

    /**
     * Reads the two flag bytes, the session id, the module list and then the spell-check bean, in
     * the order writeToParcel writes them. Changing one side without the other shifts every later
     * read.
     */
    protected InformationListBean(Parcel in) {
        hasNext = in.readByte() != 0;
        needRecommend = in.readByte() != 0;
        sessionId = in.readString();
        blocks = in.createTypedArrayList(InformationModuleBean.CREATOR);
        spellCheckVo = in.readParcelable(SpellCheckVoBean.class.getClassLoader());
    }

    public LandingFanDealsSearchGoodsResultBean getFanDealsSearchGoodsBannerModel() {
        return fanDealsSearchGoodsBannerModel;
    }

    public void setFanDealsSearchGoodsBannerModel(LandingFanDealsSearchGoodsResultBean fanDealsSearchGoodsBannerModel) {
        this.fanDealsSearchGoodsBannerModel = fanDealsSearchGoodsBannerModel;
    }

    public void setUiModuleBeans(List<UIModuleBean> uiModuleBeans) {
        this.uiModuleBeans = uiModuleBeans;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public boolean isNeedRecommend() {
        return needRecommend;
    }

    public void setNeedRecommend(boolean needRecommend) {
        this.needRecommend = needRecommend;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public List<InformationModuleBean> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<InformationModuleBean> blocks) {
        this.blocks = blocks;
    }


    public List<UIModuleBean> getUiModuleBeans() {
        return uiModuleBeans;
    }

    public static final Creator<InformationListBean> CREATOR = new Creator<InformationListBean>() {
        @Override
        public InformationListBean createFromParcel(Parcel in) {
            return new InformationListBean(in);
        }

        @Override
        public InformationListBean[] newArray(int size) {
            return new InformationListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 or 0, which the Parcel constructor turns back into a
        // boolean with != 0.
        dest.writeByte((byte) (hasNext ? 1 : 0));
        dest.writeByte((byte) (needRecommend ? 1 : 0));
        dest.writeString(sessionId);
        dest.writeTypedList(blocks);
        dest.writeParcelable(spellCheckVo, flags);
    }
}
