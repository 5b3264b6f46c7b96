package app.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CertificatePinner;

/**
 * okhttp3.CertificatePinner as the inlined client set-ups build it: the pins are kept here and
 * become a real pinner for the API host when the client is built (HttpClient.HttpRequestBuilder).
 */
public final class CertificatePins {
    public final List<String> pins;

    public CertificatePins(List<String> pins) {
        this.pins = pins;
    }

    /** The real pinner for host. */
    public CertificatePinner forHost(String host) {
        return new CertificatePinner.Builder().add(host, pins.toArray(new String[0])).build();
    }

    public static final class Builder {
        private final List<String> pins = new ArrayList<>();

        public Builder add(String pin) {
            pins.add(pin);
            return this;
        }

        public CertificatePins build() {
            return new CertificatePins(new ArrayList<>(pins));
        }
    }
}
