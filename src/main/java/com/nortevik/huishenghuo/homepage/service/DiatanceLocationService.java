/*
 * Location service for home-page distance work; it adds nothing to LocationService and only passes
 * the context to its constructor.
 */
package com.nortevik.huishenghuo.homepage.service;

import android.content.Context;

import com.nortevik.huishenghuo.me.common.service.LocationService;

/**
 * 首页计算距离用的定位服务，与 LocationService 相同，但有自己的 LocationClient。
 */
public class DiatanceLocationService extends LocationService {

    public DiatanceLocationService(Context context) {
        super(context);
    }
}
