package breadcrumbs;

/** A source of breadcrumb events that handlers register with. */
public interface BreadcrumbSource {
    void addListener(BreadcrumbHandler handler);
}
