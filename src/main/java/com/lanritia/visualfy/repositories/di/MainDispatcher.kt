/*
 * Qualifier annotation that tags the main-thread coroutine dispatcher for injection.
 */
package com.lanritia.visualfy.repositories.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
