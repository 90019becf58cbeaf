/*
 * Implements AppComponent by wiring the application graph's providers in initialize, in dependency
 * order. The Retrofit and OkHttp builders feed the OkHttpClient, and the client and Retrofit
 * builder feed two Retrofit instances, each yielding one API service. Both services feed
 * RetrofitHelper1, and the HTTP and database helpers feed DataManager. All providers but
 * RetrofitHelper1's are wrapped in DoubleCheck, so each creates one instance per component and
 * reuses it. The Builder requires an AppModule and uses a default HttpModule if none is given.
 */
package com.dorletec.myenglish.di.component;

import com.dorletec.myenglish.app.App;
import com.dorletec.myenglish.di.module.AppModule;
import com.dorletec.myenglish.di.module.AppModule_ProvideApplicationContextFactory;
import com.dorletec.myenglish.di.module.AppModule_ProvideDBHelperFactory;
import com.dorletec.myenglish.di.module.AppModule_ProvideDataManagerFactory;
import com.dorletec.myenglish.di.module.AppModule_ProvideHttpHelperFactory;
import com.dorletec.myenglish.di.module.HttpModule;
import com.dorletec.myenglish.di.module.HttpModule_ProvideClientFactory;
import com.dorletec.myenglish.di.module.HttpModule_ProvideGankRetrofitFactory;
import com.dorletec.myenglish.di.module.HttpModule_ProvideGankServiceFactory;
import com.dorletec.myenglish.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import com.dorletec.myenglish.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.dorletec.myenglish.di.module.HttpModule_ProvideVideoRetrofitFactory;
import com.dorletec.myenglish.di.module.HttpModule_ProvideVideoServiceFactory;
import com.dorletec.myenglish.model.DataManager;
import com.dorletec.myenglish.model.db.DBHelper;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.model.db.RealmHelper_Factory;
import com.dorletec.myenglish.model.http.HttpHelper;
import com.dorletec.myenglish.model.http.RetrofitHelper1;
import com.dorletec.myenglish.model.http.RetrofitHelper1_Factory;
import com.dorletec.myenglish.model.http.api.GankApis;
import com.dorletec.myenglish.model.http.api.VideoApis;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<App> provideApplicationContextProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideVideoRetrofitProvider;

  private Provider<VideoApis> provideVideoServiceProvider;

  private Provider<Retrofit> provideGankRetrofitProvider;

  private Provider<GankApis> provideGankServiceProvider;

  /**
   * A plain factory rather than a DoubleCheck wrapper, so each get builds a new RetrofitHelper1;
   * only the HttpHelper provider below reads it.
   */
  private RetrofitHelper1_Factory retrofitHelper1Provider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<DBHelper> provideDBHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from fields assigned above it, so moving a line before
   * its inputs would pass a still-null field into the factory.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    // Because the Retrofit.Builder is cached, both Retrofit providers below receive the same
    // builder object.
    this.provideRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));

    this.provideOkHttpBuilderProvider = DoubleCheck.provider(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));

    // The client is built from the cached OkHttpClient.Builder and cached itself, so one
    // OkHttpClient is shared by both Retrofit instances.
    this.provideClientProvider = DoubleCheck.provider(HttpModule_ProvideClientFactory.create(builder.httpModule, provideOkHttpBuilderProvider));

    // The video and Gank Retrofit providers take the same builder and client providers but stay
    // two separately cached instances.
    this.provideVideoRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideVideoRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));

    this.provideVideoServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideVideoServiceFactory.create(
                builder.httpModule, provideVideoRetrofitProvider));

    this.provideGankRetrofitProvider =
        DoubleCheck.provider(
            HttpModule_ProvideGankRetrofitFactory.create(
                builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));

    this.provideGankServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideGankServiceFactory.create(
                builder.httpModule, provideGankRetrofitProvider));

    // Takes the two cached services, so every RetrofitHelper1 it builds shares the same VideoApis
    // and GankApis objects.
    this.retrofitHelper1Provider =
        RetrofitHelper1_Factory.create(provideVideoServiceProvider, provideGankServiceProvider);

    this.provideHttpHelperProvider =
        DoubleCheck.provider(AppModule_ProvideHttpHelperFactory.create(builder.appModule, retrofitHelper1Provider));

    // RealmHelper_Factory.create takes no arguments, so the DBHelper is built from a RealmHelper
    // with no dependencies.
    this.provideDBHelperProvider =
        DoubleCheck.provider(AppModule_ProvideDBHelperFactory.create(builder.appModule, RealmHelper_Factory.create()));

    // Combines the two cached helpers, so every getDataManager call returns one DataManager built
    // on them.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule, provideHttpHelperProvider, provideDBHelperProvider));
  }

  @Override
  public App getContext() {
    // Returns the cached App supplied by AppModule.
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public RetrofitHelper1 retrofitHelper() {
    // Builds a new RetrofitHelper1 on each call, though the two services inside it are the cached
    // instances shared with the rest of the graph.
    return new RetrofitHelper1(provideVideoServiceProvider.get(), provideGankServiceProvider.get());
  }

  @Override
  public RealmHelper realmHelper() {
    // Returns a new RealmHelper on each call, a separate object from the one behind the DBHelper
    // provider.
    return new RealmHelper();
  }

  public static final class Builder {
    private HttpModule httpModule;

    private AppModule appModule;

    private Builder() {
    }

    /**
     * Only appModule is mandatory: build after only appModule(...) succeeds with new HttpModule(),
     * while build with nothing set throws IllegalStateException.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on null here, before build is reached.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      // An explicitly set HttpModule replaces the default that build would otherwise create.
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
