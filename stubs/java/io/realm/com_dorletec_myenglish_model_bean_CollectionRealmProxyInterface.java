// Stand-in for the proxy interface Realm's annotation processor generates for Collection,
// written for this project (in-memory, JVM).
package io.realm;

/** Accessor pairs of com.dorletec.myenglish.model.bean.Collection. */
public interface com_dorletec_myenglish_model_bean_CollectionRealmProxyInterface {
    String realmGet$airTime();

    void realmSet$airTime(String value);

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$moreUrl();

    void realmSet$moreUrl(String value);

    String realmGet$pic();

    void realmSet$pic(String value);

    String realmGet$score();

    void realmSet$score(String value);

    long realmGet$time();

    void realmSet$time(long value);

    String realmGet$title();

    void realmSet$title(String value);
}
