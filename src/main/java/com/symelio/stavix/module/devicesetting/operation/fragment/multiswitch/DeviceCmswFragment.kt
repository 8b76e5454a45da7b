/*
 * Drives a multi-key switch screen: it shows one tile per key in a list laid out for the key count
 * the device reports, and for some products it also lists the sub-devices bound to each key.
 * Device status arriving on the view model's LiveData sets switchCount and the per-key info, after
 * which initRecyclerView lays out the key list once. The multi-key response then fills key names
 * and bound ids and refreshes both the bind lists and the key adapter. In add and edit pages taps
 * change only local key state, which onRightAction packs into one command through getSiotBean; in
 * other pages a tap sends that key's change at once and waits for the response. Shared state lives
 * in the view model's four key info objects and its cmswDataList.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.multiswitch

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.app.hubert.guide.util.ScreenUtils
import com.google.gson.Gson
import com.symelio.mkiot.iotsys.DeviceManager
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.module.automation.utils.AdapterDataUtil
import com.symelio.stavix.module.devicesetting.BaseDeviceFragment
import com.symelio.stavix.module.devicesetting.operation.fragment.fanlight.DeviceMatchActivity
import com.symelio.stavix.module.devicesetting.operation.fragment.support.OperateFragmentViewModel
import com.symelio.stavix.module.devicesetting.operation.fragment.touchswitch.TouchSwitchViewModel
import com.symelio.stavix.utils.DensityUtil
import com.symelio.stavix.utils.HorizontalItemDecoration
import com.symelio.stavix.utils.ProductCodeDevice
import com.symelio.stavix.utils.ToastUtil

import jalnodor.YCMD

/**
 * The mActTyle value of operateBaseInfo sets the mode: "page_type_add" and "page_type_edit" edit
 * key state locally, while any other value acts on the device directly.
 */
class DeviceCmswFragment : BaseDeviceFragment<TouchSwitchViewModel>() {


    /**
     * Key tile adapter, created in initView and refilled from cmswDataList when the multi-key
     * response succeeds; being lateinit, any use before initView throws.
     */
    internal lateinit var mSwitchKeyAdapter: CmswAdapter
    /**
     * One adapter per bind list, each shown under its own key header and filled in
     * initBindRecyclerView with that key's bindSubDeviceIds.
     */
    private lateinit var bindDeviceAdapter1:BindDeviceAdapter
    private lateinit var bindDeviceAdapter2:BindDeviceAdapter
    private lateinit var bindDeviceAdapter3:BindDeviceAdapter
    override fun getLayoutResId(): Int {
        return R.layout.fragment_device_cmsw
    }

    /**
     * Built through the AndroidViewModelFactory with the application and scoped to this fragment,
     * so the same view model instance survives configuration changes.
     */
    override fun createViewModel(): TouchSwitchViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                SmartHomeApplication.getApplication()
            )
        )[TouchSwitchViewModel::class.java]
    }

    /**
     * Control pages run the base action directly. Other pages run it only when anyOperate returns
     * true, after getSiotBean has called assembly; a false or null result shows the empty-device
     * toast instead.
     */
    override fun onRightAction() {
        if ("page_type_control" == viewModel.operateBaseInfo.value!!.mActTyle) {
            super.onRightAction()
        } else {
            if (viewModel.anyOperate() == true) {
                getSiotBean()
                super.onRightAction()
            } else {
                ToastUtil.showToast(R.string.str_device_empty)
            }
        }
    }

    /**
     * Packs the state bytes derived from cmswDataList into a single YCMD with id 201 and hands the
     * one-item list to assembly; onRightAction calls it before super.onRightAction.
     */
    private fun getSiotBean(){
        // 设备设置
        val codeList = ArrayList<YCMD>()
        val ycmd: YCMD = DeviceManager.buildYCmdByte(
            201,
            OperateFragmentViewModel.getStateBytes(viewModel.cmswDataList)
        )
        codeList.add(ycmd)
        assembly(codeList)
    }

    override fun initView() {
        KLog.e("====== initView", viewModel.toString())
        super.initView()

        // Both values are read with !!, so operateBaseInfo must already hold a value when the view
        // is built.
        val mActTyle = viewModel.operateBaseInfo.value!!.mActTyle
        val mProdtCode = viewModel.operateBaseInfo.value!!.mProdtCode
        mSwitchKeyAdapter = CmswAdapter(mActTyle, mProdtCode)
        requireView().findViewById<RecyclerView>(R.id.fragment_device_cmsw_recycler_view).adapter =
            mSwitchKeyAdapter
        // Position i picks the key info: positions 0 to 2 map to the first to third key, and any
        // other position falls through to the fourth.
        mSwitchKeyAdapter.setOnItemChildClickListener { adapter, view, i ->
            //按照编号获取到自己的Info
            val thisInfo: CMSWDataBean = when (i) {
                0 -> viewModel.firstKeyInfo
                1 -> viewModel.secondKeyInfo
                2 -> viewModel.thirdKeyInfo
                else -> viewModel.forthKeyInfo
            }
            when (view.id) {
                // The select control calls operateAction on the key info; only add and edit pages
                // redraw the list afterwards.
                R.id.item_cmsw_list_select -> {
                    //选择这个控制位
                    thisInfo.operateAction()
                    when (viewModel.operateBaseInfo.value!!.mActTyle) {
                        "page_type_add", "page_type_edit" -> {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                // In add and edit pages a tap steps the key's state locally and redraws. Elsewhere
                // operatorForDeviceOperate updates the key, a waiting dialog opens, and setCmsw
                // sends only this key together with its position; the dialog is closed by the
                // setCmswCode, deviceStatusGetCode or hideDialog observers.
                R.id.item_cmsw_list_new_state_image -> {
                    //图标模式，依次改变状态！
                    when (viewModel.operateBaseInfo.value!!.mActTyle) {
                        "page_type_add", "page_type_edit" -> {
                            thisInfo.operateState()
                            adapter.notifyDataSetChanged()
                        }
                        else -> {
                            thisInfo.operatorForDeviceOperate()
                            showWaitingDialog()
                            viewModel.setCmsw(listOf(thisInfo), i)
                        }
                    }
                }

            }
        }
        // The bind section is hidden in add and edit pages; in other pages it is made visible only
        // for products that pass is2_4TiaoKongMulti, and otherwise it keeps the visibility set in
        // the layout.
        val actType = viewModel.operateBaseInfo.value!!.mActTyle
        if (actType == "page_type_add" || actType == "page_type_edit") {
            requireView().findViewById<LinearLayout>(R.id.crws_bind_device).visibility = View.GONE
        }else{
            val prodtCode = viewModel.operateBaseInfo.value!!.mProdtCode
            if (ProductCodeDevice.is2_4TiaoKongMulti(prodtCode)) {
                requireView().findViewById<LinearLayout>(R.id.crws_bind_device).visibility =
                    View.VISIBLE
            }
        }

        // All three bind adapters are attached regardless of product or key count;
        // initBindRecyclerView later fills only as many as switchCount needs.
        bindDeviceAdapter1 = BindDeviceAdapter()
        bindDeviceAdapter2 = BindDeviceAdapter()
        bindDeviceAdapter3 = BindDeviceAdapter()
        requireView().findViewById<RecyclerView>(R.id.switch_key_one).adapter =  bindDeviceAdapter1
        requireView().findViewById<RecyclerView>(R.id.switch_key_two).adapter = bindDeviceAdapter2
        requireView().findViewById<RecyclerView>(R.id.switch_key_three).adapter = bindDeviceAdapter3
    }


    /**
     * Guards initRecyclerView so the layout manager and item decoration are set only once, even
     * though the status observer can fire many times; adding the decoration again would stack a
     * second one.
     */
    private var notFirst: Boolean = false
    internal fun initRecyclerView() {
        if (notFirst) return
        notFirst = true
        // A count of 1 lays the keys out in one horizontal row, while 2 or 3 use a grid with that
        // many columns plus a horizontal divider decoration. Any other count leaves the layout
        // manager unset, and because notFirst is already true a later call does not retry.
        when (viewModel.switchCount) {
            1 -> {
                val linearLayoutManager = LinearLayoutManager(mActivity)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                (requireView().findViewById<RecyclerView>(R.id.fragment_device_cmsw_recycler_view).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
                // Change animations are turned off on the list, so item updates redraw in place
                // without the default cross-fade.
                requireView().findViewById<RecyclerView>(R.id.fragment_device_cmsw_recycler_view).layoutManager =
                    linearLayoutManager
            }
            2 -> {
                this.requireView().findViewById<RecyclerView>(R.id.fragment_device_cmsw_recycler_view).also {  rc ->
                    (rc.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    rc.addItemDecoration(HorizontalItemDecoration(requireActivity().resources.getDimension(R.dimen.divider_padding_small).toInt(), requireActivity()))
                }
                val gridLayoutManager = GridLayoutManager(mActivity, 2)
                this.requireView().findViewById<RecyclerView>(R.id.fragment_device_cmsw_recycler_view).layoutManager =
                    gridLayoutManager
            }
            3 -> {
                this.requireView().findViewById<RecyclerView>(R.id.fragment_device_cmsw_recycler_view).also {  rc ->
                    (rc.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    rc.addItemDecoration(HorizontalItemDecoration(requireActivity().resources.getDimension(R.dimen.divider_padding_small).toInt(), requireActivity()))
                }
                val gridLayoutManager = GridLayoutManager(mActivity, 3)
                this.requireView().findViewById<RecyclerView>(R.id.fragment_device_cmsw_recycler_view).layoutManager =
                    gridLayoutManager
            }
        }
    }

    /**
     * Gives one vertical list to each key up to switchCount, hides the unused lists, adds a header
     * with the key name, and fills each list with that key's bindSubDeviceIds. Unlike
     * initRecyclerView it has no guard and runs on every successful multi-key response; addHeader
     * clears old headers first, so repeated runs do not duplicate them.
     */
    internal fun initBindRecyclerView() {
        when (viewModel.switchCount) {
            1 -> {
                //绑定第一个
                setRecyclerOneMargin()
                addManager(requireView().findViewById(R.id.switch_key_one))
                requireView().findViewById<RecyclerView>(R.id.switch_key_two).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.switch_key_three).visibility = View.GONE
                addHeader(bindDeviceAdapter1,0)
                bindDeviceAdapter1.setNewData(viewModel.firstKeyInfo.bindSubDeviceIds)
            }
            2 -> {
                setRecyclerTwoMargin()
                addManager(requireView().findViewById(R.id.switch_key_one))
                addManager(requireView().findViewById(R.id.switch_key_two))
                requireView().findViewById<RecyclerView>(R.id.switch_key_three).visibility = View.GONE
                addHeader(bindDeviceAdapter1,0)
                addHeader(bindDeviceAdapter2,1)
                bindDeviceAdapter1.setNewData(viewModel.firstKeyInfo.bindSubDeviceIds)
                bindDeviceAdapter2.setNewData(viewModel.secondKeyInfo.bindSubDeviceIds)
            }
            3 -> {
                setRecyclerThreeMargin()
                addManager(requireView().findViewById(R.id.switch_key_one))
                addManager(requireView().findViewById(R.id.switch_key_two))
                addManager(requireView().findViewById(R.id.switch_key_three))
                addHeader(bindDeviceAdapter1,0)
                addHeader(bindDeviceAdapter2,1)
                addHeader(bindDeviceAdapter3,2)
                bindDeviceAdapter1.setNewData(viewModel.firstKeyInfo.bindSubDeviceIds)
                bindDeviceAdapter2.setNewData(viewModel.secondKeyInfo.bindSubDeviceIds)
                bindDeviceAdapter3.setNewData(viewModel.thirdKeyInfo.bindSubDeviceIds)
            }
        }
    }

    /**
     * 设置父布局左右内边距，并让第一个列表占满剩余宽度
     */
    private fun setRecyclerOneMargin() {
        // With one key the parent gets 32dp of padding on each side and the list takes the
        // remaining width. For example, on a 1080px screen where 32dp is 96px, the list gets 1080
        // - 192 = 888px.
        val screenWidth = ScreenUtils.getScreenWidth(requireActivity())
        requireView().findViewById<LinearLayout>(R.id.fragment_device_cmsw_recycler_parent)
            .setPadding(DensityUtil.dp2px(32f), 0, DensityUtil.dp2px(32f), 0)
        val recyclerWidth = screenWidth - DensityUtil.dp2px(32f) * 2
        val layoutParams =
            requireView().findViewById<RecyclerView>(R.id.switch_key_one).layoutParams as LinearLayout.LayoutParams
        layoutParams.width = recyclerWidth
        requireView().findViewById<RecyclerView>(R.id.switch_key_one).layoutParams = layoutParams
    }

    /**
     * 两个列表平分可用宽度
     */
    private fun setRecyclerTwoMargin() {
        // Two lists share the screen width minus 16dp on each side and a 12dp gap, each taking
        // half. With 16dp = 48px and 12dp = 36px on a 1080px screen, each list gets (1080 - 96 -
        // 36) / 2 = 474px; integer division drops any odd pixel. The parent padding is not changed
        // here.
        val screenWidth = ScreenUtils.getScreenWidth(requireActivity())
        val recyclerWidth = screenWidth - DensityUtil.dp2px(16f) * 2 - DensityUtil.dp2px(12f)
        var layoutParams =
            requireView().findViewById<RecyclerView>(R.id.switch_key_one).layoutParams as LinearLayout.LayoutParams
        layoutParams.width = recyclerWidth / 2
        requireView().findViewById<RecyclerView>(R.id.switch_key_one).layoutParams = layoutParams
        layoutParams =
            requireView().findViewById<RecyclerView>(R.id.switch_key_two).layoutParams as LinearLayout.LayoutParams
        layoutParams.width = recyclerWidth / 2
        requireView().findViewById<RecyclerView>(R.id.switch_key_two).layoutParams = layoutParams
    }

    /**
     * 设置父布局左右内边距
     */
    private fun setRecyclerThreeMargin() {
        // With three keys the list widths stay as the layout defines them; only the parent's side
        // padding is set, to 16dp.
        requireView().findViewById<LinearLayout>(R.id.fragment_device_cmsw_recycler_parent)
            .setPadding(DensityUtil.dp2px(16f), 0, DensityUtil.dp2px(16f), 0)

    }


    /**
     * Replaces any existing header with a fresh one that shows the key name at index; the tag
     * joins the adapter's toString with the index. Tapping the header opens the matching screen
     * only when mDevOwnerType is 1, passing the device id, the first entry of mSubDevIdList (which
     * must not be empty), the product code and the key info. Any other owner type gets a no-access
     * toast.
     */
    private fun addHeader(bindDeviceAdapter: BindDeviceAdapter, index: Int) {
        bindDeviceAdapter.removeAllHeaderView()
        val headerView = View.inflate(requireActivity(), R.layout.layout_bind_key, null)
        headerView.findViewById<TextView>(R.id.bind_key_name).text = viewModel.getKeyInfoByIndex(index).keyName
        headerView.tag = bindDeviceAdapter.toString() + index
        bindDeviceAdapter.addHeaderView(headerView)
        headerView.setOnClickListener {
            if (viewModel.operateBaseInfo.value!!.mDevOwnerType == 1) {
                DeviceMatchActivity.startActivity(
                    requireActivity(),
                    viewModel.operateBaseInfo.value!!.mDevId,
                    viewModel.operateBaseInfo.value!!.mSubDevIdList[0],
                    viewModel.operateBaseInfo.value!!.mProdtCode,
                    viewModel.getKeyInfoByIndex(index)
                )
            } else {
                ToastUtil.showToast(R.string.no_access)
            }
        }
    }

    /**
     * Each bind list gets its own vertical LinearLayoutManager, because one layout manager
     * instance cannot be attached to two RecyclerViews.
     */
    private fun addManager(mRecycleView: RecyclerView) {
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleView.layoutManager = layoutManager
    }


    /**
     * Tag used by the log calls in the observers below.
     */
    internal val DeviceCmswFragmentTag = DeviceCmswFragment::class.java.simpleName
    /**
     * All observers are bound to viewLifecycleOwner, so they stop delivering updates once the
     * fragment's view is destroyed.
     */
    override fun observerDeviceStatus() {
        viewModel.deviceStatusInfo.observe(viewLifecycleOwner, {
            if(it!=null){
                KLog.e(DeviceCmswFragmentTag, Gson().toJson(it))
                // Takes the first last command whose cmdid is 100 and uses its int32 argument at
                // index 2 as switchCount. For example, arguments [a, b, 3] give switchCount 3 and
                // a three-column grid. Key info and names are recomputed before initRecyclerView,
                // which reads switchCount.
                val switchConfigBean =
                    it.lastCmdList.filter { ycmd -> ycmd.cmdid == 100 }[0]
                viewModel.switchCount =
                    switchConfigBean.argInt32List[2]
                // 计算各个Key的信息
                viewModel.calcuKeysInfoList()
                // 获取各个Key的默认信息
                viewModel.getKeysName()
                initRecyclerView()
            }
        })
        // On success each multiKeys item writes its name and bound ids into the key at
        // switchKeyIndex. After that the bind lists are rebuilt for matching products and the key
        // adapter is refilled; addHeader reads those names, so the writes must come first.
        viewModel.multiKeysCode.observe(viewLifecycleOwner, {
            if (it == MkIot.RESPONSE_SUCCESS) {
                dismissWaitingDialog()
                KLog.e(DeviceCmswFragmentTag, "errorCode  " + Gson().toJson(viewModel.multiKeys))
                viewModel.multiKeys.forEach { item ->
                    viewModel.getKeyInfoByIndex(item.switchKeyIndex).keyName = item.switchKeyName
                    viewModel.getKeyInfoByIndex(item.switchKeyIndex).bindSubDeviceIds =
                        item.subDeviceIdsList
                }
                if (ProductCodeDevice.is2_4TiaoKongMulti(viewModel.operateBaseInfo.value!!.mProdtCode)) {
                    initBindRecyclerView()
                }
                mSwitchKeyAdapter.setNewData(viewModel.cmswDataList)
            } else {
                showErrorToast(it)
            }
        })
        // 接收响应数据 - 设置指令的响应
        viewModel.setCmswCode.observe(viewLifecycleOwner, {
            KLog.e(DeviceCmswFragmentTag, "setCmswCode  $it")
            if (it == MkIot.RESPONSE_SUCCESS) {
                if (viewModel.deviceTimeOut == 0) {
                    dismissWaitingDialog()
                } else {
                    viewModel.poolExecutor?.execute()
                }
            } else {
                showErrorToast(it)
            }
        })

        // 接收数据 - 触控开关状态返回
        viewModel.deviceStatusGetCode.observe(viewLifecycleOwner, { it ->
            KLog.e(DeviceCmswFragmentTag, "deviceStatusGetCode  $it")
            // On success the first command of the first status entry supplies argBytes as
            // attemptData, and calcuKeysInfoList runs only after attemptData has been set. The
            // list built from attemptData must hold at least switchCount entries, because entry i
            // is copied into both operate and state of key i for every i from 0 to switchCount -
            // 1. Key names are refreshed even when the command list is empty.
            if (it == MkIot.RESPONSE_SUCCESS) {
                // When ObjUtil.isEmpty reports the status list empty, the handler returns early
                // and leaves the keys unchanged.
                if (ObjUtil.isEmpty(viewModel.deviceStatusList)) {
                    return@observe
                }
                if (!viewModel.deviceStatusList.isNullOrEmpty()) {
                    val deviceStatusList = viewModel.deviceStatusList!!
                    val deviceStatusInfo = deviceStatusList[0]
                    deviceStatusInfo?.let { status ->
                        val size = status.lastCmdList
                        if (size.isNotEmpty()) {
                            val lastCmd = status.getLastCmd(0)
                            val attemptData = lastCmd.argBytes
                            viewModel.attemptData = attemptData.toByteArray()
                            viewModel.calcuKeysInfoList()
                            val userNeed = AdapterDataUtil.byteArrayToList(viewModel.attemptData)
                            KLog.d("userNeed :" + Gson().toJson(userNeed))
                            for (i in 0 until viewModel.switchCount) {
                                viewModel.getKeyInfoByIndex(i).operate = userNeed[i]
                                viewModel.getKeyInfoByIndex(i).state = userNeed[i]
                            }
                        }
                        viewModel.getKeysName()
                    }
                }
            } else {
                // On failure the waiting dialog is closed before the error toast is shown.
                dismissWaitingDialog()
                showErrorToast(it)
            }
        })
        // The emitted value is ignored; any emission just closes the waiting dialog.
        viewModel.hideDialog.observe(viewLifecycleOwner) {
            dismissWaitingDialog()
        }
    }

}
