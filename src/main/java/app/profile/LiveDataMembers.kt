package app.profile

import androidx.lifecycle.MutableLiveData

/** MutableLiveData.setValue under its shortened name (main thread only). */
internal fun <T> MutableLiveData<T>.j(value: T?) {
    setValue(value)
}
