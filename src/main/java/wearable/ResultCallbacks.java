/*
 * Binder interface with two callbacks, one carrying a ResultEvent and one signalling completion.
 */
package wearable;

import android.os.IInterface;

public interface ResultCallbacks extends IInterface {
    void onComplete();

    void onResult(ResultEvent resultEvent);
}
