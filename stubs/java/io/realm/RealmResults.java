// Stand-in for Realm's io.realm.RealmResults, written for this project (in-memory, JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Live, read-only view of a query: size() and get(int) re-run the query after any change to the
 * store, so deletes show up at once. iterator() walks a snapshot taken when it is created.
 */
public class RealmResults<E> extends AbstractList<E> {

    /**
     * There is no where(), first(), deleteAllFromRealm() or addChangeListener here, all of which
     * Realm's RealmResults has.
     */
    private final Realm realm;
    private final Class<E> clazz;
    private final List<RealmQuery.Condition> conditions;
    private final Field sortField;
    private final Sort sortOrder;
    private List<E> view;
    private long viewVersion;

    RealmResults(Realm realm, Class<E> clazz, List<RealmQuery.Condition> conditions, Field sortField, Sort sortOrder) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = conditions;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    /**
     * Same results sorted by a field (a long in this project; any primitive or Comparable field
     * works). Equal values keep insertion order; nulls come first in ascending order.
     */
    public RealmResults<E> sort(String fieldName, Sort order) {
        Field field = Realm.findField(clazz, fieldName);
        Class<?> type = field.getType();
        if (!type.isPrimitive() && !Comparable.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be used for sorting.");
        }
        return new RealmResults<>(realm, clazz, conditions, field, order);
    }

    @Override
    public E get(int location) {
        return view().get(location);
    }

    @Override
    public int size() {
        return view().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(view())).iterator();
    }

    @SuppressWarnings("unchecked")
    private List<E> view() {
        synchronized (Realm.LOCK) {
            if (view != null && viewVersion == realm.store.version) {
                return view;
            }
            List<E> list = new ArrayList<>();
            for (Object object : realm.rows(clazz)) {
                if (RealmQuery.matches(conditions, object)) {
                    list.add((E) object);
                }
            }
            if (sortField != null) {
                Comparator<E> comparator = new Comparator<E>() {
                    @SuppressWarnings({"rawtypes", "unchecked"})
                    @Override
                    public int compare(E a, E b) {
                        Comparable x = (Comparable) Realm.readField(sortField, a);
                        Comparable y = (Comparable) Realm.readField(sortField, b);
                        if (x == null || y == null) {
                            return x == y ? 0 : (x == null ? -1 : 1);
                        }
                        return x.compareTo(y);
                    }
                };
                Collections.sort(list, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
            }
            view = list;
            viewVersion = realm.store.version;
            return view;
        }
    }
}
