/*
 * Shows a paged list of messages grouped under date headers, either for one device (deviceId or
 * subDeviceId set) or for all devices, and passes its paging state to the photo viewer and to
 * playback. Requests go out through loadData to the presenter, and replies come back through the
 * IMessageInfoFragmentView callbacks. getMsgResult turns each reply into header and message rows
 * through loadDatas and merges them into the adapter according to mLoadType. In device mode the
 * day list from getMsgDayResult drives paging: load-more steps to earlier entries of mDayList from
 * mReqDate, and pull-down refresh steps to later entries from mDownReqDate, with per-day counters
 * deciding when to switch days. Coroutines run on the main thread through MainScope and are
 * cancelled with the view.
 */
package com.symelio.stavix.module.message

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.Calendar
import com.symelio.mkiot.iotsys.MkIot
import com.symelio.mkiot.utils.ObjUtil
import com.symelio.mkiot.utils.logger.KLog
import com.symelio.stavix.R
import com.symelio.stavix.SmartHomeApplication
import com.symelio.stavix.base.BaseFragment
import com.symelio.stavix.greendao.bean.msg.MessageBean
import com.symelio.stavix.greendao.bean.msg.MsgBeanSection
import com.symelio.stavix.module.about.PhotoSelectorActivity
import com.symelio.stavix.module.message.binder.MessageInfoAdapter
import com.symelio.stavix.module.message.util.CheckUtil
import com.symelio.stavix.utils.DataUtils
import com.symelio.stavix.utils.DateUtil
import com.symelio.stavix.widget.BrvahIpcLoadMoreView
import com.symelio.stavix.widget.BrvahLoadMoreView
import com.symelio.stavix.widget.CustomDialog
import com.symelio.stavix.widget.lazyviewpager.LazyFragmentPagerAdapter
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import ralmedex.getmsg.MsgInfo

import solrira.userdevicedetailget.UserDeviceDetailGetResponse

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


/**
 * The constructor arguments choose the message source: when deviceId and subDeviceId are both
 * empty the fragment shows the general list, and when either is set it switches to device mode.
 * eventId goes into every message request and every screen opened from here.
 */
class MsgInfoFragment(val deviceId: String = "", val subDeviceId: String = "", val  eventId: Int = 0) : BaseFragment<MessageInfoFragmentPresenter>(), LazyFragmentPagerAdapter.Laziable, IMessageInfoFragmentView, CoroutineScope by MainScope()
{

    companion object
    {
        var mPhotoTransportList: List<MessageBean> = ArrayList()
        // Page size sent with every getMsg request, so a day with 120 messages takes pages 1, 2
        // and 3 to load fully.
        const val REQ_PAGE_SIZE = 50
    }

    // 0：首次加载，1：下拉刷新，2：上拉加载更多
    private var mLoadType = 0
    /**
     * Next page for pull-down refresh of mDownReqDate. loadData raises it after sending,
     * getMsgResult lowers it again on failure, and changeReqDate resets it to 1 when the refresh
     * day changes.
     */
    private var mCurrentDownPage = 1
    /**
     * Next page for load-more on mReqDate. loadData raises it after every non-refresh request, so
     * after changeCalendar's first load asks for page 1, the next load-more asks for page 2.
     */
    private var mCurrentUpPage = 1

    /**
     * Created in initView. The presenter callbacks that use it need initView to have run first,
     * because Kotlin throws UninitializedPropertyAccessException on an unset lateinit.
     */
    private lateinit var mAdapter: MessageInfoAdapter


    /**
     * Device mode is on when either id is given. It chooses the load-more view, whether the day
     * list is fetched instead of loading at once, and whether the device picture is applied.
     */
    private val mIsDeviceMsg: Boolean = deviceId.isNotEmpty() || subDeviceId.isNotEmpty()

    /**
     * Dates that have messages, from getMsgDayResult. Positions in this list decide which day
     * load-more and refresh move to, and the whole list goes to the screens opened from here.
     */
    var mDayList: List<String> = emptyList()
    /**
     * Calendar marks built from mDayList. The same list object is given to MessageInfoActivity,
     * and each successful day-list reply appends to it without clearing it first.
     */
    var mCalendarList: MutableList<Calendar> = ArrayList()

    /**
     * Today as yyyy-MM-dd, captured once when the fragment is constructed; changeCalendar compares
     * the chosen day against it.
     */
    private val mTodayDate = SimpleDateFormat("yyyy-MM-dd").format(Date())

    /**
     * Day used by the first load and by load-more. It stays empty until changeCalendar runs, so
     * the general list sends an empty date.
     */
    private var mReqDate: String = ""

    /**
     * Starts over on the chosen day. Both directions point at reqDate, all per-day counters and
     * pages reset, and mFirstLoadIsToday records whether the day is today, which changes how
     * refresh requests are made. The first load is sent only once the activity, presenter and list
     * view exist. requireView throws if the fragment has no view yet, so this must not be called
     * before the view is created.
     */
    fun changeCalendar(reqDate: String)
    {
        mFirstLoadIsToday = reqDate == mTodayDate
        mReqDate = reqDate
        mDownReqDate = reqDate
        mUpLoadCount = 0
        mUpLoadTotal = 0
        mDownLoadCount = 0
        mDownLoadTotal = 0
        mCurrentDownPage = 1
        mCurrentUpPage = 1
        if (mActivity != null && mPresenter != null && requireView().findViewById<RecyclerView>(R.id.recycler_view) != null)
        {
            loadData(0)
        }
    }

    override fun initView()
    {
        // The adapter starts empty with a loading placeholder, which getMsgResult or
        // getMsgDayResult later replaces with rows or with the no-data layout.
        mAdapter = MessageInfoAdapter(deviceId.isNotEmpty() && subDeviceId.isEmpty(),
                                      ArrayList())
        mAdapter.setEmptyView(R.layout.layout_loading, requireView().findViewById(R.id.recycler_view))
        // The cast means this fragment must be hosted by MessageInfoActivity; the adapter is told
        // whether cloud storage applies from the host's cloud state.
        mAdapter.setIpcHasCloud((mActivity as MessageInfoActivity).getCloudState() != CheckUtil.CLOUD_STATE.NOT_SUPPORT)
        val activity = mActivity as MessageInfoActivity
        // 分组头的 item 类型
        val decoration = PinnedHeaderItemDecoration.Builder(1092)
            .create()
        // Keeps the current date header pinned at the top of the list while scrolling.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(decoration)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // Load-more calls loadData(2) and pull-down calls loadData(1). loadData stores the type in
        // mLoadType, and getMsgResult reads it later to decide how to merge the reply.
        mAdapter.setEnableLoadMore(true)
        // Device mode uses its own load-more footer; the general list uses the default one.
        mAdapter.setLoadMoreView(if (mIsDeviceMsg) BrvahIpcLoadMoreView() else BrvahLoadMoreView())
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener
                                         {
                                             override fun onLoadMoreRequested()
                                             {
                                                 loadData(2)
                                             }
                                         },
                                         requireView().findViewById<RecyclerView>(R.id.recycler_view))
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(object: OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    loadData(1)
                }
            })

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener()
                                                                {
                                                                })
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener
                                        {
                                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>,
                                                                     view: View,
                                                                     i: Int)
                                            {
                                                // Header rows hold a date label, not a message, so
                                                // clicks on them are ignored. Messages without a
                                                // richUrl are ignored too, since there is no image
                                                // to open.
                                                val item = mAdapter.getItem(i)
                                                if (item == null || item.isHeader)
                                                {
                                                    return
                                                }
                                                val mMsgBean = item.t
                                                val richUrl = mMsgBean!!.richUrl
                                                if (ObjUtil.isEmpty(richUrl))
                                                {
                                                    return
                                                }
                                                // Rebuilds the application-wide transport lists
                                                // before the viewer opens. Every message row goes
                                                // into the message list, every non-empty richUrl
                                                // goes into the image list, and the clicked URL's
                                                // position in the image list becomes file_index.
                                                // Example: rows [header, A with url a, B without
                                                // url, C with url c]; clicking C gives messages [A,
                                                // B, C], images [a, c] and index 1.
                                                launch {
                                                    SmartHomeApplication.getApplication()
                                                        .mMsgBeanTransportList = ArrayList()
                                                    SmartHomeApplication.getApplication().mImgUrlTransportList =
                                                        ArrayList()
                                                    var index = 0
                                                    withContext(Dispatchers.Main) {
                                                        val sectionList = mAdapter.data
                                                        for (mMsgBeanSection in sectionList)
                                                        {
                                                            if (!mMsgBeanSection.isHeader)
                                                            {
                                                                SmartHomeApplication.getApplication().mMsgBeanTransportList
                                                                    .add(
                                                                        mMsgBeanSection.t as MessageBean
                                                                    )
                                                            }
                                                            if (mMsgBeanSection.t != null && mMsgBeanSection.t!!.richUrl.isNotEmpty())
                                                            {
                                                                SmartHomeApplication.getApplication().mImgUrlTransportList
                                                                    .add(
                                                                        mMsgBeanSection.t!!.richUrl
                                                                    )
                                                            }
                                                        }
                                                        // indexOf returns the first match, so if two
                                                        // messages share a richUrl the viewer opens at the
                                                        // earlier one.
                                                        index =
                                                            SmartHomeApplication.getApplication().mImgUrlTransportList.indexOf(
                                                                richUrl
                                                            )
                                                    }

                                                    // 跳转
                                                    val intent =
                                                        Intent(mActivity,
                                                               PhotoSelectorActivity::class.java)
                                                    // The counters, pages, both request dates and the
                                                    // day list go along so the viewer can keep loading
                                                    // from where this list stopped.
                                                    intent.putExtra("is_alarm_msg",
                                                                    true)
                                                    intent.putExtra("file_index",
                                                                    index)
                                                    intent.putExtra("DEVICE_ID", deviceId)
                                                    intent.putExtra("SUB_DEVICE_ID", subDeviceId)
                                                    intent.putExtra("event_id", eventId)
                                                    intent.putExtra("downLoadCount", mDownLoadCount)
                                                    intent.putExtra("downLoadTotal", mDownLoadTotal)
                                                    intent.putExtra("downPage", mCurrentDownPage)
                                                    intent.putExtra("upLoadCount", mUpLoadCount)
                                                    intent.putExtra("upLoadTotal", mUpLoadTotal)
                                                    intent.putExtra("upPage", mCurrentUpPage)
                                                    intent.putExtra("reqDate", mReqDate)
                                                    intent.putExtra("downReqDate", mDownReqDate)
                                                    intent.putExtra("dayList", mDayList as Serializable)
                                                    intent.putExtra("firstLoadIsToday", mFirstLoadIsToday)
                                                    startActivity(intent)
                                                }
                                            }
                                        }
        mAdapter.setMessageListener(object:MessageInfoAdapter.MessageListener
                                      {
                                          override fun onPlayMsgClick(bean: MessageBean?)
                                          {
                                              // Playback gets the list DataUtils.dealDatas builds
                                              // from the adapter rows, the bean's index in that
                                              // list (-1 if it is absent), and the same paging
                                              // state the photo viewer receives.
                                              val finalList = DataUtils.dealDatas(mAdapter.data)
                                              val index = finalList.indexOf(bean)
                                              val activity = mActivity as MessageInfoActivity
                                              activity.playCloudMsg(bean, finalList, index, eventId, mDownLoadCount, mDownLoadTotal, mCurrentDownPage, mUpLoadCount, mUpLoadTotal, mCurrentUpPage, mReqDate, mDownReqDate, mDayList, mFirstLoadIsToday)
                                          }
                                      })
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener
                                               {
                                                   override fun onItemChildClick(
                                                       adapter: BaseQuickAdapter<*, *>,
                                                       view: View,
                                                       i: Int
                                                   ) {
                                                       val item = mAdapter.getItem(i)
                                                       if (item == null)
                                                       {
                                                           return
                                                       }
                                                       val mMessageBean = item.t
                                                       val msgInfoBean =
                                                           mMessageBean!!.msgInfoBean
                                                       // Child clicks are handled only for msg_type 3; for
                                                       // any other type nothing happens.
                                                       if (msgInfoBean.msg_type == 3)
                                                       {
                                                           val mMsgInfoParamBeanList =
                                                               msgInfoBean.msg_body.paramBean
                                                           if (view.id == R.id.btn_agree)
                                                           { //同意，不需要二次确认
                                                               // Agreeing sends deleteDevice first. The message is
                                                               // held in mPendingDeleteItems, so deleteDeviceResult
                                                               // sets the status and unbinds only after the delete
                                                               // succeeds.
                                                               mPendingDeleteItems[i] = mMessageBean
                                                               mPresenter!!.deleteDevice(
                                                                   mMsgInfoParamBeanList.device_id,
                                                                   i
                                                               )
                                                           }
                                                           else if (view.id == R.id.btn_disagree)
                                                           { //拒绝，要输入拒绝理由
                                                               // Disagreeing asks for a reason in the add-family
                                                               // dialog layout with its title hidden. Confirm does
                                                               // nothing while the text is empty.
                                                               val linearLayout =
                                                                   LayoutInflater.from(
                                                                       mActivity
                                                                   )
                                                                       .inflate(
                                                                           R.layout.dialog_add_family,
                                                                           null
                                                                       ) as LinearLayout
                                                               val dialog = CustomDialog(
                                                                   mActivity,
                                                                   linearLayout,
                                                                   R.style.MyDialog
                                                               )
                                                               val tvTitle =
                                                                   linearLayout.findViewById<TextView>(
                                                                       R.id.dialog_add_family_title
                                                                   )
                                                               tvTitle.visibility =
                                                                   View.GONE
                                                               val etRemark =
                                                                   linearLayout.findViewById<EditText>(
                                                                       R.id.dialog_add_family_edit_text
                                                                   )
                                                               val tvCancel =
                                                                   linearLayout.findViewById<TextView>(
                                                                       R.id.dialog_add_family_cancel
                                                                   )
                                                               val tvConfirm =
                                                                   linearLayout.findViewById<TextView>(
                                                                       R.id.dialog_add_family_confirm
                                                                   )
                                                               tvCancel.setOnClickListener { p0 ->
                                                                   dialog.dismiss()
                                                               }
                                                               tvConfirm.setOnClickListener { p0 ->
                                                                   if (TextUtils.isEmpty(
                                                                           etRemark.getText()
                                                                       )
                                                                   )
                                                                   {
                                                                       return@setOnClickListener
                                                                   }
                                                                   val mTMesBean = item.t
                                                                   // Unlike agreeing, this path sets status 1 and calls
                                                                   // untieDevice with mode 2 and the typed reason at
                                                                   // once. It then updates the row without waiting for
                                                                   // either reply, and failures only raise a toast
                                                                   // through setMsgStatusResult or untieDevResult.
                                                                   mPresenter!!.setMsgStatus(
                                                                       mTMesBean!!.msgId.toInt(),
                                                                       1
                                                                   )
                                                                   // This local deviceId shadows the fragment's
                                                                   // constructor property; it holds the device id from
                                                                   // the message body.
                                                                   val deviceId =
                                                                       mTMesBean.msgInfoBean.msg_body.paramBean.device_id
                                                                   mPresenter!!.untieDevice(
                                                                       deviceId,
                                                                       2,
                                                                       etRemark.text.toString()
                                                                   )

                                                                   mTMesBean.msgInfoBean.msg_body.paramBean.status =
                                                                       1
                                                                   mAdapter.notifyDataSetChanged()
                                                                   dialog.dismiss()
                                                               }
                                                               dialog.show()
                                                           }
                                                       }


                                                   }
                                               })
    }

    override fun onDestroyView()
    {
        // Only the children of the MainScope job are cancelled. Pending coroutines, which call
        // requireView and would throw without a view, stop here, while the scope stays usable if
        // the view is created again.
        coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun initPresenterData()
    {
        mPresenter = MessageInfoFragmentPresenter(this)


        // Device mode needs the day list first: getMsgDayResult calls changeCalendar on the last
        // day, and that sends the first message request. The general list loads at once with no
        // date.
        if (mIsDeviceMsg)
        {
            mPresenter!!.getDeviceDetail(deviceId, subDeviceId)
            mPresenter!!.getMsgDay(deviceId, subDeviceId, eventId)
        }
        else
        {
            loadData(0)
        }
    }


    /**
     * Refresh progress for mDownReqDate: how many messages have been added and how many the server
     * reported for that day. When the two match, changeReqDate moves refresh to the next day.
     */
    var mDownLoadCount = 0
    var mDownLoadTotal = 0
    /**
     * Day used by pull-down refresh. It starts equal to mReqDate and then moves forward through
     * mDayList on its own.
     */
    private var mDownReqDate: String = ""
    /**
     * The same pair of counters for load-more on mReqDate. When they are equal, changeReqDate
     * steps to the previous day.
     */
    var mUpLoadCount = 0
    var mUpLoadTotal = 0
    /**
     * Sends one getMsg request for type 0 (first load), 1 (refresh) or 2 (load-more).
     * changeReqDate runs first, so a finished day is swapped out before the page and date are
     * chosen. The local loadType shadows the parameter and is the server mode: 2 by default, and
     * for refresh 1 in today mode, otherwise 3. Example: refresh on a past day sends
     * mCurrentDownPage, mode 3 and mDownReqDate, then raises mCurrentDownPage.
     */
    private fun loadData(loadType: Int)
    {
        mLoadType = loadType
        changeReqDate()
        var date = mReqDate
        var currentPage = 1
        var loadType = 2
        when (mLoadType)
        {
            0 ->
            {
                currentPage = 1
                date = mReqDate
            }
            1 ->
            {
                currentPage = mCurrentDownPage
                loadType =
                    if (mFirstLoadIsToday) 1 else 3
                date = mDownReqDate
            }
            2 ->
            {
                currentPage = mCurrentUpPage
            }
        }
        mPresenter!!.getMsg(currentPage, REQ_PAGE_SIZE, deviceId, subDeviceId, eventId, date, loadType)
        // Pages are raised right after sending, and getMsgResult lowers them again when refresh or
        // load-more fails. A first load also raises the load-more page, because it fetched page 1
        // of mReqDate. Refresh in today mode keeps its page and relies on the id filter in
        // loadDatas.
        if (mLoadType != 1)
        {
            mCurrentUpPage += 1
        }
        else
        {
            if (!mFirstLoadIsToday)
            {
                mCurrentDownPage += 1
            }
        }

    }

    /**
     * Moves a direction to another day once its current day is used up. Load-more steps to the
     * previous entry of mDayList when mUpLoadCount reaches mUpLoadTotal. It stays put at index 0,
     * or when mReqDate is not in the list, since indexOf then gives -1 and i is -2. Example:
     * mDayList [d1, d2, d3] and mReqDate d3 with 50 of 50 loaded give mReqDate d2, zeroed counters
     * and page 1.
     */
    private fun changeReqDate()
    {
        when (mLoadType)
        {
            0 ->
            {
            }
            2 ->
            {
                if (mUpLoadTotal == mUpLoadCount)
                {
                    val i = mDayList.indexOf(mReqDate) - 1
                    if (i >= 0)
                    {

                        mReqDate = mDayList[i]
                        KLog.w("Fulu", "切换了日期，新日期为：$mReqDate")
                        mUpLoadTotal = 0
                        mUpLoadCount = 0
                        mCurrentUpPage = 1
                    }
                }
            }
            // Refresh steps to the entry after mDownReqDate when that day is done or its count
            // went negative. Right after changeCalendar both counters are 0, so the first refresh
            // already leaves the chosen day. Example: in [d1, d2, d3], d2 moves to d3, while d3
            // gives index 3, which is not below size 3, so today mode starts instead. The counters
            // and page reset in both cases.
            1 -> if (mDownLoadTotal == mDownLoadCount || mDownLoadCount < 0)
            {
                val index = mDayList.indexOf(mDownReqDate) + 1
                if (mDayList.size > index)
                {
                    mDownReqDate = mDayList[index]
                    KLog.w("Fulu", "切换了日期，新日期为：$mDownReqDate")
                }
                else
                {
                    mFirstLoadIsToday = true
                }
                mDownLoadTotal = 0
                mDownLoadCount = 0
                mCurrentDownPage = 1
            }
        }
    }

    /**
     * Applies the device picture id as the adapter's default image; the reply is ignored on error
     * or outside device mode.
     */
    override fun deviceDetailResult(errorCode: Long, response: UserDeviceDetailGetResponse)
    {
        val code = errorCode
        if (code == MkIot.RESPONSE_SUCCESS && mIsDeviceMsg)
        {
            mAdapter.setDefaultPic(response.pic1Fileid)
            mAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Messages waiting for a deleteDevice reply, keyed by adapter position at click time. Each
     * entry is removed when its reply arrives, whether it succeeded or not.
     */
    private val mPendingDeleteItems = HashMap<Int, MessageBean>()

    /**
     * Finishes an agree action. On success it sets message status 2, unbinds with mode 1 and no
     * reason, updates the row and redraws. A reply for a position with no pending entry is
     * dropped.
     */
    override fun deleteDeviceResult(errorCode: Long, adapterPosition: Int)
    {

        val code = errorCode
        if (code == MkIot.RESPONSE_SUCCESS)
        {
            // The message was recorded under its click-time position, because rows may shift
            // before the reply arrives.
            val mTMesBean = mPendingDeleteItems.remove(adapterPosition) ?: return
            mPresenter!!.setMsgStatus(
                mTMesBean!!.msgId.toInt(),
                2
            )
            val deviceId = mTMesBean.msgInfoBean.msg_body.paramBean.device_id
            mPresenter!!.untieDevice(deviceId, 1, "")

            mTMesBean.msgInfoBean.msg_body.paramBean.status =
                2
            mAdapter.notifyDataSetChanged()
        }
        else
        {
            mPendingDeleteItems.remove(adapterPosition)
            showErrorToast(errorCode)
        }
    }

    /**
     * Status and unbind replies only report errors, since the rows were already updated when the
     * request was sent.
     */
    override fun setMsgStatusResult(errorCode: Long)
    {
        val code = errorCode
        if (code != MkIot.RESPONSE_SUCCESS)
        {
            showErrorToast(errorCode)
        }
    }

    override fun untieDevResult(errorCode: Long)
    {
        val code = errorCode
        if (code != MkIot.RESPONSE_SUCCESS)
        {
            showErrorToast(errorCode)
        }
    }

    /**
     * On success stores the day list, builds calendar marks, shares mCalendarList with the host
     * activity and opens the last day in the list; an empty list shows the no-data view instead.
     */
    override fun getMsgDayResult(errorCode: Long, dayList: List<String>)
    {
        val code = errorCode
        if (code != MkIot.RESPONSE_SUCCESS)
        {
            showErrorToast(errorCode)
        }
        else
        {
            mDayList = dayList
            // MainScope dispatches on the main thread after this method returns, so the activity
            // gets the list object before it is filled and sees the entries appear later. The
            // month is stored 1-based because java.util.Calendar.MONTH counts from 0, so 0 becomes
            // 1. Dates that fail to parse are logged and skipped.
            launch {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                for (date in dayList)
                {
                    KLog.e("Fulu", "Event:$eventId 有消息的日期：$date")
                    try
                    {
                        val parse = sdf.parse(date)
                        val c = java.util.Calendar.getInstance()
                        c.time = parse
                        mCalendarList.add(
                            getSchemeCalendar(
                                c[java.util.Calendar.YEAR],
                                c[java.util.Calendar.MONTH] + 1, c[java.util.Calendar.DAY_OF_MONTH],
                                resources.getColor(R.color.colorPrimaryDark)
                            )
                        )
                    }
                    catch (e: ParseException)
                    {
                        e.printStackTrace()
                    }
                }
            }

            val messageInfoActivity = mActivity as MessageInfoActivity
            messageInfoActivity.mCalendarList = mCalendarList
            if (mDayList.isNotEmpty())
            {
                // Opening the last entry points both directions at that day, and whether that day
                // is today decides how refresh behaves.
                changeCalendar(mDayList.last())
            }
            else
            {
                mAdapter.setNewData(ArrayList())
                mAdapter.setEmptyView(
                    R.layout.layout_default_no_data,
                    requireView().findViewById(R.id.recycler_view)
                )
            }

        }
    }

    /**
     * Builds a calendar-view mark for one day with a fixed scheme text and the given colour; month
     * must already be 1-based.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int): Calendar
    {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = "hasRecord"
        return calendar
    }

    /**
     * True when the opened day is today or when refresh has run past the end of mDayList. In this
     * mode refresh uses server mode 1, keeps its page, and loadDatas keeps only messages whose id
     * is above the one in adapter row 1.
     */
    private var mFirstLoadIsToday = false


    /**
     * Merges one getMsg reply according to mLoadType. A failure raises a toast, stops the refresh
     * or load-more indicator, undoes the page raise from loadData, and shows the no-data view if
     * the list is empty.
     */
    override fun getMsgResult(errorCode: Long, msgInfoList: List<MsgInfo>, thisDayTotal: Int)
    {
        val code = errorCode
        if (code != MkIot.RESPONSE_SUCCESS)
        {
            showErrorToast(errorCode)
            when (mLoadType)
            {
                1 ->
                {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    if (!mFirstLoadIsToday)
                    {
                        mCurrentDownPage -= 1
                    }
                }
                2 ->
                {
                    mAdapter.loadMoreFail()
                    mCurrentUpPage -= 1
                }
            }
            if (mAdapter.data.isEmpty())
            {
                mAdapter.setNewData(ArrayList())
                mAdapter.setEmptyView(
                    R.layout.layout_default_no_data,
                    requireView().findViewById(R.id.recycler_view)
                )
            }
        }
        else
        {
            if (ObjUtil.notEmpty(msgInfoList))
            {
                // loadDatas builds the rows on the main thread. A first load replaces the list and
                // scrolls to the top, refresh inserts at the front, and load-more appends.
                launch {


                    val mDataList = ArrayList<MsgBeanSection>()
                    val mMsgBeanSection = msgInfoList.loadDatas(mDataList, thisDayTotal)
                    when (mLoadType)
                    {
                        0 ->
                        {
                            mAdapter.setNewData(mDataList)
                            if (mDataList.isEmpty())
                            {
                                mAdapter.setEmptyView(
                                    R.layout.layout_default_no_data,
                                    requireView().findViewById(R.id.recycler_view)
                                )
                            }
                            requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0)
                        }
                        1 ->
                        {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                            // loadDatas returns the last header it created, which heads the group
                            // placed next to the current row 0. When that header's text equals row
                            // 0's header, row 0 is removed, so the inserted rows and the existing
                            // rows of that date share one header.
                            if (mAdapter.data.isNotEmpty() && mMsgBeanSection?.header == mAdapter.data[0].header)
                            {
                                mAdapter.remove(0)
                            }
                            mAdapter.addData(0, mDataList)
                        }
                        else ->
                        {
                            // loadMoreEnd stops further load-more requests for an empty batch;
                            // otherwise the footer is reset for the next page.
                            mAdapter.addData(mDataList)

                            if (mDataList.isEmpty())
                            {
                                mAdapter.loadMoreEnd()
                            }
                            else
                            {
                                mAdapter.loadMoreComplete()
                            }
                        }
                    }

                }
            }
            else
            {
                // An empty reply leaves the counters unchanged. For device load-more, loading ends
                // only when mReqDate is the first entry of mDayList; otherwise it completes, so
                // another load-more can still be requested.
                when (mLoadType)
                {
                    0 ->
                    {
                        mAdapter.setNewData(ArrayList())
                        mAdapter.setEmptyView(
                            R.layout.layout_default_no_data,
                            requireView().findViewById(R.id.recycler_view)
                        )
                    }
                    1 ->
                    {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    }
                    2 -> if (deviceId.isEmpty() && subDeviceId.isEmpty())
                    {
                        mAdapter.loadMoreEnd()
                    }
                    else
                    {
                        if (mDayList.indexOf(mReqDate) == 0)
                        {
                            mAdapter.loadMoreEnd()
                        }
                        else
                        {
                            mAdapter.loadMoreComplete()
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts a reply into rows appended to dataList and returns the last header created during a
     * refresh, or null otherwise. It also updates the per-day counters that changeReqDate checks.
     * It runs on the main thread because it reads the adapter rows.
     */
    suspend fun List<MsgInfo>.loadDatas(
        dataList: MutableList<MsgBeanSection>,
        thisDayTotal: Int
    ): MsgBeanSection?
    {
        val msgInfoList = this
        return withContext(Dispatchers.Main) {
            KLog.w("Fulu", "响应数据一共：" + msgInfoList.size + "条")
            val beanList: MutableList<MessageBean> = ArrayList()
            var mCurrentTopHeader: MsgBeanSection? = null
            // Lists built here start with a header, so row 1 is the first message. With fewer than
            // two rows the bound is 0 and the filter below keeps every id above 0.
            val maxId = if (mAdapter.data.size > 1)
            {
                val mMsgBean = mAdapter.data[1].t
                mMsgBean!!.msgId
            }
            else
            {
                0L
            }
            // In today mode a refresh keeps only ids above the bound; for example, bound 120 with
            // reply ids 118, 121 and 125 keeps 121 and 125.
            val finalMsgInfoList: List<MsgInfo> =
                if (mFirstLoadIsToday && mLoadType == 1)
                {
                    msgInfoList.filter { it.id > maxId }
                }
                else
                {
                    msgInfoList
                }
            // A first load sets the load-more count to this reply's size, and load-more adds to
            // it. The day total is taken only while mUpLoadTotal is 0 or less. Refresh outside
            // today mode adds to its own count and always takes the latest total. Example: with a
            // total of 120, a first load of 50 and load-mores of 50 and 20 reach 120 of 120, so
            // the next load-more switches day.
            when (mLoadType)
            {
                0 ->
                {
                    mUpLoadCount = finalMsgInfoList.size
                    if (mUpLoadTotal <= 0)
                    {
                        mUpLoadTotal = thisDayTotal
                    }
                    KLog.i("Fulu", "$mReqDate 这一天的   UpLoad 数据已经 $mUpLoadCount 条了，一共 $mUpLoadTotal 条")
                }
                1 ->
                {
                    if (!mFirstLoadIsToday)
                    {
                        mDownLoadCount += finalMsgInfoList.size
                        mDownLoadTotal = thisDayTotal
                    }
                    KLog.i(
                        "Fulu",
                        "$mDownReqDate 这一天的 DownLoad 数据已经 $mDownLoadCount 条了，一共 $mDownLoadTotal 条")
                }
                else ->
                {
                    mUpLoadCount += finalMsgInfoList.size
                    if (mUpLoadTotal <= 0)
                    {
                        mUpLoadTotal = thisDayTotal
                    }
                    KLog.i("Fulu", "$mReqDate 这一天的   UpLoad 数据已经 $mUpLoadCount 条了，一共 $mUpLoadTotal 条")
                }
            }
            var i = 0
            for (msgInfo in finalMsgInfoList)
            {
                val mMessage = MessageBean(msgInfo.id.toLong(),
                                           msgInfo.deviceId, msgInfo.subDeviceId, "",
                                           msgInfo.deviceName,
                                           msgInfo.msgBody,
                                           msgInfo.richUrl,
                                           msgInfo.startTime,
                                           msgInfo.eventId,
                                           msgInfo.isread == 1)
                KLog.e(
                    "Fulu",
                    "消息日期：" + DateUtil.getDateFormatString(
                        mActivity,
                        1
                    )
                        .format(msgInfo.startTime) + "    消息时间：" + DateUtil.getDateFormatString(
                        mActivity,
                        2
                    )
                        .format(msgInfo.startTime) + "    消息ID：" + msgInfo.id + "    标题：" + msgInfo.msgTitle + "    序号：" + i
                )
                // Refresh on a past day inserts each message at the front, which reverses the
                // reply order; every other case keeps the reply order.
                if (mLoadType == 1)
                {
                    if (mFirstLoadIsToday)
                    {
                        beanList.add(mMessage)
                    }
                    else
                    {
                        beanList.add(0, mMessage) //下拉
                    }
                }
                else
                {
                    beanList.add(mMessage) //不是下拉
                }
                i++
            }
            var mCurrentHeader: MessageBean? =
                if (mLoadType == 2)
                {
                    // 上拉加载更多：与列表最后一条消息比较日期
                    val mMsgBeanSection = mAdapter.data.last()
                    // Load-more continues from the last existing row, so a message with the same
                    // date joins that group without a new header. If that row's t is null, the
                    // first message gets a new header. First load and refresh always start with a
                    // new header.
                    mMsgBeanSection.t
                }
                else
                { // 首次加载、下拉刷新
                    null
                }
            // A header is added whenever a message's date, formatted with DateUtil style 1,
            // differs from the previous message's. For example, dates D, D, E give header, D, D,
            // header, E.
            for (item in beanList)
            {
                val milliseconds =
                    item.createTime
                val date = Date(milliseconds)
                if (mCurrentHeader == null)
                {
                    val dateDesc = getDateDesc(date)
                    val msgBeanSection = MsgBeanSection(true, dateDesc)
                    // 第一条消息进来，添加一个头
                    dataList.add(msgBeanSection)
                    dataList.add(MsgBeanSection(item))
                    if (mLoadType == 1)
                    {
                        mCurrentTopHeader = msgBeanSection
                    }
                }
                else
                { //当前存在 header 时
                    val milliseconds1 = mCurrentHeader.createTime
                    val date1 = Date(milliseconds1)
                    if (DateUtil.getDateFormatString(
                            mActivity,
                            1
                        ).format(date1) == DateUtil.getDateFormatString(
                            mActivity,
                            1
                        ).format(date)
                    )
                    { //时间对比 相等时
                        dataList.add(MsgBeanSection(item))
                    }
                    else
                    { // 时间对比量 不相等时， 则需要新建 heaer 然后添加进去
                        //添加头元素并记录头
                        val dateDesc = getDateDesc(date)
                        val msgBeanSection = MsgBeanSection(true, dateDesc)
                        dataList.add(msgBeanSection)
                        dataList.add(MsgBeanSection(item))
                        if (mLoadType == 1)
                        { //下拉刷新时需要设置
                            mCurrentTopHeader = msgBeanSection
                        }
                    }
                }
                mCurrentHeader = item
            }
            // Only refresh sets this value, so first load and load-more return null.
            mCurrentTopHeader
        }

    }

    /**
     * Labels a header with the today string when the date matches the current day as yyyy-MM-dd,
     * and otherwise with DateUtil's style-1 format. The current day is read on every call, unlike
     * mTodayDate.
     */
    private fun getDateDesc(date: Date): String
    {
        val dateShowStr: String
        val dayFormat = SimpleDateFormat("yyyy-MM-dd")
        dateShowStr = if (dayFormat.format(Date()) == dayFormat.format(date))
        {
            getString(R.string.activity_device_settings_today)
        }
        else
        {
            DateUtil
                .getDateFormatString(mActivity, 1)
                .format(date)
        }
        return dateShowStr
    }

    override fun getLayoutResId(): Int
    {
        return R.layout.fragment_message_info
    }

}
