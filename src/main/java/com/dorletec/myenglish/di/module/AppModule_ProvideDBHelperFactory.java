/*
 * Supplies a DBHelper by taking a RealmHelper from its provider and passing it to
 * AppModule.provideDBHelper. Each get resolves the RealmHelper again, so whether helpers are
 * shared is decided by that provider rather than by this factory.
 */
package com.dorletec.myenglish.di.module;

import com.dorletec.myenglish.model.db.DBHelper;
import com.dorletec.myenglish.model.db.RealmHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDBHelperFactory implements Factory<DBHelper> {
  private final AppModule module;

  private final Provider<RealmHelper> realmHelperProvider;

  public AppModule_ProvideDBHelperFactory(
      AppModule module, Provider<RealmHelper> realmHelperProvider) {
    this.module = module;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public DBHelper get() {
    return provideInstance(module, realmHelperProvider);
  }

  public static DBHelper provideInstance(
      AppModule module, Provider<RealmHelper> realmHelperProvider) {
    // The RealmHelper is fetched before provideDBHelper runs, so an exception from that provider
    // surfaces here before the module is called.
    return proxyProvideDBHelper(module, realmHelperProvider.get());
  }

  public static AppModule_ProvideDBHelperFactory create(
      AppModule module, Provider<RealmHelper> realmHelperProvider) {
    return new AppModule_ProvideDBHelperFactory(module, realmHelperProvider);
  }

  /**
   * Static entry point for callers that already hold a RealmHelper; a null from the module raises
   * a NullPointerException with the message below.
   */
  public static DBHelper proxyProvideDBHelper(AppModule instance, RealmHelper realmHelper) {
    return Preconditions.checkNotNull(
        instance.provideDBHelper(realmHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
