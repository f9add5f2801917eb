/*
 * Upgrades the stored Realm schema one version at a time, and each block raises oldVersion so the
 * next block runs in the same call. From 0 it only looks a class up; from 1 it drops and recreates
 * GoogsNameInfoxiangqing, adds selectState to GoodsRealm and keys GoogsNameInfo on goodsId.
 */
package com.nortevik.huishenghuo.common;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class MyRealmMigration implements RealmMigration {

    /**
     * 自定义所需要的RealmMigration
     */

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.e("Migration", "REALM_old_Verson:" + oldVersion);
        RealmSchema schema = realm.getSchema();
        if (oldVersion == 0) {
            schema.get("GoogsNameInfoxiangqing");
            oldVersion++;
        }
        if (oldVersion == 1) {
            // Removing the class discards its rows, and doing it first lets create below reuse the
            // same name.
            schema.remove("GoogsNameInfoxiangqing");
            //修改GoodsRealm
            schema.get("GoodsRealm")
                    .addField("selectState", String.class);
            //新建GoogsNameInfoxiangqing表
            schema.create("GoogsNameInfoxiangqing")
                    .addField("goodsName", String.class)
                    .addField("goodsId", String.class)
                    .addField("shopId", String.class);
            //GoogsNameInfo添加主键
            schema.get("GoogsNameInfo").addPrimaryKey("goodsId");
            oldVersion++;
        }
    }
}
