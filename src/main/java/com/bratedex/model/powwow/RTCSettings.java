/*
 * Holds real-time chat settings: whether chat and its email notifications are on, and a welcome
 * message.
 */
package com.bratedex.model.powwow;

public class RTCSettings {
    public Boolean enable_real_time_chat;
    public String real_time_chat_welcome_message;
    public Boolean enable_real_time_chat_email_notifications;
}
