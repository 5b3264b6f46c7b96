/*
 * Gives subclasses a toString that, when the global flag in SDKSerializableSettings is on, dumps
 * every field as pretty-printed JSON. It walks the fields of the runtime class and all its
 * superclasses and drops names that look synthetic. Each value is written under its field name,
 * with null as JSON null. Arrays are first flattened to text by arrayToString. Each text is parsed
 * as JSON where possible and otherwise stored as a plain string. With the flag off, it falls back
 * to Object's toString.
 */
package com.philips.lighting.hue.sdk.wrapper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.fge.jackson.JsonLoader;
import com.philips.lighting.hue.sdk.wrapper.utilities.JsonMapperProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SDKSerializable {

    /**
     * Non-arrays give an empty string. byte and char arrays become a String of their contents,
     * other primitive arrays use Arrays.toString, and nested arrays recurse. For example, new
     * int[][]{{1,2},{3}} gives "[[1, 2], [3]]". Any exception's message is returned in place of a
     * result.
     */
    private static String arrayToString(Object o) {
        if (!o.getClass().isArray()) {
            return "";
        }

        try {
            if (o instanceof byte[])
                return new String((byte[])o);
            if (o instanceof char[])
                return new String((char[])o);

            if (o instanceof boolean[])
                return Arrays.toString((boolean[])o);
            if (o instanceof short[])
                return Arrays.toString((short[])o);
            if (o instanceof int[])
                return Arrays.toString((int[])o);
            if (o instanceof long[])
                return Arrays.toString((long[])o);
            if (o instanceof float[])
                return Arrays.toString((float[])o);
            if (o instanceof double[])
                return Arrays.toString((double[])o);

            // Object arrays whose elements are arrays are converted one element at a time so inner
            // arrays show their contents rather than an identity hash.
            if (o.getClass().getComponentType().isArray()) {
                String[] s = new String[((Object[])o).length];
                for (int i = 0; i < s.length; ++i) {
                    s[i] = arrayToString(((Object[])o)[i]);
                }
                return Arrays.toString(s);
            }

            return Arrays.toString((Object[])o);
        } catch (Exception e) {
            return e.getLocalizedMessage();
        }
    }

    /**
     * The value's text is parsed as JSON so numbers, booleans and JSON-shaped arrays keep their
     * types. An int 5 becomes numeric 5, while text like abc fails to parse and is stored as the
     * string "abc" by the catch.
     */
    private static void serializeFieldToJsonNode(ObjectNodeHolder o, String fieldName, Object fieldValue) {
        try {
            if (fieldValue.getClass().isArray()) {
                String strFieldValue = arrayToString(fieldValue);
                // Reassigned so that the catch below stores the array's readable text rather than
                // the array's default toString.
                fieldValue = strFieldValue;
                o.node.putPOJO(fieldName, JsonLoader.fromString(strFieldValue));
            } else {
                o.node.putPOJO(fieldName, JsonLoader.fromString(fieldValue.toString()));
            }
        } catch (IOException e) {
            o.node.put(fieldName, fieldValue.toString());
        }
    }

    /**
     * Drops fields whose names contain "shadow$" or start with "$". They are collected first and
     * removed afterwards, because removing inside the for-each would throw
     * ConcurrentModificationException.
     */
    private static void filterSystemFields(List<Field> fields) {
        List<Field> fieldsToRemove = new LinkedList<Field>();
        for (Field f : fields) {
            if (f.getName().contains("shadow$") || f.getName().startsWith("$")) {
                fieldsToRemove.add(f);
            }
        }

        fields.removeAll(fieldsToRemove);
    }

    /**
     * Recurses up the superclass chain until getSuperclass() returns null, so the declared fields
     * of the class come before those of its ancestors. Static fields are included too.
     */
    private static List<Field> getAllFields(Class<?> targetClass) {
        List<Field> fields = new LinkedList<Field>();
        fields.addAll(Arrays.asList(targetClass.getDeclaredFields()));

        if (targetClass.getSuperclass() != null) {
            fields.addAll(getAllFields(targetClass.getSuperclass()));
        }

        return fields;
    }

    /**
     * Reads the single flag shared by every SDKSerializable in the process.
     */
    public static Boolean isSerializationEnabled() {
        return SDKSerializableSettings.serializationEnabled;
    }

    public static void setSerializationEnabled(Boolean enabled) {
        SDKSerializableSettings.serializationEnabled = enabled;
    }

    @Override
    public String toString() {
        if (!SDKSerializableSettings.serializationEnabled) {
            return super.toString();
        }

        List<Field> fields = getAllFields(getClass());
        filterSystemFields(fields);
        ObjectMapper mapper = JsonMapperProvider.getJsonMapper();
        ObjectNode fieldsNode = mapper.createObjectNode();
        try {
            for (Field f : fields) {
                // Access is opened so private fields can be read, and the previous setting is put
                // back after each field.
                Boolean isAccessible = f.isAccessible();
                f.setAccessible(true);

                Object fieldValue = f.get(this);
                if (fieldValue != null) {
                    ObjectNodeHolder o = new ObjectNodeHolder(fieldsNode);
                    serializeFieldToJsonNode(o, f.getName(), fieldValue);
                } else {
                    fieldsNode.putNull(f.getName());
                }

                f.setAccessible(isAccessible);
            }
        } catch (Exception e) {
            return e.toString();
        }

        try {
            // The finished node is written with a pretty printer, so the output spans several
            // indented lines.
            ObjectWriter objectWriter = JsonMapperProvider.getJsonMapper().writerWithDefaultPrettyPrinter();
            return objectWriter.writeValueAsString(fieldsNode);
        } catch (Exception e) {
            return e.getLocalizedMessage();
        }
    }
}
