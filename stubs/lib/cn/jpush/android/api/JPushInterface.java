// Stand-in for JPush's cn.jpush.android.api.JPushInterface (a push service SDK not served here). There is no push
// server: init and alias calls are recorded and readable (isInitialized(), getAlias()). A message is delivered by
// broadcasting an Intent to the app's JPushMessageReceiver with the extras named below.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    /** Intent extras a delivered notification is read from (see JPushMessageReceiver). */
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode, initialized;
    private static String alias;
    private static int lastSequence;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        // Takes effect at once with no result callback, unlike JPush, which sets the alias on its
        // server and reports back to JPushMessageReceiver.onAliasOperatorResult.
        lastSequence = sequence;
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        lastSequence = sequence;
        alias = null;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The alias now set, or null when none is (never set, or deleted). */
    public static String getAlias() {
        return alias;
    }

    public static int getLastSequence() {
        return lastSequence;
    }
}
