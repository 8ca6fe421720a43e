// Stand-in for JPush's cn.jpush.android.service.JCommonService (a push service SDK not served here): the service the
// app subclasses so the push SDK can keep its connection; the stand-in has no connection and binds nothing.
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
