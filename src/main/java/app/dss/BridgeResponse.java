package app.dss;

/**
 * One reply of the DSS on the local TCP link, posted on EventBus by DssCommandHandler.parseResult
 * (or made up by DssConnectionService, e.g. (500, "keep_alive") when the link drops). RequestTask
 * picks the reply whose event matches its own; codes from 400 upwards are errors.
 */
public class BridgeResponse {

    /** HTTP-like status of the reply: 200 ok, 4xx/5xx errors. */
    public int code;

    /** The event the reply answers, e.g. "keep_alive", "get_status", "add_mic". */
    public String event;

    /** The reply's data as sent, e.g. "NEED_BRIDGE_BUTTON"; empty when the reply has none. */
    public String d = "";

    /** The data split on ",": a new microphone serial, light ids, or one status per microphone. */
    public String[] params = new String[0];

    public BridgeResponse(int code, String event) {
        this.code = code;
        this.event = event;
    }

    public int getStatusCode() {
        return code;
    }

    /** The event name, read as the action of unsolicited replies such as "UDP_SERVICE_LAUNCHER". */
    public String getAction() {
        return event;
    }

    /**
     * For "get_status" the params are the microphones' statuses, the one of nserial n at n - 1;
     * for "hue|param:get_lights_*" they are the lights' values.
     */
    public String[] getMicrophones() {
        return params;
    }
}
