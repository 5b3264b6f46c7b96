/*
 * Contract for turning a float, given the current JSON reader, into a V.
 */
package app.mapping;

import com.airbnb.lottie.parser.moshi.JsonReader;

public interface FloatMapper<V> {
    V map(JsonReader source, float value);
}
