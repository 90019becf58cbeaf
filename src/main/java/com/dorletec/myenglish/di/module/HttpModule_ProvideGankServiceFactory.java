/*
 * Produces the GankApis service by resolving a Retrofit and passing it to
 * HttpModule.provideGankService. Each get calls the module again with a freshly resolved Retrofit,
 * so whether services are reused depends on the Retrofit provider and on any caching wrapped
 * around this factory.
 */
package com.dorletec.myenglish.di.module;

import com.dorletec.myenglish.model.http.api.GankApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideGankServiceFactory implements Factory<GankApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideGankServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GankApis get() {
    return provideInstance(module, retrofitProvider);
  }

  public static GankApis provideInstance(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideGankService(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideGankServiceFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideGankServiceFactory(module, retrofitProvider);
  }

  public static GankApis proxyProvideGankService(HttpModule instance, Retrofit retrofit) {
    // A null service from the module is turned into a NullPointerException here, before any caller
    // can use it.
    return Preconditions.checkNotNull(
        instance.provideGankService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
