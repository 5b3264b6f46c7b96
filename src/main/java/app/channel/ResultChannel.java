package app.channel;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the last result handed to it (setValue) for whoever observes it; the tutorial screen's
 * continue button puts the fetched user device here.
 */
public final class ResultChannel extends MutableLiveData<Object> {
}
