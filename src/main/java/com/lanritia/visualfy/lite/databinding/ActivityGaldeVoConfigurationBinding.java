/*
 * Declares the typed view holder for the activity_appointment_alert_configuration layout, with
 * inputs and containers for a share ID entry and a ticket entry plus three layout variables. The
 * constructor assigns the final view fields once, and the static bind and inflate methods pass
 * this layout id to ViewDataBinding and cast the result. ActivityGaldeVoConfigurationBindingImpl
 * implements the abstract setters. It stores the values in mHasShareId, mIdentificationType and
 * mTicketNotValidated, then reads them during binding to set container and label visibility and
 * the explanation text.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;

import app.hue.alert.IdentityType;

import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityGaldeVoConfigurationBinding extends ViewDataBinding {

    public final com.lanritia.visualfy.ui.customviews.LoadingButton addTicketButton;

    public final android.widget.TextView addTicketLabel;

    public final com.lanritia.visualfy.ui.customviews.LoadingButton shareIdButton;

    public final androidx.constraintlayout.widget.ConstraintLayout shareIdContainer;

    public final androidx.recyclerview.widget.RecyclerView ticketsRecyclerView;

    public final com.google.android.material.textfield.TextInputEditText dateEditText;

    public final com.google.android.material.textfield.TextInputEditText shareIdEditText;

    public final com.google.android.material.textfield.TextInputEditText ticketEditText;

    public final com.google.android.material.textfield.TextInputLayout dateLayout;

    public final com.google.android.material.textfield.TextInputLayout shareIdLayout;

    public final com.google.android.material.textfield.TextInputLayout ticketLayout;

    public final android.widget.TextView explanationText;
    /**
     * Public mutable state shared with the subclass: its setters write these values and its c0
     * reads them. Assigning a field directly sets no dirty bit, so the views that depend on it are
     * not rewritten.
     */
    public boolean mHasShareId;
    public IdentityType mIdentificationType;
    public boolean mTicketNotValidated;
    public final android.widget.TextView shareIdLabel;
    public final androidx.constraintlayout.widget.ConstraintLayout ticketContainer;
    public final android.widget.TextView ticketNotValidatedInfo;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Bind multiple views within a single ViewDataBinding.
     *
     * @param bindingComponent The descriptor where binding components are registered.
     * @param root             The root view(s) to bind. The root view must have a binding tag.
     */
    public ActivityGaldeVoConfigurationBinding(Object bindingComponent, android.view.View root, com.lanritia.visualfy.ui.customviews.LoadingButton addTicketButton, TextView shareIdLabel, TextView addTicketLabel, com.lanritia.visualfy.ui.customviews.LoadingButton shareIdButton, androidx.constraintlayout.widget.ConstraintLayout ticketContainer, ConstraintLayout shareIdContainer, androidx.recyclerview.widget.RecyclerView ticketsRecyclerView, com.google.android.material.textfield.TextInputEditText dateEditText, com.google.android.material.textfield.TextInputEditText shareIdEditText, com.google.android.material.textfield.TextInputEditText ticketEditText, com.google.android.material.textfield.TextInputLayout dateLayout, com.google.android.material.textfield.TextInputLayout shareIdLayout, TextInputLayout ticketLayout, TextView explanationText, TextView ticketNotValidatedInfo, androidx.appcompat.widget.Toolbar toolbar) {
        // The subclass passes views by position, and several parameters share a type (TextView,
        // ConstraintLayout, TextInputEditText, TextInputLayout). Reordering them compiles but
        // binds the wrong views. Parameter order also differs from field declaration order.
        super(0, root, bindingComponent);
        this.addTicketButton = addTicketButton;
        this.shareIdLabel = shareIdLabel;
        this.addTicketLabel = addTicketLabel;
        this.shareIdButton = shareIdButton;
        this.ticketContainer = ticketContainer;
        this.shareIdContainer = shareIdContainer;
        this.ticketsRecyclerView = ticketsRecyclerView;
        this.dateEditText = dateEditText;
        this.shareIdEditText = shareIdEditText;
        this.ticketEditText = ticketEditText;
        this.dateLayout = dateLayout;
        this.shareIdLayout = shareIdLayout;
        this.ticketLayout = ticketLayout;
        this.explanationText = explanationText;
        this.ticketNotValidatedInfo = ticketNotValidatedInfo;
        this.toolbar = toolbar;
    }

    /**
     * Wraps an existing view of this layout; the cast throws ClassCastException if the result is a
     * different binding type.
     */
    public static ActivityGaldeVoConfigurationBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (ActivityGaldeVoConfigurationBinding) ViewDataBinding.a0(com.lanritia.visualfy.lite.R.layout.activity_appointment_alert_configuration, view, null);
    }

    public static ActivityGaldeVoConfigurationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (ActivityGaldeVoConfigurationBinding) ViewDataBinding.h0(inflater, com.lanritia.visualfy.lite.R.layout.activity_appointment_alert_configuration, root, attachToRoot, null);
    }

    /**
     * Passes a null parent and false for attachToRoot.
     */
    public static ActivityGaldeVoConfigurationBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (ActivityGaldeVoConfigurationBinding) ViewDataBinding.h0(inflater, com.lanritia.visualfy.lite.R.layout.activity_appointment_alert_configuration, null, false, null);
    }

    /**
     * In the subclass each setter stores its value, ORs in its own dirty bit (0x1 here, 0x2 for
     * identification type, 0x4 for ticket-not-validated) and then calls L and n0.
     */
    public abstract void setHasShareId(boolean HasShareId);

    /**
     * A null type equals none of DNI, DNI_TICKET or TICKET in the subclass, so both containers
     * become GONE and the explanation falls back to add_ticket_explanation.
     */
    public abstract void setIdentificationType(IdentityType IdentificationType);

    /**
     * In the subclass, true sets shareIdLabel and addTicketLabel to GONE, and false sets them to
     * VISIBLE.
     */
    public abstract void setTicketNotValidated(boolean TicketNotValidated);
}
