// Replaces the JPush client SDK (cn.jpush.android, not served): the service the app declares for the SDK; the stand-in
// does nothing in it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
