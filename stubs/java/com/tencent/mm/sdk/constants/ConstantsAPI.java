/* Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not in any registry): command types. */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
