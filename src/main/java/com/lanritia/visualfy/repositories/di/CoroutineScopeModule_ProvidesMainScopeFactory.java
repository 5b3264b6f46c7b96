/*
 * Builds the main CoroutineScope by handing a dispatcher from the injected provider to
 * CoroutineScopeModule.providesMainScope; get() resolves the provider anew each time, and a null
 * scope from the module throws NullPointerException.
 */
package com.lanritia.visualfy.repositories.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/** Dagger-generated factory of {@link CoroutineScopeModule#providesMainScope(CoroutineDispatcher)}. */
public final class CoroutineScopeModule_ProvidesMainScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Keeps only the provider; no dispatcher is fetched until get() runs.
   */
  public CoroutineScopeModule_ProvidesMainScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesMainScope(dispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvidesMainScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutineScopeModule_ProvidesMainScopeFactory(dispatcherProvider);
  }

  /**
   * Static so code already holding a dispatcher can build the scope without a factory instance.
   */
  public static CoroutineScope providesMainScope(CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.providesMainScope(dispatcher));
  }
}
