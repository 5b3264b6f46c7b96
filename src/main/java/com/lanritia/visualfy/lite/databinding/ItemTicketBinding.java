/*
 * Declares the ticket-row binding: a delete button and three text views for date, number and
 * status, plus the Ticket layout variable. The concrete subclass implements setTicket and reads
 * mTicket to fill the texts. The static methods inflate item_ticket, with or without a parent, or
 * bind an existing view, then cast the result.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.d_2;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Ticket;

public abstract class ItemTicketBinding extends ViewDataBinding {
  /**
   * Null until setTicket is called. The subclass then shows an empty date and number and the
   * pending status text.
   */
  public Ticket mTicket;

  /**
   * The subclass writes nothing to this button.
   */
  public final ImageButton deleteButton;

  public final TextView dateText;

  public final TextView numberText;

  public final TextView statusText;

  public ItemTicketBinding(Object _bindingComponent, View _root, ImageButton deleteButton,
      TextView dateText, TextView numberText, TextView statusText) {
    super(0, _root, _bindingComponent);
    this.deleteButton = deleteButton;
    this.dateText = dateText;
    this.numberText = numberText;
    this.statusText = statusText;
  }

  public abstract void setTicket(Ticket ticket);

  public static ItemTicketBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemTicketBinding) ViewDataBinding.h0(inflater, R.layout.item_ticket, root,
        attachToRoot, null);
  }

  public static ItemTicketBinding inflate(LayoutInflater inflater) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemTicketBinding) ViewDataBinding.h0(inflater, R.layout.item_ticket, null, false,
        null);
  }

  public static ItemTicketBinding bind(View view) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemTicketBinding) ViewDataBinding.a0(R.layout.item_ticket, view, null);
  }
}
