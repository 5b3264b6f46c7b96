package enums;

/**
 * Maps the int codes the app stores for its enums (1 for the first constant, 0 for none) to the
 * zero-based position a switch over the constants uses.
 */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    /** Indoor item code (AppUtils.parseIndoorItem) to its position: 1 gives 0; 0 (none) gives -1. */
    public static int ordinal(int code) {
        return code - 1;
    }

    /** Connect theme code (1 BLACK_WHITE … 4 GREEN_BLACK) to its position 0..3; other codes give -1. */
    public static int themeCode(int theme) {
        return theme >= 1 && theme <= 4 ? theme - 1 : -1;
    }
}
