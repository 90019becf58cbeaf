/*
 * Produces the VideoApis service from a provided Retrofit through HttpModule.provideVideoService,
 * resolving the Retrofit on every get and keeping no result. Which Retrofit it receives is set by
 * how this factory is wired; nothing here checks it.
 */
package com.dorletec.myenglish.di.module;

import com.dorletec.myenglish.model.http.api.VideoApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideVideoServiceFactory implements Factory<VideoApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideVideoServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoApis get() {
    return provideInstance(module, retrofitProvider);
  }

  public static VideoApis provideInstance(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideVideoService(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideVideoServiceFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideVideoServiceFactory(module, retrofitProvider);
  }

  public static VideoApis proxyProvideVideoService(HttpModule instance, Retrofit retrofit) {
    // A null service from the module is turned into a NullPointerException here, before any caller
    // can use it.
    return Preconditions.checkNotNull(
        instance.provideVideoService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
