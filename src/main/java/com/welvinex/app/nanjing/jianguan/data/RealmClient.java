/*
 * Static helpers that run Realm queries and writes on a Realm instance the caller supplies and
 * keeps open. Reads return the live RealmResults typed as List. Each write wraps exactly one
 * operation in beginTransaction and commitTransaction, so the caller must not already be in a
 * transaction on that Realm. Sorting by default and getMaxId rely on the model class having a
 * field named id.
 */
package com.welvinex.app.nanjing.jianguan.data;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * @Description Realm操作
 **/

public class RealmClient {

    /**
     * 查询全部
     *
     * @param realm
     * @param clazz
     * @return
     */
    public static List<RealmObject> findAll(Realm realm, Class<? extends RealmObject> clazz) {
        // The results are tied to the Realm and become unusable once the caller closes it.
        RealmResults<RealmObject> realmRes = realm.where(clazz).findAll();
        return realmRes;
    }

    /**
     * 根据id倒序查找
     *
     * @param realm
     * @param clazz
     * @return
     */
    public static List<RealmObject> findAllByDesc(Realm realm, Class<? extends RealmObject> clazz) {
        // Newest-first listing that sorts on the id field only, so a class without that field
        // makes the query fail.
        String[] typeCodeArray = {"id"};
        Sort[] sortArray = {Sort.DESCENDING};

        RealmResults<RealmObject> realmRes = realm.where(clazz).findAllSorted(typeCodeArray, sortArray);
        return realmRes;
    }

    /**
     * 查询全部并且排序
     *
     * @param realm
     * @param clazz
     * @return
     */
    public static List<RealmObject> findAllBySort(Realm realm, Class<? extends RealmObject> clazz, String[] typeCodeArray, Sort[] sortArray) {
        // The two arrays pair up by index and must be the same length; for example, {"a","b"} with
        // {ASCENDING, DESCENDING} sorts by a, then by b.
        RealmResults<RealmObject> realmRes = realm.where(clazz).findAllSorted(typeCodeArray, sortArray);
        return realmRes;
    }

    /**
     * 执行批量插入
     *
     * @param realm
     * @param bizBasesData
     */
    public static void insert(Realm realm, List<? extends RealmObject> bizBasesData) {
        realm.beginTransaction();
        realm.insert(bizBasesData);
        realm.commitTransaction();
    }

    /**
     * 删除原纪录，再插入新数据
     *
     * @param realm
     * @param bizBasesData
     */
    public static void insertFromClear(Realm realm, List<? extends RealmObject> bizBasesData) {
        realm.beginTransaction();
        // The table to clear is taken from the first element, so the list must be non-empty. Every
        // row of that class is removed before the new list goes in, within one transaction, so
        // readers never see the empty table.
        realm.delete(bizBasesData.get(0).getClass());
        realm.insert(bizBasesData);
        realm.commitTransaction();
    }

    /**
     * 删除表全部记录
     *
     * @param realm
     * @param clazz
     */
    public static void deleteAll(Realm realm, Class<? extends RealmObject> clazz) {
        realm.beginTransaction();
        realm.delete(clazz);
        realm.commitTransaction();
    }

    /**
     * 进行单条数据插入
     *
     * @param realm
     * @param bizBaseDatas
     */
    public static void insert(Realm realm, RealmObject bizBaseDatas) {
        realm.beginTransaction();
        realm.insert(bizBaseDatas);
        realm.commitTransaction();
    }

    /**
     * 进行更新
     *
     * @param realm
     * @param bizBaseDatas
     */
    public static void update(Realm realm, RealmObject bizBaseDatas) {
        realm.beginTransaction();
        // Unlike insert, this matches by primary key, replacing an existing row with the same key
        // instead of adding one; the class must define a primary key.
        realm.copyToRealmOrUpdate(bizBaseDatas);
        realm.commitTransaction();
    }

    /**
     * 查询最大id
     *
     * @param realm
     * @return
     */
    public static int getMaxId(Realm realm, Class clazz) {
        Number num = realm.where(clazz).max("id");
        // max returns null on an empty table, so the result is 0; with ids 3 and 7 stored, it is
        // 7.
        return num == null ? 0 : num.intValue();
    }
}
