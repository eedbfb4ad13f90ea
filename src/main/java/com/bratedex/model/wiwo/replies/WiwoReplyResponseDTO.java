/*
 * Pairs one reply with a list of users.
 */
package com.bratedex.model.wiwo.replies;

import com.bratedex.model.user.User;

import java.util.ArrayList;

public class WiwoReplyResponseDTO {

    public ArrayList<User> users;

    public WiwoReplyDTO wiwo_reply;

}
