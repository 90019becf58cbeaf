/*
 * Declares the fragment-scoped injection contract: it depends on AppComponent, uses
 * FragmentModule, exposes the scoped Activity and has one inject overload for each fragment type
 * that receives a presenter. DaggerFragmentComponent implements this interface, so a fragment
 * added here also needs a matching inject method there.
 */
package com.dorletec.myenglish.di.component;

import android.app.Activity;

import com.dorletec.myenglish.di.module.FragmentModule;
import com.dorletec.myenglish.di.scope.FragmentScope;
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

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

  /**
   * Returns the same Activity on every call within one component instance, because the
   * implementation memoizes it.
   */
  Activity getActivity();

  void inject(KindFragment fragment);

  void inject(CardsFragment fragment);

  void inject(Card1Fragment fragment);

  void inject(Card2Fragment fragment);

  void inject(Card3Fragment fragment);

  void inject(Card4Fragment fragment);
  void inject(TranslateFragment fragment);
  void inject(MineFragment fragment);

  void inject(CommentFragment fragment);

  void inject(ZuoyeFragment fragment);
  void inject(PinLunFragment fragment);

}
