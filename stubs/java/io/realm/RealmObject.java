// Stand-in for Realm's io.realm.RealmObject, written for this project (in-memory, JVM).
package io.realm;

/**
 * Base class of the stored beans. It has no fields of its own, so Gson, Java serialization and
 * the field-by-name lookups only ever see the bean's fields.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * Removes this stored object. Needs an open write transaction on its Realm; an unmanaged
     * object (a new bean or a copyFromRealm copy) throws IllegalArgumentException.
     */
    public void deleteFromRealm() {
        // Realm's RealmObject also has isManaged, isValid and change listeners, which this stub
        // leaves out.
        Realm.deleteManaged(this);
    }
}
