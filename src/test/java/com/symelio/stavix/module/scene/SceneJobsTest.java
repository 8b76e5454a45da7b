/*
 * Robolectric tests of the scene screens: the scene list with reorder and delete, adding and
 * renaming a scene, picking paired switches as actions, and running a scene from the house tab.
 * Each test seeds scene, house, device and command records through ScenesCloud and DevicesCloud,
 * and sometimes a hub in the local greenDAO session. It then builds each screen from the intent
 * the previous one started. ScenesCloud.idleUntil gates every check that depends on asynchronous
 * loading or saving. A per-test user id and house id keep each test's records apart. The sign-in
 * flag that TabMainActivity sets is cleared after every test.
 */
package com.symelio.stavix.module.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.Touches;
import com.symelio.stavix.greendao.bean.HouseDeviceBean;
import com.symelio.stavix.module.devicesetting.DevicesCloud;
import com.symelio.stavix.module.devicesetting.operation.DeviceOperationActivity;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.utils.dbutil.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The house's scene list (list, reorder, delete), a scene run from the house tab,
 * and a scene made or renamed, each screen opened as the house tab and the scene list open it,
 * against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {
    /**
     * Set in signIn before each test. The id is derived from the user id, so user 7 gets "house-7"
     * and scene ids built from it stay unique across tests.
     */
    private String mHouse;
    private int mUserId;

    @BeforeClass
    public static void cloud() {
        // Runs once for the whole class, before any test signs in.
        ScenesCloud.start();
    }

    @Before
    public void signIn() {
        mUserId = ScenesCloud.signIn();
        mHouse = "house-" + mUserId;
    }

    /** The scene list as the house tab opens it ("house_id"), its rows loaded from the cloud. */
    private ActivityController<MineSceneActivity> openSceneList(int rows) {
        // The house id travels as the "house_id" extra, as the house tab sends it. The explicit
        // class name gives the intent a component, like an intent the app starts itself.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("house_id", mHouse);
        intent.setClassName("com.symelio.stavix", MineSceneActivity.class.getName());
        ActivityController<MineSceneActivity> c = Robolectric.buildActivity(MineSceneActivity.class, intent).setup();
        RecyclerView list = c.get().findViewById(R.id.rec_mine_scene);
        // Both the adapter count and the attached children must equal rows. With rows 0 this waits
        // for an empty list, and for more it waits until every row is laid out.
        ScenesCloud.idleUntil("scene rows", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return c;
    }

    /** A tap, then the main looper runs what it posted (the click debouncing among it). */
    static void click(android.view.View view) {
        view.performClick();
        // Work posted by the click, the debounce among it, runs before the caller checks anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String rowName(RecyclerView list, int i) {
        // i indexes attached children, not adapter positions. The two only agree while every row
        // is on screen, as with the short lists used here.
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_scene_name)).getText().toString();
    }

    private static void hub(String id) {
        // The house's hub as the house list stores it locally.
        HouseDeviceBean hub = new HouseDeviceBean();
        hub.setDeviceId(id);
        hub.setDeviceName("Hub");
        hub.setProdtCode("YHUB");
        DaoManager.getInstance().getSession().getHouseDeviceBeanDao().insert(hub);
    }

    @Test
    public void listReorderAndDeleteScenes() {
        // The fourth argument is 2 here and in most tests. The built-in test uses 1, which is the
        // only thing its scene does differently.
        ScenesCloud.scene("s1", mHouse, "Go home", 2, 1);
        ScenesCloud.scene("s2", mHouse, "Leave home", 2, 2);
        MineSceneActivity activity = openSceneList(2).get();
        RecyclerView list = activity.findViewById(R.id.rec_mine_scene);
        assertEquals("Go home", rowName(list, 0));
        assertEquals("Leave home", rowName(list, 1));

        // Edit mode, the second scene dragged above the first, edit mode left: the order is sent.
        click(activity.findViewById(R.id.actionbar_right));
        ScenesCloud.idleUntil("edit mode", () -> list.findViewHolderForAdapterPosition(1) != null);
        MineSceneAdapter adapter = (MineSceneAdapter) list.getAdapter();
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // The adapter's drag callbacks are called directly, in the start, move, end order a drag
        // would produce, so no touch events are needed.
        adapter.onItemDragStart(second);
        adapter.onItemDragMoving(second, first);
        adapter.onItemDragEnd(second);
        click(activity.findViewById(R.id.actionbar_right));
        // The dragged scene s2 must now hold seq_num 1 and s1 seq_num 2.
        ScenesCloud.idleUntil("order held", () -> seq("s2") == 1 && seq("s1") == 2);

        // Delete the first row from edit mode, confirmed in the dialog.
        ScenesCloud.idleUntil("list reloaded", () -> !ShadowDialog.getLatestDialog().isShowing() && list.getChildCount() == 2);
        assertEquals("Leave home", rowName(list, 0));
        click(activity.findViewById(R.id.actionbar_right));
        ScenesCloud.idleUntil("edit mode", () -> list.getChildCount() == 2);
        // The ids are read from the adapter after the reorder, so the test does not depend on
        // which name ended up on top.
        String gone = adapter.getItem(0).getSceneId();
        String kept = adapter.getItem(1).getSceneId();
        click(list.getChildAt(0).findViewById(R.id.iv_scene_del));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        click(dialog.findViewById(R.id.btn_dialog_sure));
        // The tapped scene's record must be gone while the other remains, and the deleted scene's
        // sort record must be removed with it.
        ScenesCloud.idleUntil("scene deleted", () -> ScenesCloud.held("scene", "scene_id", gone).isEmpty());
        assertEquals(1, ScenesCloud.held("scene", "scene_id", kept).size());
        assertTrue(ScenesCloud.held("sort", "refer_id", gone).isEmpty());
        ScenesCloud.idleUntil("one row left", () -> list.getAdapter().getItemCount() == 1);
    }

    private static long seq(String sceneId) {
        List<Map<String, Object>> s = ScenesCloud.held("sort", "refer_id", sceneId);
        // The last sort record's seq_num is used. -1 when there is none, so order conditions stay
        // false until the order is written.
        return s.isEmpty() ? -1 : ((Number) s.get(s.size() - 1).get("seq_num")).longValue();
    }

    @Test
    public void builtInScenesCannotBeDeleted() {
        ScenesCloud.scene("s0", mHouse, "Sleep", 1, 1);
        MineSceneActivity activity = openSceneList(1).get();
        RecyclerView list = activity.findViewById(R.id.rec_mine_scene);
        click(activity.findViewById(R.id.actionbar_right));
        ScenesCloud.idleUntil("edit mode", () -> list.getChildCount() == 1);
        // The reference test passes only if tapping the delete mark showed no new dialog. It holds
        // even if no dialog had been shown before, when both sides are null.
        Dialog before = ShadowDialog.getLatestDialog();
        click(list.getChildAt(0).findViewById(R.id.iv_scene_del));
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(1, ScenesCloud.held("scene", "scene_id", "s0").size());
    }

    /** A scene's delete mark, reached from the house tab's All scenes, asks a question above Cancel and OK. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void deletingASceneAsksFirst() {
        ScenesCloud.scene("movie-" + mHouse, mHouse, "Movie", 2, 1);
        ScenesCloud.house(mHouse, mUserId);
        TabMainActivity main = ScenesCloud.openIntelligence();
        // Both the no-rules placeholder and the single scene tile must be shown before the page
        // takes taps.
        ScenesCloud.idleUntil("page loaded", () -> main.findViewById(R.id.fragment_family_intelligent_no_data).getVisibility() == View.VISIBLE
                && ((RecyclerView) main.findViewById(R.id.layout_home_scene_recycler)).getAdapter().getItemCount() == 1);
        HomeTestSupport.leaveGuide(main);
        // The page slides in as the phone draws its frames (Robolectric draws none by itself).
        View window = main.getWindow().getDecorView();
        // Drawing the decor view into a bitmap on each check advances its animations, frame by
        // frame, until the All scenes link lies inside the window.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        ScenesCloud.idleUntil("the page slid in", () -> {
            window.draw(frame);
            return Touches.bounds(main.findViewById(R.id.layout_home_scene_all)).right <= window.getWidth();
        });
        Touches.tap(main.findViewById(R.id.layout_home_scene_all));
        // The scene list is built from the intent the tap started, so it gets the house id the way
        // the app passes it.
        MineSceneActivity sceneList = Robolectric.buildActivity(MineSceneActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = sceneList.findViewById(R.id.rec_mine_scene);
        ScenesCloud.idleUntil("the scene's row", () -> list.getChildCount() == 1);
        Touches.tap(sceneList.findViewById(R.id.actionbar_right));
        ScenesCloud.idleUntil("its delete mark", () -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.iv_scene_del).isShown());
        Touches.tap(list.getChildAt(0).findViewById(R.id.iv_scene_del));

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView question = dialog.findViewById(R.id.dialog_share_new_edit_text);
        assertEquals(sceneList.getString(R.string.dialog_delete_tip), question.getText().toString());
        // The question text, Cancel and OK must each be laid out clear of one another, as
        // Touches.assertApart checks.
        Touches.assertApart(question, dialog.findViewById(R.id.btn_dialog_cancel), dialog.findViewById(R.id.btn_dialog_sure));
    }

    @Test
    public void createAndRenameScene() {
        MineSceneActivity sceneList = openSceneList(0).get();
        // Adding needs the house's hub.
        click(sceneList.findViewById(R.id.btn_add_scene));
        assertTrue(ShadowToast.showedToast(sceneList.getString(R.string.error_code_1000)));
        hub("hub-1");
        // With a hub stored, the same button starts AddSceneActivity.
        click(sceneList.findViewById(R.id.btn_add_scene));
        Intent add = shadowOf(sceneList).getNextStartedActivity();
        assertEquals(AddSceneActivity.class.getName(), add.getComponent().getClassName());

        AddSceneActivity addScene = Robolectric.buildActivity(AddSceneActivity.class, add).setup().get();
        // Saving with an empty name is refused with the str_scene_name_empty toast.
        click(addScene.findViewById(R.id.actionbar_right));
        assertTrue(ShadowToast.showedToast(addScene.getString(R.string.str_scene_name_empty)));
        ((EditText) addScene.findViewById(R.id.et_scene_name)).setText("Movie night");
        click(addScene.findViewById(R.id.actionbar_right));
        ScenesCloud.idleUntil("scene added", () -> !ScenesCloud.held("scene", "scene_name", "Movie night").isEmpty());
        Map<String, Object> held = ScenesCloud.held("scene", "scene_name", "Movie night").get(0);
        assertEquals(mHouse, held.get("house_guid"));
        // A new scene is saved with the ic_gohome_n resource when none was chosen.
        assertEquals("ic_gohome_n", held.get("res_id"));
        ScenesCloud.idleUntil("add screen closed", addScene::isFinishing);

        // Back on the list, the new scene opens for editing and is renamed.
        MineSceneActivity again = openSceneList(1).get();
        RecyclerView list = again.findViewById(R.id.rec_mine_scene);
        click(list.getChildAt(0));
        Intent edit = shadowOf(again).getNextStartedActivity();
        // Tapping a row opens the same AddSceneActivity, in edit mode, with the scene's name
        // filled in.
        assertEquals("page_type_edit", edit.getStringExtra("page_type"));
        AddSceneActivity editScene = Robolectric.buildActivity(AddSceneActivity.class, edit).setup().get();
        EditText name = editScene.findViewById(R.id.et_scene_name);
        assertEquals("Movie night", name.getText().toString());
        name.setText("Film night");
        click(editScene.findViewById(R.id.actionbar_right));
        // held is the very map fetched earlier, so the condition turns true only when the rename
        // is written into that same record.
        ScenesCloud.idleUntil("scene renamed", () -> "Film night".equals(held.get("scene_name")));

        // The new scene has its place in the house's order, so the list's edit mode opens.
        click(again.findViewById(R.id.actionbar_right));
        // In edit mode the add button is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.btn_add_scene).getVisibility());
        // A scene made in the app shows its delete mark in edit mode; a tap on it, confirmed, deletes it.
        ScenesCloud.idleUntil("delete mark shown", () -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.iv_scene_del).isShown()
                && ((ImageView) list.getChildAt(0).findViewById(R.id.iv_scene_del)).getDrawable() != null);
        click(list.getChildAt(0).findViewById(R.id.iv_scene_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure));
        ScenesCloud.idleUntil("scene deleted", () -> ScenesCloud.held("scene", "scene_name", "Film night").isEmpty()
                && list.getAdapter().getItemCount() == 0);
    }

    /** A smart switch paired to the house's hub is picked for a new scene; its page (no state of the scene yet) switches it on and the scene is saved with it. */
    @Test
    public void aPairedSwitchIsSwitchedOnInANewScene() {
        ScenesCloud.house(mHouse, mUserId);
        // The hub exists in the cloud as a house device and in the local database. The CHSW switch
        // is paired to it under its own sub-device id.
        HomeTestSupport.device(mUserId, "IOTYHUB0000068", "Hall hub", 9, "YHUB", "house_guid", mHouse);
        DevicesCloud.pair("IOTYHUB0000068", "00994E46ASNI6229", "CHSW");
        hub("IOTYHUB0000068");
        MineSceneActivity sceneList = openSceneList(0).get();
        click(sceneList.findViewById(R.id.btn_add_scene));
        AddSceneActivity addScene = Robolectric.buildActivity(AddSceneActivity.class, shadowOf(sceneList).getNextStartedActivity()).setup().get();
        ((EditText) addScene.findViewById(R.id.et_scene_name)).setText("Hall on");
        click(addScene.findViewById(R.id.new_automation_add_action));
        SceneDeviceListActivity devices = Robolectric.buildActivity(SceneDeviceListActivity.class, shadowOf(addScene).getNextStartedActivity()).setup().get();
        RecyclerView rows = devices.findViewById(R.id.rec_device_list);
        // The device picker must offer exactly one row, named by the switch's sub-device id.
        ScenesCloud.idleUntil("the switch offered", () -> HomeTestSupport.texts(rows, R.id.tv_device_name)
                .equals(Collections.singletonList("00994E46ASNI6229")));
        click(rows.getChildAt(0));
        DeviceOperationActivity page = Robolectric.buildActivity(DeviceOperationActivity.class, shadowOf(devices).getNextStartedActivity()).setup().get();
        // The switch is turned on, and the page's right action-bar image returns the choice to the
        // still-open add screen.
        click(page.findViewById(R.id.device_switch));
        click(page.getWindow().getDecorView().findViewById(R.id.actionbar_right_img));
        RecyclerView actions = addScene.findViewById(R.id.new_automation_actions_recycler);
        ScenesCloud.idleUntil("the switch's action listed", () -> actions.getAdapter().getItemCount() == 1);
        click(addScene.findViewById(R.id.actionbar_right));
        ScenesCloud.idleUntil("scene held", () -> !ScenesCloud.held("scene", "scene_name", "Hall on").isEmpty());
        // The saved scene nests its actions as cmd.cmd, a list of per-device entries. The first
        // entry's cmds list holds the commands.
        Map<?, ?> cmd = (Map<?, ?>) ((List<?>) ((Map<?, ?>) ScenesCloud.held("scene", "scene_name", "Hall on").get(0).get("cmd")).get("cmd")).get(0);
        assertEquals("00994E46ASNI6229", cmd.get("sub_device_id"));
        Map<?, ?> on = (Map<?, ?>) ((List<?>) cmd.get("cmds")).get(0);
        assertEquals(201, ((Number) on.get("cmdid")).intValue());
        // The arguments are turned into ints before comparing, so the check does not depend on
        // which Number type the record holds.
        assertEquals(Collections.singletonList(1), ((List<?>) on.get("arg_int32")).stream().map(o -> ((Number) o).intValue()).collect(java.util.stream.Collectors.toList()));
    }

    /** A two-key touch switch paired to the house's hub has its first key switched on in a new scene; the scene's action reads so. */
    @Test
    public void aPairedTwoKeySwitchsFirstKeyIsSwitchedOnInANewScene() {
        ScenesCloud.house(mHouse, mUserId);
        HomeTestSupport.device(mUserId, "IOTYHUB0000069", "Hall hub", 9, "YHUB", "house_guid", mHouse);
        // The paired sub-device is a 2ZTS two-key switch. The picker is only checked for one row,
        // not for its name.
        DevicesCloud.pair("IOTYHUB0000069", "00939J958KXI9616", "2ZTS");
        hub("IOTYHUB0000069");
        MineSceneActivity sceneList = openSceneList(0).get();
        click(sceneList.findViewById(R.id.btn_add_scene));
        AddSceneActivity addScene = Robolectric.buildActivity(AddSceneActivity.class, shadowOf(sceneList).getNextStartedActivity()).setup().get();
        click(addScene.findViewById(R.id.new_automation_add_action));
        SceneDeviceListActivity devices = Robolectric.buildActivity(SceneDeviceListActivity.class, shadowOf(addScene).getNextStartedActivity()).setup().get();
        RecyclerView rows = devices.findViewById(R.id.rec_device_list);
        ScenesCloud.idleUntil("the switch offered", () -> HomeTestSupport.texts(rows, R.id.tv_device_name).size() == 1);
        click(rows.getChildAt(0));
        DeviceOperationActivity page = Robolectric.buildActivity(DeviceOperationActivity.class, shadowOf(devices).getNextStartedActivity()).setup().get();
        // The key views and their images load asynchronously, so the taps wait until the first
        // key's image is set.
        ScenesCloud.idleUntil("its keys", () -> page.findViewById(R.id.checkTwoTouchSwitch_1) != null
                && ((ImageView) page.findViewById(R.id.checkTwoTouchSwitch_1)).getDrawable() != null);
        // The first key's button is tapped, then its check, before saving with the right
        // action-bar image.
        click(page.findViewById(R.id.btnTwoTouchSwitch_1));
        click(page.findViewById(R.id.checkTwoTouchSwitch_1));
        click(page.getWindow().getDecorView().findViewById(R.id.actionbar_right_img));

        RecyclerView actions = addScene.findViewById(R.id.new_automation_actions_recycler);
        ScenesCloud.idleUntil("the switch's action listed", () -> actions.getAdapter().getItemCount() == 1);
        // The single action row's right-hand text must read the turn-on string.
        assertEquals(Collections.singletonList(addScene.getString(R.string.str_turnon)), HomeTestSupport.texts(actions, R.id.tv_right));
    }

    /** TabMainActivity marks the user signed in (a static flag); later tests start signed out. */
    @After
    public void leaveTheApp() {
        // Queued main-looper work runs before the flag is cleared, so none of it runs against the
        // cleared state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.symelio.stavix.SmartHomeApplication.mIsUserLogin = false;
    }

    /** The scene strip's tile at a position, scrolled into view, after checking its name. */
    private static View sceneTile(RecyclerView scenes, int position, String name) {
        // Scrolling first makes the position's view holder exist even if the strip is too narrow
        // to show the tile, then its name is checked before it is returned.
        scenes.scrollToPosition(position);
        ScenesCloud.idleUntil("scene tile " + name, () -> scenes.findViewHolderForAdapterPosition(position) != null);
        View tile = scenes.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) tile.findViewById(R.id.item_scene_name)).getText().toString());
        return tile;
    }

    @Test
    public void sceneWithActionsRunsFromTheHouseTabAndOneWithoutNeedsTheHub() {
        ScenesCloud.scene("night-" + mHouse, mHouse, "Good night", 2, 1);
        // Scene order follows the last argument, so "Lights on" is at position 1 and "Good night"
        // at position 0.
        ScenesCloud.scene("on-" + mHouse, mHouse, "Lights on", 2, 2);
        // "Lights on" switches the plug on (command 201, as the app's scene actions hold it); the plug is off.
        DevicesCloud.online("plug-" + mHouse, "", "CHCZ");
        // The plug's last command 100 holds args 0, 0, 0. Running the scene must turn them into 0,
        // 0, 1.
        DevicesCloud.lastCmd("plug-" + mHouse, "", 100, 0, 0, 0);
        Map<String, Object> on = new LinkedHashMap<>();
        on.put("cmdid", 201);
        on.put("arg_int32", Collections.singletonList(1));
        // One action: a device id and its list of commands, shaped as the app's scene actions hold
        // them, here cmdid 201 with arg 1.
        Map<String, Object> plug = new LinkedHashMap<>();
        plug.put("device_id", "plug-" + mHouse);
        plug.put("cmds", Collections.singletonList(on));
        // The action list is put into the stored scene record directly under cmd.cmd.
        ScenesCloud.held("scene", "scene_id", "on-" + mHouse).get(0).put("cmd", Collections.singletonMap("cmd", Collections.singletonList(plug)));
        ScenesCloud.house(mHouse, mUserId);

        TabMainActivity main = ScenesCloud.openIntelligence();
        RecyclerView scenes = main.findViewById(R.id.layout_home_scene_recycler);
        ScenesCloud.idleUntil("scene tiles", () -> scenes.getAdapter().getItemCount() == 2);
        // The page takes taps once its devices and rules are loaded too (the house has no rules).
        ScenesCloud.idleUntil("page loaded", () -> main.findViewById(R.id.fragment_family_intelligent_no_data).getVisibility() == View.VISIBLE);

        click(sceneTile(scenes, 1, "Lights on"));
        ScenesCloud.idleUntil("plug switched on", () -> Arrays.asList(0, 0, 1).equals(
                DevicesCloud.heldArgs("plug-" + mHouse, 100)));
        // A successful run is reported with the str_scene_activate_suc toast.
        ScenesCloud.idleUntil("run reported", () -> ShadowToast.showedToast(main.getString(R.string.str_scene_activate_suc)));
        // The plug's page shows it on.
        ImageView power = DevicesCloud.open("CHCZ", "plug-" + mHouse, "")
                .get().findViewById(R.id.fragment_wifi_socket_switch);
        // The plug's own page must show the power-on drawable, so it reads the new state rather
        // than the old off state.
        ScenesCloud.idleUntil("plug's page on", () -> power.getDrawable() != null
                && shadowOf(power.getDrawable()).getCreatedFromResId() == R.drawable.button_power_on);

        // A scene without actions opens its setup instead, which needs the house's hub (none here).
        click(sceneTile(scenes, 0, "Good night"));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.error_code_1000)));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The plug's status and the scene's command, nothing more.
        assertEquals(2, ScenesCloud.held("cmd", "device_id", "plug-" + mHouse).size());
    }

    /** A scene that already holds 64 actions, the stated limit, takes no further action. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSceneWithSixtyFourActionsTakesNoMore() {
        ScenesCloud.scene("full-" + mHouse, mHouse, "Everything on", 2, 1);
        List<Map<String, Object>> actions = new java.util.ArrayList<>();
        // Builds 64 one-command actions, for plug-0 to plug-63, the stated limit.
        for (int i = 0; i < 64; i++) {
            Map<String, Object> on = new LinkedHashMap<>();
            on.put("cmdid", 201);
            on.put("arg_int32", Collections.singletonList(1));
            Map<String, Object> plug = new LinkedHashMap<>();
            plug.put("device_id", "plug-" + i);
            plug.put("cmds", Collections.singletonList(on));
            actions.add(plug);
        }
        ScenesCloud.held("scene", "scene_id", "full-" + mHouse).get(0).put("cmd", Collections.singletonMap("cmd", actions));
        // A hub is stored, as in the other tests that get past the missing-hub toast.
        hub("hub-1");
        MineSceneActivity sceneList = openSceneList(1).get();
        click(((RecyclerView) sceneList.findViewById(R.id.rec_mine_scene)).getChildAt(0));
        AddSceneActivity editScene = Robolectric.buildActivity(AddSceneActivity.class, shadowOf(sceneList).getNextStartedActivity()).setup().get();
        RecyclerView rows = editScene.findViewById(R.id.new_automation_actions_recycler);
        // All 64 stored actions must be listed before the add tap, so the limit is checked against
        // a fully loaded scene.
        ScenesCloud.idleUntil("its 64 actions", () -> rows.getAdapter().getItemCount() == 64);

        click(editScene.findViewById(R.id.new_automation_add_action));

        // At the limit, the add-action tap shows str_scene_64_device_limit and starts no device
        // picker.
        assertTrue(ShadowToast.showedToast(editScene.getString(R.string.str_scene_64_device_limit)));
        assertNull(shadowOf(editScene).getNextStartedActivity());
    }
}
