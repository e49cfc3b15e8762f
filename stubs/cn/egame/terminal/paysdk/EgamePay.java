/*
 * Answers pay at once from the static answer field and keeps the params in lastParams. Both fields
 * are static, so tests reset them.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.util.Map;

/**
 * Stand-in for the carrier billing SDK: no payment is made. pay answers unpaid (payFailed)
 * unless a test has set answer to PAID or CANCELLED.
 */
public class EgamePay {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int CANCELLED = 2;

    public static int answer = UNPAID;
    public static Map<String, String> lastParams;

    public static void init(Activity act) {
        Log.i("EgamePay", "init");
    }

    public static void pay(Activity act, Map<String, String> params, EgamePayListener listener) {
        lastParams = params;
        Log.i("EgamePay", "pay " + params);
        if (answer == PAID) {
            listener.paySuccess(params);
        } else if (answer == CANCELLED) {
            listener.payCancel(params);
        } else {
            listener.payFailed(params, -1);
        }
    }

    public static void moreGame(Activity act) {
        Toast.makeText(act, "The more-games page would open here", Toast.LENGTH_SHORT).show();
    }

    public static void exit(Activity act, final EgameExitListener listener) {
        new AlertDialog.Builder(act)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .show();
    }
}
