/*
 * Holds four public boolean permission flags, each false until a caller sets it.
 */
package com.symelio.stavix.module.play.common;

public class PermBean {
    public boolean bRealTimeControl = false;
    public boolean bCloudSave = false;
    public boolean bLocalSave = false;
    public boolean bPsp = false;
}
