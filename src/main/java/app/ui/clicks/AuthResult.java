package app.ui.clicks;

import com.facebook.GraphResponse;
import org.json.JSONObject;

/** A Graph response (GraphResponse) as fields: the error, or else the JSON answer. */
public final class AuthResult {
    public final AuthError error;
    public final JSONObject jsonObject;

    public AuthResult(GraphResponse response) {
        this.error = response.getError() == null ? null : new AuthError(response.getError());
        this.jsonObject = response.getJsonObject();
    }
}
