/*
 * A thin view whose background color signals a notification's state. It first clears the color to
 * transparent, then chooses a color from the notification's channel and data. Training alerts turn
 * green when their sound is trained and red otherwise. Invitations map their status to green,
 * orange or red, and notices derive a color from their incidence type strings. A null or unhandled
 * channel, or data of an unexpected type, leaves the band transparent.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Incidence;
import com.lanritia.visualfy.models.Invitation;
import com.lanritia.visualfy.models.Notification;
import com.lanritia.visualfy.models.Sound;

import helpers.AlertConvertersKt;

public class NotificationColorBand extends View {
    public NotificationColorBand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* COLOR GETTERS */

    private int getRed() {
        // Each color getter resolves the color resource on every call instead of caching it.
        return ContextCompat.getColor(getContext(), R.color.vivid_tangerine);
    }

    private int getOrange() {
        return ContextCompat.getColor(getContext(), R.color.sea_buckthorn);
    }

    private int getGreen() {
        return ContextCompat.getColor(getContext(), R.color.turquoise);
    }

    /**
     * Set the color band color depending on the notification type and data
     * @param notification the received notification
     */
    public void setAccentColor(Notification notification) {
        // Resetting first keeps a reused view from keeping an earlier color when no case below
        // matches.
        setBackgroundColor(0);

        Object data = notification.getData();

        // A switch on a null enum throws, so a missing channel returns here with the band
        // transparent.
        if (notification.getChannel() == null) {
            return;
        }

        switch (notification.getChannel()) {
            case TRAINING:
                if (data instanceof Alert) {
                    // The conversion can return null, and then no color is set.
                    Alert alert = AlertConvertersKt.toAlertSound((Alert) data);
                    if (alert != null) {
                        if (((Sound) alert.getSound()).getTrained()) {
                            setBackgroundColor(getGreen());
                        } else {
                            setBackgroundColor(getRed());
                        }
                    }
                }
                break;

            case INVITATION:
                if (data instanceof Invitation) {
                    // The mapping depends on the declaration order of the status constants:
                    // ordinal 0 is green, 1 orange and 2 red, and any higher ordinal leaves the
                    // band transparent.
                    switch (((Invitation) data).getStatus().ordinal()) {
                        case 0:
                            setBackgroundColor(getGreen());
                            break;

                        case 1:
                            setBackgroundColor(getOrange());
                            break;

                        case 2:
                            setBackgroundColor(getRed());
                            break;
                    }
                }
                break;

            case NOTICES:
                if (data instanceof Incidence) {
                    String[] incidences = ((Incidence) data).getIncidenceTypeArray();
                    // The array needs at least two elements, a non-empty second element and a
                    // numeric first element. A second element starting above 'Z', such as a
                    // lowercase letter, gives green. Otherwise a first element of "12" gives
                    // orange, "14" gives red, and "16" leaves the band transparent.
                    if (incidences[1].charAt(0) > 'Z') {
                        setBackgroundColor(getGreen());
                    } else if (Integer.parseInt(incidences[0]) < 13) {
                        setBackgroundColor(getOrange());
                    } else if (Integer.parseInt(incidences[0]) <= 15) {
                        setBackgroundColor(getRed());
                    }
                }
                break;

            default:
                break;
        }
    }
}
