package iconpicker;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A selectable icon entry; icon is not parcelled.
 */
public final class IconItem implements Parcelable {
	public int id;
	public int type;
	public int count; 

	public String label;

	public int order = 1;

	public boolean checked = false;

    public Drawable icon;
	
    /**
     * Basic Constructor for new IconItem
     *
     * @param icon_id id of the item
     * @param item_type type of the item
     * @param label label of the item
     * @param dwIcon icon of the item
     * @param num_items count of the item
     * @param item_order order of the item
     * @param item_checked whether the item is checked
     */	
    
    public IconItem(int icon_id, int item_type, String label, Drawable dwIcon, int num_items, int item_order, boolean item_checked) {
        id = icon_id;
        this.label = label;
        this.icon = dwIcon;
        count = num_items;
        order = item_order;
        checked = item_checked;
        type = item_type;
    }

    /// Parcelable features such as write and constructor from parcel
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(type);
        out.writeString(label);
        out.writeInt(order);
        out.writeByte((byte) (checked ? 1 : 0));
        out.writeInt(count);
    }

    public static final Parcelable.Creator<IconItem> CREATOR = new Parcelable.Creator() {
        @Override
        public IconItem createFromParcel(Parcel in) {
          return new IconItem(in);
        }

        @Override
        public Object[] newArray(int size) {
          return new IconItem[size];
        }
      };

    /**
     * Fields must be read in exactly the order writeToParcel wrote them.
     */
    public IconItem(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        label = in.readString();
        order = in.readInt();
        // Any nonzero byte reads back as checked.
        checked = in.readByte() != 0;
        count= in.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
