/*
 * Stands in, under Robolectric, for the phone's ringtone player: Robolectric's RingtoneManager opens no sound and
 * answers null, where a phone answers a Ringtone. These shadows give a Ringtone that keeps its looping and playing
 * state and plays nothing. robolectric.properties registers them for every test and for the start command.
 */
package com.symelio.stavix.host;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

public class ShadowRingtones {

    @Implements(RingtoneManager.class)
    public static class Manager {
        @Implementation
        protected static Ringtone getRingtone(Context context, Uri ringtoneUri) {
            return Shadow.newInstanceOf(Ringtone.class);
        }
    }

    @Implements(Ringtone.class)
    public static class Player {
        private boolean mLooping;
        private boolean mPlaying;

        @Implementation
        protected void setLooping(boolean looping) {
            mLooping = looping;
        }

        @Implementation
        protected boolean isLooping() {
            return mLooping;
        }

        @Implementation
        protected void play() {
            mPlaying = true;
        }

        @Implementation
        protected void stop() {
            mPlaying = false;
        }

        @Implementation
        protected boolean isPlaying() {
            return mPlaying;
        }
    }
}
