package com.symelio.stavix.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.symelio.cloudstub.CloudStore;
import com.symelio.stavix.R;
import com.symelio.stavix.greendao.bean.msg.MessageBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * An alarm clip plays from the cloud only with the subscription; unbought (the cloud
 * stand-in's answer unless a test buys it), the tap ends in the not-bought notice and no player.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayClipGateTest {

    @BeforeClass
    public static void cloud() {
        MessagesCloud.start();
    }

    @Test
    public void clipOfAnUnboughtDeviceDoesNotPlay() {
        CloudStore.reset();
        MessagesCloud.signIn();
        long now = System.currentTimeMillis();
        CloudStore.put("msg", MessagesCloud.message(5, "cam1", 0, "Motion", now, false));
        MessageInfoActivity activity = Robolectric.buildActivity(MessageInfoActivity.class,
                new Intent().putExtra("DEVICE_ID", "cam1").putExtra("SUB_DEVICE_ID", "").putExtra("DEVICE_NAME", "Camera cam1"))
                .setup().get();
        MessageBean clip = new MessageBean(5L, "cam1", "", "", "Camera cam1",
                "{\"msg_type\":0,\"msg_body\":{\"content\":\"Motion\"}}", "", now, 0, false);
        ArrayList<MessageBean> list = new ArrayList<>();
        list.add(clip);

        // As MsgInfoFragment does when the row's play button is tapped.
        activity.playCloudMsg(clip, list, 0, 0, 1, 1, 1, 0, 0, 1, "", "", new ArrayList<>(), true);

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.error_code_60012)));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
