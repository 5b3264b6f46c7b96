package app.mapping;

import parsing.ValueReader;

/**
 * Turns a float read from a ValueReader into a value of type V.
 */
public interface FloatMapper<V> {
    V map(ValueReader source, float value);
}
