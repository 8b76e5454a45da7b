package com.symelio.stavix.module.family.util;

public class FamilyUtil {
    /**
     * 管理员检查
     *
     * @param role 家庭成员角色
     * @return 管理员/非管理员
     */
    public static boolean roleManagerCheck(int role) {
        return role == 1 || role == 2;
    }

    /**
     * 检查是否在该家庭中
     * @param role 家庭成员角色
     * @return 在该家庭中/不在该家庭中
     */
    public static boolean inFamilyCheck(int role) {
        // Role 1 passes both this check and roleManagerCheck. Role 2 is a manager but fails this
        // check.
        return role == 1 || role == 11;
    }

    /**
     * 检查不是在该家庭中
     * @param role 家庭成员角色
     * @return 不在该家庭中/在该家庭中
     */
    public static boolean notInFamilyCheck(int role) {
        // This is not the negation of inFamilyCheck: role 2, for example, satisfies neither check.
        return role == 0 || role == 10;
    }
}
