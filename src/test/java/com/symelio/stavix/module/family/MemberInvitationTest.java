/*
 * Checks house membership through the house manager calls alone, without building any screen. The
 * owner creates a house and invites the guest, then the test switches between the two accounts
 * with logIn. After each step it reads the member list and judges each member's role and
 * confirmation with FamilyUtil. The cloud starts once for the class, and the test starts the SDK
 * itself with initSdk under a plain Application.
 */
package com.symelio.stavix.module.family;

import static com.symelio.stavix.module.home.HomeTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.symelio.mkiot.iotsys.MkIot;
import com.symelio.stavix.module.family.util.FamilyUtil;
import com.symelio.stavix.module.home.HomeTestSupport;

import garrovex.housememberlist.MemberInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * House members through the calls the member screens make: the creator invites a user
 * with permissions, the invitation is pending until the invitee accepts, then the member counts as
 * in the house; a member who quits is gone. Pending and confirmed are told apart by the member
 * screen's own rules (FamilyUtil).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemberInvitationTest {

    @BeforeClass
    public static void cloud() {
        HomeTestSupport.startCloud();
    }

    /**
     * Returns the first member with the given user id, or null when the list has none.
     */
    private static MemberInfo member(List<MemberInfo> members, int userId) {
        for (MemberInfo m : members) {
            if (m.getUserId() == userId) {
                return m;
            }
        }
        return null;
    }

    /**
     * Fetches the member list as whichever account is logged in at the time.
     */
    private static List<MemberInfo> members(String house) {
        return call(l -> MkIot.getInstance().getHouseManager().getHouseMemberList(house, l));
    }

    @Test
    public void invitedUserJoinsWithPermissionsThenQuits() {
        HomeTestSupport.initSdk();
        HomeTestSupport.Account guest = HomeTestSupport.signIn();
        HomeTestSupport.Account owner = HomeTestSupport.signIn();
        // The owner signed in second, so the owner is the active account when the house is created
        // and the guest is invited with four permissions.
        String house = HomeTestSupport.<String>call(l -> MkIot.getInstance().getHouseManager().addHouse("Mill", "", 0, 0, l));
        HomeTestSupport.<Void>call(l -> MkIot.getInstance().getHouseManager()
                .inviteHouseMember(house, guest.userId, Arrays.asList(51, 52, 53, 55), l));

        // The creator counts as a manager and as confirmed. The guest is listed but not yet in the
        // house and has no manager role.
        MemberInfo creator = member(members(house), owner.userId);
        assertTrue(FamilyUtil.roleManagerCheck(creator.getRole()));
        assertTrue(FamilyUtil.inFamilyCheck(creator.getIsConfirm()));
        MemberInfo pending = member(members(house), guest.userId);
        assertTrue(FamilyUtil.notInFamilyCheck(pending.getIsConfirm()));
        assertFalse(FamilyUtil.roleManagerCheck(pending.getRole()));

        // The guest accepts (1, as FamilyMemberPresenter sends for agree).
        HomeTestSupport.logIn(guest.name);
        HomeTestSupport.<Void>call(l -> MkIot.getInstance().getHouseManager().confirmHouseMemberInvite(house, 1, l));

        // Back as the owner, the accepted guest counts as in the house and keeps exactly the
        // permissions sent with the invitation, in the same order.
        HomeTestSupport.logIn(owner.name);
        MemberInfo joined = member(members(house), guest.userId);
        assertTrue(FamilyUtil.inFamilyCheck(joined.getIsConfirm()));
        assertEquals(Arrays.asList(51, 52, 53, 55), joined.getMemberAclsList());

        // After the guest quits, the list read by the owner holds only the owner.
        HomeTestSupport.logIn(guest.name);
        HomeTestSupport.<Void>call(l -> MkIot.getInstance().getHouseManager().quitHouseMember(house, l));
        HomeTestSupport.logIn(owner.name);
        List<MemberInfo> left = members(house);
        assertEquals(1, left.size());
        assertEquals(owner.userId, left.get(0).getUserId());
    }
}
