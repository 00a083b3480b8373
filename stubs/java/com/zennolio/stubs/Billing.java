/*
 * Stand-in for the billing (pay) SDK that XxPayDialog hands an order to. No payment can be made
 * here: every order is answered as not paid, the player having cancelled. Only test code may switch
 * it to answer paid.
 */
package com.zennolio.stubs;

import android.app.Activity;
import android.util.Log;

public class Billing {

    public interface Listener {
        void onResult(boolean paid);
    }

    private static boolean sPaid = false;

    public static void pay(Activity activity, String orderId, int price, Listener listener) {
        Log.i("billing", "order " + orderId + " price " + price + (sPaid ? " paid" : " cancelled by the player"));
        listener.onResult(sPaid);
    }
}
