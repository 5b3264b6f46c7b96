/*
 * Qualifier annotation that tags the coroutine scope provided for database work.
 */
package com.lanritia.visualfy.repositories.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DatabaseScope
