/*
 * Lets a member pick a coupon for the caller, or choose none, and returns that choice as an
 * activity result. The caller launches it through the companion with primeType, which goes to the
 * single MemberCouponsListFragment page when that page is first built. The pager list and the
 * redeem-page result callback use the same fragment instance. This lets a coupon redeemed there be
 * checked, or the list be reloaded, in place.
 */
package com.ca.jalvabex.customer.app.couponsV2.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.ktx.IntentStringProperty

import com.ca.jalvabex.customer.app.p_coupon.redeem.track.RedeemCouponTrack
import com.ca.jalvabex.coupon.code.view.RedeemCouponCodeActivity
import com.ca.jalvabex.customer.app.couponsV2.view.BaseDisplayCouponsActivity
import com.ca.jalvabex.model.coupon.Coupon

class MemberSelectCouponsActivity :
    BaseDisplayCouponsActivity<MemberSelectCouponsContact.View, MemberSelectCouponsPresenter>(),
    MemberSelectCouponsContact.View {

    private val primeType: String? by IntentStringProperty(PRIME_TYPE)

    private val vipCouponListFragment: MemberCouponsListFragment by lazy {
        MemberCouponsListFragment.newInstance(primeType)
    }

    /**
     * It is registered as a property initializer, so it exists before the activity starts, as the
     * result API requires; a result that is not OK is ignored.
     */
    private val redeemCouponListActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK) {
                // Android 13 and later use the typed getParcelableExtra; older versions use the
                // untyped one, which is deprecated from that level.
                val coupon: Coupon? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("selected_coupon", Coupon::class.java)
                } else {
                    data?.getParcelableExtra("selected_coupon")
                }
                // A returned coupon goes straight to the use check; an OK result without a coupon
                // only reloads the list.
                if (coupon != null) {
                    vipCouponListFragment.onCouponUseCheck(coupon)
                } else {
                    vipCouponListFragment.refreshCouponList()
                }

            }
        }
    companion object {
        private const val PRIME_TYPE = "primeType"

        fun startActivityForResult(
            launcher: ActivityResultLauncher<Intent>?,
            context: Context?,
            primeType: String?,
        ) {
            // Nothing is launched if the context is null, and nothing is launched if the launcher
            // is null.
            if (context != null) {
                val intent = Intent(context, MemberSelectCouponsActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        PRIME_TYPE to primeType
                    )
                )
                launcher?.launch(intent)
            }

        }
    }

    override fun createFactory()= IPresenter.Factory  { MemberSelectCouponsPresenter() }

    override fun createFragmentList(): MutableList<Fragment> {
        return mutableListOf(vipCouponListFragment)
    }

    /**
     * No tab names are given for the single page.
     */
    override fun initTabNames(): MutableList<Int> {
        return ArrayList()
    }

    override fun onClick(v: View?) {
        v?.let {
            if (mViewBinding.tvNotUseCoupons.id == v.id) {
                // This is OK with no data, which keeps it apart from a picked coupon, which
                // arrives as OK with KEY_SELECT_COUPONS_SELECTED.
                setResult(Activity.RESULT_OK, null)
                finish()
            }
        }
    }

    override fun initOffScreenPageLimit(): Int {
        return 1
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBinding.tvNotUseCoupons.visibility = View.VISIBLE
    }

    override fun startExchangeCouponsPage() {
        // The entry value 3 goes to the redeem page and, as text, to tracking; the page's result
        // comes back to redeemCouponListActivityResult.
        RedeemCouponCodeActivity.startActivity(this,3,redeemCouponListActivityResult)
        RedeemCouponTrack.sendRedeemCouponEntranceClickTrack("3")
    }
}
