// A stand-in for ShareSDK (cn.sharesdk), written from this app's callers.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** Lets the app adjust what is shared to the platform chosen. */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
