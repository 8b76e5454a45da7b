/*
 * Callbacks for the family member screen: the member list, user attributes, id lookup by name,
 * member removal, house deletion, leaving a house, and confirming applications and invitations.
 */
package com.symelio.stavix.module.family;

import com.symelio.stavix.base.IBaseView;

import garrovex.housememberlist.MemberInfo;

import melderel.userattrget.UserAttr;

import java.util.List;

public interface IFamilyMemberView extends IBaseView {
    void houseMemberList(long code, List<MemberInfo> memberList);

    void userInfoResult(long code, List<UserAttr> userAttrList);

    /**
     * Gives the user id found for a name, together with the result code.
     */
    void getIdByName(long code, int userId);

    void houseMemberRemove(long code);

    void houseDelResult(long code);

    void onHouseMemberQuitResult(long code);

    void onHouseMemberApplyConfirmResult(long code);

    /**
     * The accept flag tells whether the invitation was accepted or declined.
     */
    void onHouseMemberInviteConfirmResult(long code, boolean accept);
}
