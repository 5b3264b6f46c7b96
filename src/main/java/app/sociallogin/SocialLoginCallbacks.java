/*
 * Bundles three unrelated callbacks in one class. Three untyped slots change meaning depending on
 * which interface method runs. apply, used as a store function, chooses by kind between a SQL
 * maintenance pass and turning cursor rows into StoredEvent objects. call runs two scheduler
 * steps. onComplete finishes a social login once a token task is done. call and onComplete ignore
 * kind, so one instance is meant for a single role.
 */
package app.sociallogin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.alerts2.StartupRepositories;
import app.login.LoginErrorLambda;
import app.login.LoginSuccessLambda;
import app.ui.clicks.MultiFunction;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.User;
import com.lanritia.visualfy.models.UserInfo;
import com.lanritia.visualfy.repositories.UserRepository;
import com.lanritia.visualfy.ui.login.LoginViewModel;
import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity;

import df.h_2;

import encoding.PayloadEncoding;

import persistence.FullscreenAlertPresenter;
import persistence.StoreCursorFunction;
import persistence.StoredEvent;

import sync.SyncGuard;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import transport.EventRecord;
import transport.OutgoingEvent;
import transport.PayloadBytes;
import transport.TransportTarget;

import util.DialogHelper;

import java.util.HashMap;
import java.util.List;

public final class SocialLoginCallbacks implements OnCompleteListener, SyncGuard.Work, FullscreenAlertPresenter.StoreFunction {
    /**
     * Read only by apply: 2 selects the SQL pass, and any other value selects the cursor-reading
     * branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SocialLoginCallbacks(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                {
                    FullscreenAlertPresenter fullscreenAlertPresenter = (FullscreenAlertPresenter) this.first;
                    String str3 = (String) this.second;
                    String str4 = (String) this.third;
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                    PayloadEncoding defaultEncoding = FullscreenAlertPresenter.DEFAULT_ENCODING;
                    // The order matters. Statement str3 runs first, then query str4 is read
                    // through StoreCursorFunction, and the cleanup runs last. The cleanup deletes
                    // every event row with 16 or more attempts, including rows the earlier steps
                    // just changed.
                    sQLiteDatabase.compileStatement(str3).execute();
                    FullscreenAlertPresenter.consume(sQLiteDatabase.rawQuery(str4, null), new StoreCursorFunction(fullscreenAlertPresenter, 1));
                    sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    // Returns null; all effects happen in the database.
                    return null;
                }
            default:
                {
                    FullscreenAlertPresenter fullscreenAlertPresenter = (FullscreenAlertPresenter) this.first;
                    List events = (List) this.second;
                    TransportTarget target = (TransportTarget) this.third;
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding defaultEncoding = FullscreenAlertPresenter.DEFAULT_ENCODING;
                    // This branch relies on this column layout: 0 id, 1 name, 2 event time, 3
                    // uptime, 4 encoding name, 5 inline bytes, 6 optional code, 7 inline flag.
                    // Each row appends one StoredEvent, tagged with target, to the caller's list.
                    // An empty cursor leaves the list unchanged.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // Any nonzero value counts as inline. For example, 1 takes the bytes from
                        // column 5, and 0 reads them from event_payloads.
                        boolean inlinePayload = cursor.getInt(7) != 0;
                        EventRecord.Builder builder = new EventRecord.Builder();
                        builder.metadata = new HashMap<>();
                        builder.setName(cursor.getString(1));
                        builder.eventMillis = cursor.getLong(2);
                        builder.uptimeMillis = cursor.getLong(3);
                        if (inlinePayload) {
                            String string;
                            // A null encoding name falls back to DEFAULT_ENCODING; any other name
                            // is wrapped in a new PayloadEncoding.
                            builder.setPayload(new PayloadBytes((string = cursor.getString(4)) == null ? FullscreenAlertPresenter.DEFAULT_ENCODING : new PayloadEncoding(string),
                                    cursor.getBlob(5)));
                        } else {
                            // payload stored in chunks in a separate table
                            String string;
                            // The query selects this row's id and orders by sequence_num. consume
                            // runs it through MultiFunction(6), and the result is cast to the byte
                            // array.
                            builder.setPayload(new PayloadBytes((string = cursor.getString(4)) == null ? FullscreenAlertPresenter.DEFAULT_ENCODING : new PayloadEncoding(string),
                                    (byte[]) FullscreenAlertPresenter.consume(fullscreenAlertPresenter.getDatabase()
                                    .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                    new String[]{String.valueOf(id)}, null, null, "sequence_num"), new MultiFunction(6))));
                        }
                        // The code is set only when column 6 is not null; otherwise the builder's
                        // default stays.
                        if (!cursor.isNull(6)) {
                            builder.code = cursor.getInt(6);
                        }
                        EventRecord event = builder.build();
                        events.add(new StoredEvent(id, target, event));
                    }
                    // Returns null; results leave only through the events list.
                    return null;
                }
        }
    }

    @Override
    public final Object call() {
        m7.a_2 scheduler = (m7.a_2) this.first;
        TransportTarget target = (TransportTarget) this.second;
        OutgoingEvent event = (OutgoingEvent) this.third;
        // The two scheduler calls run in this order with the same target. The method always
        // returns null.
        scheduler.d.A(target, event);
        scheduler.a.a(target, 1);
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        UserInfo userInfo = (UserInfo) this.first;
        SocialLoginActivity socialLoginActivity = (SocialLoginActivity) this.second;
        User user = (User) this.third;
        h_2.f(socialLoginActivity, "this$0");
        h_2.f(user, "$user");
        h_2.f(task, "task");
        // Failure path: a failed task or a null userInfo shows an alert. Its accept button uses
        // SocialLoginRetryListener kind 2, which sets result 205 and finishes the activity.
        if (!task.isSuccessful() || userInfo == null) {
            String string = socialLoginActivity.getString(R.string.login);
            h_2.e(string, "getString(R.string.login)");
            String string2 = socialLoginActivity.getString(R.string.no_firebase_token);
            h_2.e(string2, "getString(R.string.no_firebase_token)");
            DialogHelper.showAlertDialog(socialLoginActivity, string, string2, socialLoginActivity.getString(R.string.accept), new SocialLoginRetryListener(socialLoginActivity, 2));
            return;
        }
        int i = SocialLoginActivity.MODE_NONE;
        LoginViewModel loginViewModel = socialLoginActivity.getViewModel();
        // This line is reached only after isSuccessful returned true, so a failed task never has
        // its result read. The result is the token string passed to socialLogin.
        Object result = task.getResult();
        h_2.e(result, "task.result");
        String str = (String) result;
        StartupRepositories startupRepositories = new StartupRepositories(socialLoginActivity);
        // Dereferences the view model, so a null one throws NullPointerException here, before the
        // repository is used.
        loginViewModel.getClass();
        UserRepository userRepository = loginViewModel.getUserRepository();
        Context applicationContext = loginViewModel.getApp().getApplicationContext();
        h_2.e(applicationContext, "app.applicationContext");
        // The login continues asynchronously. LoginSuccessLambda receives the view model and a
        // StartupRepositories built from the activity; LoginErrorLambda receives the view model
        // alone.
        userRepository.socialLogin(applicationContext, userInfo, user, str, new LoginSuccessLambda(loginViewModel, startupRepositories), new LoginErrorLambda(loginViewModel));
    }
}
