/*
 * Holds the display data for one restaurant list item and carries it across Android Parcels.
 * Instances come from the primary constructor or from Builder, whose fields the private
 * constructor copies one for one. writeToParcel and Creator.createFromParcel must walk the fields
 * in the same order with the same encoding. Strings and single Parcelables are written directly.
 * Nullable numbers, booleans and lists get an int presence flag first: 0 for null, or 1 followed
 * by the value. Adding or reordering a field in only one of the two methods misaligns every field
 * read after it.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantInfoEntity.ETAInfo.RightCornerTagBean

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the var
 * ones that can change after construction. specialOffersInfo and iconType have no defaults, so
 * direct callers must pass them.
 */
data class EnRestaurantNormalModel(
    val restaurantId: String? = null,
    val restaurantName: String? = null,
    val shippingType: Int? = null, // 送餐方式
    val restaurantPhoto: String? = null,
    val promptMaskInfo: String? = null, // 封面上的提示信息
    val rightCornerTag: RightCornerTagBean? = null,// 店铺右上角tag
    var feedBackUnlikeReason: String? = null,//不喜欢的原因
    val promoteType: String? = null,
    val isPrimeRestaurant: Boolean? = false,
    var isOpenFeedback:Boolean? = false,// isOpenFeedback 控制某个item是否打开反馈功能
    val isShowFeedbackCloseIcon:Boolean? = false,//控制反馈关闭图标的显示
    val starRating: Double? = null, // 商家等级
    val isShowPreferred: Boolean? = false,
    val labelInfo: String? = null,//餐馆的标签
    val tagList: List<StyleTagsBean>? = null,
    var isTagsUnfold: Boolean? = false,// 标签是否展开，默认不展开
    val restaurantVideoUrl: String? = null,
    val vipType:String? = null,
    var goodsList: List<GoodsDetailsBean>? = null,
    val specialOffersInfo:String?,
    val iconType:String?
):  Parcelable{

    /**
     * Zero means no special content flags, since no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(restaurantId)
        dest.writeString(restaurantName)
        // A null shippingType writes the single int 0, while 5 writes the two ints 1 and 5.
        if (shippingType == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(shippingType)}
        dest.writeString(restaurantPhoto)
        dest.writeString(promptMaskInfo)
        dest.writeParcelable(rightCornerTag, flags)
        dest.writeString(feedBackUnlikeReason)
        dest.writeString(promoteType)
        // Booleans keep three states: null writes [0], false writes [1,0] and true writes [1,1].
        if (isPrimeRestaurant == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isPrimeRestaurant) 1 else 0)}
        if (isOpenFeedback == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isOpenFeedback==true) 1 else 0)}
        if (isShowFeedbackCloseIcon == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isShowFeedbackCloseIcon==true) 1 else 0)}
        // A starRating of 4.5 writes the int 1 followed by the double 4.5.
        if (starRating == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(starRating)}
        if (isShowPreferred == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isShowPreferred) 1 else 0)}
        dest.writeString(labelInfo)
        // Writes the flag, then the size, then each item. An empty list becomes [1,0], so it stays
        // distinct from null, which is [0].
        if (tagList == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(tagList.size); tagList.forEach { item -> dest.writeParcelable(item, flags) } }
        if (isTagsUnfold == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isTagsUnfold==true) 1 else 0)}
        dest.writeString(restaurantVideoUrl)
        dest.writeString(vipType)
        // goodsList is a var, so the compiler does not smart-cast it after the null check, and the
        // code reads it with !! instead.
        if (goodsList == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(goodsList!!.size); goodsList!!.forEach { item -> dest.writeParcelable(item, flags) } }
        dest.writeString(specialOffersInfo)
        dest.writeString(iconType)
    }

    /**
     * Lets callers set only the fields they have. The defaults match the primary constructor's,
     * except that specialOffersInfo and iconType default to null here.
     */
    class Builder {
        var restaurantId: String? = null
        var restaurantName: String? = null
        var shippingType: Int? = null // 送餐方式
        var restaurantPhoto: String? = null
        var promptMaskInfo: String? = null // 封面上的提示信息
        var rightCornerTag: RightCornerTagBean? = null// 店铺右上角tag
        var feedBackUnlikeReason: String? = null//不喜欢的原因
        var promoteType: String? = null
        var isPrimeRestaurant: Boolean? = false
        var isOpenFeedback: Boolean? = false// isOpenFeedback 控制某个item是否打开反馈功能
        var isShowFeedbackCloseIcon: Boolean? = false //控制反馈关闭图标的显示
        var starRating: Double? = null // 商家等级
        var isShowPreferred: Boolean? = false
        var labelInfo: String? = null//餐馆的标签
        var tagList: List<StyleTagsBean>? = null
        var isTagsUnfold: Boolean? = false // 标签是否展开，默认不展开
        var restaurantVideoUrl :String?= null
        var vipType:String?= null
        var goodsList: List<GoodsDetailsBean>? = null
        var specialOffersInfo:String?= null
        var iconType:String?= null

        /**
         * Reads the builder's current values at the moment of the call. The list properties pass
         * the same list references, not copies.
         */
        fun build() = EnRestaurantNormalModel(this)
    }

    /**
     * Named arguments let promoteType appear later here than in the declaration without shifting
     * any value.
     */
    private constructor(builder: Builder) : this(
        restaurantId = builder.restaurantId,
        restaurantName = builder.restaurantName,
        shippingType = builder.shippingType,
        restaurantPhoto = builder.restaurantPhoto,
        promptMaskInfo = builder.promptMaskInfo,
        rightCornerTag = builder.rightCornerTag,
        feedBackUnlikeReason = builder.feedBackUnlikeReason,
        isPrimeRestaurant = builder.isPrimeRestaurant,
        isOpenFeedback = builder.isOpenFeedback,
        isShowFeedbackCloseIcon = builder.isShowFeedbackCloseIcon,
        starRating = builder.starRating,
        isShowPreferred = builder.isShowPreferred,
        labelInfo = builder.labelInfo,
        tagList = builder.tagList,
        isTagsUnfold = builder.isTagsUnfold,
        restaurantVideoUrl=builder.restaurantVideoUrl,
        promoteType=builder.promoteType,
        vipType=builder.vipType,
        goodsList=builder.goodsList,
        specialOffersInfo=builder.specialOffersInfo,
        iconType=builder.iconType
    )

    class Creator : Parcelable.Creator<EnRestaurantNormalModel> {
        // list entries are read back as written, null entries included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): EnRestaurantNormalModel {
            // Reads follow exactly the order of the writes in writeToParcel.
            val restaurantIdX = parcel.readString()
            val restaurantNameX = parcel.readString()
            // The first readInt is the presence flag, and the value is read only when that flag is
            // nonzero.
            val shippingTypeX = if (parcel.readInt()==0) null else parcel.readInt()
            val restaurantPhotoX = parcel.readString()
            val promptMaskInfoX = parcel.readString()
            // Nested Parcelables are loaded with this class's class loader.
            val rightCornerTagX = parcel.readParcelable<RightCornerTagBean>(EnRestaurantNormalModel::class.java.classLoader)
            val feedBackUnlikeReasonX = parcel.readString()
            val promoteTypeX = parcel.readString()
            val isPrimeRestaurantX = if (parcel.readInt()==0) null else parcel.readInt()!=0
            val isOpenFeedbackX = if (parcel.readInt()==0) null else parcel.readInt()!=0
            val isShowFeedbackCloseIconX = if (parcel.readInt()==0) null else parcel.readInt()!=0
            val starRatingX = if (parcel.readInt()==0) null else parcel.readDouble()
            val isShowPreferredX = if (parcel.readInt()==0) null else parcel.readInt()!=0
            val labelInfoX = parcel.readString()
            // Reads the count written by writeToParcel and presizes the ArrayList with it before
            // reading that many items.
            val tagListX = if (parcel.readInt()==0) null else { val count = parcel.readInt(); val list = ArrayList<StyleTagsBean?>(count); for(i in 0 until count){ list.add(parcel.readParcelable<StyleTagsBean>(EnRestaurantNormalModel::class.java.classLoader)) }; list }
            val isTagsUnfoldX = if (parcel.readInt()==0) null else parcel.readInt()!=0
            val restaurantVideoUrlX = parcel.readString()
            val vipTypeX = parcel.readString()
            val goodsListX = if (parcel.readInt()==0) null else { val count = parcel.readInt(); val list = ArrayList<GoodsDetailsBean?>(count); for(i in 0 until count){ list.add(parcel.readParcelable<GoodsDetailsBean>(
                EnRestaurantNormalModel::class.java.classLoader)) }; list }
            val specialOffersInfoX = parcel.readString()
            val iconTypeX = parcel.readString()
            // Arguments are positional here, so their order must match the primary constructor's
            // declaration. The lists, built with nullable elements, are cast unchecked to the
            // declared types.
            return EnRestaurantNormalModel(restaurantIdX, restaurantNameX, shippingTypeX, restaurantPhotoX, promptMaskInfoX, rightCornerTagX, feedBackUnlikeReasonX, promoteTypeX, isPrimeRestaurantX, isOpenFeedbackX, isShowFeedbackCloseIconX, starRatingX, isShowPreferredX, labelInfoX, tagListX as List<StyleTagsBean>?, isTagsUnfoldX, restaurantVideoUrlX, vipTypeX, goodsListX as List<GoodsDetailsBean>?,specialOffersInfoX,iconTypeX)
        }

        // Gives Android a typed array of nulls of the requested size.
        override fun newArray(size: Int): Array<EnRestaurantNormalModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnRestaurantNormalModel> = Creator()
    }
}
