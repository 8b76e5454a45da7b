/*
 * Shows and edits a user profile: the nickname, sex, birthday, height, weight and avatar of the
 * signed-in user, or, when the activity is started with a non-empty intent action, the profile of
 * the user given by the USR_ID extra. Loading goes through the presenter's getUserDetailsInfo and
 * comes back in userInfoResult, which fills the setting rows from the first UserAttr. Each edit
 * builds an Attr list, shows the waiting dialog and calls modifyUserInfo, and a successful edit
 * reloads the whole profile. An avatar change passes through a storage-permission check, a bottom
 * sheet of images, camera and picker, an upload through putObject and a final file-id update.
 * mUserAttr, selectView and the default height and weight values are shared by the click handlers
 * and the result callbacks.
 */
package com.symelio.stavix.module.personal

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.flipboard.bottomsheet.commons.ImagePickerSheetView
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.iotsys.UserManager
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.base.BaseActivity
import com.symelio.stavix.module.account.AccountManagementActivity
import com.symelio.stavix.module.ipcsettings.IPCChangeNameActivity
import com.symelio.stavix.utils.AppUtil
import com.symelio.stavix.utils.DateUtil
import com.symelio.stavix.utils.OptionsPickUtil
import com.symelio.stavix.utils.PickViewString
import com.symelio.stavix.utils.QrCodeAsyncTask
import com.symelio.stavix.utils.SharedPreferenceUtil
import com.symelio.stavix.utils.ToastUtil
import com.symelio.stavix.widget.CustomDialog
import com.symelio.stavix.widget.MkDefaultPickerDialog
import com.symelio.stavix.widget.SettingItemView
import com.symelio.stavix.widget.VrActionBar
import com.norvetra.log.L

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.functions.Consumer

import melderel.userattrget.UserAttr
import melderel.userattrset.Attr

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import com.flipboard.bottomsheet.BottomSheetLayout

import org.jaaksi.pickerview.dataset.OptionDataSet
import org.jaaksi.pickerview.picker.BasePicker
import org.jaaksi.pickerview.picker.OptionPicker
import org.jaaksi.pickerview.picker.TimePicker
import org.jaaksi.pickerview.widget.PickerView

/**
 * Acts as the presenter's view and as the listener for both the single-column option picker (sex,
 * height, weight) and the birthday time picker, so every picker choice comes back to
 * onOptionSelect or onTimeSelect.
 */
class PersonalActivity : BaseActivity<PersonalActivityPresenter>(),
    IPersonalActivityView, OptionPicker.OnOptionSelectListener, TimePicker.OnTimeSelectListener {

    // Views of activity_personal, looked up by id (in place of the kotlinx synthetic import).
    private val acPersonal: VrActionBar get() = findViewById(R.id.acPersonal)
    private val btnLogout: View get() = findViewById(R.id.btnLogout)
    private val cl_avatar: View get() = findViewById(R.id.cl_avatar)
    private val ivUserHeadImage: CircleImageView get() = findViewById(R.id.ivUserHeadImage)
    private val modifyUserInfoSheet: BottomSheetLayout get() = findViewById(R.id.modifyUserInfoSheet)
    private val sivAccountSecurity: SettingItemView get() = findViewById(R.id.sivAccountSecurity)
    private val userNikeName: SettingItemView get() = findViewById(R.id.userNikeName)
    private val userSex: SettingItemView get() = findViewById(R.id.userSex)
    private val userBirthday: SettingItemView get() = findViewById(R.id.userBirthday)
    private val userHeight: SettingItemView get() = findViewById(R.id.userHeight)
    private val userWeight: SettingItemView get() = findViewById(R.id.userWeight)
    /**
     * Request codes route the replies: storage permission 0, camera capture 1, gallery pick 2 and
     * nickname change 1233. REQUEST_IMAGE_CAPTURE and REQUEST_LOAD_IMAGE take the initial value of
     * REQUEST_STORAGE when the object is constructed.
     */
    private val CHANGE_NAME_REQUEST_CODE = 1233
    private var REQUEST_STORAGE = 0
    private val REQUEST_IMAGE_CAPTURE = REQUEST_STORAGE + 1
    private val REQUEST_LOAD_IMAGE = REQUEST_IMAGE_CAPTURE + 1
    /**
     * Set by createImageFile just before the camera is launched, and read back when the
     * REQUEST_IMAGE_CAPTURE result arrives.
     */
    private lateinit var cameraImageUri: Uri
    /**
     * Holds the image currently being uploaded; putObjectResult shows it once the upload succeeds.
     */
    private var imageUri: Uri? = null
    /**
     * Filled once from the presenter in initPresenterData. Picker positions index straight into
     * these lists.
     */
    private val heights = ArrayList<PickViewString>()
    private val weights = ArrayList<PickViewString>()
    private val sexs = ArrayList<PickViewString>()
    /**
     * Default weight and height taken from the chosen sex by gearFunction; 0 means no sex has been
     * picked yet. They are used only while the profile has no stored value.
     */
    private var weightValue: Int = 0
    private var heightValue: Int = 0
    /**
     * Rebuilt on every showPickView call.
     */
    private lateinit var pickerView: OptionPicker
    /**
     * Last profile loaded by userInfoResult; it is null until the first successful load.
     * putObjectResult replaces it locally with a copy carrying the new picture file id.
     */
    private var mUserAttr: UserAttr? = null
    /**
     * Names the open option picker as "sex", "height" or "weight". Each click handler sets it
     * before showPickView, and onOptionSelect reads it to know which row the choice belongs to.
     */
    private var selectView: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_personal
    }

    override fun initView() {
        // Shows the cached avatar URL at once, before the network reply; userInfoResult loads the
        // server URL over it later.
        val imageuri = SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_PIC_URL", "")
        if (ObjUtil.notNull(imageuri)) {
            AppUtil.showHeadImageNOCache(imageuri, ivUserHeadImage)
        }
        acPersonal.setLeftButton(VrActionBar.LEFT_BUTTON.BACK_ICON)
        acPersonal.setTitleRes(R.string.fragment_personal_info)
        acPersonal.setBarBackgroundColor(R.color.transparent)
        acPersonal.setBarBackgroundDrawable(null)
        acPersonal.setBackDownListner(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        initListener()

    }

    override fun initPresenterData() {
        // The presenter is created here, so the click handlers and callbacks can use mPresenter
        // only after this has run.
        mPresenter = PersonalActivityPresenter(this)
        sexs.addAll(mPresenter.getSexData(this))
        heights.addAll(mPresenter.getHeightsData())
        weights.addAll(mPresenter.getWeightsData())
        // throttleFirst ignores any further taps for two seconds after the first, so a double tap
        // sends a single logout request. The subscription is handed to addDisposable.
        addDisposable(RxView.clicks(btnLogout)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Any> {
                override fun accept(t: Any?) {
                    mPresenter.logOut()
                }
            }))
        // The dialog stays up until userInfoResult dismisses it.
        showWaitingDialog()
        requestInfo()
    }

    private fun requestInfo() {
        // An empty intent action means the user's own profile: the id comes from stored
        // preferences and a QR-card button is added. Otherwise another user is shown, whose id
        // comes from the USR_ID extra (0 if absent), and the logout and account-security rows are
        // hidden.
        var usr_id = SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0)
        if (TextUtils.isEmpty(intent.action)) {
            acPersonal.setRightButtonResource(R.drawable.icon_qrcode)
            acPersonal.setRightButtonTextColor(R.color.page_title_color)
            acPersonal.setOnRightButtonClickListner(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (mUserAttr != null) {
                        showCartWindow()
                    }
                }
            })
        } else {
            usr_id = intent.getIntExtra("USR_ID", 0)
            btnLogout.visibility = View.GONE
            sivAccountSecurity.visibility = View.GONE
        }
        // The reply arrives in userInfoResult.
        mPresenter.getUserDetailsInfo(usr_id)
    }

    private fun showCartWindow() {
        // Builds the QR card dialog from the loaded profile. The dialog is shown first and its
        // fields are filled afterwards; this works because the same inflated view is kept and
        // edited.
        val view = View.inflate(this, R.layout.dialog_personal_carte, null)
        view.findViewById<TextView>(R.id.cartQrCodeDes).setText(R.string.str_scan_personal_info)
        val cartUserInfo = view.findViewById<LinearLayout>(R.id.cartUserInfo)
        cartUserInfo.visibility = View.GONE
        val cartHeadImage = view.findViewById<CircleImageView>(R.id.cartHeadImage)
        AppUtil.showHeadImageNOCache(SharedPreferenceUtil.getString("USERINFO_SFDDER", "USER_PIC_URL", ""), cartHeadImage)
        CustomDialog(this, view, R.style.MyDialog).show()
        if (userNikeName != null) {
            view.findViewById<TextView>(R.id.cartNikeName).setText(userNikeName.subtitle)
        } else {
            view.findViewById<TextView>(R.id.cartNikeName).text = AppUtil.getUserName(mUserAttr)
        }
        // Sex, age and QR code are filled only once a profile has been loaded.
        if (ObjUtil.notNull(mUserAttr)) {
            view.findViewById<TextView>(R.id.cartSex).setText(mPresenter.getSexStr(this, mUserAttr!!.sex))
            if (mUserAttr!!.birthYear == 0) {
                view.findViewById<TextView>(R.id.cartAge).text =
                    String.format(Locale.CHINA, "0%s", getString(R.string.dialog_personal_years))
            } else {
                // The date string is built without zero padding, for example 1990, 5 and 3 give
                // "1990-5-3", which the yyyy-MM-dd pattern still parses as 3 May 1990 before
                // DateUtil.getAge runs.
                view.findViewById<TextView>(R.id.cartAge).text =
                    String.format(Locale.CHINA, "%d%s", DateUtil.getAge(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("${mUserAttr!!.birthYear}"
                        + "-" + "${mUserAttr!!.birthMonth}" + "-" + "${mUserAttr!!.birthDay}")), getString(R.string.dialog_personal_years))
            }
            // The QR payload joins the fields with "**". For example, userName "anna" and userId
            // 42 give "user**anna**42".
            val qrCodeValue =
                "user" + "**" + mUserAttr!!.userName + "**" + "${mUserAttr!!.userId}"
            // The bitmap is generated by an async task and set into the card's ImageView in the
            // callback.
            QrCodeAsyncTask(qrCodeValue, object : QrCodeAsyncTask.OnQrCodeTaskListener {
                override fun bitmap(bitmap: Bitmap?) {
                    view.findViewById<ImageView>(R.id.cartQrImage).setImageBitmap(bitmap)
                }
            }).execute()
        }
    }

    private fun initBirthDayCalendar() {
        // Calendar months start at 0, so the selectable range runs from 1 January 1920 to today.
        val startDate = Calendar.getInstance()
        startDate.set(1920, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(
            Calendar.getInstance().get(Calendar.YEAR),
            Calendar.getInstance().get(Calendar.MONTH),
            Calendar.getInstance().get(Calendar.DATE)
        )
        // 7: year, month and day columns
        val pv = TimePicker.Builder(this, 7, this)
            .setRangDate(startDate.time.time, endDate.time.time)
            .dialog(MkDefaultPickerDialog(this, R.color.colorPrimaryDark))
            .setFormatter(object : TimePicker.Formatter {
                // Returns the label for each column value. Unit 2 is zero-padded to two digits,
                // for example 5 becomes "05".
                override fun format(timePicker: TimePicker, unit: Int, value: Int, min: Long): CharSequence {
                    return when (unit) {
                        1 -> min.toString()
                        2 -> String.format("%02d", min)
                        128 -> if (min == 0L) "am" else "pm"
                        else -> min.toString()
                    }
                }
            })
            .setTimeMinuteOffset(20)
            .setInterceptor(object : BasePicker.Interceptor {
                // Every picker column is restyled through OptionsPickUtil.updatePickerView before
                // the dialog is built.
                override fun intercept(pickerView: PickerView<Any>, params: LinearLayout.LayoutParams) {
                    OptionsPickUtil.updatePickerView(this@PersonalActivity, pickerView, params, true)
                }
            })
            .create()
        // The placeholder string marks an unset birthday, so the picker opens on today's date
        // instead of parsing the text.
        if (getString(R.string.personal_fragment_wu) == userBirthday.subtitle) {
            val current = Calendar.getInstance()
            current.setTimeInMillis(System.currentTimeMillis())
            pv.setSelectedDate(current.getTime().getTime())
            pv.show()
        } else {
            // The subtitle is in year-month-day form, written by userInfoResult or onTimeSelect,
            // for example "1990-5-3". Parsing it preselects that date.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = simpleDateFormat.parse(userBirthday.subtitle)
            pv.setSelectedDate(date.getTime())
            pv.show()
        }
    }

    override fun userInfoResult(code: Long, response: List<UserAttr>) {
        dismissWaitingDialog()
        // Only a code equal to MkIot.RESPONSE_SUCCESS counts as success; a null constant is
        // treated as failure. The same test is used in every callback below.
        if (MkIot.RESPONSE_SUCCESS == null || code != MkIot.RESPONSE_SUCCESS) {
            showErrorToast(code)
        } else {
            if (ObjUtil.notEmpty(response)) {
                // Only the first element is used. An empty list leaves the rows unchanged.
                this.mUserAttr = response[0]
                userNikeName.setSubtitle(AppUtil.getUserName(mUserAttr))
                userSex.setSubtitle(mPresenter.getSexStr(this, mUserAttr!!.sex))

                // A value of 0 for birth year, height or weight means it is unset and shows the
                // placeholder string.
                if (mUserAttr!!.birthYear == 0) {
                    userBirthday.setSubtitle(getString(R.string.personal_fragment_wu))
                } else {
                    userBirthday.setSubtitle(
                        "${mUserAttr!!.birthYear}"
                            + "-" + "${mUserAttr!!.birthMonth}" + "-" + "${mUserAttr!!.birthDay}"
                    )
                }
                if (mUserAttr!!.height == 0) {
                    userHeight.setSubtitle(getString(R.string.personal_fragment_wu))
                } else {
                    // For example, a height of 175 shows "175cm". This is the same suffix format
                    // the click handlers write before they preselect the picker.
                    userHeight.setSubtitle("${mUserAttr!!.height}" + "cm")
                }
                if (mUserAttr!!.weight == 0) {
                    userWeight.setSubtitle(getString(R.string.personal_fragment_wu))
                } else {
                    userWeight.setSubtitle("${mUserAttr!!.weight}" + "kg")
                }
                AppUtil.showHeadImageNOCache(mUserAttr!!.picUrl, ivUserHeadImage)
                // Only the user's own avatar is cached, so viewing another user never replaces the
                // stored URL.
                if (TextUtils.isEmpty(intent.action)) {
                    SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_PIC_URL", mUserAttr!!.picUrl)
                }
            }
        }

    }

    override fun editUserInfoResult(code: Long) {
        // On failure the waiting dialog from modifyUserInfo is closed here. On success requestInfo
        // reloads the profile, and userInfoResult both refreshes the rows and closes the dialog.
        if (MkIot.RESPONSE_SUCCESS == null || code != MkIot.RESPONSE_SUCCESS) {
            showErrorToast(code)
            dismissWaitingDialog()
        } else {
            requestInfo()
        }
    }

    /**
     * 1.上传图片
     * 2.上传图片fileid
     */
    override fun putObjectResult(code: Long, fileId: String) {
        dismissWaitingDialog()
        if (MkIot.RESPONSE_SUCCESS == null || code != MkIot.RESPONSE_SUCCESS) {
            showErrorToast(code)
        } else {
            // After the upload succeeds, the local image is shown, the new file id is stored in a
            // rebuilt copy of mUserAttr and sent to the server. The outcome of that last step
            // arrives in editUserInfoFileIdResult.
            AppUtil.showHeadImageNOCache(imageUri.toString(), ivUserHeadImage)
            val param = UserManager.buildUserAttrStr(UserManager.MODIFY_USER_TYPE.PIC_FILEID, fileId)
            // mUserAttr must already be loaded here, because the !! operator throws otherwise.
            mUserAttr = mUserAttr!!.toBuilder().setPicFileid(fileId).build()
            mPresenter.modifyUserInfoFileId(param)
        }
    }

    /**
     * 修改图片fileid 确定最终是否修改头像
     */
    override fun editUserInfoFileIdResult(code: Long) {
        dismissWaitingDialog()
        if (MkIot.RESPONSE_SUCCESS == null || code != MkIot.RESPONSE_SUCCESS) {
            showErrorToast(code)
        }
    }

    override fun logoutResult(code: Long) {
        if (MkIot.RESPONSE_SUCCESS == null || code != MkIot.RESPONSE_SUCCESS) {
            showErrorToast(code)
        } else {
            // On success it queries DNS with null, pauses device reconnection, clears the login
            // flag and auto-login, returns RESULT_OK to the caller and closes.
            MkIot.getInstance().dnsQuery(null)
            MkIot.getInstance().getDeviceManager().puaseReconn(true)
            SmartHomeApplication.mIsUserLogin = false
            SharedPreferenceUtil.putBoolean("USERINFO_SFDDER", "AUTO_LOGIN", false)
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onOptionSelect(
        picker: OptionPicker?,
        selectedValues: IntArray?,
        selectedOptions: Array<out OptionDataSet>?
    ) {
        // The picker has one column, so selectedValues[0] is the chosen position in the list that
        // selectView names.
        when (selectView) {
            "sex" -> {
                var selectsex: String? = null
                if (selectedValues != null) {
                    selectsex = sexs[selectedValues[0]].name
                }
                // A new sex resets the default height and weight before the sex row and the
                // request are updated.
                gearFunction(selectedValues!![0])

                userSex.setSubtitle(selectsex)
                val param = ArrayList<Attr>()
                param.add(
                    UserManager.buildUserAttrInt(
                        UserManager.MODIFY_USER_TYPE.SEX,
                        mPresenter.getSexIndex(selectedValues[0])
                    )
                )
                modifyUserInfo(param)
            }
            "height" -> {
                var height: String? = null
                if (selectedValues != null) {
                    height = heights[selectedValues[0]].name
                }
                userHeight.setSubtitle(height)
                val param = ArrayList<Attr>()
                param.add(
                    UserManager.buildUserAttrInt(
                        UserManager.MODIFY_USER_TYPE.HEIGHT,
                        mPresenter.getNumber(height!!)
                    )
                )
                modifyUserInfo(param)
            }
            "weight" -> {
                var weight: String? = null
                if (selectedValues != null) {
                    weight = weights[selectedValues[0]].name
                }
                userWeight.setSubtitle(weight)
                val param = ArrayList<Attr>()
                // The WEIGHT attribute is added only when a label was chosen; otherwise an empty
                // list is sent.
                if (weight != null) {
                    val weightAttr = UserManager.buildUserAttrInt(
                        UserManager.MODIFY_USER_TYPE.WEIGHT,
                        mPresenter.getNumber(weight)
                    )
                    weightAttr?.let { param.add(it) }
                }

                modifyUserInfo(param)
            }
            "age" -> {

            }
        }
    }

    override fun onTimeSelect(picker: TimePicker, date: Date) {
        // Calendar months start at 0, hence the +1. For example, picking 3 May 1990 gives MONTH 4,
        // so the subtitle reads "1990-5-3" and BIRTH_MONTH is sent as 5. All three attributes go
        // in a single modifyUserInfo request.
        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        userBirthday.setSubtitle(
            calendar.get(Calendar.YEAR).toString() + "-"
                    + (calendar.get(Calendar.MONTH) + 1).toString() + "-"
                    + calendar.get(Calendar.DATE)
        )
        val param = ArrayList<Attr>()
        param.add(UserManager.buildUserAttrInt(UserManager.MODIFY_USER_TYPE.BIRTH_YEAR, calendar.get(Calendar.YEAR)))
        param.add(
            UserManager.buildUserAttrInt(
                UserManager.MODIFY_USER_TYPE.BIRTH_MONTH,
                calendar.get(Calendar.MONTH) + 1
            )
        )
        param.add(UserManager.buildUserAttrInt(UserManager.MODIFY_USER_TYPE.BIRTH_DAY, calendar.get(Calendar.DATE)))
        modifyUserInfo(param)
    }

    private fun initListener() {
        cl_avatar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When storage access is missing, permission is asked for first, and the sheet is
                // then opened from onRequestPermissionsResult.
                if (checkNeedsPermission()) {
                    requestStoragePermission()
                } else {
                    showSheetView()
                }
            }
        })
        userNikeName.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current nickname travels as the "nikeName" extra with the action
                // "nike_name". The reply comes back in onActivityResult under
                // CHANGE_NAME_REQUEST_CODE.
                val changerNameActivity = Intent(this@PersonalActivity, IPCChangeNameActivity::class.java)
                changerNameActivity.putExtra("nikeName", userNikeName.subtitle)
                changerNameActivity.action = "nike_name"
                startActivityForResult(
                    changerNameActivity,
                    CHANGE_NAME_REQUEST_CODE
                )
            }
        })
        userSex.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The row is set to the current value before the picker opens, so showPickView can
                // preselect it: the first entry when there is no profile, otherwise the entry at
                // getSex(sex).
                if (ObjUtil.isNull(mUserAttr)) {
                    userSex.setSubtitle(sexs[0].name)
                } else {
                    userSex.setSubtitle(sexs[mPresenter.getSex(mUserAttr!!.sex)].name)
                }
                selectView = "sex"
                showPickView(sexs, userSex)
            }
        })
        userBirthday.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(ObjUtil.notNull(mUserAttr)){
                    val calendar = Calendar.getInstance()
                    calendar.set(mUserAttr!!.birthYear,mUserAttr!!.birthMonth-1,mUserAttr!!.birthDay)
                }
                initBirthDayCalendar()
            }
        })
        userHeight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Preselection for height: heights[25] when there is neither a profile nor a
                // default; otherwise the stored height, or heightValue when the stored height is 0
                // or there is no profile.
                if (mUserAttr == null && heightValue == 0) {
                    userHeight.setSubtitle(heights[25].name)
                } else {
                    userHeight.setSubtitle(
                        if (mUserAttr == null || mUserAttr!!.height == 0) heightValue.toString() + "cm" else mUserAttr!!.height.toString() + "cm")
                }
                selectView = "height"
                showPickView(heights, userHeight)
            }
        })
        userWeight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mUserAttr == null && weightValue == 0) {
                    // Same scheme as height, with weights[10] as the fallback entry and "kg" as
                    // the suffix.
                    userWeight.setSubtitle(weights[10].name)
                } else {
                    userWeight.setSubtitle(
                        if (mUserAttr == null || mUserAttr!!.weight == 0) weightValue.toString() + "kg" else mUserAttr!!.weight.toString() + "kg"
                    )
                }
                selectView = "weight"
                showPickView(weights, userWeight)
            }
        })
        sivAccountSecurity.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@PersonalActivity, AccountManagementActivity::class.java))

            }
        })
    }

    private fun showPickView(dataSetlist: ArrayList<PickViewString>, settingItemView: SettingItemView) {
        // A new single-column picker is built on every call with this activity as the listener, so
        // the choice returns to onOptionSelect.
        pickerView = OptionsPickUtil.getPickerView(
            this,
            this, 1, false
        )
        pickerView.setData(dataSetlist)
        // Preselection uses the row's subtitle text, so it must be in the same form as the entry
        // names.
        pickerView.setSelectedWithValues(settingItemView.subtitle)
        pickerView.show()
    }

    private fun gearFunction(tx: Int) {
        // Worked values: position 1 sets 70 and 170, position 2 sets 50 and 160, position 3 and
        // any other position set 60 and 165.
        when (tx) {
            1 -> {
                weightValue = 70
                heightValue = 170
                if (mUserAttr == null || mUserAttr!!.height == 0) {
                    userHeight.setSubtitle(heightValue.toString() + "cm")
                }
                if (mUserAttr == null || mUserAttr!!.weight == 0) {
                    userWeight.setSubtitle(weightValue.toString() + "kg")
                }
            }
            2 -> {
                weightValue = 50
                heightValue = 160
            }
            3 -> {
                weightValue = 60
                heightValue = 165
            }
            else -> {
                weightValue = 60
                heightValue = 165
            }
        }
        // Rows are replaced only where the profile has no stored value. For example, with a stored
        // height of 180 and a weight of 0, position 2 keeps the height row and shows "50kg".
        if (mUserAttr == null || mUserAttr!!.height == 0) userHeight.setSubtitle(heightValue.toString() + "cm")
        if (mUserAttr == null || mUserAttr!!.weight == 0) userWeight.setSubtitle(weightValue.toString() + "kg")
    }

    private fun modifyUserInfo(userAttrList: List<Attr>) {
        // The dialog is closed either by editUserInfoResult on failure or by userInfoResult after
        // the reload.
        showWaitingDialog()
        mPresenter.modifyUserInfo(userAttrList)
    }

    private fun checkNeedsPermission(): Boolean {
        val storagePermissionAccess = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // Returns true when WRITE_EXTERNAL_STORAGE still has to be requested.
        return storagePermissionAccess != PackageManager.PERMISSION_GRANTED
    }

    fun requestStoragePermission() {
        // In both branches the permission is requested under REQUEST_STORAGE (0), so the reply
        // reaches the first branch of onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_STORAGE
            )

        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_STORAGE
            )

        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_STORAGE) {
            // The sheet opens only when exactly one result arrives and it is granted.
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSheetView()
            } else {
                ToastUtil.showToast("Sheet is useless without access to external storage :/")
            }
        } else {
            // Any other request code is passed on to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun showSheetView() {
        val sheetView = ImagePickerSheetView.Builder(this)
            .setMaxItems(30)
            .setShowCameraOption(createCameraIntent() != null)
            .setShowPickerOption(createPickIntent() != null)
            .setImageProvider(object : ImagePickerSheetView.ImageProvider {
                override fun onProvideImage(imageView: ImageView, imageUri: Uri, size: Int) {
                    // Thumbnails are loaded through the application context, centre-cropped and
                    // faded in.
                    Glide.with(this@PersonalActivity.applicationContext)
                        .load(imageUri)
                        .centerCrop()
                        .transition(
                            DrawableTransitionOptions()
                                .crossFade()
                        )
                        .into(imageView)
                }
            })
            .setOnTileSelectedListener(object : ImagePickerSheetView.OnTileSelectedListener {
                override fun onTileSelected(selectedTile: ImagePickerSheetView.ImagePickerTile?) {
                    // The sheet is closed first. A camera tile starts a capture, a picker tile
                    // opens the gallery under REQUEST_LOAD_IMAGE, and an image tile is uploaded
                    // directly.
                    modifyUserInfoSheet.dismissSheet()
                    if (selectedTile?.isCameraTile()!!) {
                        dispatchTakePictureIntent()
                    } else if (selectedTile.isPickerTile()) {
                        this@PersonalActivity.startActivityForResult(
                            createPickIntent(),
                            REQUEST_LOAD_IMAGE
                        )
                    } else if (selectedTile.isImageTile()) {
                        val selectImageUri = selectedTile.getImageUri()
                        L.e(Gson().toJson(selectedTile))
                        showSelectedImage(selectImageUri)
                    } else {
                        genericError()
                    }
                }
            })
            .setTitle(R.string.activity_create_remote_controller_select_pic)
            .create()

        modifyUserInfoSheet.showWithSheetView(sheetView)
    }


    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = DateUtil.getDateFormatString(this, 4).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"

        val storageDir = SmartHomeApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(imageFileName, ".jpg", storageDir)
        // The camera result is later read from this field, not from the returned Intent.
        cameraImageUri = Uri.fromFile(image)
        return image
    }

    fun createPickIntent(): Intent? {
        val pickPhotoIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Returns null when no app handles the intent, which hides the matching tile in the sheet.
        if (pickPhotoIntent.resolveActivity(packageManager) != null) {
            return pickPhotoIntent
        }
        return null
    }

    fun createCameraIntent(): Intent? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            return takePictureIntent
        }
        return null
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = createCameraIntent()
        // Ensure that there's a camera activity to handle the intent
        takePictureIntent?.let {
            // Create the File where the photo should go
            try {
                // createImageFile must run before the launch so that cameraImageUri points at the
                // file the camera will write through the URI from AppUtil.getUriByPro. An
                // IOException shows a toast, and with no camera app nothing happens.
                val photoFile = createImageFile()
                // Continue only if the File was successfully created
                it.putExtra(MediaStore.EXTRA_OUTPUT, AppUtil.getUriByPro(this, photoFile))
                startActivityForResult(it, REQUEST_IMAGE_CAPTURE)
            } catch (ioe: IOException) {
                genericError("Could not create imageFile for camera")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK replies are handled; cancelled ones are ignored.
        if (resultCode == Activity.RESULT_OK) {
            var uri: Uri? = null
            if (requestCode == REQUEST_LOAD_IMAGE && data != null) {
                // The gallery content URI is turned into a file path, because the upload in
                // showSelectedImage takes a File. A missing path leaves uri null.
                val realFile = getRealFileFromUri(this, data.data!!)
                if (realFile != null) {
                    uri = Uri.fromFile(realFile)
                }
            } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
                uri = cameraImageUri
            }

            if (uri != null) {
                L.e(Gson().toJson(uri))
                showSelectedImage(uri)
            } else {
                genericError()
            }
            if (requestCode == CHANGE_NAME_REQUEST_CODE) {
                // The new name comes back in the "nikeName" extra, so data must be present for
                // this request code.
                val nikeName = data!!.getStringExtra("nikeName")
                userNikeName.setSubtitle(nikeName)
            }
        }
    }

    private fun showSelectedImage(selectedImageUri: Uri) {
        L.e(Gson().toJson(selectedImageUri))
        // The upload sends the chosen file together with the current picFileid, so mUserAttr must
        // be loaded and its picFileid must be non-null. The result arrives in putObjectResult.
        imageUri = selectedImageUri
        if (imageUri != null) {
            showWaitingDialog()
            mPresenter.putObject(
                this@PersonalActivity,
                File(imageUri!!.path),
                mUserAttr!!.picFileid!!
            )

        } else if (checkNeedsPermission()) {
            requestStoragePermission()
        } else {
            showSheetView()
        }
    }

    private fun genericError(message: String) {
        ToastUtil.showToast("Something went wrong.")
    }

    private fun genericError() {

    }

    private fun getRealFileFromUri(context: Context, contentUri: Uri): File? {
        // Reads the MediaStore DATA column of the first row. It returns null when the query gives
        // no cursor, no row or a null path, and use closes the cursor in every case.
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = context.contentResolver.query(contentUri, proj, null, null, null)
        if (cursor == null) return null
        cursor.use {
            val column_index = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (!it.moveToFirst()) return null
            val path = it.getString(column_index) ?: return null
            return File(path)
        }
    }


    override fun onBackPressed() {
        // Back closes an open image sheet before it leaves the activity.
        if (modifyUserInfoSheet.isSheetShowing()) {
            modifyUserInfoSheet.dismissSheet()
        } else {
            super.onBackPressed()
        }
    }
}
