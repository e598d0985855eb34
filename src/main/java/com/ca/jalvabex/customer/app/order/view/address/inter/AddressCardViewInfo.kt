/*
 * Builder setters each store one nullable field and return the builder, so calls chain; build
 * passes the builder to the private constructor, which copies every field into a read-only
 * property once. Fields never set stay null, and setter calls made on the same builder after build
 * do not reach an info already built. The eight IAddressDataInfo properties are overrides; the
 * pickup contact name can only be read through this class's own type.
 */
package com.ca.jalvabex.customer.app.order.view.address.inter

/**
 * The address data an order address card is bound with, built field by field by the order page.
 */
class AddressCardViewInfo private constructor(builder: Builder) : IAddressDataInfo {

    /**
     * Nullable, so an unset value is null rather than false.
     */
    override val hasMoreAddress: Boolean? = builder.hasMoreAddress
    /**
     * The card title is stored in the builder as addressCardViewTitle and exposed here as
     * addressTitle.
     */
    override val addressTitle: String? = builder.addressCardViewTitle
    override val addressPageTitle: String? = builder.addressPageTitle
    override val fullAddressData: String? = builder.fullAddress
    override val businessAddressData: String? = builder.businessAddress
    override val detailAddressData: String? = builder.detailAddress
    override val nameData: String? = builder.name
    override val mobileData: String? = builder.mobile

    /** Contact name of a pickup order. */
    val pickUpContactName: String? = builder.pickUpContactName

    class Builder {
        internal var hasMoreAddress: Boolean? = null
        internal var addressCardViewTitle: String? = null
        internal var addressPageTitle: String? = null
        internal var fullAddress: String? = null
        internal var businessAddress: String? = null
        internal var detailAddress: String? = null
        internal var name: String? = null
        internal var mobile: String? = null
        internal var pickUpContactName: String? = null

        fun setHasMoreAddress(hasMoreAddress: Boolean?) = apply { this.hasMoreAddress = hasMoreAddress }
        fun setAddressCardViewTitle(title: String?) = apply { this.addressCardViewTitle = title }
        fun setAddressPageTitle(title: String?) = apply { this.addressPageTitle = title }
        fun setFullAddress(fullAddress: String?) = apply { this.fullAddress = fullAddress }
        fun setBusinessAddress(businessAddress: String?) = apply { this.businessAddress = businessAddress }
        fun setDetailAddress(detailAddress: String?) = apply { this.detailAddress = detailAddress }
        fun setName(name: String?) = apply { this.name = name }
        fun setMobile(mobile: String?) = apply { this.mobile = mobile }
        fun setPickUpContactName(pickUpContactName: String?) = apply { this.pickUpContactName = pickUpContactName }

        /**
         * Can be called at any stage, and more than once; each call gives a separate instance.
         */
        fun build(): AddressCardViewInfo = AddressCardViewInfo(this)
    }
}
