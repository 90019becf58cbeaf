// Stand-in for Realm's io.realm.Sort, written for this project (in-memory, JVM).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
