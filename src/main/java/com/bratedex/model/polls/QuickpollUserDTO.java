/*
 * A user's standing on a poll: their recorded response, whether they can respond, and the reason
 * if not.
 */
package com.bratedex.model.polls;

public class QuickpollUserDTO {
    public UserResponseDTO user_response;
    public String quickpoll;
    public String user;
    public Boolean can_respond;
    public String cant_respond_reason;
}
