package breadcrumbs;

/** Receives breadcrumb events (Crashlytics analytics breadcrumbs). */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
