/*
 * Declares Realm-style accessors, named realmGet$ and realmSet$, for 23 fields of a goods record:
 * all getters in alphabetical order, then the matching setters in the same order. Every field is a
 * String except goodsCount, which is an int. The interface only fixes the method signatures, so
 * any class implementing it must supply all 46 methods.
 */
package io.realm;

public interface GoodsRealmRealmProxyInterface {
    public String realmGet$createTime();
    public String realmGet$freight();
    public String realmGet$fullFreeFreight();
    public String realmGet$goodsCode();
    /**
     * The only accessor pair not typed as String, so a count read here needs no parsing, unlike
     * the price and stock fields.
     */
    public int realmGet$goodsCount();
    public String realmGet$goodsId();
    public String realmGet$goodsName();
    public String realmGet$goodsStatus();
    public String realmGet$goodsType();
    public String realmGet$intro();
    public String realmGet$isRecommend();
    public String realmGet$kucun();
    public String realmGet$note();
    public String realmGet$otherType();
    public String realmGet$selectState();
    public String realmGet$shopId();
    public String realmGet$showIcon();
    public String realmGet$standardId();
    public String realmGet$standardSellPrice();
    public String realmGet$standardUnit();
    public String realmGet$standardValue();
    public String realmGet$unixTime();
    public String realmGet$userId();
    /**
     * Setters repeat the getter order field by field, so a new field needs a getter and a setter
     * added at the matching alphabetical position in each block.
     */
    public void realmSet$createTime(String value);
    public void realmSet$freight(String value);
    public void realmSet$fullFreeFreight(String value);
    public void realmSet$goodsCode(String value);
    /**
     * Takes an int to mirror realmGet$goodsCount, and is the only setter that cannot be passed
     * null.
     */
    public void realmSet$goodsCount(int value);
    public void realmSet$goodsId(String value);
    public void realmSet$goodsName(String value);
    public void realmSet$goodsStatus(String value);
    public void realmSet$goodsType(String value);
    public void realmSet$intro(String value);
    public void realmSet$isRecommend(String value);
    public void realmSet$kucun(String value);
    public void realmSet$note(String value);
    public void realmSet$otherType(String value);
    public void realmSet$selectState(String value);
    public void realmSet$shopId(String value);
    public void realmSet$showIcon(String value);
    public void realmSet$standardId(String value);
    public void realmSet$standardSellPrice(String value);
    public void realmSet$standardUnit(String value);
    public void realmSet$standardValue(String value);
    public void realmSet$unixTime(String value);
    public void realmSet$userId(String value);
}
