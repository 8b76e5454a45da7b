/*
 * Mutable event that carries automation editing data: a type code, an action string, a time
 * expression, a right-hand-side info and a list of expressions. Which fields are filled depends on
 * the sender, and toString renders the object fields as JSON for logging.
 */
package com.symelio.stavix.eventbus;

import com.google.gson.Gson;

import jalnodor.ExprInfo;
import jalnodor.RhsInfo;

import java.util.List;

public class AutomationDataEvent {
    /**
     * Codes intended for dateType; nothing here checks that dateType holds one of them.
     */
    public static final int TimeCondition = 1002;
    public static final int DeviceCondition = 1003;
    public static final int DeviceAction = 1004;
    public static final int SceneOpenList = 1005;
    public static final int DeviceOperatList = 1006;

    private int dateType;
    private String action;
    private ExprInfo timeExpr;
    private RhsInfo rhsInfo;
    private List<ExprInfo> exprInfoList;

    @Override
    public String toString() {
        // Each object field goes through a new Gson instance, so a null field prints as null
        // instead of throwing.
        return "AutomationDataEvent{" +
            "\ndateType=" + dateType +
            "\n, action='" + action + '\'' +
            "\n, timeExpr=" + new Gson().toJson(timeExpr) +
            "\n, rhsInfo=" + new Gson().toJson(rhsInfo) +
            "\n, exprInfoList=" + new Gson().toJson(exprInfoList) +
            '}';
    }

    public RhsInfo getRhsInfo() {
        return rhsInfo;
    }

    public void setRhsInfo(RhsInfo rhsInfo) {
        this.rhsInfo = rhsInfo;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ExprInfo getTimeExpr() {
        return timeExpr;
    }

    public void setTimeExpr(ExprInfo timeExpr) {
        this.timeExpr = timeExpr;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public List<ExprInfo> getExprInfoList() {
        return exprInfoList;
    }

    public void setExprInfoList(List<ExprInfo> exprInfoList) {
        this.exprInfoList = exprInfoList;
    }
}
