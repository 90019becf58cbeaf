/*
 * Supplies the HttpHelper by resolving a RetrofitHelper1 and passing it to
 * AppModule.provideHttpHelper, with no caching of its own. Its output is the HttpHelper type that
 * the DataManager factory takes as its first input.
 */
package com.dorletec.myenglish.di.module;

import com.dorletec.myenglish.model.http.HttpHelper;
import com.dorletec.myenglish.model.http.RetrofitHelper1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModule module;

  private final Provider<RetrofitHelper1> retrofitHelperProvider;

  public AppModule_ProvideHttpHelperFactory(
      AppModule module, Provider<RetrofitHelper1> retrofitHelperProvider) {
    this.module = module;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public HttpHelper get() {
    return provideInstance(module, retrofitHelperProvider);
  }

  public static HttpHelper provideInstance(
      AppModule module, Provider<RetrofitHelper1> retrofitHelperProvider) {
    // The RetrofitHelper1 is resolved on each get, so any reuse of it is decided by its provider.
    return proxyProvideHttpHelper(module, retrofitHelperProvider.get());
  }

  public static AppModule_ProvideHttpHelperFactory create(
      AppModule module, Provider<RetrofitHelper1> retrofitHelperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, retrofitHelperProvider);
  }

  public static HttpHelper proxyProvideHttpHelper(
      AppModule instance, RetrofitHelper1 retrofitHelper) {
    // A null from provideHttpHelper becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideHttpHelper(retrofitHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
