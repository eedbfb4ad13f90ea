/*
 * Carries a send status enum, a status text and the list of recipients that failed.
 */
package com.bratedex.model.message;

import java.util.List;

public class MessageSentStatus {
    public MessageSentStatusEnum status;
    public String status_message;
    public List<String> failed_recipients;
}
