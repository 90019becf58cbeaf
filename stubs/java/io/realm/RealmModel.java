// Stand-in for Realm's io.realm.RealmModel, written for this project (in-memory, JVM).
package io.realm;

/**
 * Marker for classes that can be stored in a Realm.
 */
public interface RealmModel {
}
