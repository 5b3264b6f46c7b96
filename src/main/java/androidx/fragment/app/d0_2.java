package androidx.fragment.app;

import android.content.res.Configuration;

/**
 * FragmentManager as androidx.activity.ConsumerDispatch's default case sees it (the library's
 * configuration listener; not used by the app): K() = whether the manager still runs, h(recursive,
 * config) hands the new configuration to its fragments.
 */
public final class d0_2 {
    private final FragmentManager manager;

    public d0_2(FragmentManager manager) {
        this.manager = manager;
    }

    public boolean K() {
        return !manager.isDestroyed();
    }

    public void h(boolean recursive, Configuration configuration) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null) {
                fragment.onConfigurationChanged(configuration);
                if (recursive) {
                    new d0_2(fragment.getChildFragmentManager()).h(true, configuration);
                }
            }
        }
    }
}
