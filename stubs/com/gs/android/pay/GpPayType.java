/*
 * Stand-in for the publisher's game SDK (not served by any registry): the payment type.
 */
package com.gs.android.pay;

public enum GpPayType {
    INAPP
}
