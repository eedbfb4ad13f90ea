/*
 * Wraps a single reply under the wiwo_reply key.
 */
package com.bratedex.model.wiwo.replies;

public class WiwoReplyResultDTO {

    public WiwoReplyDTO wiwo_reply;
}
