/*
 * Shows a two-pane picker for manually adding a device: a vertical list of product categories on
 * the left and a three-column grid of products, grouped under category and sub-category rows, on
 * the right. After the grid has been laid out, the fragment loads the category tree, and
 * updateNetData flattens it into one right-hand list whose rows carry the index of their left-hand
 * category. Tapping a left category scrolls the grid to that category's row. As the grid scrolls,
 * ItemHeaderDecoration calls back through CheckListener to move the left highlight, and mIsMoved
 * stops those two paths from fighting. Tapping a product fills mTypeBean and opens the add-device
 * activity that matches the product's network types.
 */
package com.symelio.stavix.module.adddevice.manualAdd

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.symelio.mkiot.bean.OnResponseListener
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.stavix.R
import com.symelio.stavix.base.BaseFragment
import com.symelio.stavix.module.adddevice.scanandcreate.AddNewDeviceActivity
import com.symelio.stavix.module.adddevice.scanandcreate.util.NET_TYPE
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.DeviceTypeSelectPresenter
import com.symelio.stavix.module.devicesetting.operation.fragment.controller.SubDeviceTypeBean
import com.symelio.stavix.utils.DensityUtil
import com.symelio.stavix.widget.CustomDialog
import com.symelio.stavix.widget.VrActionBar

import iotdevice.productcategorylist.CategoryInfo
import iotdevice.productcategorylist.ProductCategoryInfo
import iotdevice.productcategorylist.ProductCategoryListResponse
import iotdevice.productcategorylist.ProductInfo

class ManualAddV2Fragment : BaseFragment<DeviceTypeSelectPresenter>(), CheckListener {
    /**
     * Set when the target row was below the visible range and was only scrolled into view; the
     * scroll listener then finishes the move by pinning that row to the top.
     */
    private var mMove = false
    /**
     * Set when a left-hand tap or the spacer check starts a grid scroll. The next check from the
     * decoration with isLeft false then clears it instead of overriding the left selection.
     */
    private var mIsMoved = false
    /**
     * Product count of the last sub-category visited in updateNetData; addEmptyView turns it into
     * a row count.
     */
    var lastCount = 0

    override fun getLayoutResId(): Int {
        return R.layout.fragment_manual_add_v2
    }

    override fun initPresenterData() {

    }

    val TAG: String = ManualAddV2Fragment.javaClass.name
    var mDatasLeft: MutableList<ItemBean<CategoryInfo>> = ArrayList()
    private var mDatasRight: ArrayList<ItemBean<ProductInfo>> = ArrayList()
    private var mLocalStrList = ArrayList<String>()
    var lastTag = ""
    var lastTagDes =""
    /**
     * Read by the grid's layout manager; while false the grid cannot scroll vertically.
     */
    var canScoll = true
    private var mLeftAdapter: LeftAdapter<CategoryInfo>? = null
    private var mRightAdapter: RightDetailAdapter? = null
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private lateinit var mGridLayoutManager: GridLayoutManager
    private lateinit var mTypeBean: SubDeviceTypeBean
    /**
     * Grid position that setData is moving to; the scroll listener reads it to finish the move.
     */
    private var mIndex = 0
    private var mTargetPosition: Int = 0
    /**
     * Measured height of the grid in pixels, read once after the first layout; addEmptyView needs
     * it.
     */
    var rvHeight = 0
    /**
     * Last successful response. It is kept so that the lists can be rebuilt without a new request.
     */
    private lateinit var mRespNet:ProductCategoryListResponse
    private lateinit var mDecoration: ItemHeaderDecoration
    override fun initView() {
        initActionBar()
        initRecyclerView()
    }

    private fun initActionBar() {
        requireView().findViewById<VrActionBar>(R.id.AddActionBar).setTitleRes(R.string.str_add_manually)
        requireView().findViewById<VrActionBar>(R.id.AddActionBar).setBackDownListner {
            requireActivity().finish()
        }
    }

    private fun initRecyclerView() {
        mLinearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvLeftMenu).layoutManager = mLinearLayoutManager
        mLeftAdapter = context?.let {
            LeftAdapter(
                it,
                mDatasLeft,
                object : RvListener {
                    // The left position equals the right-hand tag of that category, with 0 for the
                    // recently-added section and idx+1 for category idx.
                    override fun onItemClick(position: Int, item: Int) {
                        val rightContent: RecyclerView =
                        requireView().findViewById<RecyclerView>(R.id.rvRightContent)
                        mIsMoved = true
                        mTargetPosition = item

                        setChecked(item, true)
                    }
                })
        }
        requireView().findViewById<RecyclerView>(R.id.rvLeftMenu).adapter = mLeftAdapter

        // Three columns, so one span is one product cell.
        mGridLayoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return canScoll
            }
        }

        //        区分左侧对齐
        mGridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Product cells (type 2) take one of three spans, and every other row type fills the
            // whole width. For example, five products in a sub-category fill two rows, 3 + 2.
            override  fun getSpanSize(position: Int): Int {
                val bean: ItemBean<ProductInfo> = mDatasRight.get(position)
                return if (mDatasRight.get(position).itemType == 2) 1 else 3
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvRightContent).layoutManager = mGridLayoutManager
        mRightAdapter = context?.let {
            RightDetailAdapter(
                it,
                mDatasRight,
                object : RvListener {
                    // Only product cells with a non-empty name react. Category, sub-category and
                    // spacer rows are ignored.
                    override fun onItemClick(position: Int, item: Int) {
                        val bean: ItemBean<ProductInfo> = mDatasRight.get(item)
                        if (bean.itemType == 2) {
                            val itemName: String? = bean.name
                            if (!itemName.isNullOrEmpty()) {
                                // Rebuilds both lists from the cached response, including the
                                // recently-added entries, before navigating. The bean was read
                                // before the rebuild, so it is unaffected.
                                updateNetData(mRespNet)
                                dealTypeBean(bean)
                                Log.i(TAG, "Manual onItemCLick: $mTypeBean")
                                // The order matters: a product that offers both Wi-Fi and RJ45
                                // lets the user choose. Otherwise Wi-Fi wins over RJ45, and RJ45
                                // wins over Wi-Fi AP. A product with none of these codes does
                                // nothing.
                                if (bean.t.nbiCodeList.containsAll(
                                        listOf(
                                            NET_TYPE.WIFI.value,
                                            NET_TYPE.RJ45.value
                                        )
                                    )
                                ) {
                                    showConnectTypeDialog()
                                } else if (bean.t.nbiCodeList.contains(NET_TYPE.WIFI.value)) {
                                    gotoWifiAdd()
                                } else if (bean.t.nbiCodeList.contains(NET_TYPE.RJ45.value)) {
                                    gotoLanAdd()
                                } else if (bean.t.nbiCodeList.contains(NET_TYPE.WIFI_AP.value)) {
                                    gotoWifiApAdd()
                                }
                            }
                        }
                    }
                }
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rvRightContent).adapter = mRightAdapter
        requireView().findViewById<RecyclerView>(R.id.rvRightContent).addOnScrollListener(rvOnScrollListener)
        // Runs after the grid's first layout so that height is non-zero. The request is sent only
        // then, because addEmptyView needs rvHeight.
        requireView().findViewById<RecyclerView>(R.id.rvRightContent).post(Runnable {
            Log.i(TAG,"rvRightContent w:${requireView().findViewById<RecyclerView>(R.id.rvRightContent).width}, h:${requireView().findViewById<RecyclerView>(R.id.rvRightContent).height}")
            rvHeight = requireView().findViewById<RecyclerView>(R.id.rvRightContent).height
            reqNetData()
        })
    }

    /**
     * isLeft true means a selection that must scroll the grid to the category. False means the
     * grid already scrolled and only the left list should follow.
     */
    private fun setChecked(position: Int, isLeft: Boolean) {
        Log.d(TAG, "Manual $position.toString()")
        if (isLeft) {
            mLeftAdapter!!.setCheckedPosition(position)
            var pos = 0
            // Finds the grid row whose name matches the left entry's name. The last match wins,
            // and position 0 is used if nothing matches.
            for (idx in mDatasRight.indices) {
                var bean: ItemBean<ProductInfo> = mDatasRight.get(idx)
                if (bean.name.equals(mDatasLeft.get(position).name)) {
                    pos = idx
                }
            }
            setData(pos)
            // Sets the decoration's current tag to the selected left position, which matches the
            // row tags built in updateNetData.
            ItemHeaderDecoration.setCurrentTag(mTargetPosition.toString())
        } else {
            if (mIsMoved) {
                mIsMoved = false
            } else {
                mLeftAdapter!!.setCheckedPosition(position)
            }
            ItemHeaderDecoration.setCurrentTag(position.toString())
        }
        // Both branches end by centring the chosen left entry.
        moveToCenter(position)
    }

    /**
     * getChildAt takes an index among the attached children, so the adapter position is offset by
     * the first visible position. For example, position 9 with first visible 4 is child 5.
     */
    private fun moveToCenter(position: Int) {
        //将当前选中的item居中
        val childAt: View = requireView().findViewById<RecyclerView>(R.id.rvLeftMenu)
            .getChildAt(position - mLinearLayoutManager!!.findFirstVisibleItemPosition()) ?: run {
            // The entry is not laid out, so getChildAt returned null. The list jumps to it without
            // centring.
            requireView().findViewById<RecyclerView>(R.id.rvLeftMenu).scrollToPosition(position)
            return
        }
        // Scrolls until the child's top sits at mid-height. For example, a top of 600 in an
        // 800-pixel list scrolls by 200.
        val y = childAt.top - requireView().findViewById<RecyclerView>(R.id.rvLeftMenu).height / 2
        requireView().findViewById<RecyclerView>(R.id.rvLeftMenu).smoothScrollBy(0, y)
    }

    var rvOnScrollListener: RecyclerView.OnScrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Second half of the far-jump case in smoothMoveToPosition. After scrollToPosition has
            // brought mIndex into view, the row is scrolled by its top offset so that it sits at
            // the top.
            if (mMove) {
                mMove = false
                val n: Int = mIndex - mGridLayoutManager.findFirstVisibleItemPosition()
                if (n >= 0 && n < requireView().findViewById<RecyclerView>(R.id.rvRightContent).childCount) {
                    val childAt: View = requireView().findViewById<RecyclerView>(R.id.rvRightContent).getChildAt(n)
                    val top = childAt.top
                    requireView().findViewById<RecyclerView>(R.id.rvRightContent).scrollBy(0, top)
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Same correction, applied smoothly when the scroll settles while mMove is still set.
            if (mMove && newState == RecyclerView.SCROLL_STATE_IDLE) {
                mMove = false
                val n: Int = mIndex - mGridLayoutManager.findFirstVisibleItemPosition()
                if (n >= 0 && n < requireView().findViewById<RecyclerView>(R.id.rvRightContent).childCount) {
                    val childAt: View = requireView().findViewById<RecyclerView>(R.id.rvRightContent).getChildAt(n)
                    val top = childAt.top
                    requireView().findViewById<RecyclerView>(R.id.rvRightContent).smoothScrollBy(0, top)
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                val findFirstVisibleItemPosition: Int = mGridLayoutManager.findFirstVisibleItemPosition()

                if (mDatasRight.isNotEmpty()) {
                    val firstBean: ItemBean<ProductInfo> = mDatasRight.get(findFirstVisibleItemPosition)
                    Log.i(
                        TAG,
                        "SCROLL_STATE_IDLE: pos:${findFirstVisibleItemPosition}, mIndex:${mIndex}, firstBean:${firstBean}"
                    )
                    // Type 3 is the trailing spacer. When it is the first visible row, the last
                    // category is selected on the left through the same path as a left tap.
                    if (firstBean.itemType == 3) {
                        // 滚动到底部的空白项时选中左侧最后一个分类
                        mIsMoved = true
                        mTargetPosition = mDatasLeft!!.size - 1
                        setChecked(mTargetPosition, true)
                    }
                }

            }
        }
    }

    private fun reqNetData() {
        val instance = MkIot.getInstance()
        // The request's result is tied to this fragment through addDisposable. The view is updated
        // in the callback, so it must still be attached.
        addDisposable(instance.deviceManager.getProductCategoryList(2, null, object : OnResponseListener<ProductCategoryListResponse>{
            override fun onResponse(errCode: Long, resp: ProductCategoryListResponse) {
                Log.i(
                    TAG,
                    "Manual errorCode:${errCode}, resp:${resp}"
                )
                // A non-zero code hides the lists, shows the failure view and reports the code. An
                // empty category list shows the no-data view instead.
                if (errCode != 0L) {
                    requireView().findViewById<LinearLayout>(R.id.addRvArea).visibility = View.GONE
                    requireView().findViewById<View>(R.id.addLoadNoData).visibility = View.INVISIBLE
                    requireView().findViewById<View>(R.id.addLoadFailed).visibility = View.VISIBLE
                    showErrorToast(errCode)
                } else if (resp.getCategoryInfoCount() == 0) {
                    requireView().findViewById<LinearLayout>(R.id.addRvArea).visibility = View.GONE
                    requireView().findViewById<View>(R.id.addLoadNoData).visibility = View.VISIBLE
                } else {
                    // 更新数据
                    mRespNet=resp
                    updateNetData(mRespNet)
                }
            }
        }))
    }

    /**
     * The right-hand list is flat and ordered as follows: the recently-added section, then for
     * each category a type 0 header, a type 1 row for each named sub-category and a type 2 cell
     * for each product, and finally the spacer. Each row except the spacer is tagged with its
     * category's left position as a string.
     */
    private fun updateNetData(resp: ProductCategoryListResponse) {
        mDatasLeft.clear()
        mDatasRight.clear()
        readLocalData(resp)
        for (idx in 0 until resp.categoryInfoList.size){
            val info = resp.categoryInfoList[idx]
            val bean: ItemBean<CategoryInfo> =
                ItemBean(info.prodtDesc, "", "", info.prodtDesc, 0, info.prodtDesc, info.prodtCode, info)
            mDatasLeft!!.add(bean)
            val itemBean = ItemBean(
                info.prodtDesc,
                "",
                "${idx+1}",
                info.prodtDesc,
                0,
                info.prodtDesc,
                info.prodtCode,
                ProductInfo.getDefaultInstance()
            )
            mDatasRight.add(itemBean)
            for (pidx in 0 until info.productCategoryInfoList.size){
                val categoryInfo = info.productCategoryInfoList[pidx]
                // Reset for each sub-category, so only the last sub-category's product count
                // survives into addEmptyView.
                lastCount = 0
                if (TextUtils.isEmpty(categoryInfo.productCategoryDesc) == false) {
                    val item = ItemBean(
                        categoryInfo.productCategoryDesc,
                        "",
                        "${idx+1}",
                        info.prodtDesc,
                        1,
                        info.prodtDesc,
                        info.prodtCode,
                        ProductInfo.getDefaultInstance()
                    )
                    mDatasRight.add(item)
                }
                for (mpidx in 0 until categoryInfo.productInfoList.size){
                    val productInfo = categoryInfo.productInfoList[mpidx]
                    val item = ItemBean(
                        productInfo.productModel,
                        productInfo.picFileid,
                        "${idx+1}",
                        info.prodtDesc,
                        2,
                        info.prodtDesc,
                        info.prodtCode,
                        productInfo
                    )
                    mDatasRight.add(item)
                    lastTag = (idx+1).toString()
                    lastTagDes = info.prodtDesc
                    lastCount++
                }
            }
        }
        addEmptyView()
        mLeftAdapter!!.notifyDataSetChanged()
        mRightAdapter!!.notifyDataSetChanged()
        // Removes the previous decoration so that repeated rebuilds do not stack several
        // decorations on the grid.
        if (::mDecoration.isInitialized) {
            requireView().findViewById<RecyclerView>(R.id.rvRightContent).removeItemDecoration(mDecoration)
        }
        mDecoration = ItemHeaderDecoration(context, mDatasRight as List<ItemBean<*>>)
        requireView().findViewById<RecyclerView>(R.id.rvRightContent).addItemDecoration(mDecoration)
        mDecoration.setCheckListener(this)
        mDecoration.setData(mDatasRight as List<ItemBean<*>>)
    }

    // 在列表末尾追加一个空白项，高度为最后一组商品下方剩余的空间
    private fun addEmptyView(){
        // The spacer's height is carried in its name field as a pixel string. It uses the tag of
        // the last category so that it counts as part of that section.
        val totalDp = DensityUtil.px2dp(rvHeight).toInt()
        // This is the number of grid rows, rounded up. For example, lastCount 7 gives 6/3+1 = 3
        // rows, and lastCount 0 gives 1, because -1/3 truncates to 0.
        val rowCount = (lastCount-1)/3+1
        // Worked example: a grid 600 dp tall with 3 rows gives needDp = 600 - 48 - 276 = 276,
        // converted back to pixels for the spacer.
        val needDp = totalDp - 48 - rowCount*92
        val needCount = needDp/10
        val emptyHeight = DensityUtil.dp2px(needDp)
        Log.i(TAG,"rvRightContent rvHeight:${rvHeight}, totalDp:${totalDp}, lastCount:${lastCount}, rowCount:${rowCount}, needDp:${needDp}, needCount:${needCount}")
        val itemBean= ItemBean(
            emptyHeight.toString(),
            "",
            lastTag,
            lastTagDes,
            3,
            "",
            "",
            ProductInfo.getDefaultInstance()
        )
        mDatasRight.add(itemBean)

    }

    /**
     * Must run before any goto method, because they all read the lateinit mTypeBean. Both picture
     * fields take the same picFileid.
     */
    private fun dealTypeBean(rightBean: ItemBean<ProductInfo>) {
        mTypeBean = SubDeviceTypeBean()
        mTypeBean.type = 1
        mTypeBean.setProdtName(rightBean.prodt_desc)
        mTypeBean.setProdtCode(rightBean.prodt_code)
        mTypeBean.setProductCode(rightBean.t.productCode)
        mTypeBean.setProductModel(rightBean.t.productModel)
        mTypeBean.setNbiCode(rightBean.t.nbiCodeList)
        mTypeBean.setPic1Fileid(rightBean.t.picFileid)
        mTypeBean.setPic2Fileid(rightBean.t.picFileid)
        mTypeBean.setConfig(rightBean.t.config)
        mTypeBean.setResetDesc(rightBean.t.resetDesc)
    }

    /**
     * Must run right after the lists are cleared, because it creates left position 0 and the tag
     * "0" section that every category index is offset against.
     */
    fun readLocalData(resp:ProductCategoryListResponse) {
        val txt = getString(R.string.str_added_recently)
        val leftItem = ItemBean(
            txt, "", "", txt, 0, "", "",
            CategoryInfo.getDefaultInstance()
        )
        mDatasLeft.add(leftItem)
        var item = ItemBean(
            txt, "", "0", txt, 0, "", "",
                        ProductInfo.getDefaultInstance()
        )
        mDatasRight.add(item)

        // Each stored string is compared with every productCode in the response. A match adds a
        // product cell under the recently-added section that keeps its real category's description
        // and code. Empty strings are skipped. A code absent from the response adds nothing, and a
        // repeated code adds repeated cells.
        mLocalStrList = LocalStrUtils.readLocalData()
        val count = mLocalStrList.size
        for (idx in 0 until count) {
            val localStr : String = mLocalStrList[idx]

            if (localStr.isNullOrEmpty() == true){
                continue
            }
            for (ckid in 0 until resp.categoryInfoList.size){
                val categoryInfo = resp.categoryInfoList[ckid]
                for (pidx in 0 until categoryInfo.productCategoryInfoList.size){
                    val productCategoryInfo = categoryInfo.productCategoryInfoList[pidx]
                    for (mpidx in 0 until productCategoryInfo.productInfoList.size){
                        val productInfo = productCategoryInfo.productInfoList[mpidx]
                        if (localStr == productInfo.productCode){
                            item = ItemBean(
                                productInfo.productModel,
                                productInfo.picFileid,
                                "0",
                                txt,
                                2,
                                categoryInfo.prodtDesc,
                                categoryInfo.prodtCode,
                                productInfo
                            )
                            mDatasRight.add(item)
                        }
                    }
                }
            }
        }
    }

    /**
     * mIndex must be set before the move, because the scroll listener reads it to finish
     * off-screen jumps. stopScroll keeps a running fling from carrying the grid past the target.
     */
    fun setData(n: Int) {
        mIndex = n


        requireView().findViewById<RecyclerView>(R.id.rvRightContent).stopScroll()
        smoothMoveToPosition(n)

    }

    private fun smoothMoveToPosition(n: Int) {
        val firstItem: Int = mGridLayoutManager!!.findFirstVisibleItemPosition()
        val lastItem: Int = mGridLayoutManager!!.findLastVisibleItemPosition()
        Log.d(
            TAG,
            "Manual firstItem:${firstItem}, lastItem:${lastItem}"
        )
        if (n <= firstItem) {
            //如果跳转位置在firstItem 之前(滑出屏幕的情况)，就用scrollToPosition直接跳转
            requireView().findViewById<RecyclerView>(R.id.rvRightContent).scrollToPosition(n)
        } else if (n <= lastItem) {
            //跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），scrollBy来滑动到指定位置
            val movePosition = n - firstItem
            val top =
                requireView().findViewById<RecyclerView>(R.id.rvRightContent).getChildAt(movePosition).top

            requireView().findViewById<RecyclerView>(R.id.rvRightContent).scrollBy(0, top)
        } else {
            //如果要跳转的位置在lastItem 之后，则先调用scrollToPosition将要跳转的位置滚动到可见位置
            //再由滚动监听把该位置滑动到顶部
            requireView().findViewById<RecyclerView>(R.id.rvRightContent).scrollToPosition(n)
            mMove = true
        }
    }

    /**
     * Called back by ItemHeaderDecoration; its flag is passed straight through as setChecked's
     * isLeft.
     */
    override fun check(position: Int, isScroll: Boolean) {
        Log.d(TAG,"check pos:${position}, isScroll:${isScroll}")
        setChecked(position, isScroll)
    }

    override fun checkBottom(bottom: Boolean) {
    }

    private fun gotoLanAdd() {
        // Opens the LAN flow with the product currently held in mTypeBean.
        AddNewDeviceActivity.startAddDeviceActivity(requireActivity(), mTypeBean, 2139)
    }

    private fun gotoWifiAdd() {
        // hasLight checks the product's config string and selects between the two Wi-Fi variants.
        if(AddNewDeviceActivity.hasLight(mTypeBean.config)) {
            AddNewDeviceActivity.startAddDeviceActivity(requireActivity(), mTypeBean, 2141)
        } else {
            AddNewDeviceActivity.startAddDeviceActivity(requireActivity(), mTypeBean, 2140)
        }
    }

    private fun gotoWifiApAdd() {
        AddNewDeviceActivity.startAddDeviceActivity(requireActivity(), mTypeBean, 2140)
    }

    /**
     * Each choice dismisses the dialog before it navigates. The dialog is inflated from a layout
     * whose root is a LinearLayout.
     */
    private fun showConnectTypeDialog() {
        val mView: LinearLayout = LayoutInflater.from(
            requireActivity()
        ).inflate(
            R.layout.dialog_connect_type,
            null
        ) as LinearLayout
        val customDialog = CustomDialog(requireActivity(), mView, R.style.MyDialog)
        val tvWifi = mView.findViewById<TextView>(R.id.dialog_connect_type_wifi)
        val tvLan = mView.findViewById<TextView>(R.id.dialog_connect_type_lan)

        tvWifi.setOnClickListener {
            customDialog.dismiss()
            gotoWifiAdd()
        }
        tvLan.setOnClickListener {
            customDialog.dismiss()
            gotoLanAdd()
        }
        customDialog.show()
    }

    companion object {
        /**
         * The arguments bundle is empty, so this fragment reads no arguments.
         */
        fun newInstance(): ManualAddV2Fragment {
            val args = Bundle()
            val fragment = ManualAddV2Fragment()
            fragment.arguments = args
            return fragment
        }
    }
}
