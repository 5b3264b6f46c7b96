package nativecomponent;

/** The native crash-reporting component, when present. */
public interface NativeComponent {
    boolean hasCrashDataForSession(String sessionId);
}
