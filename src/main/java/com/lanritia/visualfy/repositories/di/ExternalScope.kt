/*
 * Qualifier annotation that tags the IO-backed scope provided as the external scope.
 */
package com.lanritia.visualfy.repositories.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ExternalScope
