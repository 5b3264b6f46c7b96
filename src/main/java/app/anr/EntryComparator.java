/*
 * Sorts entries in one of two modes fixed at construction. Mode 0 delegates to the analysis
 * entry's own ordering behind a guard that reports and absorbs failures. Every other mode orders
 * timed records by their nullable timestamps. Both arguments are cast to the mode's type, so
 * callers must sort only matching elements.
 */
package app.anr;

import app.analysis.AnalysisEntry;
import guard.SafeCallGuard;
import records.TimedEntry;
import df.Intrinsics;

import java.util.Comparator;

// kind 0 compares analysis entries, any other kind compares timed entries by timestamp
public final class EntryComparator implements Comparator {

    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result = 0;
        switch (kind) {
            case 0:
                AnalysisEntry entry = (AnalysisEntry) left;
                AnalysisEntry otherEntry = (AnalysisEntry) right;
                // If the guard blocks the reporter class, or the delegated comparison throws, the
                // pair compares as equal (0) instead of aborting the sort.
                if (!SafeCallGuard.isBlocked(AnrReporter.class)) {
                    try {
                        Intrinsics.checkNotNullExpressionValue(otherEntry, "o2");
                        return entry.compareTo(otherEntry);
                    } catch (Throwable error) {
                        SafeCallGuard.report(AnrReporter.class, error);
                        return result;
                    }
                } else {
                    return result;
                }
            default:
                TimedEntry record = (TimedEntry) left;
                TimedEntry otherRecord = (TimedEntry) right;
                Intrinsics.checkNotNullExpressionValue(otherRecord, "o2");
                record.getClass();
                Long timestamp = record.timestamp;
                // A null left timestamp returns -1 before the right side is read, so two nulls
                // also give -1, not 0.
                if (timestamp == null) {
                    return -1;
                }
                long longValue = timestamp.longValue();
                Long otherTimestamp = otherRecord.timestamp;
                if (otherTimestamp == null) {
                    return 1;
                }
                long longValue2 = otherTimestamp.longValue();
                // Later timestamps sort first: left 5 and right 9 give 1, equal values give 0, and
                // left 9 and right 5 give -1.
                if (longValue2 >= longValue) {
                    return longValue2 != longValue ? 1 : 0;
                }
                return -1;
        }
    }
}
