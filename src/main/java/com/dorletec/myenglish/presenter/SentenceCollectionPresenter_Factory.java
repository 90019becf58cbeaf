/*
 * Supplies SentenceCollectionPresenter to Dagger. The presenter's constructor takes no arguments,
 * so one shared factory INSTANCE is returned by create.
 */
package com.dorletec.myenglish.presenter;

import dagger.internal.Factory;

@SuppressWarnings("ALL")
public final class SentenceCollectionPresenter_Factory
        implements Factory<SentenceCollectionPresenter> {
    private static final SentenceCollectionPresenter_Factory INSTANCE =
            new SentenceCollectionPresenter_Factory();

    @Override
    public SentenceCollectionPresenter get() {
        // Each call builds a new presenter rather than returning a cached one, as do
        // provideInstance and newSentenceCollectionPresenter.
        return provideInstance();
    }

    public static SentenceCollectionPresenter provideInstance() {
        return new SentenceCollectionPresenter();
    }

    public static SentenceCollectionPresenter_Factory create() {
        return INSTANCE;
    }

    public static SentenceCollectionPresenter newSentenceCollectionPresenter() {
        return new SentenceCollectionPresenter();
    }
}
