/*
 * Carries an entity id, an attribute id and a string value as safe-parcel fields 2, 3 and 4. All
 * three fields take part in equality, hashing and the text form.
 */
package wearable;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcelable;

import app.drataro.Helpers;

public final class EntityUpdate extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<EntityUpdate> CREATOR = new EntityUpdateCreator();
    public final byte attributeId;
    public final byte entityId;
    public final String value;

    public EntityUpdate(byte entityId, byte attributeId, String value) {
        this.entityId = entityId;
        this.attributeId = attributeId;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EntityUpdate entityUpdate = (EntityUpdate) obj;
        // value is dereferenced here and in hashCode, so both need a non-null value; the byte ids
        // compare by numeric value.
        if (this.entityId != entityUpdate.entityId || this.attributeId != entityUpdate.attributeId || !this.value.equals(entityUpdate.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example with entityId 1, attributeId 2 and value "a" (hash 97): (1+31)*31 = 992, +2 =
        // 994, *31 = 30814, +97 = 30911.
        return ((((this.entityId + 31) * 31) + this.attributeId) * 31) + this.value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AmsEntityUpdateParcelable{, mEntityId=");
        byte entityId = this.entityId;
        // The byte is widened to int, so a negative id prints with its sign; a byte of -1 shows as
        // -1, not 255.
        sb.append((int) entityId);
        sb.append(", mAttributeId=");
        byte attributeId = this.attributeId;
        sb.append((int) attributeId);
        sb.append(", mValue='");
        return Helpers.appendToString(sb, this.value, "'}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeByte(parcel, 2, this.entityId);
        SafeParcelWriter.writeByte(parcel, 3, this.attributeId);
        // With the last argument false, a null value is left out of the parcel instead of being
        // written as a null field.
        SafeParcelWriter.writeString(parcel, 4, this.value, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
