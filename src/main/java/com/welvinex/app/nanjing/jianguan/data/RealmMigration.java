package com.welvinex.app.nanjing.jianguan.data;

import io.realm.DynamicRealm;

/**
 * migrate does nothing for any oldVersion/newVersion pair.
 */
public class RealmMigration implements io.realm.RealmMigration {
    @Override

    /**
     * 设置好版本号之后，可以通过oldVersion和newVersion来作不同版本管理
     * @param realm
     * @param oldVersion
     * @param newVersion
     */
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // 目前没有需要迁移的版本
    }
}
