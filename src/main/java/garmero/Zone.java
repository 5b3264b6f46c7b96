/*
 * Wraps a native zone record with Id, Name and Type strings behind native getters and setters.
 * equals and hashCode use all three strings, so wrappers of two different native objects count as
 * equal when every field matches. parseToString is native too, so its output format is set outside
 * Java.
 */
package garmero;

import go.Seq;

public final class Zone implements Seq.Proxy {
    static { Garmero.touch(); }
    
    
    public Zone() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    private final int refnum;
    
    public final native String getId();
    public final native void setId(String v);
    
    public final native String getName();
    public final native void setName(String v);
    
    public final native String getType();
    public final native void setType(String v);
    
    public Zone(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Zone)) {
            return false;
        }
        Zone that = (Zone)o;
        String thisId = getId();
        String thatId = that.getId();
        {{final String a = thisId;final String b = thatId;if (a == null) { if (b != null) { return false; } } else if (!a.equals(b)) { return false; }}}
        String thisName = getName();
        String thatName = that.getName();
        {{final String a = thisName;final String b = thatName;if (a == null) { if (b != null) { return false; } } else if (!a.equals(b)) { return false; }}}
        String thisType = getType();
        String thatType = that.getType();
        {{final String a = thisType;final String b = thatType;if (a == null) { if (b != null) { return false; } } else if (!a.equals(b)) { return false; }}}
        return true;
    }
    
    @Override public int hashCode() {
        // Uses the same three fields as equals, in the same order, so equal zones always hash
        // alike.
        return java.util.Arrays.hashCode(new Object[] {getId(), getName(), getType()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Zone").append("{");
        b.append("Id:").append(getId()).append(",");
        b.append("Name:").append(getName()).append(",");
        b.append("Type:").append(getType()).append(",");
        // A trailing comma comes before the brace: Id z1, Name Hall, Type Room prints
        // Zone{Id:z1,Name:Hall,Type:Room,}.
        return b.append("}").toString();
    }
    
    public native String parseToString();
    
}
