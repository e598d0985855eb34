/*
 * Shows the signed-in user's profile (avatar, nickname, birthday, contact mobile, password entry,
 * email and identity check) and sends each row to its own editor screen. On every resume it
 * rereads each field from the UserInfoHolder singleton and redraws the rows, so changes made in
 * those editors appear when the user comes back. Changing the avatar goes through a bottom dialog:
 * taking a photo first asks for camera permission and then launches the capture helper, while
 * choosing a photo launches the picker helper, and both get their results through
 * onActivityResult. The birthday is edited in place with a date picker that hands the chosen date
 * to the presenter, and onUpdateUserInfoSuccess redraws the page.
 */
package com.ca.jalvabex.customer.app.userinfo.view

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.login.utils.InputValidator
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ui.MediaSelectorBottomDialog
import ca.jalvabex.common.ui.OnActionListener
import ca.jalvabex.common.ui.SupportType
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.userinfo.presenter.UserInfoPresenterV2Impl
import com.ca.jalvabex.customer.databinding.ActivityUserInfoV2LayoutBinding
import com.ca.jalvabex.customer.utils.PictureUtils
import com.ca.jalvabex.domain.logic.request.RequestUtils
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.CameraData
import com.jalvabex.ca.permission.model.PermissionData
import com.jalvabex.ca.picture_selector.CameraCaptureHelper
import com.jalvabex.ca.picture_selector.PhotoPickerHelper
import com.library.kit.pickerView.builder.TimePickerBuilder
import com.library.kit.pickerView.view.TimePickerView
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import java.io.File
import java.util.Calendar

class UserInfoV2Activity : KTXSupportBaseActivity<ActivityUserInfoV2LayoutBinding, UserInfoPresenterV2Impl>(), UserInfoActivityView {

    /**
     * Built on first use, either from a pick or from the first onActivityResult. It registers
     * itself as a lifecycle observer, turns on cropping, and sends results to a
     * PhotoPickedListener holding this activity.
     */
    private val photoPickerHelper: PhotoPickerHelper<File> by lazy {
        PhotoPickerHelper(File::class.java).apply {
            setActivity(this@UserInfoV2Activity)
            if (this@UserInfoV2Activity is LifecycleOwner) {
                this@UserInfoV2Activity.lifecycle.addObserver(this)
            }
        }.setCropEnabled(true)
                .setOnResultListener(PhotoPickedListener(this))
    }

    /**
     * Same setup as the picker helper, but for camera capture, with results going to a
     * CameraCapturedListener.
     */
    private val cameraCaptureHelper: CameraCaptureHelper<File> by lazy {
        CameraCaptureHelper(File::class.java).apply {
            setActivity(this@UserInfoV2Activity)
            if (this@UserInfoV2Activity is LifecycleOwner) {
                this@UserInfoV2Activity.lifecycle.addObserver(this)
            }
        }.setCropEnabled(true)
                .setOnResultListener(CameraCapturedListener(this))
    }

    /**
     * Assigned again on each birthday click. The finish and cancel buttons read this field, so
     * they always act on the picker built by the latest click.
     */
    private lateinit var pvCustomTime: TimePickerView


    override fun createViewBinding(): ActivityUserInfoV2LayoutBinding {
        return ActivityUserInfoV2LayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<UserInfoPresenterV2Impl> {
        return IPresenter.Factory { UserInfoPresenterV2Impl() }
    }

    /**
     * Nothing is loaded here; the page is filled in onResume through updateUserInfo.
     */
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.cusTitle.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {
            }
        })

        viewBinding.rlUserAvatar.onClick { onUserAvatarClick() }
        viewBinding.llNickUserInfo.onClick { onModifyUserNickNameClick() }
        viewBinding.llBirthdayUserInfo.onClick { onModifyUserBirthdayClick() }
        // Unlike the other rows, the mobile row sends a tracking event before it opens its editor.
        viewBinding.llMobileUserInfo.onClick {
            /**
             *单独在视图层添加埋点
             */
            GrowingIOUtils.initGrowingIo(GioBaseEventTracker.accountPagePhoneClick())
            onModifyUserMobileClick()
        }
        viewBinding.llPasswordUserInfo.onClick { onModifyUserPasswordClick() }
        viewBinding.llEmailUserInfo.onClick { onModifyEmailClick() }
        viewBinding.llAuthenticationUserInfo.onClick { onAuthenticationUserClick() }
    }

    private fun onUserAvatarClick() {
        changeUserAvatar()
    }

    private fun openPictureSelector() {
        photoPickerHelper.launch()
    }

    private fun takePhoto() {
        cameraCaptureHelper.launch()
    }

    /**
     * Every result goes to both helpers without any requestCode check here. Reading both lazy
     * properties also creates both helpers on the first result that arrives.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoPickerHelper.handleActivityResult(requestCode, resultCode, data)
        cameraCaptureHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * 上传用户头像
     */
    private fun changeUserAvatar() {
        // Only the take action asks for a permission. The select action opens the picker directly.
        MediaSelectorBottomDialog.showDialog(supportFragmentManager, this, SupportType.IMAGE, object : OnActionListener {
            override fun onTakeAction() {
                requestPermission()
            }

            override fun onSelectAction() {
                openPictureSelector()
            }
        })
    }

    private fun requestPermission() {
        // The description is the photo-permission string, with its common indentation and the
        // blank edge lines removed by trimIndent. onComplete and onFailed just defer to the
        // listener's defaults. Only onSuccess goes on to takePhoto, so a refused permission leaves
        // the page as it was.
        FTPermissionManager().request(
                supportFragmentManager,
                CameraData(arrayOf(Manifest.permission.CAMERA),
                        """
             ${resources.getString(R.string.dialogDesc_photoPermission)}
             """.trimIndent()),
                object : OnRequestPermissionListener {
                    override fun onComplete(data: PermissionData?) {
                        super.onComplete(data)
                    }

                    override fun onFailed(data: PermissionData?, code: Int, message: String?) {
                        super.onFailed(data, code, message)
                    }

                    override fun onSuccess(data: PermissionData) {
                        takePhoto()
                    }
                })
    }

    /*****************************************************
     * 修改用户昵称
     */
    private fun onModifyUserNickNameClick() {
        startActivity(Intent(this, UpdateNickNameActivity::class.java).createIntent())
    }


    /*****************************************************
     * 修改用户出生日期
     */
    private fun onModifyUserBirthdayClick() {
        //设置初始日期
        val userInfoBirthday = UserInfoHolder.getmInstance().userInfoBirthday
        // Without a stored birthday, the picker opens on today's date.
        val selectedDate = Calendar.getInstance()
        if (!TextUtils.isEmpty(userInfoBirthday)) {
            // The stored birthday is read as year-month-day split by hyphens. For example,
            // "1990-05-17" sets year 1990, month index 4 (Calendar months start at zero, so this
            // is May) and day 17, and the time of day stays at now.
            val birthdayArray = userInfoBirthday!!.split("-").toTypedArray()
            selectedDate[birthdayArray[0].toInt(), birthdayArray[1].toInt() - 1] = birthdayArray[2].toInt()
        }
        //设置时间范围
        val startDate = Calendar.getInstance()
        // set(1900, 1, 23) makes the earliest choosable date February 23, 1900, because month
        // index 1 is February.
        startDate[1900, 1] = 23
        // The range ends now, so no future date can be picked.
        val endDate = Calendar.getInstance()
        //时间选择器
        pvCustomTime = TimePickerBuilder(this) { date, v ->
            supportPresenter.updateUserBirthday(date) }
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_picker_view_time) { v ->
                    val tvFinishPicker = v.findViewById<AppCompatTextView>(R.id.tv_finish_picker_view)
                    val tvCancelPicker = v.findViewById<AppCompatTextView>(R.id.tv_cancel_picker_view)
                    tvFinishPicker.setOnClickListener {
                        // returnData runs before dismiss so that the current selection reaches the
                        // callback above.
                        pvCustomTime.returnData()
                        pvCustomTime.dismiss()
                    }
                    tvCancelPicker.setOnClickListener { pvCustomTime.dismiss() }
                }
                .setContentTextSize(18)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(1.6f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(-0xe3464a)
                .build()
        pvCustomTime.show()
    }

    /*****************************************************
     * 修改用户电话
     */
    private fun onModifyUserMobileClick() {
        startActivity(Intent(this, UpdateUserMobileActivity::class.java).createIntent())
    }

    /*****************************************************
     * 修改用户密码
     */
    private fun onModifyUserPasswordClick() {
        startActivity(Intent(this, UpdateUserPasswordActivity::class.java).createIntent())
    }

    /*****************************************************
     * 修改用户邮箱
     */
    private fun onModifyEmailClick() {
        // This is the only editor given an extra: key_source set to "self".
        startActivity(Intent(this, UpdateUserEmailActivity::class.java).createIntent("key_source" to "self"))
    }

    /*****************************************************
     * 用户认证
     */
    private fun onAuthenticationUserClick() {
        startActivity(Intent(this, UserAuthenticationInfoActivity::class.java).createIntent())
    }


    override fun onResume() {
        super.onResume()
        // Redrawing on each resume picks up whatever the editor screens or the presenter wrote
        // into UserInfoHolder.
        updateUserInfo()
    }

    private fun updateUserInfo() {
        updateUserPhotoView(UserInfoHolder.getmInstance().userInfoHeadImgUrl)
        updateUserNickNameView(UserInfoHolder.getmInstance().userInfoNickName)
        updateBirthDayView(UserInfoHolder.getmInstance().userInfoBirthday
                , UserInfoHolder.getmInstance().isBirthDateCanModified)
        updateUserMobileView(UserInfoHolder.getmInstance().userInfoContactMobile)
        // The password row depends on userInfoMobile, not on the contact mobile used by the row
        // above.
        updateUserPasswordView(UserInfoHolder.getmInstance().userInfoMobile)
        updateUserEmailView(UserInfoHolder.getmInstance().userInfoEmail)
        updateUserAuthenticationView(UserInfoHolder.getmInstance().userInfoIdCard)
    }

    override fun onUpdateUserInfoFailed() {
       // Delegates to the UserInfoActivityView default implementation and adds nothing of its own.
       super<UserInfoActivityView>.onUpdateUserInfoFailed()

    }

    private fun updateUserPhotoView(photoUrl: String?) {
        // The same default header image is used as placeholder and error image. The stored path
        // goes through assembleImageUrl before it is loaded.
        viewBinding.ivAvatarUserInfo
                .setPlaceHolder(R.mipmap.ic_default_header)
                .setErrorHolder(R.mipmap.ic_default_header)
                .loadThumbnail(RequestUtils.assembleImageUrl(photoUrl))
    }

    private fun updateUserNickNameView(nickName: String?) {
        // An empty nickname leaves whatever text the view already has.
        if (!TextUtils.isEmpty(nickName)) {
            viewBinding.tvNicknameUserInfo.text = nickName
        }
    }

    private fun updateBirthDayView(birthDay: String?, canModified: Boolean) {
        // If the birthday is empty, a hint string is shown instead. The text is dark when the
        // birthday can be changed and grey when it cannot.
        viewBinding.tvBirthdayUserInfo.apply {
            text = if (TextUtils.isEmpty(birthDay))
                resources.getString(R.string.user_info_hint_not_input) else birthDay
            if (canModified) {
                setTextColor(getCompatColor(R.color.common_color_333333))
            } else {
                setTextColor(getCompatColor(R.color.common_color_999999))
            }
        }
        // This runs in onResume, after initView has attached the click handler, so it is the
        // clickable state that stays in effect. The arrow is made INVISIBLE rather than GONE,
        // which keeps its space in the row.
        viewBinding.llBirthdayUserInfo.isClickable = canModified
        viewBinding.ivBirthdayArrow.visibility = if (canModified) View.VISIBLE else View.INVISIBLE
    }

    private fun updateUserMobileView(contactMobile: String?) {
        // With no contact mobile, the whole row is hidden. Otherwise the number is formatted using
        // the stored country name.
        if (TextUtils.isEmpty(contactMobile)) {
            viewBinding.llMobileUserInfo.visibility = View.GONE
        } else {
            viewBinding.tvMobileUserInfo.text = InputValidator.validateAndFormatPhoneViaCountryCode(contactMobile,
                    UserInfoHolder.getmInstance().userInfoContactMobileCountryName)
            viewBinding.llMobileUserInfo.visibility = View.VISIBLE
        }
    }

    private fun updateUserPasswordView(mobile: String?) {
        viewBinding.llPasswordUserInfo.visibility = if(TextUtils.isEmpty(mobile)) View.GONE else View.VISIBLE
    }

    private fun updateUserEmailView(email: String?) {
        // With an email present, it is shown in black. With none, the existing text is kept and
        // only its color changes to color_FB4E44.
        if (!TextUtils.isEmpty(email)) {
            viewBinding.tvEmailUserInfo.text = email
            viewBinding.tvEmailUserInfo.textColor = getCompatColor(R.color.black)
        } else {
            viewBinding.tvEmailUserInfo.textColor = getCompatColor(R.color.color_FB4E44)
        }
    }

    private fun updateUserAuthenticationView(idCard: String?) {
        // The idCard value is loaded as an image URL, using a 35 by 35 placeholder. The image and
        // the text view are shown in turn, never both at once.
        if (!TextUtils.isEmpty(idCard)) {
            viewBinding.ivAuthenticationUserInfo.visibility = View.VISIBLE
            viewBinding.tvAuthenticationUserInfo.visibility = View.GONE
            viewBinding.ivAuthenticationUserInfo
                    .setErrorHolder(PictureUtils.getPlaceholderPic(35, 35))
                    .setPlaceHolder(PictureUtils.getPlaceholderPic(35, 35))
                    .loadThumbnail(RequestUtils.assembleImageUrl(idCard))
        } else {
            viewBinding.ivAuthenticationUserInfo.visibility = View.GONE
            viewBinding.tvAuthenticationUserInfo.visibility = View.VISIBLE
        }
    }

    override fun showPageLoading() {
        // The page loading state is shown as a loading dialog.
        showLoadingDialog()
    }

    override fun onUpdateUserInfoSuccess() {
        // After a successful update, every row is redrawn from UserInfoHolder, the same way
        // onResume does it.
        updateUserInfo()
    }
}
