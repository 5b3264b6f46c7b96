/*
 * Bundles many unrelated callbacks into one class. Each instance carries an integer kind and a
 * target object. The interface method the caller invokes, together with kind where that method
 * switches on it, decides which behavior runs and what type target is cast to. In apply, kind 4
 * posts a gzip-compressed JSON request over HTTP and turns the reply into a backend response,
 * while any other kind folds database cursor rows into a map of id to metadata sets. The other
 * methods style weekday labels, register breadcrumb listeners, store a native component, relay
 * task outcomes and handle toolbar menu clicks on the connect screen. A target of the wrong type
 * for the method called fails with a ClassCastException at the first cast.
 */
package app.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.ScrollViews;
import app.hue.alert.SecurePreferences;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.services.PushNotificationService;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.connect.ConnectActivity;
import com.lanritia.visualfy.ui.connect.ConnectViewModel;
import com.lanritia.visualfy.ui.connectlanguages.ConnectLanguagesActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import analytics.AnalyticsDeferredProxy;
import avatar.AvatarDrawable;
import breadcrumbs.BreadcrumbHandler;
import breadcrumbs.BreadcrumbSource;
import breadcrumbs.DisabledBreadcrumbSource;
import cct.CctBackend;
import compat.ColorResources;
import crashlytics.CrashlyticsUtils;
import crashlytics.ReportCoordinator;
import crashlytics.ReportWithSessionId;
import encoders.EncodingException;
import encoding.Encoding;
import iconpicker.Dimensions;
import iconpicker.WeekDaysPicker;
import inject.Deferred;
import inject.Provider;
import logging.Logging;
import logs.Logger2;
import messaging.AppServiceBinder;
import messaging.AppServiceConnection;
import nativecomponent.NativeComponent;
import nativecomponent.NativeComponentDeferredProxy;
import persistence.SQLiteEventStore;
import responses.LogResponse;
import retries.RetryFunction;
import df.Intrinsics;
import tasks.Continuation;
import tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import text.StringBuilders;

/**
 * One instance serves one callback role, and the interface it is handed to decides which method
 * runs, so the kind and target given at construction must match that role.
 */
public final class CallbackDispatcher implements DaySelector.LabelFactory, OnCompleteListener, WeekDaysPicker.DrawableProvider, Toolbar.OnMenuItemClickListener, SQLiteEventStore.Function, RetryFunction, BreadcrumbSource, Deferred.DeferredHandler, Continuation {
    // Selects which callback this instance implements
    public final int kind;
    /**
     * Receiver or state that each method works on; every method casts it to its own expected type
     * before use, so its type is not checked when the instance is built.
     */
    public final Object target;

    /**
     * Stores both values as given with no validation, so a mismatched pair only fails once the
     * callback fires.
     */
    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the round label drawable for one weekday: bold default font at 14 dp converted to
     * pixels for the activity, with the turquoise colour for selected days and the secondary text
     * colour otherwise, plus a text colour that also depends on selection.
     */
    @Override
    public final AvatarDrawable createStyledLabel(int day, String label, boolean selected) {
        AlarmClockConfigurationActivity activity = (AlarmClockConfigurationActivity) this.target;
        int defaultAlertId = AlarmClockConfigurationActivity.DEFAULT_ALERT_ID;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // getDisplayLanguage names the language in the default locale itself, so this exact-string
        // match only holds when the device language is Spanish; day index 4 then shows "X" instead
        // of the label passed in.
        if (day == 4 && Intrinsics.areEqual(Locale.getDefault().getDisplayLanguage(), "español")) {
            label = "X";
        }
        int defaultSize = AvatarDrawable.DEFAULT_SIZE;
        AvatarDrawable.AvatarDrawableBuilder avatarDrawableBuilder = new AvatarDrawable.AvatarDrawableBuilder();
        avatarDrawableBuilder.font = Typeface.DEFAULT;
        avatarDrawableBuilder.fontSize = Dimensions.dpToPx(activity, 14);
        avatarDrawableBuilder.textColor = selected ? -1 : -7829368;
        avatarDrawableBuilder.bold = true;
        int color;
        if (selected) {
            Object lock = ColorResources.LOCK;
            color = ColorResources.Api23Impl.getColor(activity, R.color.turquoise);
        } else {
            Object lock = ColorResources.LOCK;
            color = ColorResources.Api23Impl.getColor(activity, R.color.text_secondary);
        }
        return avatarDrawableBuilder.build(color, label);
    }

    /**
     * Runs one of two unrelated jobs chosen by kind; any throwable not turned into a response
     * below, including checked IO errors, leaves through the outer catch unwrapped.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 4: {
                    CctBackend backend = (CctBackend) this.target;
                    CctBackend.BackendRequest backendRequest = (CctBackend.BackendRequest) obj;
                    // Forces a NullPointerException here if the backend target is null, before any
                    // connection is opened.
                    backend.getClass();
                    URL url = backendRequest.url;
                    String tag = Logging.getTag("CctTransportBackend");
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) backendRequest.url.openConnection();
                    // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                    // the backend instance.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    // Output must be enabled before getOutputStream is called, otherwise the POST
                    // body cannot be written.
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so 301, 302 and 307 reach the
                    // status check below and are returned with their Location URL for the caller
                    // to act on.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                    // Declares the gzip body written below; Accept-Encoding lets the server
                    // compress its reply, which is unwrapped only if the server labels it gzip.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = backendRequest.apiKey;
                    // The key header is sent only when the request carries a key; a null key
                    // leaves the header out entirely.
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Only opening and writing the request body map to the 500 and 400 responses
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            // Closing the gzip stream before the raw output stream writes the gzip
                            // trailer; without that close the compressed body would be incomplete.
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                backend.dataEncoder.encode(backendRequest.requestBody, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                            } catch (Throwable error) {
                                try {
                                    gzipOutputStream.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                                throw error;
                            }
                            gzipOutputStream.close();
                        } catch (Throwable error) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }
                            throw error;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctBackend.BackendResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctBackend.BackendResponse(400, null, 0L);
                    }
                    // Reading the status waits for the server reply; an IOException from here on
                    // is not mapped to a status code and leaves apply through the outer catch.
                    int responseCode = httpURLConnection.getResponseCode();
                    Integer statusCode = Integer.valueOf(responseCode);
                    String statusTag = Logging.getTag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", statusCode));
                    }
                    Logging.debug(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    Logging.debug(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                    // The redirect target is parsed from the Location header; if that header is
                    // absent, the URL constructor throws and apply exits through the outer catch.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new CctBackend.BackendResponse(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                    // Any other non-200 code, such as 404 or 503, returns with no redirect and a
                    // zero wait, without reading the body.
                    if (responseCode != 200) {
                        return new CctBackend.BackendResponse(responseCode, null, 0L);
                    }
                    InputStream inputStream = httpURLConnection.getInputStream();
                    CctBackend.BackendResponse backendResponse;
                    try {
                        InputStream responseStream;
                        if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                            responseStream = new GZIPInputStream(inputStream);
                        } else {
                            responseStream = inputStream;
                        }
                        try {
                            // Only nextRequestWaitMillis is kept from the parsed reply; for
                            // example a 200 whose parsed wait is 60000 yields a response of code
                            // 200, no redirect URL and 60000 ms.
                            long nextRequestWaitMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                            backendResponse = new CctBackend.BackendResponse(responseCode, null, nextRequestWaitMillis);
                        } catch (Throwable error) {
                            if (responseStream != null) {
                                try {
                                    responseStream.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }
                            throw error;
                        }
                        if (responseStream != null) {
                            responseStream.close();
                        }
                    } catch (Throwable error) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                        }
                        throw error;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return backendResponse;
                }
                // Groups cursor rows by the id in column 0 and collects a Metadata built from
                // columns 1 and 2 into a set per id; rows (7,a,b) and (7,c,d) end up as one entry
                // 7 holding both.
                default: {
                    Map target = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    Encoding encoding = SQLiteEventStore.ENCODING;
                    // Reads from the cursor's current position to its end; the result lives in the
                    // target map, which is why null is returned.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set set = (Set) target.get(Long.valueOf(id));
                        // The first row for an id creates and stores its set, and later rows with
                        // the same id add to that same set.
                        if (set == null) {
                            set = new HashSet();
                            target.put(Long.valueOf(id), set);
                        }
                        set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            }
        } catch (Throwable error) {
            // The throw keyword tells the compiler this path ends; sneakyThrow itself never
            // returns normally.
            throw sneakyThrow(error);
        }
    }

    /**
     * Registers a breadcrumb handler while holding the proxy's monitor, so it cannot interleave
     * with other code synchronized on the same proxy.
     */
    @Override
    public final void addListener(BreadcrumbHandler handler) {
        AnalyticsDeferredProxy target = (AnalyticsDeferredProxy) this.target;
        synchronized (target) {
            try {
                // While the source is the disabled placeholder, the handler is also recorded in
                // the proxy's own list, in addition to being passed to the current source below.
                if (target.breadcrumbSource instanceof DisabledBreadcrumbSource) {
                    target.breadcrumbHandlers.add(handler);
                }
                target.breadcrumbSource.addListener(handler);
            } catch (Throwable error) {
                throw error;
            }
        }
    }

    /**
     * Unwraps the resolved provider and stores its native component in the proxy's holder; get()
     * is called once, so the value at this moment is what is kept.
     */
    @Override
    public final void storeResult(Provider result) {
        NativeComponentDeferredProxy target = (NativeComponentDeferredProxy) this.target;
        target.getClass();
        Log.isLoggable("FirebaseCrashlytics", 3);
        target.availableComponent.set((NativeComponent) result.get());
    }

    /**
     * Kind 1 relays a task result to a success callback; any other kind marks the bind request
     * complete.
     */
    @Override
    public final void onTaskComplete(Task task) {
        switch (this.kind) {
            case 1: {
                OnSuccessListener callback = (OnSuccessListener) this.target;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(task, "task");
                // Both branches call the callback exactly once: with the task result on success,
                // or with null after logging the failure, so the callback must accept null.
                if (task.isSuccessful()) {
                    callback.onSuccess(task.getResult());
                } else {
                    int defaultValue = PushNotificationService.defaultValue;
                    Logger2.logError("PushNotificationService-cancelToken", "Failure getting Firebase instance", task.getException());
                    callback.onSuccess(null);
                }
                break;
            }
            // Completes the bind request's task with null whatever the task's outcome was; a
            // failure is not passed on here.
            default: {
                AppServiceConnection.BindRequest request = (AppServiceConnection.BindRequest) this.target;
                int defaultFlags = AppServiceBinder.DEFAULT_FLAGS;
                request.taskCompletionSource.setResult(null);
                break;
            }
        }
    }

    /**
     * Kind 9 reports whether a crash report was handed off and deletes its file; any other kind
     * copies the task's outcome into a TaskCompletionSource.
     */
    @Override
    public final Object onReportTaskComplete(Task task) {
        switch (this.kind) {
            case 9: {
                ((ReportCoordinator) this.target).getClass();
                boolean sent;
                if (task.isSuccessful()) {
                    ReportWithSessionId report = (ReportWithSessionId) task.getResult();
                    report.getSessionId();
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    File file = report.getReportFile();
                    // A failed delete only logs a warning, and the report still counts as sent, so
                    // the result reflects enqueueing, not file cleanup.
                    if (file.delete()) {
                        file.getPath();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                    } else {
                        Log.w("FirebaseCrashlytics", StringBuilders.of("Crashlytics could not delete report file: ").append(file.getPath()).toString(), null);
                    }
                    sent = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    sent = false;
                }
                // The boolean is autoboxed to a Boolean, which becomes the continuation's result.
                return sent;
            }
            default: {
                TaskCompletionSource source = (TaskCompletionSource) this.target;
                ExecutorService executorService = CrashlyticsUtils.TASK_EXECUTOR;
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                    return null;
                }
                Exception exception = task.getException();
                // A failed task is expected to carry an exception; if it has none, requireNonNull
                // throws NullPointerException instead of completing the source.
                Objects.requireNonNull(exception);
                source.setException(exception);
                return null;
            }
        }
    }

    /**
     * Compares the clicked item with the activity's bottom and submenu items in turn; the first
     * match wins, and every branch except the submenu-parent case begins by dismissing the view
     * model's current state.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ConnectActivity activity = (ConnectActivity) this.target;
        int placeholderId = ConnectActivity.placeholderId;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (Intrinsics.areEqual(menuItem, activity.getBottomMenuItem(0))) {
            activity.getViewModel().dismissState();
            // Text size grows by 8 per click only while it is below 96: 88 becomes 96, and at 96
            // the click does nothing.
            if (activity.getViewModel().getTextSize() < 96.0f) {
                ConnectViewModel viewModel = activity.getViewModel();
                float textSize = viewModel.getTextSize() + 8.0f;
                viewModel.preferencesHelper.setConnectTextSize(textSize);
                ScrollViews scrollViews = activity.binding;
                // binding is null until it is assigned, and reaching this point without it throws
                // instead of continuing.
                if (scrollViews == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((CoordinatorLayout) scrollViews.root).getRootView().performHapticFeedback(1);
                // Icons and text views are refreshed after the new size is written, so they read
                // the updated value.
                activity.updateMenuIcons();
                activity.refreshTextViews();
            }
        } else if (Intrinsics.areEqual(menuItem, activity.getBottomMenuItem(1))) {
            activity.getViewModel().dismissState();
            // Shrinking stops at 48: 56 becomes 48, and at 48 the click does nothing.
            if (activity.getViewModel().getTextSize() > 48.0f) {
                ConnectViewModel viewModel2 = activity.getViewModel();
                float textSize2 = viewModel2.getTextSize() - 8.0f;
                viewModel2.preferencesHelper.setConnectTextSize(textSize2);
                ScrollViews scrollViews2 = activity.binding;
                if (scrollViews2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((CoordinatorLayout) scrollViews2.root).getRootView().performHapticFeedback(1);
                activity.updateMenuIcons();
                activity.refreshTextViews();
            }
        } else if (Intrinsics.areEqual(menuItem, activity.getBottomMenuItem(2))) {
            activity.getViewModel().dismissState();
            // Clears any recording before switching to typed input.
            activity.resetRecording();
            activity.showTextInput();
        } else if (Intrinsics.areEqual(menuItem, activity.getSubMenuItem(4, 0))) {
            activity.getViewModel().dismissState();
            activity.setFontScale(1);
        } else if (Intrinsics.areEqual(menuItem, activity.getSubMenuItem(4, 1))) {
            activity.getViewModel().dismissState();
            activity.setFontScale(2);
        } else if (Intrinsics.areEqual(menuItem, activity.getSubMenuItem(4, 2))) {
            activity.getViewModel().dismissState();
            activity.setFontScale(3);
        } else if (Intrinsics.areEqual(menuItem, activity.getSubMenuItem(4, 3))) {
            activity.getViewModel().dismissState();
            activity.setFontScale(4);
        } else if (Intrinsics.areEqual(menuItem, activity.getBottomMenuItem(3))) {
            activity.getViewModel().dismissState();
            SecurePreferences securePreferences3 = activity.getViewModel().preferencesHelper;
            securePreferences3.getClass();
            // Reads the font flag with TRUE as default and stores its negation; if the read gives
            // null, the key is removed instead.
            Boolean current = SecurePreferences.getBoolean2(securePreferences3, "connect_font", Boolean.TRUE, 4);
            Boolean toggled = current != null ? Boolean.valueOf(!current.booleanValue()) : null;
            if (toggled == null) {
                SecurePreferences.remove2(securePreferences3, "connect_font");
            } else {
                SecurePreferences.putBoolean2(securePreferences3, "connect_font", toggled);
            }
            ScrollViews scrollViews3 = activity.binding;
            if (scrollViews3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Only direct children of the container are updated; each TextView child, including
            // TextInputEditText, gets the typeface read from the view model after the flag is
            // written.
            int childCount = scrollViews3.container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ScrollViews scrollViews4 = activity.binding;
                if (scrollViews4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View childAt = scrollViews4.container.getChildAt(i);
                if (childAt instanceof TextView) {
                    ((TextView) childAt).setTypeface(activity.getViewModel().getTypeface());
                }
                if (childAt instanceof TextInputEditText) {
                    ((TextInputEditText) childAt).setTypeface(activity.getViewModel().getTypeface());
                }
            }
        } else if (!menuItem.hasSubMenu()) {
            activity.getViewModel().dismissState();
            if (menuItem.getGroupId() == 262144) {
                activity.startActivity(new Intent(activity, ConnectLanguagesActivity.class));
            } else {
                ConnectViewModel viewModel3 = activity.getViewModel();
                // The item's order is used as an index into the saved language code list, so menu
                // order must match list position, and an order past the list's end throws.
                String str = (String) activity.getViewModel().preferencesHelper.getConnectSelectedLanguageCodes().get(menuItem.getOrder());
                viewModel3.getClass();
                Intrinsics.checkNotNullParameter(str, "value");
                SecurePreferences securePreferences4 = viewModel3.preferencesHelper;
                securePreferences4.getClass();
                SecurePreferences.putString2(securePreferences4, "connect_preferred_language_code", str);
                Intent intent = activity.recognitionIntent;
                // An existing recognition intent gets the new language at once; a null intent
                // leaves nothing to update.
                if (intent != null) {
                    intent.putExtra("android.speech.extra.LANGUAGE", activity.getViewModel().getPreferredLanguageCode());
                }
                int size = activity.getViewModel().preferencesHelper.getConnectSelectedLanguageCodes().size();
                // All items in submenu 5 are re-enabled first and the clicked item is disabled
                // afterwards, so the new choice ends up the disabled one.
                for (int i = 0; i < size; i++) {
                    MenuItem subMenuItem = activity.getSubMenuItem(5, i);
                    if (subMenuItem != null) {
                        subMenuItem.setEnabled(true);
                    }
                }
                menuItem.setEnabled(false);
            }
        }
        // Returns false for every item, so the click is never reported as consumed.
        return false;
    }

    // Rethrows any throwable without declaring it, since apply declares no checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased at runtime, so the cast checks nothing and the original
        // throwable, checked or not, propagates unchanged.
        throw (T) thrown;
    }
}
