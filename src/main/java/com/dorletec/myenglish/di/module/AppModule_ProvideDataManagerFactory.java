/*
 * Supplies the DataManager by resolving an HttpHelper and a DBHelper from their providers and
 * passing both to AppModule.provideDataManager. The factory keeps no result, so every get calls
 * the module again. Any sharing across calls can come only from the providers or from something
 * that wraps this factory.
 */
package com.dorletec.myenglish.di.module;

import com.dorletec.myenglish.model.DataManager;
import com.dorletec.myenglish.model.db.DBHelper;
import com.dorletec.myenglish.model.http.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<DBHelper> dBHelperProvider;

  public AppModule_ProvideDataManagerFactory(
      AppModule module, Provider<HttpHelper> httpHelperProvider, Provider<DBHelper> dBHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.dBHelperProvider = dBHelperProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(module, httpHelperProvider, dBHelperProvider);
  }

  public static DataManager provideInstance(
      AppModule module, Provider<HttpHelper> httpHelperProvider, Provider<DBHelper> dBHelperProvider) {
    // Arguments are evaluated left to right, so the HttpHelper provider runs before the DBHelper
    // provider; if the first throws, the second is never called.
    return proxyProvideDataManager(module, httpHelperProvider.get(), dBHelperProvider.get());
  }

  public static AppModule_ProvideDataManagerFactory create(
      AppModule module, Provider<HttpHelper> httpHelperProvider, Provider<DBHelper> dBHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider, dBHelperProvider);
  }

  public static DataManager proxyProvideDataManager(
      AppModule instance, HttpHelper httpHelper, DBHelper dBHelper) {
    // A null DataManager from the module fails here, not later at the point where it is used.
    return Preconditions.checkNotNull(
        instance.provideDataManager(httpHelper, dBHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
