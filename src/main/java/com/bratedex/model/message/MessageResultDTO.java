/*
 * Wraps a MessageSentStatus under a field named meta, with no logic of its own.
 */
package com.bratedex.model.message;

public class MessageResultDTO {
    public MessageSentStatus meta;
}
