package of;

import kotlinx.coroutines.Dispatchers;

/** The main dispatcher under its shortened name: a = Dispatchers.Main. */
public final class k_2 {
    public static final qf.b_2 a = new qf.b_2(Dispatchers.getMain());

    private k_2() {
    }
}
