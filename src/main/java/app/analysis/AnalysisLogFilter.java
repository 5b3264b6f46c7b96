package app.analysis;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * A {@link FilenameFilter} that only matches json analysis log files
 */
public final class AnalysisLogFilter implements FilenameFilter {
    @Override
    public final boolean accept(final File file, final String str) {
        // Whole-name match with at least one digit: analysis_log_42.json matches,
        // analysis_log_.json does not. The directory argument is not used.
        final var validFilename = String.format("^%s[0-9]+.json$", "analysis_log_");
        return Pattern.compile(validFilename).matcher(str).matches();
    }
}
