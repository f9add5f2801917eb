/*
 * Holds process-wide state in plain fields that pages reach through the Application object: the
 * logged-in user, the chosen shop and lists, coordinates, a few string flags and payment results.
 * onCreate sets up the NoHttp client and the default Realm database before any activity is
 * created. Location services are built later, on demand, by initLocationSdk. Nothing here is
 * persisted or synchronized, so every value starts over when the process restarts.
 */
package com.nortevik.huishenghuo;

import android.app.Application;

import com.yolanda.nohttp.NoHttp;
import com.nortevik.huishenghuo.common.MyRealmMigration;
import com.nortevik.huishenghuo.homepage.bean.AdvertInfo;
import com.nortevik.huishenghuo.homepage.bean.ShopInfo;
import com.nortevik.huishenghuo.homepage.service.DiatanceLocationService;
import com.nortevik.huishenghuo.me.common.service.LocationService;
import com.nortevik.huishenghuo.register.bean.UserInfo;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

/**
 * 全局状态：登录用户、当前店铺、定位和支付结果
 */
public class MyApplication extends Application {
    /**
     * Both services stay null until initLocationSdk runs, so callers must call it before using
     * either field.
     */
    public LocationService locationService;
    public DiatanceLocationService diatanceLocationService;

    private UserInfo userInfo;
    private ShopInfo shopInfo;
    private List<ShopInfo> shopsList;
    private List<AdvertInfo> advertInfoList;
    /**
     * Coordinates are kept as strings and start as "0" until setLat and setLng store a value.
     */
    private String lat = "0";
    private String lng = "0";
    private String shuanxin;
    private String token;
    private String pop = "";
    private String nextRemind = "0";
    //微信支付
    private boolean onPay;
    private boolean weixinPay;
    private String retCode;

    @Override
    public void onCreate() {
        super.onCreate();
        // The HTTP library must be initialized with the application context before any request is
        // made.
        NoHttp.initialize(this);
        // Schema version 2 with MyRealmMigration lets Realm upgrade a database written under an
        // older schema instead of refusing to open it.
        RealmConfiguration config = new RealmConfiguration.Builder(this)
                .schemaVersion(2)
                .migration(new MyRealmMigration())
                .build();
        // Later Realm.getDefaultInstance calls use this configuration, so they must come after
        // onCreate.
        Realm.setDefaultConfiguration(config);
    }

    //初始化定位
    public void initLocationSdk() {
        // Each service is created once and then reused, so calling this again keeps the existing
        // instances.
        if (locationService == null) {
            locationService = new LocationService(getApplicationContext());
        }
        if (diatanceLocationService == null) {
            diatanceLocationService = new DiatanceLocationService(getApplicationContext());
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public List<ShopInfo> getShopsList() {
        return shopsList;
    }

    public void setShopsList(List<ShopInfo> shopsList) {
        this.shopsList = shopsList;
    }

    public List<AdvertInfo> getAdvertInfoList() {
        return advertInfoList;
    }

    public void setAdvertInfoList(List<AdvertInfo> advertInfoList) {
        this.advertInfoList = advertInfoList;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    //定位变化后的坐标，即最近一次定位
    public String getChangeLat() {
        // Reads the same lat field as getLat, and getChangeLng reads the same lng field as getLng,
        // so both pairs of getters always return the same values.
        return lat;
    }

    public String getChangeLng() {
        return lng;
    }

    public String getShuanxin() {
        return shuanxin;
    }

    public void setShuanxin(String shuanxin) {
        this.shuanxin = shuanxin;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPop() {
        return pop;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public String getNextRemind() {
        return nextRemind;
    }

    public void setNextRemind(String nextRemind) {
        this.nextRemind = nextRemind;
    }

    public boolean isOnPay() {
        return onPay;
    }

    public void setOnPay(boolean onPay) {
        this.onPay = onPay;
    }

    public boolean isWeixinPay() {
        return weixinPay;
    }

    public void setWeixinPay(boolean weixinPay) {
        this.weixinPay = weixinPay;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
