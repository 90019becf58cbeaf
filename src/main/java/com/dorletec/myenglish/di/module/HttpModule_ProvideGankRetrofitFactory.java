/*
 * Builds the Retrofit instance for the Gank API by calling HttpModule.provideGankRetrofit with a
 * Retrofit.Builder and an OkHttpClient, both taken from providers. It has the same shape as the
 * Video Retrofit factory and differs only in the module method it calls. Its output is the kind of
 * Retrofit the Gank service factory takes as input.
 */
package com.dorletec.myenglish.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideGankRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideGankRetrofitFactory(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, clientProvider);
  }

  public static Retrofit provideInstance(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    // The builder is resolved before the client, and both are fetched anew on every get, so this
    // factory caches no Retrofit.
    return proxyProvideGankRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static HttpModule_ProvideGankRetrofitFactory create(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideGankRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit proxyProvideGankRetrofit(
      HttpModule instance, Retrofit.Builder builder, OkHttpClient client) {
    // A null Retrofit from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(
        instance.provideGankRetrofit(builder, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
