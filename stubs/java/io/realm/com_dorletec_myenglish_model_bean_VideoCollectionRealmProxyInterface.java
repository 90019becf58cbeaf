// Stand-in for the proxy interface Realm's annotation processor generates for VideoCollection,
// written for this project (in-memory, JVM).
package io.realm;

/** Accessor pairs of com.dorletec.myenglish.model.bean.VideoCollection. */
public interface com_dorletec_myenglish_model_bean_VideoCollectionRealmProxyInterface {
    String realmGet$airTime();

    void realmSet$airTime(String value);

    String realmGet$dataId();

    void realmSet$dataId(String value);

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$loadType();

    void realmSet$loadType(String value);

    String realmGet$moreURL();

    void realmSet$moreURL(String value);

    String realmGet$pic();

    void realmSet$pic(String value);

    String realmGet$score();

    void realmSet$score(String value);

    String realmGet$showid();

    void realmSet$showid(String value);

    long realmGet$time();

    void realmSet$time(long value);

    String realmGet$title();

    void realmSet$title(String value);
}
