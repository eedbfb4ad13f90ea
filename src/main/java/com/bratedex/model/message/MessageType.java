/*
 * Three lowercase message categories, used by the type field of Message.
 */
package com.bratedex.model.message;

public enum MessageType {
    rfq, job, other
}
