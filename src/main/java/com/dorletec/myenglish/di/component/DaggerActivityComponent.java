/*
 * Implements ActivityComponent. The Builder needs an ActivityModule and an AppComponent, and build
 * creates the component, whose initialize wraps the module's Activity factory in a caching
 * provider. Each public inject overload forwards to a private method that creates a new presenter
 * with new and stores it in the activity through BaseMvpActivity_MembersInjector.injectMPresenter.
 * No presenter comes from a provider or from AppComponent.
 */
package com.dorletec.myenglish.di.component;

import android.app.Activity;

import com.dorletec.myenglish.base.BaseMvpActivity_MembersInjector;
import com.dorletec.myenglish.di.module.ActivityModule;
import com.dorletec.myenglish.di.module.ActivityModule_ProvideActivityFactory;
import com.dorletec.myenglish.presenter.CollectionPresenter;
import com.dorletec.myenglish.presenter.SearchVideoListPresenter;
import com.dorletec.myenglish.presenter.SentenceCollectionPresenter;
import com.dorletec.myenglish.presenter.VideoInfoPresenter;
import com.dorletec.myenglish.presenter.VideoListPresenter;
import com.dorletec.myenglish.presenter.WelcomePresenter;
import com.dorletec.myenglish.presenter.WelfarePresenter;
import com.dorletec.myenglish.presenter.ZuowenCollectionPresenter;
import com.dorletec.myenglish.ui.activitys.CollectionActivity;
import com.dorletec.myenglish.ui.activitys.HistoryActivity;
import com.dorletec.myenglish.ui.activitys.PhotoInfoActivity;
import com.dorletec.myenglish.ui.activitys.PinlunActivity;
import com.dorletec.myenglish.ui.activitys.SearchActivity;
import com.dorletec.myenglish.ui.activitys.SentenceCollectionActivity;
import com.dorletec.myenglish.ui.activitys.VideoInfoActivity;
import com.dorletec.myenglish.ui.activitys.VideoListActivity;
import com.dorletec.myenglish.ui.activitys.WelcomeActivity;
import com.dorletec.myenglish.ui.activitys.WelfareActivity;
import com.dorletec.myenglish.ui.activitys.ZuowenCollectionActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set once in initialize; DoubleCheck makes it return the same Activity for the life of this
   * component.
   */
  private Provider<Activity> provideActivityProvider;

  private DaggerActivityComponent(Builder builder) {
    // Runs initialize from the constructor, so the provider field is set before any other method
    // can run.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // build has already rejected a null activityModule, so the factory always receives a module
    // here.
    this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
  }

  @Override
  public Activity getActivity() {
    // The first call asks ActivityModule for the Activity, and later calls return that cached
    // value.
    return provideActivityProvider.get();
  }

  @Override
  public void inject(PhotoInfoActivity activity) {
    // Each public inject method forwards to a private helper that returns the instance, and that
    // return value is ignored.
    injectPhotoInfoActivity(activity);
  }

  @Override
  public void inject(VideoInfoActivity activity) {
    injectVideoInfoActivity(activity);
  }

  @Override
  public void inject(PinlunActivity activity) {
    injectPinlunActivity(activity);
  }

  @Override
  public void inject(WelcomeActivity activity) {
    injectWelcomeActivity(activity);
  }

  @Override
  public void inject(CollectionActivity activity) {
    injectCollectionActivity(activity);
  }

  @Override
  public void inject(ZuowenCollectionActivity activity) {
    injectZuowenCollectionActivity(activity);
  }

  @Override
  public void inject(SentenceCollectionActivity activity) {
    injectSentenceCollectionActivity(activity);
  }

  @Override
  public void inject(HistoryActivity activity) {
    injectHistoryActivity(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  @Override
  public void inject(VideoListActivity activity) {
    injectVideoListActivity(activity);
  }

  @Override
  public void inject(WelfareActivity activity) {
    injectWelfareActivity(activity);
  }

  /**
   * PhotoInfoActivity gets a VideoInfoPresenter, the same presenter type used for
   * VideoInfoActivity and PinlunActivity, but each injection creates its own instance.
   */
  private PhotoInfoActivity injectPhotoInfoActivity(PhotoInfoActivity instance) {
    // injectMPresenter overwrites the field, so calling inject twice on one activity replaces the
    // first presenter with a new one.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoInfoPresenter());
    return instance;
  }

  private VideoInfoActivity injectVideoInfoActivity(VideoInfoActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoInfoPresenter());
    return instance;
  }

  private PinlunActivity injectPinlunActivity(PinlunActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoInfoPresenter());
    return instance;
  }

  private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new WelcomePresenter());
    return instance;
  }

  private CollectionActivity injectCollectionActivity(CollectionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CollectionPresenter());
    return instance;
  }

  private ZuowenCollectionActivity injectZuowenCollectionActivity(ZuowenCollectionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new ZuowenCollectionPresenter());
    return instance;
  }

  private SentenceCollectionActivity injectSentenceCollectionActivity(SentenceCollectionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SentenceCollectionPresenter());
    return instance;
  }

  private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
    // HistoryActivity uses CollectionPresenter, like CollectionActivity, and each activity gets a
    // separate instance.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new CollectionPresenter());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    // SearchActivity is the one activity given a SearchVideoListPresenter.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new SearchVideoListPresenter());
    return instance;
  }

  private VideoListActivity injectVideoListActivity(VideoListActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new VideoListPresenter());
    return instance;
  }

  private WelfareActivity injectWelfareActivity(WelfareActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, new WelfarePresenter());
    return instance;
  }

  /**
   * Collects the two required dependencies: the setters reject null at once, and build rejects any
   * that were never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks run in this order, so build with neither dependency set fails with the ActivityModule
     * message, and build after only activityModule(...) fails with the AppComponent message.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws on null at once, so a null module fails here rather than later in
      // build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // The same null check applies to the AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
