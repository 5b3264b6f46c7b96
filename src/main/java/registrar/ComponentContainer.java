package registrar;

/**
 * Where a component factory takes its dependencies from (the role of Firebase's
 * com.google.firebase.components.ComponentContainer; Firebase is not in the build).
 */
public interface ComponentContainer {
    /** The dependency of this type, or null when the container has none. */
    <T> T get(Class<T> type);
}
