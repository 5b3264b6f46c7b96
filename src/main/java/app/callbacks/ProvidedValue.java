package app.callbacks;

/** A value handed out by app.provider.DeferredProvider. */
public interface ProvidedValue {
}
