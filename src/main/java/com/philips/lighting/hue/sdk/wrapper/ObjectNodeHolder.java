/*
 * Wraps one Jackson ObjectNode so SDKSerializable can pass the node being filled to its field
 * serializer.
 */
package com.philips.lighting.hue.sdk.wrapper;

import com.fasterxml.jackson.databind.node.ObjectNode;

class ObjectNodeHolder {
    public ObjectNode node;

    public ObjectNodeHolder(ObjectNode node) {
        this.node = node;
    }
}
