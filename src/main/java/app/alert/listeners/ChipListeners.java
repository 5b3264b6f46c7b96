package app.alert.listeners;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.lang.reflect.Field;

/**
 * Reads a Chip's internal checked listener (the one its ChipGroup sets). The field is private in
 * the material library, whose own checked-change lambda R8 merged into
 * AlertToggleOnCheckedChangeListener; null when it cannot be read.
 */
final class ChipListeners {
    private ChipListeners() {
    }

    static CompoundButton.OnCheckedChangeListener internalListener(Chip chip) {
        try {
            Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
