package http;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A form-encoded user update (okhttp3.FormBody, as the Kotlin repositories name it
 * `FormBody as UserUpdateRequest`) for the Java callers: a RequestBody that writes the form.
 */
public class UserUpdateRequest extends RequestBody {
    public final FormBody form;

    public UserUpdateRequest(FormBody form) {
        this.form = form;
    }

    @Override
    public MediaType contentType() {
        return form.contentType();
    }

    @Override
    public long contentLength() {
        return form.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        form.writeTo(sink);
    }

    /** FormBody.Builder; the int is the unused flags word of Kotlin's default-argument constructor. */
    public static class Builder {
        private final FormBody.Builder builder = new FormBody.Builder();

        public Builder(int defaultsMask) {
        }

        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public UserUpdateRequest build() {
            return new UserUpdateRequest(builder.build());
        }
    }
}
