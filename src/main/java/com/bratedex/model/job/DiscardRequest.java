/*
 * Carries a single reason string; the no-argument constructor leaves reason null.
 */
package com.bratedex.model.job;

public class DiscardRequest {

    /**
     * Reason for discarding
     */
    public String reason;

    public DiscardRequest(String reason) {
        this.reason = reason;
    }

    public DiscardRequest() {
    }
}
