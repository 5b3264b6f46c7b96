package com.lanritia.visualfy.services

import app.di2.AppComponent
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.repositories.VideoRepository

/*
 * The video repository VideoDownload uses: the service is not injected, so it takes the
 * application's singleton repository. (Its other calls are VideoRepository and SecurePreferences members.)
 */

/** The application's VideoRepository. */
internal fun VideoRepository(): VideoRepository =
    (VisualfyApplication.app.generatedComponent() as AppComponent).videoRepository.get()
