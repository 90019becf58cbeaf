/*
 * Builds the fragment-level object graph. The nested Builder collects a FragmentModule and an
 * AppComponent, build() checks that both are present, and the constructor calls initialize, which
 * wraps the module's Activity factory in a DoubleCheck so getActivity returns one cached Activity
 * per component. Each public inject overload forwards to a private injectX method, which
 * constructs a fresh presenter and hands it with the fragment to
 * BaseMvpFragment_MembersInjector.injectMPresenter. Fragments therefore never share a presenter
 * instance, even when they use the same presenter class.
 */
package com.dorletec.myenglish.di.component;

import android.app.Activity;

import com.dorletec.myenglish.base.BaseMvpFragment_MembersInjector;
import com.dorletec.myenglish.di.module.FragmentModule;
import com.dorletec.myenglish.di.module.FragmentModule_ProvideActivityFactory;
import com.dorletec.myenglish.presenter.ClassificationPresenter;
import com.dorletec.myenglish.presenter.CommentPresenter;
import com.dorletec.myenglish.presenter.DiscoverPresenter;
import com.dorletec.myenglish.presenter.MinePresenter;
import com.dorletec.myenglish.presenter.WelfarePresenter;
import com.dorletec.myenglish.presenter.ZuoyePresenter;
import com.dorletec.myenglish.ui.fragments.Card1Fragment;
import com.dorletec.myenglish.ui.fragments.Card2Fragment;
import com.dorletec.myenglish.ui.fragments.Card3Fragment;
import com.dorletec.myenglish.ui.fragments.Card4Fragment;
import com.dorletec.myenglish.ui.fragments.CardsFragment;
import com.dorletec.myenglish.ui.fragments.CommentFragment;
import com.dorletec.myenglish.ui.fragments.KindFragment;
import com.dorletec.myenglish.ui.fragments.MineFragment;
import com.dorletec.myenglish.ui.fragments.PinLunFragment;
import com.dorletec.myenglish.ui.fragments.TranslateFragment;
import com.dorletec.myenglish.ui.fragments.ZuoyeFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerFragmentComponent implements FragmentComponent {
  // Assigned once in initialize and read by getActivity; because it is memoized, repeated reads
  // within one component give the same Activity.
  private Provider<Activity> provideActivityProvider;

  // Reachable only through Builder.build, which has already rejected a missing module or app
  // component, so initialize can read builder.fragmentModule without its own null check.
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider caches the first value the factory returns and uses double-checked
    // locking, so the module's Activity method runs at most once per component, even with
    // concurrent callers.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  // Java picks an overload by the argument's static type at compile time, so a fragment held in a
  // variable of another declared type would not reach the overload matching its runtime class.
  @Override
  public void inject(KindFragment fragment) {
    injectKindFragment(fragment);
  }

  @Override
  public void inject(CardsFragment fragment) {
    injectCardsFragment(fragment);
  }

  @Override
  public void inject(Card1Fragment fragment) {
    injectCard1Fragment(fragment);
  }

  @Override
  public void inject(Card2Fragment fragment) {
    injectCard2Fragment(fragment);
  }

  @Override
  public void inject(Card3Fragment fragment) {
    injectCard3Fragment(fragment);
  }

  @Override
  public void inject(Card4Fragment fragment) {
    injectCard4Fragment(fragment);
  }
  @Override
   public void inject(TranslateFragment fragment) {
    injectTranslateFragment(fragment);
   }
  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(CommentFragment fragment) {
    injectCommentFragment(fragment);
  }

  @Override
  public void inject(ZuoyeFragment fragment) {
    injectZuoyeFragment(fragment);
  }

  @Override
  public void inject(PinLunFragment fragment) {
    injectPinLunFragment(fragment);
  }

  // Returns the instance it received, but the inject overloads ignore that value. KindFragment and
  // CardsFragment both get a ClassificationPresenter, yet each call constructs a separate one.
  private KindFragment injectKindFragment(KindFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new ClassificationPresenter());
    return instance;
  }

  private CardsFragment injectCardsFragment(CardsFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new ClassificationPresenter());
    return instance;
  }

  // Each of the four Card fragments receives its own DiscoverPresenter, so injecting Card1Fragment
  // and then Card2Fragment yields two distinct presenter objects.
  private Card1Fragment injectCard1Fragment(Card1Fragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new DiscoverPresenter());
    return instance;
  }

  private Card2Fragment injectCard2Fragment(Card2Fragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new DiscoverPresenter());
    return instance;
  }

  private Card3Fragment injectCard3Fragment(Card3Fragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new DiscoverPresenter());
    return instance;
  }

  private Card4Fragment injectCard4Fragment(Card4Fragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new DiscoverPresenter());
    return instance;
  }

  // The only place that pairs TranslateFragment with WelfarePresenter; giving this fragment a
  // different presenter means changing this line.
  private TranslateFragment injectTranslateFragment(TranslateFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new WelfarePresenter());
    return instance;
  }
  private MineFragment injectMineFragment(MineFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new MinePresenter());
    return instance;
  }

  // CommentFragment and PinLunFragment both use the CommentPresenter class, but each injection
  // creates its own instance.
  private CommentFragment injectCommentFragment(CommentFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CommentPresenter());
    return instance;
  }

  private ZuoyeFragment injectZuoyeFragment(ZuoyeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new ZuoyePresenter());
    return instance;
  }

  private PinLunFragment injectPinLunFragment(PinLunFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, new CommentPresenter());
    return instance;
  }

  // Collects the two required dependencies. Each setter rejects null at once through
  // Preconditions.checkNotNull, and a setter called twice keeps the later value.
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type. The module is checked first, so if
     * both are absent the message names FragmentModule.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
