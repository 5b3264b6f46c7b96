package lf;

import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines.Dispatchers under its shortened name: b = Dispatchers.IO. */
public final class k0_2 {
    public static final qf.b_2 b = new qf.b_2(Dispatchers.getIO());

    private k0_2() {
    }
}
