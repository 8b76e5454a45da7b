package com.symelio.stavix.module.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.symelio.stavix.R;
import com.symelio.stavix.module.home.HomeTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 61: a house is created from "My houses" as the Mine tab opens it; an empty name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseScreensTest {

    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    private static AddFamilyNameActivity openNewHouse() {
        MyFamilyActivity houses = Robolectric.buildActivity(MyFamilyActivity.class).setup().get();
        houses.findViewById(R.id.activity_my_family_new).performClick();
        Intent next = shadowOf(houses).getNextStartedActivity();
        assertEquals(AddFamilyNameActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddFamilyNameActivity.class, next).setup().get();
    }

    @Test
    public void newHouseIsKeptByTheCloudAndListed() {
        HomeTestSupport.Account me = HomeTestSupport.signIn();
        AddFamilyNameActivity screen = openNewHouse();
        ((EditText) screen.findViewById(R.id.et_family_name)).setText("Beach house");
        ((EditText) screen.findViewById(R.id.et_family_address)).setText("Dune road 3");
        screen.findViewById(R.id.tv_done).performClick();

        HomeTestSupport.waitFor("house created", () -> !HomeTestSupport.held("house", "house_name", "Beach house").isEmpty());
        assertEquals("Dune road 3", HomeTestSupport.held("house", "house_name", "Beach house").get(0).get("addr_name"));
        HomeTestSupport.waitFor("screen closed", screen::isFinishing);
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.str_add_success)));

        assertTrue(me.userId > 0);
    }

    @Test
    public void emptyNameIsRefused() {
        HomeTestSupport.signIn();
        AddFamilyNameActivity screen = openNewHouse();
        ((EditText) screen.findViewById(R.id.et_family_address)).setText("Nowhere 1");
        screen.findViewById(R.id.tv_done).performClick();
        HomeTestSupport.settle();
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.error_code_100)));
        assertTrue(HomeTestSupport.held("house", "addr_name", "Nowhere 1").isEmpty());
    }
}
