package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the in-app billing library, which is not served here. It answers unpaid: a
 * purchase ends in onBillingError and nothing is bought. Only a test's own call to
 * AnswerPaid(true) makes a purchase succeed (onProductPurchased); the product is then owned until
 * it is consumed.
 */
public class BillingProcessor {
    /** The store's answer when the buyer cancels or does not pay. */
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static boolean answerPaid = false;

    private IBillingHandler handler;
    private final Set<String> owned = new HashSet<>();

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** For tests only: whether purchases from now on are paid. */
    public static void AnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public boolean purchase(Activity activity, String productId) {
        if (handler == null)
            return false;
        Log.i("Billing", "purchase of " + productId + (answerPaid ? " paid" : " answered unpaid"));
        if (!answerPaid) {
            handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
            return false;
        }
        owned.add(productId);
        handler.onProductPurchased(productId, new TransactionDetails(productId));
        return true;
    }

    public boolean consumePurchase(String productId) {
        return owned.remove(productId);
    }

    /** No purchase flow runs in another activity here, so no result is billing's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        handler = null;
    }
}
