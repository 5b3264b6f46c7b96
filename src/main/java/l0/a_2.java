package l0;

/** androidx.core.util.Consumer under its shortened name (androidx.activity.ConsumerDispatch). */
public interface a_2 extends androidx.core.util.Consumer<Object> {
}
