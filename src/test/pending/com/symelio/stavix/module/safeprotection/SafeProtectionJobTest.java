package com.symelio.stavix.module.safeprotection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.symelio.stavix.R;
import com.symelio.stavix.module.scene.ScenesCloud;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * Job 71: arming the house from the home-security page. The page (SafeProtectionFragment) has no
 * host in the app yet, so the test hosts it in one of the app's screens with the house it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeProtectionJobTest {
    private String mHouse;

    @BeforeClass
    public static void cloud() {
        ScenesCloud.start();
    }

    @Before
    public void signIn() {
        mHouse = "house-" + ScenesCloud.signIn();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long heldStatus() {
        List<Map<String, Object>> s = ScenesCloud.held("HouseSecuStatus", "_key", mHouse);
        return s.isEmpty() ? -1 : ((Number) s.get(0).get("status")).longValue();
    }

    @Test
    public void armAwayThenDisarm() {
        // Any of the app's screens can hold it; the security settings screen of the same house is used.
        android.content.Intent intent = new android.content.Intent().putExtra("familyId", mHouse)
                .putExtra("familyName", "Home").putExtra("role", 1);
        intent.setClassName("com.symelio.stavix", SafeProtectionSettingsActivity.class.getName());
        SafeProtectionSettingsActivity host = Robolectric.buildActivity(SafeProtectionSettingsActivity.class, intent).setup().get();
        SafeProtectionFragment page = (SafeProtectionFragment) SafeProtectionFragment.newInstance("SafeProtectionFragment");
        page.setDatas(mHouse, "Home", 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        click(host.findViewById(R.id.fragment_safe_protection_safe_out_door_image));
        ScenesCloud.idleUntil("away held", () -> heldStatus() == 2);
        click(host.findViewById(R.id.fragment_safe_protection_safe_cancel_image));
        ScenesCloud.idleUntil("disarmed held", () -> heldStatus() == 3);
        assertEquals(3, heldStatus());
    }
}
