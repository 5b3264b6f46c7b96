package com.lanritia.visualfy.repositories.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger factory of CoroutineScopeModule.providesMainScope: a new scope on the main dispatcher
 * the provider gives, on every get().
 */
public final class CoroutineScopeModule_ProvidesMainScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public CoroutineScopeModule_ProvidesMainScopeFactory(Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesMainScope(mainDispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvidesMainScopeFactory create(Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new CoroutineScopeModule_ProvidesMainScopeFactory(mainDispatcherProvider);
  }

  public static CoroutineScope providesMainScope(CoroutineDispatcher mainDispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.providesMainScope(mainDispatcher));
  }
}
