// Stand-in for the proxy interface Realm's annotation processor generates for SentenceCollection,
// written for this project (in-memory, JVM).
package io.realm;

/** Accessor pairs of com.dorletec.myenglish.model.bean.SentenceCollection. */
public interface com_dorletec_myenglish_model_bean_SentenceCollectionRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$mediaUrl();

    void realmSet$mediaUrl(String value);

    String realmGet$pic();

    void realmSet$pic(String value);

    String realmGet$restext();

    void realmSet$restext(String value);

    long realmGet$restime();

    void realmSet$restime(long value);

    long realmGet$time();

    void realmSet$time(long value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$type();

    void realmSet$type(String value);

    String realmGet$userId();

    void realmSet$userId(String value);
}
