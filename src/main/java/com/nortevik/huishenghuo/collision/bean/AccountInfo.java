/*
 * Holds the usable balance as a string, readable only through its getter.
 */
package com.nortevik.huishenghuo.collision.bean;

/**
 * 账户余额（account/get_account_info.do 的 accountInfo）
 */
public class AccountInfo {
    private String useMoney;

    public String getUseMoney() {
        return useMoney;
    }
}
