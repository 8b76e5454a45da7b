package com.symelio.stavix.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.symelio.stavix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The result codes of the cloud and the devices turn into the message the user is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorUtilsTest {

    @Test
    public void errorCodesMapToTheirText() {
        Context context = RuntimeEnvironment.getApplication();
        // a code the app has a text for
        assertEquals(R.string.error_code_640, ErrorUtils.getErrorMsg(context, 640));
        // no connection and timeouts from ExceptionHandle
        assertEquals(R.string.network_connect_err, ErrorUtils.getErrorMsg(context, -1));
        assertEquals(R.string.tips_reason_timeout, ErrorUtils.getErrorMsg(context, 6115));
        // any other code gets the general text; success shows nothing
        assertEquals(R.string.error_code_unknown, ErrorUtils.getErrorMsg(context, 123456));
        assertEquals(0, ErrorUtils.getErrorMsg(context, 0));
    }
}
