/*
 * Mutable record of a code, a sample count and a sound, plus two status strings, ambience and
 * record, that start as "pending". The is...Ok and is...Pending checks compare those strings with
 * the STATUS constants.
 */
package com.lanritia.visualfy.db.model.bean;

public class RemoteRecord {

    private String code;

    private int samples;

    private String sound;

    public static final String STATUS_FALSE = "false";

    public static final String STATUS_TRUE = "true";

    public static final String STATUS_PENDING = "pending";

    /**
     * Any value other than "true" or "pending", STATUS_FALSE included, makes both checks false; a
     * null set through the setter makes them throw NullPointerException.
     */
    private String ambienceStatus = STATUS_PENDING;

    private String recordStatus = STATUS_PENDING;

    public String getCode() {
        return code;
    }

    public int getSamples() {
        return samples;
    }

    public String getSound() {
        return sound;
    }

    /**
     * Comparison is exact and case-sensitive, so "True" does not count as ok.
     */
    public boolean isAmbienceStatusOk() {
        return ambienceStatus.equals(STATUS_TRUE);
    }

    public boolean isAmbienceStatusPending() {
        return ambienceStatus.equals(STATUS_PENDING);
    }

    public boolean isRecordStatusOk() {
        return recordStatus.equals(STATUS_TRUE);
    }

    public boolean isRecordStatusPending() {
        return recordStatus.equals(STATUS_PENDING);
    }

    public void setAmbienceStatus(String ambienceStatus) {
        this.ambienceStatus = ambienceStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setSamples(int samples) {
        this.samples = samples;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
