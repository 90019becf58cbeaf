// Stand-in for Realm's io.realm.RealmConfiguration, written for this project (in-memory, JVM).
package io.realm;

/**
 * Only the name matters here: every Realm opened with the same name shares one in-memory store.
 */
public class RealmConfiguration {
    final String name;

    RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        /** Like Realm, throws IllegalStateException if Realm.init(Context) has not run yet. */
        public Builder() {
            Realm.checkInitialized("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }

        /** Nothing is migrated in memory, so this only returns the builder. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            name = filename;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
