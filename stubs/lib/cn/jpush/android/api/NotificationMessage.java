// Stand-in for JPush's cn.jpush.android.api.NotificationMessage (a push service SDK not served here): one notification
// as it arrived; notificationExtras is the sender's custom JSON.
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId = "";
    public String notificationTitle = "";
    public String notificationContent = "";
    public String notificationExtras = "";
}
