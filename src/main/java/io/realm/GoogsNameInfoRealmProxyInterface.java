/*
 * Declares get and set methods for the three String fields goodsName, goodsId and shopId.
 */
package io.realm;

public interface GoogsNameInfoRealmProxyInterface {
    public String realmGet$goodsName();
    public void realmSet$goodsName(String value);
    public String realmGet$goodsId();
    public void realmSet$goodsId(String value);
    public String realmGet$shopId();
    public void realmSet$shopId(String value);
}
