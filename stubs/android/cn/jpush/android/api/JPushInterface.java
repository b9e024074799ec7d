/*
 * Stand-in for the JPush client (cn.jpush.android.api.JPushInterface), which is not served by any
 * registry. There is no push server here: nothing registers, so the registration id is always "".
 * Custom messages reach the app as the broadcast ACTION_MESSAGE_RECEIVED with EXTRA_MESSAGE.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    /**
     * Does nothing in this stub, whereas the real init starts the JPush SDK and its push service.
     */
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
