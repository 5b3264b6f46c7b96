package app.validation;

/** The register screen's Java name for the email format check of dialogs.DialogHelper. */
public final class EmailValidator {
    private EmailValidator() {
    }

    public static boolean isValid(String email) {
        return dialogs.DialogHelper.isValidEmail(email);
    }
}
