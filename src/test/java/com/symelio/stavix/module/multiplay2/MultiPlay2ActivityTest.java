/*
 * Registers cameras through CameraCloud, gives them pictures and reachability through
 * DeviceConnApi, and opens the multi-camera grid. It then waits on slot views inside the
 * activity's window until names, pictures or reconnect controls appear. Tests that need the
 * first-run guide gone go through gridPastGuide, which also stores the controller in mGrid.
 * close() destroys that controller, runs pending main-looper work and signs out, so each test
 * begins without a session. Bounds, overlap checks and screenshots go through Touches.
 */
package com.symelio.stavix.module.multiplay2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hubert.guide.core.GuideLayout;
import com.peltador.smarthome.MediaTestFrames;
import com.symelio.mkiot.DeviceConnApi;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.Touches;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.module.play.CameraCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Multi-camera grid, opened as the home screen's multi-screen button opens it: the account's cameras fill
 * the first page's slots with their names, and each slot shows its own camera's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiPlay2ActivityTest {

    /**
     * Holds the grid's controller so close() can take it through pause, stop and destroy; it stays
     * null when a test fails before building the grid.
     */
    private ActivityController<MultiPlay2Activity> mGrid;

    @After
    public void close() {
        if (mGrid != null) {
            mGrid.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        CameraCloud.signOut();
    }

    @Test
    public void camerasFillTheGridAndShowTheirPictures() {
        int uid = CameraCloud.signIn();
        String[] devs = {"0A1B2IPCC0400001", "0A1B2IPCC0400002"};
        CameraCloud.camera(uid, devs[0], "Hall", "IPCC", CameraCloud.CONF);
        CameraCloud.camera(uid, devs[1], "Shed", "IPCC", CameraCloud.CONF);
        for (String dev : devs) {
            // Each camera's picture is a key frame sized 640 by 368 followed by a P frame.
            DeviceConnApi.setCameraPicture(dev, Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1), MediaTestFrames.pFrame(2)));
        }
        CameraCloud.mainWithCatalogue(devs[1]);

        // The grid is started with a plain intent naming the activity, with no extras.
        mGrid = Robolectric.buildActivity(MultiPlay2Activity.class,
                new Intent(SmartHomeApplication.getApplication(), MultiPlay2Activity.class)).setup();
        View root = mGrid.get().getWindow().getDecorView();
        View[] slots = new View[2];
        // The lambda fills the array because it cannot assign local variables. The wait ends only
        // once both cells exist and the second has its name, so both names are in place when they
        // are read below.
        HomeTestSupport.waitFor("the first page's slots", () -> {
            slots[0] = root.findViewById(R.id.area_play_0_0);
            slots[1] = root.findViewById(R.id.area_play_0_1);
            return slots[0] != null && slots[1] != null
                    && ((TextView) slots[1].findViewById(R.id.tv_dev_name)).getText().length() > 0;
        });
        assertEquals("Hall", ((TextView) slots[0].findViewById(R.id.tv_dev_name)).getText().toString());
        assertEquals("Shed", ((TextView) slots[1].findViewById(R.id.tv_dev_name)).getText().toString());

        for (View slot : slots) {
            // Each slot's TextureView is reported to CameraCloud as having its surface; only after
            // that are both slots' iv_bg views expected to hide.
            CameraCloud.surfaceAvailable(CameraCloud.find(slot, TextureView.class));
        }
        HomeTestSupport.waitFor("each slot shows its camera", () -> slots[0].findViewById(R.id.iv_bg).getVisibility() == View.GONE
                && slots[1].findViewById(R.id.iv_bg).getVisibility() == View.GONE);
    }

    /** The cameras' pager lies above its row of buttons (Back, Grid 4/9/16); a touch on Grid 9 gives nine cells. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gridButtonsLieUnderTheCamerasAndGrid9GivesNineCells() throws Exception {
        // NATIVE graphics mode gives real rendering, which the screenshots and laid-out bounds
        // below rely on.
        String dev = "0A1B2IPCC0400003";
        CameraCloud.camera(CameraCloud.signIn(), dev, "Hall", "IPCC", CameraCloud.CONF);
        CameraCloud.mainWithCatalogue(dev);
        ViewGroup root = gridPastGuide(new Intent(SmartHomeApplication.getApplication(), MultiPlay2Activity.class));

        View pager = root.findViewById(R.id.nvr_custom_view_pager);
        View camera = root.findViewById(R.id.area_play_0_0);
        View[] buttons = {root.findViewById(R.id.iv_land_back_half), root.findViewById(R.id.iv_4),
                root.findViewById(R.id.iv_9), root.findViewById(R.id.iv_16)};
        // Grid 4's button stands for the whole row: if it is hidden, the row is brought back
        // before any bounds are read.
        if (!buttons[1].isShown()) {
            Touches.tap(camera);  // the grid buttons hide after a while; a touch on a picture brings them back
            HomeTestSupport.waitFor("the grid buttons", buttons[1]::isShown);
        }
        // The first cell must lie wholly inside the pager, and the pager and the four buttons must
        // not overlap one another.
        assertTrue(Touches.bounds(pager).contains(Touches.bounds(camera)));
        Touches.assertApart(pager, buttons[0], buttons[1], buttons[2], buttons[3]);
        Touches.screenshot(pager, "grid_4");

        // Grid 9 is the third entry of the buttons array.
        Touches.tap(buttons[2]);
        int[] nine = {R.id.area_play_0_0, R.id.area_play_0_1, R.id.area_play_0_2, R.id.area_play_1_0, R.id.area_play_1_1,
                R.id.area_play_1_2, R.id.area_play_2_0, R.id.area_play_2_1, R.id.area_play_2_2};
        // The last cell of the 3 by 3 grid must be shown and have a width above 0, because bounds
        // read before layout would be empty.
        HomeTestSupport.waitFor("nine cells", () -> root.findViewById(R.id.area_play_2_2) != null
                && root.findViewById(R.id.area_play_2_2).isShown() && root.findViewById(R.id.area_play_2_2).getWidth() > 0);
        View[] cells = Arrays.stream(nine).mapToObj(root::findViewById).toArray(View[]::new);
        Touches.assertApart(cells);
        for (View cell : cells) {
            assertTrue(Touches.bounds(pager).contains(Touches.bounds(cell)));
        }
        // A fourth-column cell has no place in a nine-cell grid and must be GONE.
        assertEquals(View.GONE, root.findViewById(R.id.area_play_0_3).getVisibility());
        Touches.screenshot(pager, "grid_9");
    }

    /**
     * A cell whose camera failed to connect shows its reconnect picture inside the cell, centred, apart from
     * the camera's name; a touch on it, the camera back on line, connects again and the camera's picture returns.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFailedCellsReconnectPictureConnectsItAgain() {
        String dev = "0A1B2IPCC0400005";
        CameraCloud.camera(CameraCloud.signIn(), dev, "Porch", "IPCC", CameraCloud.CONF);
        DeviceConnApi.setCameraPicture(dev, Arrays.asList(MediaTestFrames.keyFrame(640, 368, 1), MediaTestFrames.pFrame(2)));
        // The camera is unreachable before the app opens, so its connection fails and the cell
        // shows the reconnect control once its surface is reported.
        DeviceConnApi.setReachable(dev, false);
        TabMainActivity main = CameraCloud.mainWithCatalogue(dev).get();
        HomeTestSupport.leaveGuide(main);
        // The grid is opened through the home screen's multi-screen button, and the intent that
        // button started is handed to gridPastGuide.
        Touches.tap(main.findViewById(R.id.fragment_new_fragment_multi_screen));
        ViewGroup root = gridPastGuide(shadowOf(main).getNextStartedActivity());
        View cell = root.findViewById(R.id.area_play_0_0);
        View refresh = cell.findViewById(R.id.llyt_refresh);
        CameraCloud.surfaceAvailable(CameraCloud.find(cell, TextureView.class));
        HomeTestSupport.waitFor("the reconnect picture", refresh::isShown);

        Rect in = Touches.bounds(cell);
        Rect picture = Touches.bounds(refresh);
        assertTrue(picture + " inside " + in, in.contains(picture));
        // One pixel of slack in each direction absorbs rounding when the cell and the control
        // differ in size by an odd number.
        assertTrue(picture + " centred in " + in, Math.abs(in.centerX() - picture.centerX()) <= 1
                && Math.abs(in.centerY() - picture.centerY()) <= 1);
        Touches.assertApart(refresh, cell.findViewById(R.id.tv_dev_name));

        // The camera becomes reachable only now, so the tap on the reconnect control is what
        // brings the picture back.
        DeviceConnApi.setReachable(dev, true);
        Touches.tap(refresh);
        HomeTestSupport.waitFor("the camera's picture", () -> !refresh.isShown()
                && cell.findViewById(R.id.iv_bg).getVisibility() == View.GONE);
    }

    /** The grid opened by the intent, once its first camera's cell and the first-run guide show, past the guide: its window. */
    private ViewGroup gridPastGuide(Intent opened) {
        // Storing the controller in mGrid makes close() destroy this grid as well. The wait needs
        // a GuideLayout as the decor view's last child, the view drawn on top, before leaveGuide
        // dismisses it.
        mGrid = Robolectric.buildActivity(MultiPlay2Activity.class, opened).setup();
        ViewGroup root = (ViewGroup) mGrid.get().getWindow().getDecorView();
        HomeTestSupport.waitFor("the first camera and the first-run guide", () -> root.findViewById(R.id.area_play_0_0) != null
                && ((TextView) root.findViewById(R.id.tv_dev_name)).getText().length() > 0
                && root.getChildAt(root.getChildCount() - 1) instanceof GuideLayout);
        HomeTestSupport.leaveGuide(mGrid.get());
        return root;
    }
}
