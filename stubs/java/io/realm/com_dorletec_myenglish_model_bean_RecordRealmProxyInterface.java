// Stand-in for the proxy interface Realm's annotation processor generates for Record,
// written for this project (in-memory, JVM).
package io.realm;

/** Accessor pairs of com.dorletec.myenglish.model.bean.Record. */
public interface com_dorletec_myenglish_model_bean_RecordRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$moreUrl();

    void realmSet$moreUrl(String value);

    String realmGet$pic();

    void realmSet$pic(String value);

    long realmGet$time();

    void realmSet$time(long value);

    String realmGet$title();

    void realmSet$title(String value);
}
