// A stand-in for ShareSDK (cn.sharesdk), written from this app's callers.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/** Sharing to WeChat Moments. */
public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
