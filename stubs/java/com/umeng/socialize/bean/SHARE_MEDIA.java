/* Stand-in for Umeng social share 6.x (not in any registry): share platforms. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
