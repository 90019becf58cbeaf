// Stand-in for Realm's io.realm.internal.RealmObjectProxy, written for this project (in-memory, JVM).
package io.realm.internal;

/**
 * Implemented by Realm's generated proxy classes. This in-memory stand-in never creates proxies,
 * so the beans' instanceof checks are always false.
 */
public interface RealmObjectProxy {
    /**
     * Realm's own interface also declares realmGet$proxyState; this one does not.
     */
    void realm$injectObjectContext();
}
