/*
 * Bundles the home screen's carousel banners, ad banners, entrances, marquee, search hot words,
 * floating ad, order float and immersive top banner into one Parcelable. All nine fields are
 * nullable. writeToParcel and the private constructor go through them in declaration order, and
 * each field starts with an int flag: 0 for null, 1 for present. Lists write their size after the
 * flag and then each element with that element's own writeToParcel, and reading rebuilds each
 * element with the element type's CREATOR. Any field that is added, removed or moved has to change
 * on both sides the same way, or every later field is read from the wrong position.
 */
package com.ca.jalvabex.model.common

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.marketingads.MarketingAdsBannerModel

data class HomeBannerAndEntranceBean(
    val banner: List<BannerItemBean>?,//首页轮播图
    val adwareBanner: List<MarketingAdsBannerModel>?,//广告banner
    val entrance: List<HomeEntranceBean>?,//功能入口
    val autoPlayInterval: Int?,//自动播放间隔
    val marquee: List<HomeMarqueeBean>?,//首页跑马灯组
    val floating: MarketingAdsBannerModel?,//首页浮窗广告位
    val hotWordTop: List<HotWordTopBean>?,   //顶部搜索栏
    val orderFloat: HomeFloatingBean?,   //浮窗
    val homeTopImmersiveBanner: HomeTopImmersiveBannerBean?//沉浸式顶部banner
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeBannerAndEntranceBean> {
            override fun createFromParcel(parcel: Parcel) = HomeBannerAndEntranceBean(parcel)
            override fun newArray(size: Int): Array<HomeBannerAndEntranceBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Here is a worked example. A banner list of two items is written as 1, 2, item, item. On
     * reading, flag 1 and size 2 make List(2) call createFromParcel twice, in the original order.
     * An empty list is written as 1, 0 and comes back as an empty list, not null.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            List(size) {
                BannerItemBean.CREATOR.createFromParcel(parcel)
            }
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            List(size) {
                MarketingAdsBannerModel.CREATOR.createFromParcel(parcel)
            }
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            List(size) {
                HomeEntranceBean.CREATOR.createFromParcel(parcel)
            }
        } else null,
        if (parcel.readInt() != 0) {
            // The flag keeps a null interval apart from a real value, so an interval of 0 comes
            // back as 0 and not as null.
            parcel.readInt()
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            List(size) {
                HomeMarqueeBean.CREATOR.createFromParcel(parcel)
            }
        } else null,
        if (parcel.readInt() != 0) {
            // floating is a single MarketingAdsBannerModel, unlike adwareBanner, so it is read
            // with no size before it.
            MarketingAdsBannerModel.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            List(size) {
                HotWordTopBean.CREATOR.createFromParcel(parcel)
            }
        } else null,
        if (parcel.readInt() != 0) {
            HomeFloatingBean.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            HomeTopImmersiveBannerBean.CREATOR.createFromParcel(parcel)
        } else null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Inside run, the writeInt calls go to dest, but each element's writeToParcel still needs
        // dest passed in explicitly.
        dest.run {
            if (banner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(banner.size)
                banner.forEach {
                    it.writeToParcel(dest, flags)
                }
            }

            if (adwareBanner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(adwareBanner.size)
                adwareBanner.forEach {
                    it.writeToParcel(dest, flags)
                }
            }

            if (entrance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(entrance.size)
                entrance.forEach {
                    it.writeToParcel(dest, flags)
                }
            }

            if (autoPlayInterval == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // autoPlayInterval is smart-cast to Int here, because the null check above rules
                // out null.
                writeInt(autoPlayInterval)
            }

            if (marquee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(marquee.size)
                marquee.forEach {
                    it.writeToParcel(dest, flags)
                }
            }

            if (floating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                floating.writeToParcel(dest, flags)
            }

            if (hotWordTop == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(hotWordTop.size)
                hotWordTop.forEach {
                    it.writeToParcel(dest, flags)
                }
            }

            if (orderFloat == null) {
                writeInt(0)
            } else {
                writeInt(1)
                orderFloat.writeToParcel(dest, flags)
            }

            if (homeTopImmersiveBanner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                homeTopImmersiveBanner.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Returns 0 because nothing in this object is written as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
