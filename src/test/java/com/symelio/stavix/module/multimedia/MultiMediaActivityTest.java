package com.symelio.stavix.module.multimedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Local media gallery (job 33), opened as Mine opens it: the user's snapshots and recordings are listed under a
 * day header (newest first); with none, the empty view shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiMediaActivityTest {

    @Test
    public void snapshotsAndRecordingsAreListedByDay() throws Exception {
        // user id 0: no account stored
        touch(FileUtils.getScreenShootPath("0") + "shot.jpg");
        touch(FileUtils.getVideoRecordPath("0") + "clip.mp4");

        ActivityController<MultiMediaActivity> controller = Robolectric.buildActivity(MultiMediaActivity.class).setup();
        RecyclerView list = waitForList(controller.get());
        // one day: its header and its content row
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, controller.get().findViewById(R.id.activity_multi_media_delete__no_data).getVisibility());
    }

    @Test
    public void noMediaShowsTheEmptyView() throws Exception {
        ActivityController<MultiMediaActivity> controller = Robolectric.buildActivity(MultiMediaActivity.class).setup();
        waitForList(controller.get());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.activity_multi_media_delete__no_data).getVisibility());
    }

    /** The layout shows both until the scan's result arrives; then one of them is gone. */
    private static RecyclerView waitForList(MultiMediaActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.activity_multi_media_delete_recycler);
        View empty = activity.findViewById(R.id.activity_multi_media_delete__no_data);
        for (int i = 0; i < 100 && list.getVisibility() == empty.getVisibility(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static void touch(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{1, 2, 3});
        }
    }
}
