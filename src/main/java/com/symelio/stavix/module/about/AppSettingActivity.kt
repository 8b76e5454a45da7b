/*
 * Shows the app settings screen and handles its rows: language, cache clearing, help, feedback,
 * the version check and a hidden developer entry. initView fills in the row text and wires the
 * listeners. initPresenterData then builds an AppSettingPresenter and starts a version check. The
 * presenter reports back through onGetAppVer, which stores the response in verInfo. The version
 * row reads verInfo on each click.
 */
package com.symelio.stavix.module.about

import android.content.Context
import android.content.Intent
import android.view.View

import com.symelio.mkiot.iotsys.MkIot
import com.symelio.stavix.R
import com.symelio.stavix.base.BaseActionBarActivity
import com.symelio.stavix.module.about.upgrade.AppUpdateActivity
import com.symelio.stavix.module.account.ClauseActivity
import com.symelio.stavix.utils.AppUtil
import com.symelio.stavix.utils.CleanCacheUtil
import com.symelio.stavix.utils.CompanyUtil
import com.symelio.stavix.utils.LanguageUtils
import com.symelio.stavix.utils.SharedPreferenceUtil
import com.symelio.stavix.utils.ToastUtil
import com.symelio.stavix.utils.loginfo.LogInfoManager

import jalnodor.appverlistv2.VerCheckResponse

import android.widget.TextView
import com.symelio.stavix.widget.SettingItemView

import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class AppSettingActivity : BaseActionBarActivity<AppSettingPresenter>(), AppSettingView {

    // Views of activity_app_setting, looked up by id (in place of the kotlinx synthetic import).
    private val appSettingLogo: View get() = findViewById(R.id.appSettingLogo)
    private val appSettingLanguage: SettingItemView get() = findViewById(R.id.appSettingLanguage)
    private val appSettingClearCache: SettingItemView get() = findViewById(R.id.appSettingClearCache)
    private val appSettingTip: View get() = findViewById(R.id.appSettingTip)
    private val appSettingDeveloper: View get() = findViewById(R.id.appSettingDeveloper)
    private val appSettingUserHelp: View get() = findViewById(R.id.appSettingUserHelp)
    private val appSettingFeedBack: View get() = findViewById(R.id.appSettingFeedBack)
    private val appSettingVersion: View get() = findViewById(R.id.appSettingVersion)
    private val layout_rom_app_version_left_title: TextView get() = findViewById(R.id.layout_rom_app_version_left_title)
    private val layout_rom_app_version_right_text: TextView get() = findViewById(R.id.layout_rom_app_version_right_text)
    private val layout_rom_app_version_new_icon: View get() = findViewById(R.id.layout_rom_app_version_new_icon)
    private val v_dev: View get() = findViewById(R.id.v_dev)

    /**
     * Counted logo taps; it is never reset, so counted taps from separate bursts add up.
     */
    private var mClickTimes: Int = 0

    /**
     * Time of the previous logo tap in milliseconds, where 0 means no tap yet.
     */
    private var mLastClickTime: Long = 0

    /**
     * Last successful version-check response; it stays null until one arrives.
     */
    private var verInfo: VerCheckResponse? = null

    override fun getLayoutResId(): Int = R.layout.activity_app_setting

    override fun initView() {
        actionBar.setTitleRes(R.string.str_setting)
        layout_rom_app_version_left_title.setText(R.string.version_number)
        layout_rom_app_version_right_text.text = AppUtil.getVerName(this)

        // The follow-system flag defaults to true when it was never saved, so a fresh install
        // shows the follow-system label.
        if (SharedPreferenceUtil.getBoolean("language", "follow_system", true)) {
            appSettingLanguage.subtitle = getString(R.string.lbl_follow_sys_lang)
        } else {
            appSettingLanguage.subtitle = LanguageUtils.getLanguageCode(this)
        }

        appSettingClearCache.subtitle = CleanCacheUtil.getTotalCacheSize(this)

        if (CompanyUtil.isDMCorNGM()) {
            appSettingTip.visibility = View.INVISIBLE
        }

        if (disableAppSettingLanguage()) {
            // Only the arrow is hidden here; the row stays clickable and its listener checks the
            // same condition again.
            appSettingLanguage.setRightIconShow(false)
        }

        initListener()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        appSettingLogo.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // The first tap always counts, and later taps count only within 500 ms of the previous
            // tap; slower taps are skipped without a reset. Example: taps at 0, 300, 1000, 1200,
            // 1400 and 1600 ms count 1, 2, skipped (700 ms gap), 3, 4, 5.
            if (mLastClickTime == 0L) { // first click
                ++mClickTimes
            } else {
                if (currentTime - mLastClickTime <= 500) {
                    ++mClickTimes
                }
            }
            // Updated on every tap, counted or not, so each gap is measured from the latest tap.
            mLastClickTime = currentTime
            // Equality means only the fifth counted tap reveals the views, and nothing here hides
            // them again.
            if (mClickTimes == 5) {
                appSettingDeveloper.visibility = View.VISIBLE
                v_dev.visibility = View.VISIBLE
            }
        }

        appSettingLanguage.setOnClickListener {
            if (!disableAppSettingLanguage()) {
                startActivity(Intent(this@AppSettingActivity, LanguageChangeActivity::class.java))
            }
        }

        appSettingClearCache.setOnClickListener {
            // 删除当天的[yy-MM-dd].log日志,若开发者模式开启了保存日志则重新开始记录.
            val now = Date(System.currentTimeMillis())
            val formatter = SimpleDateFormat("yy-MM-dd")
            val dateStr = formatter.format(now) + ".log"
            val ioFile = File(dateStr)
            if (ioFile.exists()) ioFile.delete()

            // The log recorder is restarted right after today's log file is removed, before the
            // general cache clear.
            if (SharedPreferenceUtil.getBoolean("USERINFO_SFDDER", "DEV_SAVE_LOG", false)) {
                LogInfoManager.getInstance().start()
            }
            CleanCacheUtil.clearAllCache(this)
            // The size is read again after clearing, so the subtitle shows what remains.
            appSettingClearCache.subtitle = CleanCacheUtil.getTotalCacheSize(this)
            ToastUtil.showToast(R.string.activity_family_member_do_suc)
        }

        appSettingUserHelp.setOnClickListener {
            ClauseActivity.startClauseActivity(this, getString(R.string.fragment_mine_use_help_str),
                    ClauseActivity.TYPE_HELP)
        }
        appSettingFeedBack.setOnClickListener {
            startActivity(Intent(this@AppSettingActivity,
                    FeedbackActivity::class.java))
        }

        appSettingVersion.setOnClickListener {
            // With a stored response, the click is answered from it and the labelled return skips
            // a new request. Without one, the click falls through to checkUpdate, and a second tap
            // is needed to act on the result.
            verInfo?.run {
                if (ver.isNotEmpty()) {
                    // A result of zero or below is treated as the server version not being newer,
                    // so equal version names give the already-latest toast.
                    if (AppUtil.compareVersion(this.ver, AppUtil.getVerName(this@AppSettingActivity)) <= 0) {
                        ToastUtil.showToast(R.string.update_already_latest)
                    } else {
                        startActivity(Intent(this@AppSettingActivity,
                                AppUpdateActivity::class.java).putExtra("VerCheckResponse", verInfo as Serializable?))
                    }
                } else {
                    ToastUtil.showToast(R.string.update_already_latest)
                }
                return@setOnClickListener
            }

            mPresenter.checkUpdate()
        }

        appSettingDeveloper.setOnClickListener {
            val intent = Intent(this@AppSettingActivity,
                    DeveloperModeActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * TANAKA和Livetrend屏蔽App语言设置功能
     */
    fun disableAppSettingLanguage(): Boolean = (CompanyUtil.isTANAKA() || CompanyUtil.isLivetrend())

    override fun initPresenterData() {
        mPresenter = AppSettingPresenter(this)
        // The check starts as soon as the presenter exists, so the new-version icon can appear
        // without any tap.
        mPresenter.checkUpdate()
    }

    override fun onGetAppVer(errorCode: Long, response: VerCheckResponse) {
        // Only a success code stores the response. On failure, verInfo keeps its earlier value and
        // an error toast is shown.
        if (MkIot.RESPONSE_SUCCESS == errorCode) {
            verInfo = response
            verInfo?.let {
                if (it.ver.isNotEmpty() && AppUtil.compareVersion(it.ver, AppUtil.getVerName(this)) > 0) {
                    layout_rom_app_version_new_icon.visibility = View.VISIBLE
                }
            }
        } else {
            showErrorToast(errorCode)
        }
    }

    companion object Start {
        /**
         * start App Setting Activity
         */
        fun startAppSettingActivity(context: Context) {
            val intent = Intent(context, AppSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
