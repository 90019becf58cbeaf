/*
 * Builds the Retrofit instance for the Video API by calling HttpModule.provideVideoRetrofit with a
 * Retrofit.Builder and an OkHttpClient, both taken from providers. It has the same shape as the
 * Gank Retrofit factory and differs only in the module method it calls, so the two Retrofit
 * instances are configured separately in HttpModule.
 */
package com.dorletec.myenglish.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideVideoRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideVideoRetrofitFactory(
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
    // The builder is resolved before the client, and both are fetched on every get; an exception
    // from either provider stops the call before the module runs.
    return proxyProvideVideoRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static HttpModule_ProvideVideoRetrofitFactory create(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideVideoRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit proxyProvideVideoRetrofit(
      HttpModule instance, Retrofit.Builder builder, OkHttpClient client) {
    // A null Retrofit from provideVideoRetrofit becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideVideoRetrofit(builder, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
