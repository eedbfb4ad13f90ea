/*
 * Holds reply data as delivered, with links naming the author, the reply and its post. WiwoReply
 * copies fields from it and matches user_link.
 */
package com.bratedex.model.wiwo.replies;

import com.bratedex.model.wiwo.common.FromPlatformDTO;

import java.util.Date;

public class WiwoReplyDTO {

    public Integer id;

    public Integer wiwo_id;

    public Integer user_eid;

    public String user_link;

    public String self_link;

    public String wiwo_link;

    public FromPlatformDTO from_platform;

    public String message_language;

    public String message;

    public Date time;
    public Date time_updated;

}
