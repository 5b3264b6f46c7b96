package b0;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Obfuscated name of androidx.core.app.NotificationCompat.Builder: f = setContentTitle; x stands
 * for the notification being built, whose icon callers set directly (the inlined setSmallIcon);
 * build() applies it.
 */
public class m_2 extends NotificationCompat.Builder {
    public final Notification x = new Notification();

    public m_2(Context context, String channelId) {
        super(context, channelId);
    }

    public m_2 f(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    @Override
    public Notification build() {
        if (x.icon != 0) {
            setSmallIcon(x.icon);
        }
        return super.build();
    }
}
