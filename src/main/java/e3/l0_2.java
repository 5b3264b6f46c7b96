package e3;

import com.facebook.GraphResponse;

import org.json.JSONObject;

/** com.facebook.GraphResponse as read here: c = error (or null), b = JSON body. */
public final class l0_2 {
    public final w_2 c;
    public final JSONObject b;

    public l0_2(GraphResponse response) {
        this.c = response.getError() == null ? null : new w_2(response.getError());
        this.b = response.getJSONObject();
    }
}
