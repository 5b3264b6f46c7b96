/*
 * Supplies the IO CoroutineDispatcher to the dependency graph from the CoroutineDispatcherModule
 * object; get() only forwards to the static method, so both paths give the same value.
 */
package com.lanritia.visualfy.repositories.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/** Dagger-generated factory of {@link CoroutineDispatcherModule#providesIoDispatcher()}. */
public final class CoroutineDispatcherModule_ProvidesIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesIoDispatcher();
  }

  public static CoroutineDispatcherModule_ProvidesIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.providesIoDispatcher());
  }

  /**
   * Holder class: the JVM builds the single stateless factory only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvidesIoDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvidesIoDispatcherFactory();
  }
}
