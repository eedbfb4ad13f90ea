/*
 * Two lowercase status constants, sent and pending, used by the status_code field of Message.
 */
package com.bratedex.model.message;

public enum MessageStatus {
    sent, pending
}
