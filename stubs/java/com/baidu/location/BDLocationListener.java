/* Stand-in for the Baidu location SDK (not in any registry): the older one-method listener. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
