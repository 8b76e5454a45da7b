/*
 * Drives the local media gallery under Robolectric. Files are written into the per-user snapshot
 * and recording folders that FileUtils names, and the gallery is started either directly or
 * through the Mine tab's button. waitForList then blocks until the scan has hidden either the list
 * or the empty view. The assertions read the adapter's item count, the empty view's visibility, or
 * the tiles of the laid-out day row. Tests that sign in through HomeTestSupport close the app in a
 * finally block, and the time-zone test also restores the default zone there.
 */
package com.symelio.stavix.module.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.Touches;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.module.ijk.IjkPlayActivity;
import com.symelio.stavix.module.picture.PictureActivity;
import com.symelio.stavix.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Local media gallery, opened as Mine opens it: the user's snapshots and recordings are listed under a
 * day header (newest first); with none, the empty view shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiMediaActivityTest {

    @Test
    public void snapshotsAndRecordingsAreListedByDay() throws Exception {
        // user id 0: no account stored
        touch(FileUtils.getScreenShootPath("0") + "shot.jpg");
        // Both files get the current time as their modification time, so they normally land on one
        // day: one header plus one content row, which gives the count of 2 below.
        touch(FileUtils.getVideoRecordPath("0") + "clip.mp4");

        // setup() takes the activity through create, start and resume before the wait for the
        // scan's answer begins.
        ActivityController<MultiMediaActivity> controller = Robolectric.buildActivity(MultiMediaActivity.class).setup();
        RecyclerView list = waitForList(controller.get());
        // one day: its header and its content row
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, controller.get().findViewById(R.id.activity_multi_media_delete__no_data).getVisibility());
    }

    /** From the app's start: Mine, Photos and videos, then a tile of the day opens its picture or its video. */
    @Test
    public void aPictureAndAVideoOpenFromTheirTiles() throws Exception {
        HomeTestSupport.startCloud();
        // The files go under the signed-in user's id, so the gallery started from Mine lists them;
        // the first test writes under "0" because it signs nobody in.
        String uid = String.valueOf(HomeTestSupport.signInApp().userId);
        touch(FileUtils.getScreenShootPath(uid) + "shot.jpg");
        touch(FileUtils.getVideoRecordPath(uid) + "clip.mp4");
        try {
            TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
            main.findViewById(R.id.nav_mine).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.fragment_mine_multimedia).performClick();
            // The gallery is built from the intent the Mine button started, so whatever that
            // intent carries reaches the activity.
            Intent opened = shadowOf(main).getNextStartedActivity();
            MultiMediaActivity gallery = Robolectric.buildActivity(MultiMediaActivity.class, opened).setup().get();
            RecyclerView list = waitForList(gallery);
            // Measuring and laying out at an exact 1080 by 1920 gives the rows real children and
            // widths. Child 0 is the day header and child 1 its content row, whose nested recycler
            // holds the tiles.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView tiles = list.getChildAt(1).findViewById(R.id.multi_media_images_delete_recycler);
            assertEquals(2, tiles.getChildCount());
            java.util.Set<String> viewers = new java.util.HashSet<>();
            for (int i = 0; i < 2; i++) {
                ViewGroup tile = (ViewGroup) tiles.getChildAt(i);
                View picture = tile.findViewById(R.id.multi_media_image);
                // With a row 1080 wide, each tile must be 360 wide: three tiles to a row.
                assertEquals("a tile of a third of the row", tiles.getWidth() / 3, tile.getWidth());
                // A tile with its play icon visible is a recording and must open IjkPlayActivity;
                // a tile without it must open PictureActivity.
                boolean video = tile.findViewById(R.id.multi_media_play).getVisibility() == View.VISIBLE;
                picture.performClick();
                Intent viewer = shadowOf(gallery).getNextStartedActivity();
                assertNotNull(viewer);
                assertEquals(video ? IjkPlayActivity.class.getName() : PictureActivity.class.getName(),
                        viewer.getComponent().getClassName());
                viewers.add(viewer.getComponent().getClassName());
                // Posted work from the click runs before the next tile is clicked.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Two distinct class names prove that one tile opened a picture and the other a video,
            // whatever order the row lists them in.
            assertEquals(2, viewers.size());
        } finally {
            HomeTestSupport.appClosed();
        }
    }

    @Test
    public void noMediaShowsTheEmptyView() throws Exception {
        // No files are written here, so once the scan answers, the empty view must be the one left
        // visible.
        ActivityController<MultiMediaActivity> controller = Robolectric.buildActivity(MultiMediaActivity.class).setup();
        waitForList(controller.get());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.activity_multi_media_delete__no_data).getVisibility());
    }

    /** The layout shows both until the scan's result arrives; then one of them is gone. */
    private static RecyclerView waitForList(MultiMediaActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.activity_multi_media_delete_recycler);
        View empty = activity.findViewById(R.id.activity_multi_media_delete__no_data);
        // The list and the empty view start with the same visibility. The loop polls every 20 ms,
        // at most 750 times (about 15 s), until they differ, idling the main looper each time so
        // the scan's posted result is delivered. If the limit runs out it still returns the list,
        // and the caller's assertions decide.
        for (int i = 0; i < 750 && list.getVisibility() == empty.getVisibility(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle runs whatever the visibility change posted before the caller reads the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static void touch(String path) throws Exception {
        // Missing folders are created first. Three bytes are then written so the file exists and
        // is not empty; an existing file is overwritten.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    /**
     * On a phone east of UTC, two snapshots of one local day taken on both sides of UTC midnight lie under one
     * day header (the days were counted in UTC, which split the day in two).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLocalDayAcrossUtcMidnightIsOneSection() throws Exception {
        // The previous default zone is kept so the finally block can restore it; without that,
        // later tests would run in GMT+08:00.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        HomeTestSupport.startCloud();
        String uid = String.valueOf(HomeTestSupport.signInApp().userId);
        // After setDefault, Calendar.getInstance uses GMT+08:00, and clear() zeroes the seconds
        // and milliseconds. Local 07:00 minus the eight-hour offset falls on the previous UTC day,
        // while local 09:00 falls on the same UTC day as local time.
        Calendar taken = Calendar.getInstance();
        taken.clear();
        taken.set(2025, Calendar.MARCH, 10, 7, 0);  // 23:00 UTC the day before
        touch(FileUtils.getScreenShootPath(uid) + "morning.jpg");
        // setLastModified replaces the write time, so each file carries its chosen moment rather
        // than the moment it was written.
        new File(FileUtils.getScreenShootPath(uid) + "morning.jpg").setLastModified(taken.getTimeInMillis());
        taken.set(Calendar.HOUR_OF_DAY, 9);  // 01:00 UTC
        touch(FileUtils.getScreenShootPath(uid) + "later.jpg");
        new File(FileUtils.getScreenShootPath(uid) + "later.jpg").setLastModified(taken.getTimeInMillis());
        try {
            TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
            // The first-run guide is left before each tap, so the taps reach the tab bar and the
            // Mine page.
            HomeTestSupport.leaveGuide(main);
            Touches.tap(main.findViewById(R.id.nav_mine));
            HomeTestSupport.leaveGuide(main);
            Touches.tap(main.findViewById(R.id.fragment_mine_multimedia));
            MultiMediaActivity gallery = Robolectric.buildActivity(MultiMediaActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            RecyclerView list = waitForList(gallery);
            // one day: its header and its content row
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            HomeTestSupport.appClosed();
            TimeZone.setDefault(zone);
        }
    }
}
