package analytics;

import java.util.ArrayList;
import java.util.List;

import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;
import breadcrumbs.DisabledBreadcrumbSource;

/**
 * Stands in for analytics until it is available: handlers registered meanwhile are kept in
 * breadcrumbHandlers so they can be moved to the real source later.
 */
public final class AnalyticsDeferredProxy {
    public BreadcrumbSource breadcrumbSource = new DisabledBreadcrumbSource();
    public final List<BreadcrumbHandler> breadcrumbHandlers = new ArrayList<>();
}
