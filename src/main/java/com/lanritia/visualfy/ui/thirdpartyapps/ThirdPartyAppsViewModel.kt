/*
 * Gives the activity a ThirdPartyAppsRepository, which it uses directly through the public
 * repository property.
 */
package com.lanritia.visualfy.ui.thirdpartyapps

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.lanritia.visualfy.repositories.ThirdPartyAppsRepository

class ThirdPartyAppsViewModel constructor(
    application: Application,
    val repository: ThirdPartyAppsRepository
)
    :
    AndroidViewModel(application)
