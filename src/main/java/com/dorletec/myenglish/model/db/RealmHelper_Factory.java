/*
 * Dagger factory for RealmHelper: get(), provideInstance() and newRealmHelper() each build a new
 * helper that opens its own Realm, while create() returns the one shared factory.
 */
package com.dorletec.myenglish.model.db;

import dagger.internal.Factory;

public final class RealmHelper_Factory implements Factory<RealmHelper> {
  private static final RealmHelper_Factory INSTANCE = new RealmHelper_Factory();

  @Override
  public RealmHelper get() {
    return provideInstance();
  }

  public static RealmHelper provideInstance() {
    return new RealmHelper();
  }

  public static RealmHelper_Factory create() {
    return INSTANCE;
  }

  public static RealmHelper newRealmHelper() {
    return new RealmHelper();
  }
}
