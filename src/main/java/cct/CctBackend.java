package cct;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

import encoders.EncodingException;

/** The datatransport CCT backend: posts gzipped JSON batches to the logging endpoint. */
public final class CctBackend {
    public final DataEncoder dataEncoder;
    public final int readTimeout;

    public CctBackend(DataEncoder dataEncoder, int readTimeout) {
        this.dataEncoder = dataEncoder;
        this.readTimeout = readTimeout;
    }

    /** Writes a request body. */
    public interface DataEncoder {
        void encode(Object value, Writer writer) throws EncodingException, IOException;
    }

    /** One request: endpoint, body and optional API key. */
    public static final class BackendRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public BackendRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /** The outcome: HTTP status, redirect target and the wait the server asks for. */
    public static final class BackendResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public BackendResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
