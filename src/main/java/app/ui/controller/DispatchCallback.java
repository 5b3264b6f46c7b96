/*
 * Routes several unrelated callbacks through one object. Each instance stores a kind and a target,
 * and every callback method casts the target to the single type it expects, such as a
 * configuration activity, an alert presenter, a rules cache, a list of model entries, a messaging
 * client, a login activity or a result sink. An instance therefore works only when registered for
 * the callback that matches its target; any other call fails with ClassCastException. Only then
 * reads kind, to choose between forwarding a task result and parsing a registration reply.
 */
package app.ui.controller;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import androidx.core.widget.NestedScrollView;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.login.LoginActivity;
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import alerts.Messages;
import async.PendingResult;
import async.ResultMapper;
import async.ResultSink;
import async.SuccessListener;
import avatar.AvatarDrawable;
import cache.RulesCache;
import colors.ColorResources;
import guard.SafeCallGuard;
import handlers.DeferredAction;
import iconpicker.FileWalker;
import iconpicker.Sizes;
import loader.FileLoader;
import presenters.FullscreenAlertPresenter;
import push.PendingRequest;
import shared.Checks;
import strings.StringHelpers;
import text.TextCharsets;
import iconpicker.WeekDaysPicker;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

// Shared callback; the target's type depends on which role the instance was created for.
public final class DispatchCallback implements WeekDaysPicker.AvatarDrawableCallback, NestedScrollView.OnScrollChangeListener,
        FileWalker.FileCallback, FileLoader.Callback, FullscreenAlertPresenter.Callback, ResultMapper,
        SuccessListener {
    /**
     * Read only by then: 5 forwards to a ResultSink, and any other value parses a registration
     * bundle.
     */
    public final int kind;
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the round day badge for the repeat picker; target must be a
     * DrataRoConfigurationActivity. Selected days get the turquoise fill and the others the
     * secondary text color.
     */
    @Override
    public final AvatarDrawable createStyle(int day, String label, boolean selected) {
        DrataRoConfigurationActivity activity = (DrataRoConfigurationActivity) this.target;
        // Under a Spanish display language, day 4 is drawn as "X" whatever label was passed in.
        if (day == 4 && Checks.equal(Locale.getDefault().getDisplayLanguage(), "español")) {
            label = "X";
        }

        AvatarDrawable.AvatarDrawableBuilder builder = new AvatarDrawable.AvatarDrawableBuilder();
        builder.typeface = Typeface.DEFAULT;
        // Text size is 14dp converted to pixels for this activity's density, so badges scale with
        // the screen.
        builder.textSize = Sizes.dpToPx(activity, 14);
        builder.textColor = selected ? -1 : -7829368;
        builder.enabled = true;
        int colorPrimary;
        if (selected) {
            colorPrimary = ColorResources.ColorResolver.resolve(activity, R.color.turquoise);
        } else {
            colorPrimary = ColorResources.ColorResolver.resolve(activity, R.color.text_secondary);
        }

        return builder.build(colorPrimary, label);
    }

    @Override
    public final Object apply(Object value) {
        FullscreenAlertPresenter presenter = (FullscreenAlertPresenter) this.target;
        Cursor cursor = (Cursor) value;

        // moveToNext starts from the cursor's current position, so a fresh cursor yields every row
        // and an empty one shows nothing. For each row, column 0 gives the message id and column 1
        // its text.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String text = cursor.getString(1);
            presenter.showMessage(id, Messages.MessageType.MESSAGE_TOO_OLD, text);
        }

        return null;
    }

    @Override
    public final Object execute() {
        ((RulesCache) this.target).store.clear();
        return null;
    }

    @Override
    public final void loadRulesFile(File file) {
        // The target is the list of model entries that receive the loaded model, but only once the
        // file parses and renames completely.
        List slaves = (List) this.target;

        // File layout: 4-byte little-endian header length, JSON header of tensor shapes, then little-endian floats.
        HashMap<String, Tensor> weights = null;
        // SafeCallGuard can switch the loader off; when it does, weights stays null and nothing is
        // fetched.
        if (!SafeCallGuard.isDisabled(WeightsLoader.class)) {
            try {
                InputStream input = new FileInputStream(file);
                // The whole file is read into one array sized by the byte count the stream reports
                // up front.
                int available = input.available();
                DataInputStream dataInput = new DataInputStream(input);
                byte[] bytes = new byte[available];
                dataInput.readFully(bytes);
                dataInput.close();
                // Fewer than 4 bytes cannot hold the length prefix, so weights stays null.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = header.getInt();
                    // Tensor data starts right after the prefix and the header, so a header length
                    // of 30 puts the first tensor at byte 34.
                    int offset = headerLength + 4;
                    if (available >= offset) {
                        String json = new String(bytes, 4, headerLength, TextCharsets.DEFAULT);
                        JSONObject shapes = new JSONObject(json);
                        JSONArray names = shapes.names();
                        int count = names.length();
                        String[] keys = new String[count];
                        for (int index = 0; index < count; index++) {
                            keys[index] = names.getString(index);
                        }
                        // Tensor data is read in sorted key order, each tensor following the last;
                        // sorting is skipped when there is a single key.
                        if (count > 1) {
                            Arrays.sort(keys);
                        }

                        HashMap<String, Tensor> parsed = new HashMap<>();
                        boolean complete = true;
                        for (String key : keys) {
                            if (key == null) {
                                continue;
                            }
                            JSONArray shapeArray = shapes.getJSONArray(key);
                            int dimensions = shapeArray.length();
                            int[] shape = new int[dimensions];
                            int size = 1;
                            for (int index = 0; index < dimensions; index++) {
                                // The element count is the product of the dimensions. Shape [2, 3]
                                // gives 6 floats, or 24 bytes, so a tensor at offset 34 ends at
                                // 58, where the next one begins.
                                size *= shape[index] = shapeArray.getInt(index);
                            }
                            int byteCount = size * 4;
                            int end = offset + byteCount;
                            // A tensor reaching past the buffer marks the file incomplete, and no
                            // partial map is kept.
                            if (end > available) {
                                complete = false;
                                break;
                            }
                            ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                            data.order(ByteOrder.LITTLE_ENDIAN);
                            Tensor tensor = new Tensor(shape);
                            data.asFloatBuffer().get(tensor.values, 0, size);
                            parsed.put(key, tensor);
                            offset = end;
                        }
                        if (complete) {
                            weights = parsed;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable t) {
                // Exceptions such as malformed JSON or IO errors are dropped above, leaving
                // weights null; only other Throwables reach this report.
                SafeCallGuard.report(WeightsLoader.class, t);
            }
        }

        HashMap<String, Tensor> renamed = null;
        // Names are then mapped through DeviceCallbacks.ALIASES: listed keys take their alias and
        // unlisted keys keep their own name.
        if (weights != null) {
            renamed = new HashMap<>();
            Map aliases;
            if (!SafeCallGuard.isDisabled(DeviceCallbacks.class)) {
                try {
                    aliases = DeviceCallbacks.ALIASES;
                } catch (Throwable t) {
                    SafeCallGuard.report(DeviceCallbacks.class, t);
                    aliases = null;
                }
            } else {
                aliases = null;
            }
            for (Map.Entry<String, Tensor> entry : weights.entrySet()) {
                String key = entry.getKey();
                // Without an alias table, the first entry abandons the rename. An empty weight map
                // skips this loop and still passes an empty map on.
                if (aliases == null) {
                    renamed = null;
                    break;
                }
                if (aliases.containsKey(entry.getKey())) {
                    key = (String) aliases.get(entry.getKey());
                    // A key listed with a null alias also abandons the whole rename.
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                // If two names map to the same key, the later put wins, and which one comes later
                // depends on HashMap iteration order.
                renamed.put(key, entry.getValue());
            }
        }

        DeviceCallbacks model;
        if (renamed != null) {
            try {
                // Any Exception from the model constructor leaves model null, so no entry is
                // fetched.
                model = new DeviceCallbacks(renamed);
            } catch (Exception e) {
                model = null;
            }
        } else {
            model = null;
        }

        if (model != null) {
            for (ModelRegistry.Entry slave : (List<ModelRegistry.Entry>) slaves) {
                // Each entry's file name is built by StringHelpers.appendIntAndString from its
                // prefix plus '_', its name and "_rule". The fetch carries a DeferredAction
                // holding the entry, 1 and the shared model.
                String fileName = StringHelpers.appendIntAndString(new StringBuilder().append(slave.prefix).append('_'),
                        slave.name, "_rule");
                ModelRegistry.Entry.Downloads.fetch(slave.source, fileName, new DeferredAction(slave, 1, model));
            }
        }
    }

    @Override
    public final void onTokenReceived(Object value) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        PendingRequest request = (PendingRequest) value;
        // The enabled flag is read under the settings object's lock after settings.a() runs; a
        // non-null c wins over settings.this$0.a.f().
        FirebaseMessaging.a_2 settings = messaging.g;
        boolean enabled;
        synchronized (settings) {
            settings.a();
            Boolean explicit = settings.c;
            enabled = explicit != null ? explicit.booleanValue() : settings.this$0.a.f();
        }
        // A sync is scheduled only when the flag is enabled and the queue has a head. syncRunning
        // is read under the request's lock, and a sync that is already running is left alone.
        if (enabled && request.queue.peek() != null) {
            boolean running;
            synchronized (request) {
                running = request.syncRunning;
            }
            if (!running) {
                request.scheduleSync(0L);
            }
        }
    }

    public final void e(NestedScrollView view, int scrollY) {
        LoginActivity activity = (LoginActivity) this.target;
        // At the very top the app bar sits flat; any other scroll offset raises it to 16 px, since
        // setElevation takes pixels.
        if (scrollY == 0) {
            ((android.view.View) activity.getBinding().appBar).setElevation(0.0F);
        } else {
            ((android.view.View) activity.getBinding().appBar).setElevation(16.0F);
        }

    }

    /** NestedScrollView's scroll callback: only the vertical offset is used. */
    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        e(view, scrollY);
    }

    @Override
    public final Object then(PendingResult result) throws Exception {
        switch (this.kind) {
            case 5: {
                ResultSink sink = (ResultSink) this.target;
                // Success forwards result(). Failure forwards error(), and requireNonNull throws
                // NullPointerException if a failed result carries no error.
                if (result.succeeded()) {
                    sink.setResult(result.result());
                } else {
                    Exception error = result.error();
                    Objects.requireNonNull(error);
                    sink.setError(error);
                }
                return null;
            }
            default: {
                // Any other kind treats the result as a registration reply bundle, and a null
                // bundle is reported as SERVICE_NOT_AVAILABLE.
                BaseBundle bundle = (Bundle) result.resultOrThrow(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // registration_id is checked first, then unregistered, and either value is
                // returned as is, so a bundle holding only unregistered "x" yields "x".
                String value = bundle.getString("registration_id");
                if (value == null) {
                    value = bundle.getString("unregistered");
                    if (value == null) {
                        String error = bundle.getString("error");
                        // An error of RST maps to INSTANCE_ID_RESET, and any other error text
                        // becomes the IOException message.
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        // A bundle with none of the three keys is logged with a stack trace and
                        // reported as SERVICE_NOT_AVAILABLE.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return value;
            }
        }
    }
}
