/*
 * Realm-stored search term with the time it was inserted; unlike the other Realm beans here it is
 * not Serializable. Its only accessor reads the key through realmGet$searchKey.
 */
package com.dorletec.myenglish.model.bean;

import io.realm.RealmObject;
import io.realm.com_dorletec_myenglish_model_bean_SearchKeyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SearchKey extends RealmObject implements com_dorletec_myenglish_model_bean_SearchKeyRealmProxyInterface {

    public String searchKey;

    public long insertTime;

    public SearchKey(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Stores both values through the realmSet$ methods after the context injection, so a proxy
     * instance built this way routes them through its own setters rather than the fields.
     */
    public SearchKey(String key, long insertTime) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$searchKey(key);
        realmSet$insertTime(insertTime);
    }

    /**
     * No getter exists for insertTime; callers use the public field or realmGet$insertTime.
     */
    public String getSearchKey() {
        return realmGet$searchKey();
    }

    @Override
    public long realmGet$insertTime() {
        return insertTime;
    }

    @Override
    public String realmGet$searchKey() {
        return searchKey;
    }

    @Override
    public void realmSet$insertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    @Override
    public void realmSet$searchKey(String searchKey) {
        this.searchKey = searchKey;
    }

}
