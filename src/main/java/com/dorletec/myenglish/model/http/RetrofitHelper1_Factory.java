/*
 * Dagger factory that builds RetrofitHelper1. get and provideInstance pull one VideoApis and one
 * GankApis from the providers and call the constructor. create wraps the given providers, and
 * newRetrofitHelper1 builds directly from services already in hand.
 */
package com.dorletec.myenglish.model.http;

import com.dorletec.myenglish.model.http.api.GankApis;
import com.dorletec.myenglish.model.http.api.VideoApis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper1_Factory implements Factory<RetrofitHelper1> {
  private final Provider<VideoApis> videoApiServiceProvider;

  private final Provider<GankApis> gankApiServiceProvider;

  public RetrofitHelper1_Factory(
      Provider<VideoApis> videoApiServiceProvider, Provider<GankApis> gankApiServiceProvider) {
    this.videoApiServiceProvider = videoApiServiceProvider;
    this.gankApiServiceProvider = gankApiServiceProvider;
  }

  @Override
  public RetrofitHelper1 get() {
    return provideInstance(videoApiServiceProvider, gankApiServiceProvider);
  }

  public static RetrofitHelper1 provideInstance(
      Provider<VideoApis> videoApiServiceProvider, Provider<GankApis> gankApiServiceProvider) {
    // Each call creates a new RetrofitHelper1, because the factory keeps no instance. Each
    // provider's get runs once per creation, VideoApis first.
    return new RetrofitHelper1(videoApiServiceProvider.get(), gankApiServiceProvider.get());
  }

  public static RetrofitHelper1_Factory create(
      Provider<VideoApis> videoApiServiceProvider, Provider<GankApis> gankApiServiceProvider) {
    return new RetrofitHelper1_Factory(videoApiServiceProvider, gankApiServiceProvider);
  }

  /**
   * Bypasses the providers entirely when the caller already holds both services.
   */
  public static RetrofitHelper1 newRetrofitHelper1(VideoApis videoApiService, GankApis gankApiService) {
    return new RetrofitHelper1(videoApiService, gankApiService);
  }
}
