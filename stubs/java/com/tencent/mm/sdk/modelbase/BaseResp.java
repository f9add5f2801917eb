/* Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not in any registry): WeChat's answer; errCode 0 ok, -1 error, -2 cancelled. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
