package app.requests;

import okhttp3.FormBody;

/** The same form-encoded user update as http.UserUpdateRequest, under the package other callers import. */
public class UserUpdateRequest extends http.UserUpdateRequest {
    public UserUpdateRequest(FormBody form) {
        super(form);
    }

    /** FormBody.Builder building an app.requests.UserUpdateRequest. */
    public static class FormBodyBuilder {
        private final FormBody.Builder builder = new FormBody.Builder();

        public FormBodyBuilder(int defaultsMask) {
        }

        public FormBodyBuilder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public UserUpdateRequest build() {
            return new UserUpdateRequest(builder.build());
        }
    }
}
