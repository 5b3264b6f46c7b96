/*
 * Supplies a tag string, plus a variant computed from a Context.
 */
package app.listeners3;

import android.content.Context;

public interface TagProvider {
    public String getTag();
    public String getTagLocale(Context context);

}
