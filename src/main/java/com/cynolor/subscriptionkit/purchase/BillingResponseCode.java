package com.cynolor.subscriptionkit.purchase;

/**
 * Response codes of billing requests.
 */
public enum BillingResponseCode {
    /**
     * Success
     */
    OK,
    /**
     * User pressed back or canceled a dialog.
     */
    USER_CANCELLED,
    /**
     * No numeric codes are attached; constants are told apart only by name and ordinal.
     */
    BILLING_NOT_SUPPORTED,
    FEATURE_NOT_SUPPORTED,
    BILLING_NOT_READY,
    /**
     * No user logged in
     */
    BILLING_NOT_LOGGED_IN,
    /**
     * Trying to purchase an item that is already owned.
     */
    ITEM_ALREADY_OWNED,
    DEVELOPER_ERROR,
    /**
     * A critical error occurred.
     */
    API_ERROR,
    /**
     * No network available
     */
    NETWORK_ERROR
}
