// Replaces Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served): the service an app subclasses
// to get its token and messages. There is no FCM here; a caller hands the service a token or a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
