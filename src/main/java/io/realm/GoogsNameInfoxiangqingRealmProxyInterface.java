/*
 * Getter and setter pairs for the three string fields, which the proxy implements and its static
 * helpers call through casts.
 */
package io.realm;

public interface GoogsNameInfoxiangqingRealmProxyInterface {
    public String realmGet$goodsName();
    public void realmSet$goodsName(String value);
    public String realmGet$goodsId();
    public void realmSet$goodsId(String value);
    public String realmGet$shopId();
    public void realmSet$shopId(String value);
}
