/*
 * Click listener whose kind picks one of three actions. Kind 0 fetches a video by id through a
 * newly built VideoRepository and shows it in a dialog. Kind 1 sends a timer action to the
 * holder's listener or schedules an alarm. Any other kind shows a Video it already holds. The
 * kind-0 path shares the ApiCache.retrofits and ApiCache.services maps: the first click fills them
 * and later clicks reuse them.
 */
package app.toolbar

import android.app.Activity
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Switch
import app.alerts2.ApiManager as ApiCache
import app.api2.VideoApi
import app.profile.CallbackAdapter
import app.drataro.Helpers
import app.timers.TimerViewHolder
import app.util.AppUtils
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.models.Video
import com.lanritia.visualfy.repositories.VideoRepository
import com.lanritia.visualfy.services.TimerAlarmManager
import app.hue.alert.ExtensionHelper
import app.hue.alert.SecurePreferences
import kotlinx.coroutines.CoroutineScope
import dialogs.DialogHelper
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit as a0
import kotlinx.coroutines.SupervisorJob
import tf.w_2
import java.util.concurrent.TimeUnit

/**
 * The types of first and second depend on kind. For 0 they are a String video id and the
 * ToolbarActivity. For 1 they are an Alert and a TimerViewHolder. Any other kind expects an
 * Activity and a Video. Mismatched types throw ClassCastException on click.
 */
class ClickHandler(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind selects which of the three click actions this listener runs
        when (kind) {
            // Every kind-0 click creates new scopes and a new repository; only the API client is
            // reused through ApiCache.
            0 -> {
                val videoId = first as String
                val bottomSheetFragment = second as ToolbarActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val onRefreshVideoAction = VisualfyApplication.refreshUser
                val appContext = VisualfyApplication.appContext
                val timerDao = Helpers.getTimerDao()
                val tagDao = AppUtils.getFirstDao()
                val themeDao = Helpers.getSettingsDao()
                val weatherDao = AppUtils.getFourthDao()
                val settingsDao = Helpers.getTagDao()
                val userDeviceDao = VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.appContext).videoDao()

                // The SupervisorJob keeps one failed child coroutine of defaultScope from
                // cancelling its siblings.
                val job = SupervisorJob()
                val defaultDispatcher = Dispatchers.IO

                val defaultScope = CoroutineScope(
                    job + defaultDispatcher
                )

                val backgroundScope = AppUtils.createComponent(defaultDispatcher)

                // This scope runs on the main thread, and the two scopes above run on IO.
                val mainScope = CoroutineScope(
                    SupervisorJob() + Dispatchers.Main
                )

                // Reuse the cached API service, building the Retrofit client on first use
                var videoApi = ApiCache.services[VideoApi::class] as? VideoApi
                // The lookup has two levels. On the first click both maps miss, so a client is
                // built, stored in retrofits, turned into a service and cached. Later clicks hit
                // services and skip the whole block. If only retrofits holds an entry, the stored
                // client is reused to create the service.
                if (videoApi == null) {
                    var retrofit = ApiCache.retrofits[VideoApi::class] as? a0
                    if (retrofit == null) {
                        val interceptor = gg.b_2()
                        interceptor.b = 1
                        val pinnerBuilder = tf.g_2.a_2()
                        pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=")
                        val certificatePinner = pinnerBuilder.b()
                        val okHttpBuilder = w_2.a_2()
                        val attachedInterceptor = Helpers.attachInterceptor(okHttpBuilder.c, interceptor)
                        okHttpBuilder.g = AppUtils.registerInterceptor(okHttpBuilder.c, attachedInterceptor)
                        okHttpBuilder.r = certificatePinner
                        // In the test environment the value passed is 5 seconds, otherwise 10.
                        val retrofitBuilder = Helpers.createRetrofitBuilder(
                            okHttpBuilder,
                            if (ExtensionHelper.isTestEnvironment()) 5L else 10L,
                            TimeUnit.SECONDS
                        )
                        // The base URL is built from a host that isTestEnvironment selects and the
                        // "/api/" path.
                        retrofitBuilder.b = AppUtils.buildBaseUrl(
                            StringBuilder(),
                            if (ExtensionHelper.isTestEnvironment()) "http://localhost:57695" else "https://api.backend.example",
                            "/api/",
                            retrofitBuilder,
                            okHttpBuilder
                        )
                        val converterFactory = og.a_2.c()
                        val converterEntry = AppUtils.wrapConverterFactory(retrofitBuilder.d, converterFactory)
                        // The converter entry is appended before retrofitBuilder.c() builds the
                        // client below.
                        retrofitBuilder.d.add(converterEntry)
                        retrofit = retrofitBuilder.c()
                        // Storing the client here lets a later click skip building it again.
                        ApiCache.retrofits[VideoApi::class] = retrofit
                    }
                    videoApi = retrofit.b(VideoApi::class.java)
                    // Caching the service in ApiCache.services makes the first lookup succeed on
                    // the next click.
                    Helpers.cacheService(VideoApi::class.java, videoApi, "api", ApiCache.services, videoApi)
                }

                val presenterContext = VisualfyApplication.appContext
                val gson = com.google.gson.Gson()
                val alertPresenter = SecurePreferences(presenterContext, gson)

                // The DAOs, the three scopes, the API service and the SecurePreferences instance
                // are all passed by position, so their order must match the constructor.
                val videoRepository = VideoRepository(
                    appContext,
                    timerDao,
                    tagDao,
                    themeDao,
                    weatherDao,
                    settingsDao,
                    userDeviceDao,
                    defaultScope,
                    backgroundScope,
                    mainScope,
                    videoApi,
                    alertPresenter
                )
                // The video comes from getVideo(videoId) and is shown in a dialog hosted by the
                // ToolbarActivity.
                val player = DialogHelper.showVideo(
                    bottomSheetFragment,
                    videoRepository.getVideo(videoId)
                )
            }
            // The branch depends on the timer's flags. An unfinished alarm clock is sent DISABLED,
            // and an unfinished plain timer is sent COMPLETED. A completed timer of either type
            // reaches the alarm scheduling below.
            1 -> {
                val timer = first as Alert<*>
                val timerHolder = second as TimerViewHolder
                val viewType = TimerViewHolder.VIEW_TYPE
                // Each check casts sound to Timer, so any other sound type throws
                // ClassCastException here.
                if ((timer.sound as Timer).isAlarmClock && !(timer.sound as Timer).isCompleted) {
                    timerHolder.onTimerClickListener.onTimerAction(
                        timer.id,
                        TimerAlarmManager.TimerAction.DISABLED
                    )
                } else if (!(timer.sound as Timer).isCompleted) {
                    timerHolder.onTimerClickListener.onTimerAction(
                        timer.id,
                        TimerAlarmManager.TimerAction.COMPLETED
                    )
                } else
                {
                    // The Switch cast happens only in the completed branch, so this click must
                    // come from a Switch.
                    val timerOption = view as Switch
                    val context = timerHolder.binding.root.context

                    val timerAlarmCallback = CallbackAdapter(timer, timerHolder)
                    val requestCode = TimerAlarmManager.DEFAULT_CODE

                    // Schedules the alarm with the adapter wrapping the timer and holder. The
                    // lambda unchecks the switch, and the exception object is passed to
                    // scheduleAlarm, not thrown here.
                    TimerAlarmManager.AlarmScheduler.scheduleAlarm(
                        context,
                        timerAlarmCallback,
                        { timerOption.isChecked = false },
                        NullPointerException("AlarmManager cannot be null!")
                    )
                }
            }
            else -> {
                // Unlike kind 0, this branch builds no repository and makes no network call; it
                // shows the Video it was given directly.
                val activity = first as Activity
                val shareContent = second as Video

                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

                val dialog = DialogHelper.showVideo(
                    activity,
                    shareContent
                )
            }
        }
    }

}
