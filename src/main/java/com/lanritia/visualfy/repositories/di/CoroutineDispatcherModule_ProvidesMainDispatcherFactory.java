/*
 * Supplies the main CoroutineDispatcher from the CoroutineDispatcherModule object; get() only
 * forwards to the static providesMainDispatcher, which callers can also use without a factory
 * instance.
 */
package com.lanritia.visualfy.repositories.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger-generated factory of {@link CoroutineDispatcherModule#providesMainDispatcher()}. */
public final class CoroutineDispatcherModule_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static CoroutineDispatcherModule_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never receive a null dispatcher here.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.providesMainDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvidesMainDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvidesMainDispatcherFactory();
  }
}
