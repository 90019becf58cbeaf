/*
 * Builds the network stack: one OkHttpClient with timeouts and retry, shared by two Retrofit
 * instances told apart by the @VideoUrl and @GankUrl qualifiers. Each Retrofit instance then
 * creates one API interface. Every binding is a singleton, so the whole chain is built once per
 * component.
 */
package com.dorletec.myenglish.di.module;

import com.dorletec.myenglish.di.qualifier.GankUrl;
import com.dorletec.myenglish.di.qualifier.VideoUrl;
import com.dorletec.myenglish.model.http.api.GankApis;
import com.dorletec.myenglish.model.http.api.VideoApis;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class HttpModule {

    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        // As a singleton, this one builder instance is what both qualified Retrofit providers
        // receive.
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @Provides
    @VideoUrl
    Retrofit provideVideoRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, VideoApis.HOST);
    }

    @Singleton
    @Provides
    @GankUrl
    Retrofit provideGankRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client, GankApis.HOST);
    }

    /**
     * The client waits up to 10 s to connect and up to 20 s for each read or write before failing
     * the call.
     */
    @Singleton
    @Provides
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        //设置超时
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        //错误重连
        builder.retryOnConnectionFailure(true);
        // build copies these settings into the client. Later changes to the builder do not reach
        // this client.
        return builder.build();
    }

    @Singleton
    @Provides
    VideoApis provideVideoService(@VideoUrl Retrofit retrofit) {
        return retrofit.create(VideoApis.class);
    }

    @Singleton
    @Provides
    GankApis provideGankService(@GankUrl Retrofit retrofit) {
        return retrofit.create(GankApis.class);
    }

    /**
     * Sets the base URL and shared client. It adds the RxJava adapter so API methods can return
     * Observable, and the Gson converter so JSON bodies become beans, then builds.
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String url) {
        return builder
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
