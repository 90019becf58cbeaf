// Stand-in for Realm's io.realm.Realm, written for this project (in-memory, JVM).
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory Realm. Objects live in one store per configuration name, so every Realm opened with
 * the same name sees the same data. Stored ("managed") objects are the instances kept in the
 * store; copyToRealm and copyFromRealm copy fields by reflection. One global lock guards all
 * stores. A write transaction belongs to the thread that began it: beginning again on that thread
 * throws IllegalStateException, another thread waits until it is committed.
 */
public class Realm {

    static final Object LOCK = new Object();

    private static final Map<String, Store> STORES = new HashMap<>();
    private static boolean initialized;
    private static Context applicationContext;

    /** The tables of one configuration name, in insertion order. */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        Thread writer;
        long version;

        List<Object> table(Class<?> clazz) {
            List<Object> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        boolean holds(Object object) {
            return indexOf(object) >= 0;
        }

        int indexOf(Object object) {
            List<Object> table = tables.get(object.getClass());
            if (table != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        return i;
                    }
                }
            }
            return -1;
        }

        /**
         * Only copyToRealm, delete and deleteFromRealm call this, so setting a field on a stored
         * object needs no transaction here, whereas Realm throws this same IllegalStateException
         * for such a write.
         */
        void checkWriter() {
            if (writer != Thread.currentThread()) {
                throw new IllegalStateException(
                        "Cannot modify managed objects outside of a write transaction.");
            }
        }
    }

    final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    /**
     * Records the context. A call with a different context than the previous one (for example a
     * new Application in the next Robolectric test) empties every store, like a fresh app data
     * directory would; calling it again with the same context keeps the data.
     */
    public static void init(Context context) {
        synchronized (LOCK) {
            if (initialized && context != applicationContext) {
                for (Store store : STORES.values()) {
                    store.tables.clear();
                    store.writer = null;
                    store.version++;
                }
                LOCK.notifyAll();
            }
            applicationContext = context;
            initialized = true;
        }
    }

    static void checkInitialized(String message) {
        synchronized (LOCK) {
            if (!initialized) {
                throw new IllegalStateException(message);
            }
        }
    }

    /**
     * Unlike Realm, which hands back the same reference-counted instance on one thread and refuses
     * use from other threads, this returns a new Realm on each call, usable on any thread, that
     * shares the named store.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            Store store = STORES.get(configuration.name);
            if (store == null) {
                store = new Store();
                STORES.put(configuration.name, store);
            }
            return new Realm(store);
        }
    }

    /** Opens "default.realm", a different store from any named one. */
    public static Realm getDefaultInstance() {
        return getInstance(new RealmConfiguration.Builder().build());
    }

    /** There is no close() in this stand-in, so a Realm is never closed. */
    public boolean isClosed() {
        return false;
    }

    public void beginTransaction() {
        synchronized (LOCK) {
            if (store.writer == Thread.currentThread()) {
                throw new IllegalStateException(
                        "The Realm is already in a write transaction. Nested transactions are not allowed.");
            }
            while (store.writer != null) {
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("Interrupted while waiting for a write transaction", e);
                }
            }
            store.writer = Thread.currentThread();
        }
    }

    /**
     * Committing only releases the write here; no change listeners run, while Realm notifies the
     * listeners registered on the Realm and its results.
     */
    public void commitTransaction() {
        synchronized (LOCK) {
            if (store.writer != Thread.currentThread()) {
                throw new IllegalStateException("Changes cannot be committed outside of a write transaction.");
            }
            store.writer = null;
            LOCK.notifyAll();
        }
    }

    /** Stores a copy of the object and returns that copy; the argument stays unmanaged. */
    public <E extends RealmModel> E copyToRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (LOCK) {
            store.checkWriter();
            if (store.holds(object)) {
                return object;
            }
            E copy = copyOf(object);
            store.table(copy.getClass()).add(copy);
            store.version++;
            return copy;
        }
    }

    /** Returns detached copies; changing them does not change the stored objects. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        synchronized (LOCK) {
            for (E object : realmObjects) {
                if (object == null || !store.holds(object)) {
                    throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
                }
                copies.add(copyOf(object));
            }
        }
        return copies;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Removes every stored object of that class. */
    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (LOCK) {
            store.checkWriter();
            store.tables.remove(clazz);
            store.version++;
        }
    }

    /** Snapshot of the stored objects of one class, in insertion order. */
    List<Object> rows(Class<?> clazz) {
        synchronized (LOCK) {
            List<Object> table = store.tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }
    }

    static void deleteManaged(RealmObject object) {
        synchronized (LOCK) {
            for (Store store : STORES.values()) {
                int index = store.indexOf(object);
                if (index >= 0) {
                    store.checkWriter();
                    store.tables.get(object.getClass()).remove(index);
                    store.version++;
                    return;
                }
            }
        }
        throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
    }

    /** Finds a non-static field by name in the class or its superclasses. */
    static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException(
                "Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** New instance of the same class with every non-static, non-transient field copied. */
    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E source) {
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = source.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) {
                        continue;
                    }
                    f.setAccessible(true);
                    // Fields are copied by reference, one level deep, while Realm also copies
                    // linked RealmObjects and lists into or out of the store.
                    f.set(copy, f.get(source));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + source.getClass().getName(), e);
        }
    }
}
