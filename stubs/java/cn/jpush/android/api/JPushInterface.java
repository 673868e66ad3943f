// A stand-in for the JPush SDK (cn.jpush.android), written from this app's callers.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push service is a host service: this stand-in only keeps the state the app sets (started or
 * stopped, the alias and its sequence), readable by whoever acts as the service. Pushes reach the
 * app as broadcasts with the ACTION_* actions and EXTRA_* extras below, which the service (or a
 * test) sends to the app's receiver.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static boolean sInitialized;
    private static boolean sDebugMode;
    private static boolean sStopped;
    private static String sAlias;
    private static int sAliasSequence;

    public static synchronized void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public static synchronized void init(Context context) {
        sInitialized = true;
    }

    public static synchronized void resumePush(Context context) {
        sStopped = false;
    }

    public static synchronized void stopPush(Context context) {
        sStopped = true;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        sAliasSequence = sequence;
        sAlias = alias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        sAliasSequence = sequence;
        sAlias = null;
    }

    /** The alias pushes are addressed to (null when none is set). */
    public static synchronized String getAlias() {
        return sAlias;
    }

    public static synchronized int getAliasSequence() {
        return sAliasSequence;
    }

    public static synchronized boolean isInitialized() {
        return sInitialized;
    }

    public static synchronized boolean isDebugMode() {
        return sDebugMode;
    }
}
