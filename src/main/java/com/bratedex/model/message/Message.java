/*
 * Mutable data holder for one message: body and subject text, sender name and email, a list of
 * recipient UUIDs, sent and created timestamps, and enum type and status.
 */
package com.bratedex.model.message;

import java.util.Date;
import java.util.List;

public class Message {
    public String body;
    public String subject;
    public MessageType type;
    public String sender_email;
    public String sender_name;
    public List<String> recipient_uuids;
    public Date time_sent;
    public Date time_created;
    public MessageStatus status_code;
}
