/*
 * Result object that holds one Payload in a public, mutable field.
 */
package wearable;

import results.Payload;

public class ResultHolder extends ResultBase {
    public Payload payload;

    public ResultHolder(Payload payload) {
        this.payload = payload;
    }
}
