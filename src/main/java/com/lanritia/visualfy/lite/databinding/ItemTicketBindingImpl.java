/*
 * Fills a ticket row's date, number and status from a Ticket. setTicket stores the ticket, sets
 * bit 0x1, and calls L(8) and then n0. c0 takes and clears the dirty word under the lock. When the
 * ticket bit or the rebind-all bit 0x2 is set, it writes the three texts and the status color. The
 * status is chosen in two stages: approval is decided first, and only for a ticket that is not
 * approved are bits 0x4 and 0x40 set so the rejected-or-pending text and color get computed.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;

import app.hue.alert.ApprovalStatus;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Ticket;

public class ItemTicketBindingImpl extends ItemTicketBinding {

    /**
     * Only the delete button is listed, at slot 4. The constructor takes slots 1 to 3 as the
     * number, date and status texts and slot 0 as the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_button_delete, 4);
    }
    // dirty bits: 0x1 ticket, 0x2 rebind everything
    public long mDirtyFlags = -1L;

    public ItemTicketBindingImpl(c_2 bindingComponent, View root) {
        // The count 5 covers the root plus four views.
        this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemTicketBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageButton) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.dateText.setTag(null);
        this.numberText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        i0();
    }

    @Override
    public final void i0() {
        synchronized(this) {
                // Only the rebind-all bit, which is inside the 0x3 mask, so the first pass writes
                // all texts even when no ticket has been set.
                mDirtyFlags = 0x2L;
        }
        n0();
    }

    @Override
    public final boolean g0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean l0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setTicket(Ticket Ticket) {
        this.mTicket = Ticket;
        synchronized(this) {
            // For example, after i0 the word is 0x2. This call makes it 0x3, and c0 handles both
            // bits in one pass.
            mDirtyFlags |= 0x1L;
        }
        L(8);
        n0();
    }

    @Override
    public final void c0() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setTicket during the writes re-marks the
            // binding instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Ticket ticket = mTicket;
        // Nonzero for a ticket change (0x1) or a full rebind (0x2).
        long ticketDirty = dirtyFlags & 0x3L;
        ApprovalStatus ticketStatus;
        String ticketGetDateAsString;
        String ticketGetNumber;
        boolean ticketStatusApproved;

        if (ticketDirty != 0L) {
            if (ticket != null) {
                // read ticket.getStatus()
                ticketStatus = ticket.getStatus();
                // read ticket.getDateAsString()
                ticketGetDateAsString = ticket.getDateAsString();
                // read ticket.getNumber()
                ticketGetNumber = ticket.getNumber();
            } else {
                // A null ticket counts as neither approved nor rejected. The row shows a blank
                // date and number, with ticket_pending in text_secondary_dark.
                ticketGetNumber = null;
                ticketStatus = null;
                ticketGetDateAsString = null;
            }
            // read ticket.getStatus() == ApprovalStatus.APPROVED
            ticketStatusApproved = (ticketStatus) == (ApprovalStatus.APPROVED);
            if (ticketDirty != 0L) {
                // Approved sets 0x8 and 0x80. Otherwise 0x4 and 0x40 are set, and those two bits
                // are what the next block tests before it computes the text and color for a ticket
                // that is not approved.
                if (ticketStatusApproved) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
        } else {
            ticketGetNumber = null;
            ticketGetDateAsString = null;
            ticketStatus = null;
            ticketStatusApproved = false;
        }

        int pendingStatusColor;
        String pendingStatusText;
        // Runs only when the ticket was not approved in this pass. For an approved ticket neither
        // bit is set, and the pending values stay null and 0.
        if ((dirtyFlags & 0x44L) != 0L) {
            // read ticket.getStatus() == ApprovalStatus.REJECTED
            boolean ticketStatusRejected = (ticketStatus) == (ApprovalStatus.REJECTED);
            if ((dirtyFlags & 0x4L) != 0L) {
                if (ticketStatusRejected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                if (ticketStatusRejected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Rejected tickets get red. Any other status that is not approved, including null,
            // gets text_secondary_dark.
            pendingStatusColor = (dirtyFlags & 0x4L) != 0L
                    ? ViewDataBinding.f0(statusText, ticketStatusRejected ? R.color.red : R.color.text_secondary_dark)
                    : 0;
            if ((dirtyFlags & 0x40L) != 0L) {
                // ticket_invalid for REJECTED and ticket_pending otherwise.
                pendingStatusText = statusText.getResources().getString(ticketStatusRejected ? R.string.ticket_invalid : R.string.ticket_pending);
            } else {
                pendingStatusText = null;
            }
        } else {
            pendingStatusText = null;
            pendingStatusColor = 0;
        }

        long bindDirty = dirtyFlags & 0x3L;
        int complete_statusTextUcolor;
        String statusTextValue;
        if (bindDirty != 0L) {
            // Final choice of text and color. APPROVED gives mountain_meadow and ticket_validated.
            // A REJECTED ticket, for example, takes red and ticket_invalid from the block above.
            complete_statusTextUcolor = ticketStatusApproved ? ViewDataBinding.f0(statusText, R.color.mountain_meadow) : pendingStatusColor;
            statusTextValue = ticketStatusApproved ? statusText.getResources().getString(R.string.ticket_validated) : pendingStatusText;
        } else {
            complete_statusTextUcolor = 0;
            statusTextValue = null;
        }
        if (bindDirty != 0L) {
            u0.a_2.a(this.dateText, ticketGetDateAsString);
            u0.a_2.a(this.numberText, ticketGetNumber);
            u0.a_2.a(this.statusText, statusTextValue);
            // Text and color come from the same status decision, so they always match on each
            // pass.
            this.statusText.setTextColor(complete_statusTextUcolor);
        }
    }

    /**
     * Sets the layout variable with the given id (the ids this binding's setters report); other
     * ids are not this binding's.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) {
            setTicket((Ticket) variable);
        } else {
            return false;
        }
        return true;
    }
}
