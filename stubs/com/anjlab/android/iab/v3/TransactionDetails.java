package com.anjlab.android.iab.v3;

/**
 * Stand-in for the billing library's purchase details (in-app billing is not served here).
 */
public class TransactionDetails {
    public final String productId;

    public TransactionDetails(String productId) {
        this.productId = productId;
    }
}
