/*
 * Lists the signed-in user's saved .jpg and .mp4 files grouped by day, and lets the user select
 * and delete them. loadDatas walks the user's folder on an io thread, sorts the files newest
 * first, builds alternating header and content sections, and hands them to MultiMediaAdapter on
 * the main thread. The edit button toggles select mode and the delete bar. deleteFile removes the
 * selected files in the background and then reloads, whether it succeeded or failed. Both
 * background jobs are disposed in onDestroy.
 */
package com.symelio.stavix.module.multimedia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.symelio.mkiot.utils.FileUtil;
import com.symelio.mkiot.utils.ObjUtil;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.utils.CompanyUtil;
import com.symelio.stavix.utils.DateUtil;
import com.symelio.stavix.utils.DensityUtil;
import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

public class MultiMediaActivity extends BaseActionBarActivity {

    @BindView(R.id.activity_multi_media_delete_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.activity_multi_media_delete__no_data)
    RelativeLayout noDataLayout;

    @BindView(R.id.activity_multi_media_delete)
    TextView delectTv;

    @BindView(R.id.bottom_area)
    LinearLayout bottomArea;

    /**
     * Flat list of found files; each load clears and refills it, and the delete task removes
     * entries from it.
     */
    private ArrayList<PhotoDataBean> datas = new ArrayList<>();

    private MultiMediaAdapter mAdapter;
    private Disposable mDelFileDisposable;
    private Disposable mLoadDisposable;
    private String mUid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_multi_media;
    }

    @Override
    protected void initView() {
        if (CompanyUtil.isDMCorNGM()) {
            actionBar.setTitleRes(R.string.str_video);
        } else {
            actionBar.setTitleRes(R.string.activity_multi_media_title);
        }
        actionBar.setRightButtonResource(R.drawable.icon_edit);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom bar's visibility serves as the select-mode flag: while the bar is
                // shown, a tap leaves select mode, and otherwise it enters it.
                if (bottomArea.isShown()) {
                    actionBar.setRightButtonResource(R.drawable.icon_edit);
                    bottomArea.setVisibility(View.GONE);
                    mAdapter.setSelectMode(false);
                    mAdapter.removeAllFooterView();
                } else {
                    actionBar.setRightButtonResource(R.drawable.icon_finish);
                    bottomArea.setVisibility(View.VISIBLE);
                    mAdapter.setSelectMode(true);
                    // While the bottom bar is visible, an 80 dp blank footer sits at the end of
                    // the list; it is removed again when the bar hides.
                    addFooter();
                }
            }
        });
        delectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the tap does nothing.
                if (mAdapter != null && ObjUtil.isEmpty(mAdapter.getSelectedList())) {
                    return;
                }
                deleteFile();
            }
        });
        // The adapter starts empty; loadDatas fills it later.
        mAdapter = new MultiMediaAdapter(new ArrayList<MultiMediaSection>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initPresenterData() {
        // The user id comes from preferences, defaulting to 0, and names the subfolder that is
        // scanned. It must be set before loadDatas, which builds the path from it.
        mUid = String.valueOf(SharedPreferenceUtil.getInt("USERINFO_SFDDER", "USR_ID", 0));
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops background callbacks from touching views after the activity is
        // destroyed.
        if (mDelFileDisposable != null) {
            mDelFileDisposable.dispose();
        }
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
        }
        super.onDestroy();
    }

    private void addFooter() {
        TextView footerView = new TextView(this);
        footerView.setHeight(DensityUtil.dp2px(80));
        mAdapter.addFooterView(footerView);
    }

    private void deleteFile() {
        // A new delete cancels any delete still running.
        if (mDelFileDisposable != null) {
            mDelFileDisposable.dispose();
        }
        // For each selected entry, the io thread removes it from datas and deletes its file.
        mDelFileDisposable = Observable.fromIterable(mAdapter.getSelectedList()).doOnNext(new Consumer<PhotoDataBean>() {
            @Override
            public void accept(PhotoDataBean photoDataBean) throws Exception {
                datas.remove(photoDataBean);
                FileUtil.deleteFile(photoDataBean.getFilePath());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {

        }, error -> {
            // Reloading on error as well as on completion keeps the list in step with whatever
            // files were actually removed.
            loadDatas();
        }, () -> {
            loadDatas();
        });
    }

    private void loadDatas() {
        // An earlier load still running is cancelled so that two loads never fill datas at once.
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
        }
        // The screen returns to normal mode before reloading, because the sections and any
        // selection are about to be replaced.
        actionBar.setRightButtonResource(R.drawable.icon_edit);
        bottomArea.setVisibility(View.GONE);
        mAdapter.setSelectMode(false);
        mAdapter.removeAllFooterView();
        datas.clear();
        // The scan root is the store root plus the user id; for example, uid 0 gives the folder
        // "0" under the store root.
        mLoadDisposable = Observable.just(new File(FileUtils.getStoreRootPath() + File.separator + mUid)).map(file -> {
            getFileList(file);

            if (datas.size() != 0) {
                //排序
                Collections.sort(datas, new FileComparator());

                ArrayList<MultiMediaSection> multiMediaSections = new ArrayList<>();
                ArrayList<PhotoDataBean> photoDataBeans = new ArrayList<>();

                // The newest file always opens the first header. Later files join the current
                // group until the day index drops.
                multiMediaSections.add(new MultiMediaSection(true, getItemTitle(datas.get(0))));
                photoDataBeans.add(datas.get(0));

                for (int i = 1; i < datas.size(); i++) {
                    // The day index is whole days since the epoch in the device's time zone, at
                    // 86,400,000 ms per day. With newest-first order, a smaller index on the next
                    // file starts a new section. For example, in UTC, 172,800,000 is day 2 and
                    // 86,399,999 is day 0.
                    if (getLocalDay(datas.get(i - 1).getLastModified())  >  getLocalDay(datas.get(i).getLastModified())) {
                        // The finished group is closed as a content row, followed by a header for
                        // the new day.
                        multiMediaSections.add(new MultiMediaSection(photoDataBeans));

                        photoDataBeans = new ArrayList<>();

                        multiMediaSections.add(new MultiMediaSection(true, getItemTitle(datas.get(i))));

                    }

                    photoDataBeans.add(datas.get(i));

                }
                // The last group is always appended, so rows alternate header and content. For
                // example, files from days 5, 5 and 3 give: header, [two files], header, [one
                // file].
                multiMediaSections.add(new MultiMediaSection(photoDataBeans));

                return multiMediaSections;

            } else {
                return new ArrayList<MultiMediaSection>();
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            // With no files, the adapter keeps its old data but is hidden behind the no-data
            // layout.
            if (data.size() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                mAdapter.setNewData(data);
                noDataLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }, error -> {
            // A failed scan shows the same empty state as finding no files.
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        });
    }

    /**
     * Adds the zone offset in force at that instant, so daylight saving is included, and then
     * divides by 86,400,000. For example, at UTC+8 the offset is 28,800,000, so time 57,600,000
     * gives 86,400,000, which is day 1.
     */
    private static long getLocalDay(long time) {
        return (time + TimeZone.getDefault().getOffset(time)) / (1000L * 60 * 60 * 24);
    }

    /**
     * The header reads as the "today" string when the file's date formats the same as now;
     * otherwise it is the date formatted with pattern 1.
     */
    private String getItemTitle(PhotoDataBean photoDataBean) {
        String date = null;
        if (isThisTime(photoDataBean.getLastModified())) {
            date = getString(R.string.activity_device_settings_today);
        } else {
            date = DateUtil.getDateFormatString(this, 1).format(photoDataBean.getLastModified());
        }
        return date;
    }

    /**
     * Returns true only when the file time and the current time give the same string under date
     * pattern 1.
     */
    private boolean isThisTime(long time) {
        Date date = new Date(time);
        String param = DateUtil.getDateFormatString(this, 1).format(date);//参数时间
        String now = DateUtil.getDateFormatString(this, 1).format(new Date());//当前时间
        return param.equals(now);
    }

    /**
     * Recurses into every subfolder and appends matches to datas. Type 2 marks .mp4 and type 0
     * marks .jpg; the adapter uses these to show a play icon and to choose a viewer. The suffix
     * check is case-sensitive.
     */
    private void getFileList(File f) {
        // listFiles gives null for a missing folder or a read failure, so the scan then adds
        // nothing.
        File[] files = f.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                if (files[i].isDirectory()) {
                    getFileList(files[i]);
                } else {
                    if (fileName.endsWith(".mp4") || fileName.endsWith(".jpg")) {
                        PhotoDataBean photoDataBean = new PhotoDataBean();
                        photoDataBean.setFilePath(files[i].getPath());
                        photoDataBean.setFileName(files[i].getName());
                        if (fileName.endsWith(".mp4")) {
                            photoDataBean.setType(2);
                        } else {
                            photoDataBean.setType(0);
                        }
                        photoDataBean.setLastModified(files[i].lastModified());
                        datas.add(photoDataBean);
                    }
                }
            }
        }

    }

}
