/*
 * Drives the house screens under Robolectric against the stub cloud to check two restrictions on a
 * user who is not the house's creator. Each test seeds the cloud through the SDK's house manager
 * and direct CloudStore records, switching accounts with logIn. It then builds each activity from
 * the intent the previous screen started and asserts on views, toasts and the records the cloud
 * holds. The cloud is started once for the class and the app is closed after each test, so every
 * test signs in its own accounts.
 */
package com.symelio.stavix.module.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.cloudstub.CloudStore;
import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.R;
import com.symelio.stavix.module.home.HomeTestSupport;
import com.symelio.stavix.module.main.TabMainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rules of the house screens: a member without management rights may look at the SOS buttons but
 * neither open nor delete them, and a house whose invitation is not yet accepted is not offered
 * on the HOUSE tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyRulesTest {

    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    @After
    public void idle() {
        HomeTestSupport.appClosed();
    }

    @Test
    public void aMemberWithoutRightsCanNeitherOpenNorDeleteSosButtons() {
        // The guest signs in first. The second account is still active for the calls below, so it
        // creates the house and invites the guest with the single permission 51, which leaves the
        // guest a member without management rights.
        HomeTestSupport.Account guest = HomeTestSupport.signInApp();
        HomeTestSupport.signInApp();
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Farm", "", 0, 0, l));
        HomeTestSupport.<Void>call(l -> MkIot.getInstance().getHouseManager().inviteHouseMember(house, guest.userId, Collections.singletonList(51), l));
        // An SOS button bound to the house is written straight into the cloud's "sosdevice"
        // records, keyed by house id and button id, as SosButtonsTest does.
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("house_guid", house);
        button.put("help_device_id", "IOTSOSB0RUL001");
        CloudStore.put("sosdevice", button);
        HomeTestSupport.logIn(guest.name);
        // Accepting with 1 makes the guest a confirmed member before the house page opens.
        HomeTestSupport.<Void>call(l -> MkIot.getInstance().getHouseManager().confirmHouseMemberInvite(house, 1, l));

        Intent page = new Intent().putExtra("familyId", house).putExtra("familyName", "Farm").putExtra("role", 0);
        FamilyMemberActivity family = Robolectric.buildActivity(FamilyMemberActivity.class, page).setup().get();
        // The click starts nothing until the house has loaded, so it is repeated on each poll
        // until some screen has been started.
        HomeTestSupport.waitFor("house loaded", () -> {
            family.findViewById(R.id.activity_family_info_sos_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(family).peekNextStartedActivity() != null;
        });
        SosButtonListActivity sos = Robolectric.buildActivity(SosButtonListActivity.class, shadowOf(family).getNextStartedActivity()).setup().get();
        while (shadowOf(family).getNextStartedActivity() != null) {
            // the taps made while the house was loading
        }
        RecyclerView rows = sos.findViewById(R.id.activity_sos_button_list_recycler);
        HomeTestSupport.waitFor("button listed", () -> HomeTestSupport.texts(rows, R.id.item_help_family_name)
                .equals(Collections.singletonList("IOTSOSB0RUL001")));

        // A tap on the only button is refused: the list shows the error_code_7 message and starts
        // no screen.
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sos.getString(R.string.error_code_7), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sos).peekNextStartedActivity());

        // A long press, which opens multi-delete mode in SosButtonsTest, shows no delete bar here,
        // and the cloud still holds the house's one button.
        rows.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no delete bar", sos.findViewById(R.id.multi_controller_delete));
        assertEquals(1, HomeTestSupport.held("sosdevice", "house_guid", house).size());
    }

    @Test
    public void aHouseWhoseInvitationIsNotAcceptedIsNotOffered() {
        // "me" signs in first. The second account creates "Their house" and invites me, but that
        // invitation is never accepted. Then me logs back in and creates a house of its own with
        // one room.
        HomeTestSupport.Account me = HomeTestSupport.signInApp();
        HomeTestSupport.signInApp();
        String theirs = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Their house", "", 0, 0, l));
        HomeTestSupport.<Void>call(l -> MkIot.getInstance().getHouseManager().inviteHouseMember(theirs, me.userId, Collections.singletonList(51), l));
        HomeTestSupport.logIn(me.name);
        String mine = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("My house", "", 0, 0, l));
        HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouseArea(mine, "Hall", "1", l));

        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        main.findViewById(R.id.nav_family).performClick();
        TextView current = main.findViewById(R.id.fragment_new_family_current_family);
        // The tab fills the current-house label asynchronously, so the test waits for any text and
        // then requires it to be the user's own house, not the pending one.
        HomeTestSupport.waitFor("house shown", () -> current.getText().length() > 0);
        assertEquals("My house", current.getText().toString());

        // Tapping the current house opens the house picker as a popup window, which Robolectric
        // returns as the application's latest popup.
        main.findViewById(R.id.fragment_new_family_current_family_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView houses = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_user_list_view);
        // "House management" and the one house the user is in.
        assertEquals(2, houses.getAdapter().getCount());
        assertFalse(String.valueOf(houses.getAdapter().getItem(1)).contains("Their house"));
    }
}
