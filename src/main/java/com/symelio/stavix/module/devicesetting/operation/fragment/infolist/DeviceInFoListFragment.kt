/*
 * Drives a device status page made of a header icon with text, a power bar and a history list.
 * initView builds the RecyclerView and the adapter, and observerDeviceStatus then feeds them from
 * two LiveData streams of a fragment-scoped OperateFragmentViewModel. historyStatusList replaces
 * the adapter's rows. deviceStatusInfo updates the header and the power bar, using the product
 * code in operateBaseInfo and the commands in lastCmdList. viewModel and operateBaseInfo.value are
 * dereferenced with !!, so both must already be set when initView and the observers run.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.infolist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment
import com.symelio.stavix.module.devicesetting.MultipleItem
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import com.symelio.stavix.module.devicesetting.settings.DeviceDetailsActivity

import iotdevice.devicestatusget.DeviceStatusInfo

import java.util.Locale

/**
 * 设备状态页面的历史信息列表
 * 记录设备的历史状态
 */
class DeviceInFoListFragment : BaseDeviceFragment<OperateFragmentViewModel>() {

    /**
     * Stays null until initView runs. setFailList uses ?. on it, but the history observer uses !!,
     * so that observer needs initView to have run first.
     */
    private var adapter: DeviceInfoAdapter? = null
    /**
     * Both views are inflated once in initView and reused as the adapter's empty view. One is for
     * an empty history and one for a load failure.
     */
    private var emptyView: View? = null
    private var loadFailedView: View? = null

    override fun getLayoutResId(): Int =  R.layout.fragment_device_infolist

    override fun createViewModel(): OperateFragmentViewModel {
        // The provider is scoped to this fragment, so each fragment instance gets its own
        // OperateFragmentViewModel, built with the application context.
        return ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(SmartHomeApplication.getApplication()))
                .get(OperateFragmentViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        // Inflating with a null parent leaves the views detached, so they can later be passed to
        // setEmptyView.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_device_no_data, null)
        loadFailedView = LayoutInflater.from(mActivity).inflate(R.layout.layout_device_fail_data, null)

        requireView().findViewById<RecyclerView>(R.id.fragment_device_infolist_recycler).layoutManager = LinearLayoutManager(mActivity)
        adapter = DeviceInfoAdapter(mutableListOf(),requireActivity())
        requireView().findViewById<RecyclerView>(R.id.fragment_device_infolist_recycler).adapter = adapter

        //CWAA 隐藏历史列表
        if ("CWAA" == viewModel!!.operateBaseInfo.value!!.mProdtCode) {
            // Only visibility changes here. The adapter stays attached, and the history observer
            // still fills it.
            requireView().findViewById<RecyclerView>(R.id.fragment_device_infolist_recycler).visibility = View.GONE
        }
    }

    /**
     * The failure view replaces the list only when the adapter has no rows, so a failed refresh
     * keeps rows that are already shown. setNewData(null) clears the list before the empty view is
     * set.
     */
    override fun setFailList() {
        super.setFailList()
        adapter?.apply {
            if (data.size <= 0) {
                setNewData(null)
                setEmptyView(loadFailedView)
            }
        }
    }

    /**
     * 设置头部的状态图标和文字
     */
    private fun setHeadView(btnSosNormal: Int, text: String, color: Int) {
        // An empty text hides the label instead of showing a blank one. color is a color resource
        // id, resolved without a theme.
        requireView().findViewById<ImageView>(R.id.device_head_iv).setImageResource(btnSosNormal)
        if (TextUtils.isEmpty(text)) {
            requireView().findViewById<TextView>(R.id.device_head_txt).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.device_head_txt).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.device_head_txt).text = text
            requireView().findViewById<TextView>(R.id.device_head_txt).setTextColor(ResourcesCompat.getColor(resources, color, null))
        }
    }

    override fun observerDeviceStatus() {
        // A non-empty list replaces all rows at once. Nothing is merged with the previous data.
        viewModel!!.historyStatusList.observe(viewLifecycleOwner, Observer { list: List<MultipleItem<Any>> ->
            if (list.isEmpty()) {
                // An empty list clears the old rows and sets the no-data view.
                adapter!!.setNewData(null)
                adapter!!.setEmptyView(emptyView)
            } else {
                adapter!!.setNewData(list)
            }

        })


        /**
         * 当前状态推送
         */
        viewModel!!.deviceStatusInfo.observe(viewLifecycleOwner, Observer { deviceStatusInfo: DeviceStatusInfo? ->
            if (deviceStatusInfo != null) {
                // Logs at error level on every non-null push, together with the fragment's
                // identity.
                KLog.e("setStatusNowData :" + this@DeviceInFoListFragment)
                // The header gets a fixed icon with empty text, so the label is hidden. No later
                // branch in this push tests CWAA, so this icon stays.
                if ("CWAA" == viewModel!!.operateBaseInfo.value!!.mProdtCode) {
                    setHeadView(R.drawable.pic_voicel, "", R.color.transparent)
                }
                // A power of 0 hides the whole layout. Any other value sets the animation frame
                // and the text to that number: for example, 37 gives frame 37 and the text "37%".
                val power = DeviceDetailsActivity.getPowerFromStatus(deviceStatusInfo)
                if (power == 0) {
                    requireView().findViewById<LinearLayout>(R.id.device_power_layout).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.device_power_layout).visibility = View.VISIBLE
                    requireView().findViewById<LottieAnimationView>(R.id.view_power_view_anim).frame = power
                    requireView().findViewById<TextView>(R.id.view_power_view_text).text = String.format(Locale.CHINA, "%d%%", power)
                }

                /**
                 * 根据设备最后一条状态记录触发的操作(lastCmdList),高亮显示最新的状态
                 */
                if (deviceStatusInfo.lastCmdList != null) {
                    // Entries are handled in list order, and each match calls setHeadView, so the
                    // last matching entry decides the header. For example, on SHMC a 101 entry
                    // followed by a 100 entry whose third argument is 0 ends with the normal door
                    // icon.
                    for (ycmd in deviceStatusInfo.lastCmdList) {
                        if ("SHMC" == viewModel!!.operateBaseInfo.value!!.mProdtCode) {
                            if (ycmd.cmdid == 101) {//表示门磁被拆除
                                setHeadView(R.drawable.pic_menci_chai, getString(R.string.activity_door_disassembly), R.color.temperature_highlight)
                            }
                        }
                        // For cmdid 100, the third int32 argument at index 2 picks the icon. A
                        // value of 1 selects the highlighted drawable, and any other value,
                        // including null, selects the normal one. If there are fewer than three
                        // arguments, the header is left as it was.
                        if (ycmd.cmdid == 100) {
                            val argInt32 = ycmd.argInt32List
                            if ("SHMC" == viewModel!!.operateBaseInfo.value!!.mProdtCode) {
                                //argValue3 == 1 表示开门
                                if (argInt32.size  >= 3) {
                                    val argValue3 = argInt32[2]
                                    if (argValue3 != null && argValue3 == 1) {
                                        // SHMC is the only branch here that also sets text and a
                                        // color, taken from string and color resources.
                                        setHeadView(R.drawable.device_doorsensor_light, getString(R.string.activity_device_settings_door_open), R.color.temperature_highlight)
                                    } else {
                                        setHeadView(R.drawable.device_doorsensor_normal, getString(R.string.activity_device_settings_normal), R.color.item_device_online_color)
                                    }
                                }
                            } else if ("SHHI" == viewModel!!.operateBaseInfo.value!!.mProdtCode) {
                                //表示有人
                                if (argInt32.size >= 3) {
                                    val argValue3 = argInt32[2]
                                    if (argValue3 != null && argValue3 == 1) {
                                        // From this branch on, every call passes empty text, so
                                        // setHeadView shows only the icon and the color argument
                                        // is not used.
                                        setHeadView(R.drawable.device_bodysensor_light, "", R.color.transparent)
                                    } else {
                                        setHeadView(R.drawable.device_bodysensor_normal, "", R.color.transparent)
                                    }
                                }

                            } else if ("BSOS" == viewModel!!.operateBaseInfo.value!!.mProdtCode) {
                                //表示按钮按下
                                if (argInt32.size >= 3) {
                                    val argValue3 = argInt32[2]
                                    if (argValue3 != null && argValue3 == 1) {
                                        // btn_sos_press is used for a value of 1 and
                                        // btn_sos_normal for anything else.
                                        setHeadView(R.drawable.btn_sos_press, "", R.color.transparent)
                                    } else {
                                        setHeadView(R.drawable.btn_sos_normal, "", R.color.transparent)
                                    }
                                }
                            } else if ("SHSJ" == viewModel!!.operateBaseInfo.value!!.mProdtCode) {
                                if (argInt32.size >= 3) {
                                    //表示漏水
                                    val argValue3 = argInt32[2]
                                    if (argValue3 != null && argValue3 == 1) {
                                        setHeadView(R.drawable.device_water_sensor_light, "", R.color.transparent)
                                    } else {
                                        setHeadView(R.drawable.device_water_sensor_normal, "", R.color.transparent)
                                    }
                                }
                            } else if ("SHFG" == viewModel!!.operateBaseInfo.value!!.mProdtCode) {
                                if (argInt32.size >= 3) {//表示漏气
                                    val argValue3 = argInt32[2]
                                    if (argValue3 != null && argValue3 == 1) {
                                        setHeadView(R.drawable.device_gas_sensor_light, "", R.color.transparent)
                                    } else {
                                        setHeadView(R.drawable.device_gas_sensor_normal, "", R.color.transparent)
                                    }
                                }
                            } else if ("SHYG" == viewModel!!.operateBaseInfo.value!!.mProdtCode) {
                                if (argInt32.size >= 3) {//表示有烟
                                    val argValue3 = argInt32[2]
                                    if (argValue3 != null && argValue3 == 1) {
                                        setHeadView(R.drawable.device_smoke_sensor_light, "", R.color.transparent)
                                    } else {
                                        setHeadView(R.drawable.device_smoke_sensor_normal, "", R.color.transparent)
                                    }
                                }
                            } else if ("SHCM" == viewModel!!.operateBaseInfo.value!!.mProdtCode) {
                                // Product codes outside these branches match nothing here, so for
                                // them this push leaves the header as it was.
                                if (argInt32.size >= 3) {//表示一氧化碳
                                    val argValue3 = argInt32[2]
                                    if (argValue3 != null && argValue3 == 1) {
                                        setHeadView(R.drawable.pic_carbon_hi, "", R.color.transparent)
                                    } else {
                                        setHeadView(R.drawable.pic_carbon, "", R.color.transparent)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }
}
