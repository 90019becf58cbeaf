// Stand-in for the proxy interface Realm's annotation processor generates for SearchKey,
// written for this project (in-memory, JVM).
package io.realm;

/** Accessor pairs of com.dorletec.myenglish.model.bean.SearchKey. */
public interface com_dorletec_myenglish_model_bean_SearchKeyRealmProxyInterface {
    long realmGet$insertTime();

    void realmSet$insertTime(long value);

    String realmGet$searchKey();

    void realmSet$searchKey(String value);
}
