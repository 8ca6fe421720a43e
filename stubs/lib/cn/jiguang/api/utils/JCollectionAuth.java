// Stand-in for JiGuang's cn.jiguang.api.utils.JCollectionAuth (a push service SDK not served here): records whether
// the app allows the SDK to collect data.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private static boolean auth = true;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
