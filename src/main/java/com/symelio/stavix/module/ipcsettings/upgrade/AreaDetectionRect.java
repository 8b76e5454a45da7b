/*
 * A View subclass with only the single-Context constructor and no drawing of its own.
 */
package com.symelio.stavix.module.ipcsettings.upgrade;

import android.content.Context;
import android.view.View;

public class AreaDetectionRect extends View {

    public AreaDetectionRect(Context context) {
        super(context);
    }
}
