/*
 * Turns three layout variables into view state. Each setter records its value and ORs one bit into
 * mDirtyFlags: hasShareId 0x1, identification type 0x2, ticket-not-validated 0x4, plus 0x8 from i0
 * for a full refresh. c0 takes and clears those bits under the lock, derives booleans from the
 * identity type and writes only the views whose inputs changed. setVariable routes ids 2, 4 and 6
 * to the matching setters.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.c_2;

import app.hue.alert.IdentityType;
import bindings.BindingAdapters;

public class ActivityGaldeVoConfigurationBindingImpl extends ActivityGaldeVoConfigurationBinding  {

    /**
     * Slots 6 to 16 come from this map. Slots 1 to 5 and the root at slot 0 have no entry and are
     * the views whose tags the constructor clears. The 17 passed to k0 is one more than the
     * highest slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.toolbar, 6);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.text_input_layout_id, 7);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.text_input_edit_text_id, 8);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.button_share_id, 9);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.text_input_layout_ticket, 10);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.text_input_edit_text_ticket, 11);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.text_input_layout_date, 12);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.text_input_edit_text_date, 13);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.button_add_ticket, 14);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.text_view_ticket_not_validated_info, 15);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.recycler_view, 16);
    }

    public ActivityGaldeVoConfigurationBindingImpl(c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 17, null, sViewsWithIds));
    }
    /**
     * Slot numbers must match both sViewsWithIds and the superclass parameter order; for example,
     * slot 5 becomes shareIdLabel and slot 1 becomes explanationText.
     */
    private ActivityGaldeVoConfigurationBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (com.lanritia.visualfy.ui.customviews.LoadingButton) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.lanritia.visualfy.ui.customviews.LoadingButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.shareIdLabel.setTag(null);
        this.addTicketLabel.setTag(null);
        this.ticketContainer.setTag(null);
        this.shareIdContainer.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.explanationText.setTag(null);
        // Stores this binding on the root under the dataBinding key. i0 then leaves only 0x8,
        // which every mask includes, so the first c0 pass writes all bound views.
        root.setTag(com.lanritia.visualfy.lite.R.id.dataBinding, this);
        i0();
    }

    /**
     * Each mask pairs setter bits with 0x8: 0xb (hasShareId, type) drives ticketContainer and the
     * explanation, 0xa (type) drives shareIdContainer, and 0xc (not-validated) drives the two
     * labels. Values computed while their mask is clear fall back to 0 or false but are never
     * written, because each final write checks the same mask.
     */
    @Override
    public final void c0() {
        long dirtyFlags;
        // Copying and clearing under one lock means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean hasShareId = mHasShareId;
        IdentityType identificationType = mIdentificationType;
        boolean ticketNotValidated = mTicketNotValidated;
        long identityDirty = dirtyFlags & 0xbL;
        boolean showTicketSection = true;
        boolean isDniTicket;
        boolean isDni;
        boolean isTicket;
        if (identityDirty != 0L) {
            isDniTicket = identificationType == IdentityType.DNI_TICKET;
            isDni = identificationType == IdentityType.DNI;
            if (identityDirty != 0L) {
                // Bits ORed into the local copy only record which branch was taken; they are never
                // stored back into mDirtyFlags.
                dirtyFlags |= isDniTicket ? 32L : 16L;
            }
            if ((dirtyFlags & 0xbL) != 0L) {
                dirtyFlags |= isDni ? 512L : 256L;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                dirtyFlags |= isDni ? 2097152L : 1048576L;
            }
            long typeDirty = dirtyFlags & 0xaL;
            if (typeDirty != 0L) {
                isTicket = identificationType == IdentityType.TICKET;
                if (typeDirty != 0L) {
                    dirtyFlags |= isTicket ? 2048L : 1024L;
                }
            } else {
                isTicket = false;
            }
        } else {
            isTicket = false;
            isDniTicket = false;
            isDni = false;
        }
        // Example: setTicketNotValidated(true) alone leaves flags at 0x4, which misses 0xb and
        // 0xa, so only the two labels are written, as GONE.
        long notValidatedDirty = dirtyFlags & 0xcL;
        int labelVisibility;
        if (notValidatedDirty != 0L) {
            if (notValidatedDirty != 0L) {
                dirtyFlags |= ticketNotValidated ? 131072L : 65536L;
            }
            labelVisibility = ticketNotValidated ? View.GONE : View.VISIBLE;
        } else {
            labelVisibility = 0;
        }
        long usesIdDirty = dirtyFlags & 0xbL;
        boolean usesId;
        if (usesIdDirty != 0L) {
            // Only DNI and DNI_TICKET count as using an ID; for any other type the local
            // hasShareId is forced false below.
            usesId = isDni || isDniTicket;
            if (usesIdDirty != 0L) {
                dirtyFlags |= usesId ? 8192L : 4096L;
            }
        } else {
            usesId = false;
        }
        long ticketDirty = dirtyFlags & 0xaL;
        int ticketSectionVisibility;
        if (ticketDirty != 0L) {
            // TICKET always yields VISIBLE for shareIdContainer; any other type yields VISIBLE
            // only for DNI_TICKET.
            if (!isTicket) {
                showTicketSection = isDniTicket;
            }
            if (ticketDirty != 0L) {
                dirtyFlags |= showTicketSection ? 128L : 64L;
            }
            ticketSectionVisibility = showTicketSection ? View.VISIBLE : View.GONE;
        } else {
            ticketSectionVisibility = 0;
        }
        long bothDirty = dirtyFlags & 0xbL;
        boolean offersBoth;
        if (bothDirty != 0L) {
            // Both options are offered only for DNI_TICKET with hasShareId true, which picks
            // share_id_or_add_ticket_explanation and marks 0x80000 instead of 0x40000.
            offersBoth = isDniTicket ? hasShareId : false;
            if (bothDirty != 0L) {
                if (offersBoth) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        } else {
            offersBoth = false;
        }
        // Example: DNI with hasShareId false marks 0x40000, so the single explanation is
        // share_id_explanation. Every other type without both options, including null and TICKET,
        // gets add_ticket_explanation.
        String explanation = null;
        // Single-option explanation, only resolved when both options are not offered together
        String singleExplanation = (dirtyFlags & 0x40000L) != 0L
                ? explanationText.getResources().getString(isDni
                        ? com.lanritia.visualfy.lite.R.string.share_id_explanation
                        : com.lanritia.visualfy.lite.R.string.add_ticket_explanation)
                : null;
        long shareIdDirty = dirtyFlags & 0xbL;
        int shareIdSectionVisibility;
        if (shareIdDirty != 0L) {
            // Only the local copy is cleared; mHasShareId keeps its value, so a later DNI or
            // DNI_TICKET type reads it again.
            if (!usesId) {
                hasShareId = false;
            }
            explanation = offersBoth
                    ? explanationText.getResources().getString(com.lanritia.visualfy.lite.R.string.share_id_or_add_ticket_explanation)
                    : singleExplanation;
            if (shareIdDirty != 0L) {
                dirtyFlags |= hasShareId ? 32768L : 16384L;
            }
            shareIdSectionVisibility = hasShareId ? View.VISIBLE : View.GONE;
        } else {
            shareIdSectionVisibility = 0;
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            this.shareIdLabel.setVisibility(labelVisibility);
            this.addTicketLabel.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            this.ticketContainer.setVisibility(shareIdSectionVisibility);
            BindingAdapters.setText(this.explanationText, explanation);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.shareIdContainer.setVisibility(ticketSectionVisibility);
        }
    }

    @Override
    public final void i0() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        n0();
    }

    /**
     * Reports pending work when any bit is set, read under the same lock the setters use.
     */
    @Override
    public final boolean g0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field is written before the bit is set, and c0 reads fields after taking flags under the
     * same lock, so a pass that sees the bit also sees the value.
     */
    @Override
    public final void setIdentificationType(IdentityType identificationType) {
        this.mIdentificationType = identificationType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        L(2);
        n0();
    }

    /**
     * Bit 0x4 falls only within 0xc, so only the two labels are rewritten.
     */
    @Override
    public final void setTicketNotValidated(boolean ticketNotValidated) {
        this.mTicketNotValidated = ticketNotValidated;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        L(4);
        n0();
    }

    /**
     * Bit 0x1 is in 0xb but not 0xa, so the explanation and ticketContainer are recomputed while
     * shareIdContainer is left as is.
     */
    @Override
    public final void setHasShareId(boolean hasShareId) {
        this.mHasShareId = hasShareId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        L(6);
        n0();
    }

    @Override
    public final boolean l0(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    /**
     * Sets the layout variable with the given id (the ids this binding's setters report); other
     * ids are not this binding's.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A null Boolean becomes false, a value of the wrong class throws ClassCastException, and
        // a null type is passed through as is.
        if (2 == variableId) {
            setIdentificationType((IdentityType) variable);
        } else if (4 == variableId) {
            setTicketNotValidated(variable != null && (Boolean) variable);
        } else if (6 == variableId) {
            setHasShareId(variable != null && (Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
