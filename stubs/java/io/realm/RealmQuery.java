// Stand-in for Realm's io.realm.RealmQuery, written for this project (in-memory, JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Filters on String fields, read by reflection. Conditions are combined with AND.
 */
public class RealmQuery<E> {

    /** One condition: exact match (equalTo) or case-sensitive substring (contains). */
    static final class Condition {
        final Field field;
        final String value;
        final boolean substring;

        Condition(Field field, String value, boolean substring) {
            this.field = field;
            this.value = value;
            this.substring = substring;
        }

        boolean matches(Object object) {
            String actual = (String) Realm.readField(field, object);
            if (!substring) {
                return value == null ? actual == null : value.equals(actual);
            }
            return value != null && actual != null && actual.contains(value);
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Exact match; a null value matches a null field. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new Condition(stringField(fieldName), value, false));
        return this;
    }

    /** Case-sensitive substring match; a null value or a null field never matches. */
    public RealmQuery<E> contains(String fieldName, String value) {
        conditions.add(new Condition(stringField(fieldName), value, true));
        return this;
    }

    /** The first match in insertion order, or null when nothing matches. */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        for (Object object : realm.rows(clazz)) {
            if (matches(conditions, object)) {
                return (E) object;
            }
        }
        return null;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, new ArrayList<>(conditions), null, null);
    }

    /**
     * There is no or(), not() or grouping as in Realm's RealmQuery, so every condition must hold.
     */
    static boolean matches(List<Condition> conditions, Object object) {
        for (Condition c : conditions) {
            if (!c.matches(object)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only String fields can be queried here, while Realm's RealmQuery also compares numbers,
     * booleans and dates.
     */
    private Field stringField(String fieldName) {
        Field field = Realm.findField(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a String field.");
        }
        return field;
    }
}
