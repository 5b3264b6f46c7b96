package presenters;

import java.util.ArrayList;
import java.util.List;

import alerts.Messages;

/** Collects the messages of stored events that were dropped, with the reason of each. */
public final class FullscreenAlertPresenter {
    /** One dropped message. */
    public static final class Shown {
        public final int id;
        public final Messages.MessageType type;
        public final String text;

        Shown(int id, Messages.MessageType type, String text) {
            this.id = id;
            this.type = type;
            this.text = text;
        }
    }

    public final List<Shown> shown = new ArrayList<>();

    public void showMessage(int id, Messages.MessageType type, String text) {
        shown.add(new Shown(id, type, text));
    }

    /** Applied to a query's cursor. */
    public interface Callback {
        Object apply(Object value);
    }
}
