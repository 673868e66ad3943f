/*
 * Opens the share SDK's one-key share screen for a ShareBean, with SSO authorization turned off.
 * It fills the title, link, text, image and site fields from the bean and the app name.
 */
package com.jc.yhf.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jc.yhf.R;
import com.jc.yhf.bean.ShareBean;

public class MobUtil {
    public static void showShare(Context context, ShareBean entity) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(entity.title);
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl(entity.shoreUrl);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(entity.intro);
        oks.setImageUrl(entity.pic);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(entity.shoreUrl);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(context.getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(entity.shoreUrl);
        // For WeChat friends and moments, the parameters are set again just before sharing, with
        // the type forced to a webpage share carrying the bean's link, text, image and title.
        // Other platforms keep the values set above.
        oks.setShareContentCustomizeCallback((platform, paramsToShare) -> {
            if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName())) {
                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                paramsToShare.setUrl(entity.shoreUrl);
                paramsToShare.setText(entity.intro);
                paramsToShare.setImageUrl(entity.pic);
                paramsToShare.setTitle(entity.title);
            }
        });
        // 启动分享GUI
        oks.show(context);
    }
}
