/*
 * Storage contract with three groups: collections, play records and search keys. Each group has
 * insert, single delete, delete-all and list operations, and collections and records can also be
 * checked by id. getRealm exposes the underlying Realm for direct queries. AppModule binds this
 * interface to RealmHelper.
 */
package com.dorletec.myenglish.model.db;

import com.dorletec.myenglish.model.bean.Collection;
import com.dorletec.myenglish.model.bean.Record;
import com.dorletec.myenglish.model.bean.SearchKey;

import java.util.List;

import io.realm.Realm;

/**
 * 数据库操作接口,由RealmHelper实现
 */
public interface DBHelper {

    Realm getRealm();

    void insertCollection(Collection collection);

    void deleteCollection(String collectionId);

    void deleteAllCollection();

    boolean queryCollectionId(String id);

    List<Collection> getCollectionList();

    void insertRecord(Record record, int size);

    void deleteRecord(String recordId);

    boolean queryRecordId(String id);

    List<Record> getRecordList();

    void deleteAllRecord();

    void insertSearchHistory(SearchKey searchKey);

    List<SearchKey> getSearchHistoryList(String searchKey);

    void deleteSearchHistoryList(String searchKey);

    void deleteSearchHistoryAll();

    List<SearchKey> getSearchHistoryListAll();
}
