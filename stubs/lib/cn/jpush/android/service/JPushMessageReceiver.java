// Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver (a push service SDK not served here). A broadcast
// to the app's receiver is one arrived notification: its extras (JPushInterface.EXTRA_MSG_ID, EXTRA_NOTIFICATION_TITLE,
// EXTRA_ALERT for the content, EXTRA_EXTRA for the custom JSON) become the NotificationMessage handed to
// onNotifyMessageArrived, whatever the action (the manifest filters cn.jpush.android.intent.RECEIVE_MESSAGE).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = text(intent, JPushInterface.EXTRA_MSG_ID);
        message.notificationTitle = text(intent, JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = text(intent, JPushInterface.EXTRA_ALERT);
        message.notificationExtras = text(intent, JPushInterface.EXTRA_EXTRA);
        // Only this callback exists here; JPush's receiver also has onMessage,
        // onNotifyMessageOpened and onAliasOperatorResult, which this stub lacks.
        onNotifyMessageArrived(context, message);
    }

    private static String text(Intent intent, String key) {
        String value = intent.getStringExtra(key);
        return value == null ? "" : value;
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }
}
