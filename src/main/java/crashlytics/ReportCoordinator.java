package crashlytics;

import java.util.ArrayList;
import java.util.List;

/** Keeps the crash reports waiting to be sent. */
public final class ReportCoordinator {
    public final List<ReportWithSessionId> pending = new ArrayList<>();
}
