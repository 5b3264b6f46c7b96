package fade;

import android.view.View;

/**
 * Holds the view whose opacity an animator changes (SwitchingUpdateListener writes the animated
 * value to fadingView's alpha).
 */
public abstract class FadeHost {
    public final View fadingView;

    protected FadeHost(View fadingView) {
        this.fadingView = fadingView;
    }
}
