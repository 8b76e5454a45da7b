/*
 * Registers and signs in a fresh e-mail account before each test. openProfile opens
 * PersonalActivity and waits until the nickname row shows that e-mail. The nickname tests build
 * IPCChangeNameActivity from the intent the page started for result and, on success, hand its
 * result back with receiveResult. The avatar test registers MediaStoreStandIn as the media store,
 * picks its one picture on the sheet and finds the uploaded bytes among CloudStore's object
 * records. cloudAttr polls the SDK until a predicate holds, and close() destroys the page after
 * each test.
 */
package com.symelio.stavix.module.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.Touches;
import com.symelio.stavix.module.account.CloudAccounts;
import com.symelio.stavix.module.ipcsettings.IPCChangeNameActivity;
import com.symelio.stavix.module.main.TabMainActivity;
import com.symelio.stavix.widget.SettingItemView;

import com.google.protobuf.ByteString;

import melderel.userattrget.UserAttr;
import melderel.userlogin.UserLoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/**
 * The nickname edited on the name screen the personal page opens, and an avatar picked
 * on the picture sheet, uploaded to the cloud's object store and set as the user's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /**
     * Session of the signed-in account; its user id addresses the attribute queries.
     */
    private UserLoginResponse mSession;
    /**
     * The registered address, which is also the nickname a new account shows.
     */
    private String mEmail;
    /**
     * Set by openProfile so close() can destroy the page; it stays null in tests that never open
     * it.
     */
    private ActivityController<PersonalActivity> mPersonal;

    @Before
    public void signedIn() {
        SmartHomeApplication.APP_STATE = 1;
        CloudAccounts.startCloud();
        mEmail = CloudAccounts.register(CloudAccounts.newEmail(), CloudAccounts.PASSWORD);
        mSession = CloudAccounts.signIn(mEmail, CloudAccounts.PASSWORD);
        // Clearing toasts here keeps any shown during sign-in from satisfying a later toast
        // assertion.
        ShadowToast.reset();
    }

    /** Closes the personal page (it calls the cloud) and lets click guards re-arm. */
    @After
    public void close() {
        if (mPersonal != null) {
            mPersonal.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The personal page once it shows the profile the cloud holds. */
    private PersonalActivity openProfile() {
        mPersonal = Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonalActivity a = mPersonal.get();
        SettingItemView name = a.findViewById(R.id.userNikeName);
        // The nickname row shows the e-mail only once the profile has loaded, so the wait ends
        // after the cloud has answered.
        CloudAccounts.waitFor("profile", () -> mEmail.equals(name.getSubtitle()));
        return a;
    }

    /** The name screen as the nickname item opens it. */
    private static ShadowActivity.IntentForResult openNameScreen(PersonalActivity a) {
        a.findViewById(R.id.userNikeName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The returned record keeps the exact intent, which receiveResult needs in order to route
        // the result back to the page.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(IPCChangeNameActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /** Asks the cloud for the user's attributes until they match (the SDK answers on its threads). */
    private UserAttr cloudAttr(String what, Predicate<UserAttr> match) {
        // The first poll sends a request, and nothing more is sent while attrs stays null. An
        // answer that is empty or fails the predicate is cleared and asked for again. The SDK's
        // callback sets the reference, which is why it is an AtomicReference.
        AtomicReference<List<UserAttr>> attrs = new AtomicReference<>();
        boolean[] asking = {false};
        CloudAccounts.waitFor(what, () -> {
            if (attrs.get() != null && !attrs.get().isEmpty() && match.test(attrs.get().get(0))) {
                return true;
            }
            if (!asking[0] || attrs.get() != null) {
                asking[0] = true;
                attrs.set(null);
                MkIot.getInstance().getUserManager().getUserAttr(mSession.getUserId(), (code, list) -> attrs.set(list));
            }
            return false;
        });
        // Returns the first record of the answer, the one the predicate matched.
        return attrs.get().get(0);
    }

    @Test
    public void nicknameEditedOnNameScreenIsSavedAndShown() {
        PersonalActivity a = openProfile();
        ShadowActivity.IntentForResult started = openNameScreen(a);
        IPCChangeNameActivity edit = Robolectric.buildActivity(IPCChangeNameActivity.class, started.intent).setup().get();
        EditText field = edit.findViewById(R.id.activity_ipc_change_name_name);
        // The name screen opens pre-filled with the current nickname, here the e-mail.
        assertEquals(mEmail, field.getText().toString());

        field.setText("Robin");
        edit.findViewById(R.id.actionbar_right).performClick();
        CloudAccounts.waitFor("saved", edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The name screen's own result intent is handed back, so the page updates from it.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        assertEquals("Robin", ((SettingItemView) a.findViewById(R.id.userNikeName)).getSubtitle());
        // The page's row and the cloud's attribute are checked separately; the cloud is polled
        // because its write may land after the page shows the name.
        assertEquals("Robin", cloudAttr("nickname in cloud", u -> "Robin".equals(u.getLikeName())).getLikeName());
    }

    @Test
    public void emptyNicknameIsRefusedOnNameScreen() {
        PersonalActivity a = openProfile();
        IPCChangeNameActivity edit = Robolectric.buildActivity(IPCChangeNameActivity.class, openNameScreen(a).intent)
                .setup().get();
        // The right icon empties the field, so the save that follows has an empty name.
        edit.findViewById(R.id.activity_ipc_change_name_right_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.actionbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.showedToast(edit.getString(R.string.activity_ipc_change_name_hint)));
        assertFalse(edit.isFinishing());
        // The cloud's nickname is still empty: the page showed the e-mail in its place, and the
        // refused save wrote nothing.
        assertEquals("", cloudAttr("profile", u -> true).getLikeName());
    }

    /** The device's media store, as far as the gallery pick uses it: one picture with its file path. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * The picture every query names; the test sets it before registering the provider.
         */
        static File sPicture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row is returned whatever the query: the DATA column gets the picture's absolute
            // path and every other requested column gets 1L. For a projection of _ID and DATA, the
            // row is 1 and the path.
            MatrixCursor c = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? sPicture.getAbsolutePath() : 1L;
            }
            c.addRow(row);
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as a PNG image.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The pick needs no writes, so the write methods change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Same depth-first search as elsewhere: the first match in pre-order, or null if none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void avatarPickedOnPictureSheetIsUploadedAndSet() throws IOException {
        // A picture on the device, the media store naming it, and the storage permission.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        // An 8 by 8 PNG gives real image bytes to compare with the upload.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreStandIn.sPicture = picture;
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PersonalActivity a = openProfile();
        a.findViewById(R.id.cl_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView tiles = find(a.findViewById(R.id.modifyUserInfoSheet), GridView.class);
        assertNotNull("picture sheet", tiles);
        int pictureTile = -1;
        // The loop keeps the index of the last image tile and skips tiles that are not images; -1
        // means none was found.
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            if (((ImagePickerSheetView.ImagePickerTile) tiles.getAdapter().getItem(i)).isImageTile()) {
                pictureTile = i;
            }
        }
        assertTrue("picture tile", pictureTile >= 0);
        // performItemClick with a null view still calls the grid's item listener for that
        // position.
        tiles.performItemClick(null, pictureTile, pictureTile);

        // The cloud keeps the picture's bytes under a key, and the user's picture names that key.
        UserAttr attr = cloudAttr("avatar in cloud", u -> !u.getPicFileid().isEmpty());
        // The loop keeps the last record whose file_id equals the user's picture id; if none
        // matches, stored stays null and fails the check below.
        Map<String, Object> stored = null;
        for (Map<String, Object> o : CloudStore.records("object")) {
            if (attr.getPicFileid().equals(o.get("file_id"))) {
                stored = o;
            }
        }
        assertNotNull(stored);
        // The stored body must equal the file byte for byte, so any re-encoding before upload
        // fails this check.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), ((ByteString) stored.get("body")).toByteArray());
    }

    /** The Me tab's picture asks for the storage permission first; once the user allows it, the picture sheet opens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void meTabPictureOpensTheSheetOnceStorageIsAllowed() {
        try {
            TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
            // The head icon's click is handled inside TabMainActivity, so the permission request
            // is recorded on main.
            Touches.tap(main.findViewById(R.id.nav_mine));
            main.findViewById(R.id.fragment_mine_head_icon).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric records the permission request instead of showing the system dialog, so
            // the test reads it back and answers it itself.
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            assertNotNull(asked);
            assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);

            // The user allows it in the system's dialog.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The activity's callback is called directly with the recorded request code and a
            // granted result, as the system would call it after the dialog.
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(((BottomSheetLayout) main.findViewById(R.id.personal_user_info_sheet)).isSheetShowing());
        } finally {
            // TabMainActivity marks the user signed in (a static flag); later tests start signed out.
            SmartHomeApplication.mIsUserLogin = false;
        }
    }
}
