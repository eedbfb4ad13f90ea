/*
 * Three send outcomes; the constant names are lowercase, so name() yields lowercase strings.
 */
package com.bratedex.model.message;

public enum MessageSentStatusEnum {
    sent, pending, rejected
}
