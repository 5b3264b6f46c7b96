package app.ui.controller;

/**
 * Reading of a rule model's weights file (see DispatchCallback.loadRulesFile); the crash guard
 * tracks failures of that reading under this class.
 */
public final class WeightsLoader {
    /** Bytes of the little-endian header length that opens a weights file. */
    public static final int HEADER_LENGTH_BYTES = 4;

    private WeightsLoader() {
    }
}
