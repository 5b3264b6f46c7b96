/*
 * Runs one of two actions on a SelsaNoDetailMoveDssActivity, chosen by the action code fixed at
 * construction. Action 0 calls sendAddMicCommand; any other value opens DssRegisterStep3Activity
 * and closes the current screen.
 */
package app.peltefen;

import android.content.Intent;

import com.lanritia.visualfy.ui.dssconfigurationdetailmovedss.SelsaNoDetailMoveDssActivity;
import com.lanritia.visualfy.ui.dssregisterstep3.DssRegisterStep3Activity;

import kotlin.jvm.internal.Intrinsics;

public final class PelteFenRunnable implements Runnable {
    public final int action;
    public final SelsaNoDetailMoveDssActivity activity;

    public PelteFenRunnable(SelsaNoDetailMoveDssActivity selsaNoDetailMoveDssActivity, int action) {
        this.action = action;
        this.activity = selsaNoDetailMoveDssActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SelsaNoDetailMoveDssActivity selsaNoDetailMoveDssActivity = this.activity;
                int defaultFlag = SelsaNoDetailMoveDssActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(selsaNoDetailMoveDssActivity, "this$0");
                selsaNoDetailMoveDssActivity.sendAddMicCommand();
                break;
            default:
                SelsaNoDetailMoveDssActivity selsaNoDetailMoveDssActivity2 = this.activity;
                int flag = SelsaNoDetailMoveDssActivity.Defaults.FLAG;
                Intrinsics.checkNotNullParameter(selsaNoDetailMoveDssActivity2, "this$0");
                Intent intent = new Intent(selsaNoDetailMoveDssActivity2, DssRegisterStep3Activity.class);
                // Extras are read from the activity when run executes, so they carry its
                // serialNumber and commandResult at that moment.
                intent.putExtra("serial", selsaNoDetailMoveDssActivity2.serialNumber);
                intent.putExtra("nSerial", selsaNoDetailMoveDssActivity2.commandResult);
                selsaNoDetailMoveDssActivity2.startActivity(intent);
                // Finishing after startActivity removes this screen from the back stack, so going
                // back from step 3 does not return here.
                selsaNoDetailMoveDssActivity2.finish();
                break;
        }
    }
}
