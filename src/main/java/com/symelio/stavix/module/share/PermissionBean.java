/*
 * One permission row: its label, its id, and whether it is selected.
 */
package com.symelio.stavix.module.share;

public class PermissionBean {
    public String text;
    public int perId;
    public boolean bSelect;
}
