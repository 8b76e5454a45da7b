/*
 * Shows a list of image URLs as full-screen, zoomable pages, and in delete mode lets the user
 * remove pages and hands the remaining list back as the activity result. In alarm-message mode the
 * message list and URL list come from application fields, and the paging state comes from intent
 * extras. Swiping near either end calls loadData, which may switch the request day through
 * changeReqDate and then calls getImgs. getImgs fetches 50 messages per page, turns those with a
 * rich URL into MessageBeans, and inserts their URLs at the front or the back of the pager. The
 * adapter and mFileList share one list, so changes made through either one show in the other.
 */
package com.symelio.stavix.module.about;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.greendao.bean.msg.MessageBean;
import com.symelio.stavix.utils.DateUtil;

import io.reactivex.functions.Function;

import ralmedex.getmsg.GetMsgResponse;
import ralmedex.getmsg.MsgInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoSelectorActivity extends BaseActionBarActivity {
    /**
     * These keys are read from the starting intent, and EXTRA_FILE_LIST is also the key of the
     * list put in the result.
     */
    public static final String EXTRA_FILE_LIST = "file_list";
    public static final String EXTRA_FILE_INDEX = "file_index";
    /**
     * The adapter wraps this same list object, so adapter inserts and the removals in delFile both
     * change it.
     */
    ArrayList<String> mFileList;
    /**
     * Messages in the same order as the pages; getImgs replaces it, prepends to it or appends to
     * it.
     */
    List<MessageBean> mDataList = new ArrayList<>();
    private DetailsPagerAdapter mAdapter;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.iv_del)
    ImageView mIvDel;
    /**
     * Blocks the front-end trigger at position 4 until the first response or error has arrived.
     */
    private boolean mFirstLoad = true;

    // 加载方向：1 向下加载，2 向上加载
    private int mLoadType = 0;
    private String mDevId;
    private String mSubDevId;
    private int mEventId;
    private boolean mIsAlarmMsg;
    /**
     * Request days; changeReqDate moves the down date to the next entry and the up date to the
     * previous one.
     */
    private List<String> mDayList = new ArrayList<>();
    /**
     * Down counters: messages received so far for mDownReqDate against the server total; once they
     * are equal, the next down load moves to another day.
     */
    private int mDownLoadCount = 0;
    private int mDownLoadTotal = 0;
    private int mUpLoadCount = 0;
    private int mUpLoadTotal = 0;
    /**
     * Next page to request in each direction; both start at 1 for a new day.
     */
    private int mCurrentDownPage = 1;
    private int mCurrentUpPage = 1;
    private String mReqDate = "";
    private String mDownReqDate = "";
    /**
     * Set once the down direction has run out of days; later down loads then skip paging and drop
     * messages they already have.
     */
    private boolean mFirstLoadIsToday = false;

    @Override
    protected void initView() {
        // Without the "showDel" extra the screen is a plain viewer, with no action bar and no
        // delete button.
        if (!getIntent().getBooleanExtra("showDel", false)) {
            actionBar.setVisibility(View.GONE);
            mIvDel.setVisibility(View.GONE);
        } else {
            actionBar.setVisibility(View.VISIBLE);
            mIvDel.setVisibility(View.VISIBLE);
            actionBar.setTitleRes(R.string.str_feedback);
        }
        mFileList = getIntent().getStringArrayListExtra(EXTRA_FILE_LIST);
        int currentNum = getIntent().getIntExtra(EXTRA_FILE_INDEX, 0);
        mIsAlarmMsg = getIntent().getBooleanExtra("is_alarm_msg", false);
        mDevId = getIntent().getStringExtra("DEVICE_ID");
        mSubDevId = getIntent().getStringExtra("SUB_DEVICE_ID");
        mEventId = getIntent().getIntExtra("event_id", 0);
        if (mIsAlarmMsg) {
            // These application fields are set to null again in onDestroy, so they only carry data
            // from the opening screen to this one.
            mDataList = SmartHomeApplication.getApplication().mMsgBeanTransportList;
            mFileList = SmartHomeApplication.getApplication().mImgUrlTransportList;
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
            // Paging state continues from the opening screen; missing extras give counts of 0 and
            // page 1.
            mDownLoadCount = getIntent().getIntExtra("downLoadCount", 0);
            mDownLoadTotal = getIntent().getIntExtra("downLoadTotal", 0);
            mCurrentDownPage = getIntent().getIntExtra("downPage", 1);
            mUpLoadCount = getIntent().getIntExtra("upLoadCount", 0);
            mUpLoadTotal = getIntent().getIntExtra("upLoadTotal", 0);
            mCurrentUpPage = getIntent().getIntExtra("upPage", 1);
            mReqDate = getIntent().getStringExtra("reqDate");
            mDownReqDate = getIntent().getStringExtra("downReqDate");
            mDayList = (List<String>) getIntent().getSerializableExtra("dayList");
            mFirstLoadIsToday = getIntent().getBooleanExtra("firstLoadIsToday", false);
        }
        if (ObjUtil.isNull(mFileList)) {
            mFileList = new ArrayList<>();
        }
        // When mFileList is null or missing, an empty list is used, so the adapter's list is never
        // null.
        mAdapter = new DetailsPagerAdapter(mFileList);
        if (mIsAlarmMsg) {
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    KLog.i("Luiny", "Position:" + position + "  positionOffset:" + positionOffset + "   positionOffsetPixels" + positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    // Reaching page 4 loads more in front and reaching the fifth page from the end
                    // loads more behind. For example, with 50 pages, selecting page 45 appends.
                    if (position == 4 && !mFirstLoad) {
                        //向下加载
                        loadData(1);
                    } else if (position == mFileList.size() - 5) {
                        //向上加载
                        loadData(2);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        mViewpager.setAdapter(mAdapter);
        // The start index is used as given, so it must fall within the list.
        mViewpager.setCurrentItem(currentNum);
    }

    @Override
    protected void initPresenterData() {
        // The first down load runs here, while mFirstLoad is still true.
        if (mIsAlarmMsg) {
            //向下加载
            loadData(1);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The list returned includes any deletions and any pages loaded here.
        intent.putStringArrayListExtra(EXTRA_FILE_LIST, mFileList);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared lists so the next opening does not reuse stale data.
        SmartHomeApplication.getApplication().mMsgBeanTransportList = null;
        SmartHomeApplication.getApplication().mImgUrlTransportList = null;
        super.onDestroy();
    }

    @OnClick(R.id.iv_del)
    public void delFile() {
        // When the last photo is deleted, an empty list is returned and the screen closes, so the
        // pager is never left with no pages.
        if (mFileList.size() == 1) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(EXTRA_FILE_LIST, new ArrayList<String>());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            int index = mViewpager.getCurrentItem();
            // Removing from mFileList also removes from the adapter's list, because both are the
            // same object.
            mFileList.remove(index);
            mAdapter.notifyDataSetChanged();
        }

    }

    protected void loadData(final int type) {
        loadData(type, -1);
    }

    /**
     * changeReqDate runs first so a finished day is replaced before its page and date are read.
     * The page counters advance as soon as the request is sent and are set back if it fails.
     */
    protected void loadData(final int type, int currentIndex) {
        mLoadType = type;

        // 请求日期发生了变化
        changeReqDate();

        // 请求日期
        String startDate = mReqDate;
        int currentPage = 1;
        int fetchType;
        switch (mLoadType) {
            case 1:
                currentPage = mCurrentDownPage;
                // Down requests use fetch type 1 once in today mode and 3 before that; up requests
                // use 2.
                fetchType = mFirstLoadIsToday ? 1 : 3;
                startDate = mDownReqDate;
                break;
            case 2:
                currentPage = mCurrentUpPage;
                fetchType = 2;
                break;
            default:
                fetchType = 2;
                break;
        }
        // In today mode the down page is not advanced, so the same page is fetched again and
        // duplicates are filtered in getImgs. Type 2 advances the up page.
        if (mLoadType == 1) {
            if (!mFirstLoadIsToday) {
                mCurrentDownPage++;
            }
        } else {
            mCurrentUpPage++;
        }
        getImgs(currentPage, startDate, fetchType, currentIndex);
    }

    private void changeReqDate() {
        switch (mLoadType) {
            case 1:
                // Counts of 0 and 0 are equal, so a fresh state moves to the next day before any
                // request. A negative count also forces a switch.
                if (mDownLoadTotal == mDownLoadCount || mDownLoadCount < 0) {
                    // 切换了时间
                    int index = mDayList.indexOf(mDownReqDate);
                    // If mDownReqDate is not in the list, indexOf returns -1 and the first day is
                    // used. If it is the last day, today mode starts.
                    if (mDayList.size() > (index + 1)) {
                        mDownReqDate = mDayList.get(index + 1);
                        KLog.w("Fulu", "切换了日期，新日期为：" + mDownReqDate);
                    } else {
                        mFirstLoadIsToday = true;
                    }
                    mDownLoadTotal = 0;
                    mDownLoadCount = 0;
                    mCurrentDownPage = 1;
                }
                break;
            case 2:
                // Moves back one day only if there is an earlier entry. At index 0, or when the
                // date is not found, nothing is reset and the current page keeps advancing.
                if (mUpLoadTotal == mUpLoadCount) {
                    // 切换了时间
                    int index = mDayList.indexOf(mReqDate);
                    // 请求日期的最小值
                    int pastIndex = 0;
                    if ((index - 1) >= pastIndex) {
                        mReqDate = mDayList.get(index - 1);
                        KLog.w("Fulu", "切换了日期，新日期为：" + mReqDate);
                        mUpLoadTotal = 0;
                        mUpLoadCount = 0;
                        mCurrentUpPage = 1;
                    }
                }
                break;
            default:
                break;
        }
    }

    public void getImgs(final int page, String startDate, final int fetchType, final int currentIndex) {
        // The type is captured here so a later loadData call that changes mLoadType does not
        // change how this response is handled.
        final int loadType = mLoadType;
        addDisposable(MkIot.getInstance()
                .getMsgManager()
                .getMsg(page, 50, mDevId, mSubDevId, mEventId, startDate, fetchType)
                .map(new Function<GetMsgResponse, List<String>>() {
                    @Override
                    public List<String> apply(GetMsgResponse getMsgResponse) throws Exception {
                        List<MsgInfo> msgsList = ObjUtil.newArrayList(getMsgResponse.getMsgsList());

                        int total = getMsgResponse.getTotal();
                        // 已有数据的最大消息ID，只有加载当天的时间数据时才使用
                        long maxId = mDataList.size() > 0 ? mDataList.get(0).getMsgId() : 0;


                        // Today mode keeps only ids above the id at the front of mDataList. For
                        // example, with front id 120, messages 118 and 120 are dropped and 125 is
                        // kept.
                        if (mFirstLoadIsToday && loadType == 1) {
                            Iterator<MsgInfo> iterator = msgsList.iterator();
                            while (iterator.hasNext()) {
                                MsgInfo msgInfo = iterator.next();
                                if (msgInfo.getId() <= maxId) {
                                    iterator.remove();
                                }
                            }
                        }

                        switch (loadType) {
                            case 0:
                                // 将本次UpLoadCount数据更新
                                mUpLoadCount = msgsList.size();
                                if (mUpLoadTotal <= 0) {
                                    mUpLoadTotal = total;
                                }
                                KLog.i("Fulu", mReqDate + "这一天的   " + "UpLoad 数据已经 " + mUpLoadCount
                                        + " 条了，一共 " + mUpLoadTotal + " 条");
                                break;
                            case 1:
                                // 将本次DownLoadCount数据更新
                                if (!mFirstLoadIsToday) {
                                    // The counts include messages without a rich URL, even though
                                    // those get no page.
                                    mDownLoadCount += msgsList.size();
                                    mDownLoadTotal = total;
                                }
                                KLog.i("Fulu", mDownReqDate + " 这一天的 " + "DownLoad 数据已经 " + mDownLoadCount
                                        + " 条了，一共 " + mDownLoadTotal + " 条");
                                break;
                            default:
                                // 将本次UpLoadCount数据更新
                                mUpLoadCount += msgsList.size();
                                if (mUpLoadTotal <= 0) {
                                    mUpLoadTotal = total;
                                }
                                KLog.i("Fulu", mReqDate + " 这一天的   " + "UpLoad 数据已经 " + mUpLoadCount
                                        + " 条了，一共 " + mUpLoadTotal + " 条");
                                break;
                        }


                        List<MessageBean> messageBeans = new ArrayList<>();
                        List<String> list = new ArrayList<>();
                        // 消息排号
                        int index = 0;
                        for (MsgInfo msgInfo : msgsList) {
                            MessageBean messageBean = new MessageBean((long) msgInfo.getId(), msgInfo.getDeviceId(),
                                    msgInfo.getSubDeviceId(), "", msgInfo.getDeviceName(), msgInfo.getMsgBody(),
                                    msgInfo.getRichUrl(), msgInfo.getStartTime(), msgInfo.getEventId(),
                                    msgInfo.getIsread() == 1);
                            // Only messages with a rich URL get a page, so the pages and mDataList
                            // skip the others.
                            if (ObjUtil.notEmpty(msgInfo.getRichUrl())) {
                                KLog.e("Fulu", "消息日期："
                                        + DateUtil.getDateFormatString(PhotoSelectorActivity.this, 1).format(msgInfo.getStartTime())
                                        + "    消息时间："
                                        + DateUtil.getDateFormatString(PhotoSelectorActivity.this, 2).format(msgInfo.getStartTime())
                                        + "    消息ID：" + msgInfo.getId() + "    标题：" + msgInfo.getMsgTitle() + "    序号：" + index);
                                // Down batches are inserted one by one at index 0, which reverses
                                // them. A batch A, B, C becomes C, B, A, placed in front of the
                                // existing pages.
                                if (loadType == 1) {
                                    messageBeans.add(0, messageBean);
                                    list.add(0, messageBean.getRichUrl());
                                } else {
                                    messageBeans.add(messageBean);
                                    list.add(messageBean.getRichUrl());
                                }
                                index++;
                            }
                        }
                        KLog.i("Fulu", mReqDate + "这一天的数据本次得到" + messageBeans.size() + "条");

                        // Type 0 replaces mDataList with this batch alone.
                        if (loadType == 0) {
                            mDataList = messageBeans;
                        } else if (loadType == 1) {
                            mDataList.addAll(0, messageBeans);
                        } else {
                            mDataList.addAll(messageBeans);
                        }
                        return list;
                    }
                })
                .subscribe(imgs -> {
                    mFirstLoad = false;
                    if (ObjUtil.notEmpty(imgs)) {
                        // After inserting in front, the current item moves forward by the number
                        // added, so the same photo stays on screen. For example, item 2 plus 3 new
                        // pages becomes item 5.
                        if (loadType == 1) {
                            mAdapter.addDatas(0, imgs);
                            /*
                            因为实际上插入数据的，加上之前的数据是多少
                             */
                            int currentPosition = mViewpager.getCurrentItem() + imgs.size();
                            mViewpager.setCurrentItem(currentPosition, false);

                            // While fewer than 50 pages are loaded, down loading keeps running,
                            // one request per non-empty batch.
                            if (mAdapter.list.size() < 50) {
                                loadData(1, currentPosition);
                            }
                        } else {
                            mAdapter.addDatas(imgs);
                        }
                    }


                }, throwable -> {
                    // On failure the trace is printed and the page counter is set back to the
                    // requested page so that page is asked for again.
                    throwable.printStackTrace();
                    mFirstLoad = false;
                    if (loadType == 1) {
                        mCurrentDownPage = page;
                    } else {
                        mCurrentUpPage = page;
                    }

                }));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_selector;
    }

    public class DetailsPagerAdapter extends PagerAdapter {

        private final List<String> list;

        public DetailsPagerAdapter(List<String> list) {
            this.list = list;
        }

        /**
         * The two addDatas methods append or insert into the shared list and then rebuild the
         * pages.
         */
        public void addDatas(List<String> items) {
            if (list != null) {
                list.addAll(items);
                notifyDataSetChanged();
            }
        }

        public void addDatas(int position, List<String> items) {
            if (list != null) {
                list.addAll(position, items);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new PhotoView, so pinch zoom works on every image.
            PhotoView photoView = new PhotoView(PhotoSelectorActivity.this);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // A tap anywhere on the photo closes the screen; in delete mode it returns the
                    // list like the back key does.
                    if (getIntent().getBooleanExtra("showDel", false)) {
                        onBackPressed();
                    } else {
                        finish();
                    }
                }
            });

            // Failed or pending loads show the same placeholder drawable.
            Glide.with(PhotoSelectorActivity.this)
                    .load(list.get(position))
                    .placeholder(R.drawable.pic_un)
                    .error(R.drawable.pic_un)
                    .into(photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so inserts
            // and deletions show at their new positions.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

}
