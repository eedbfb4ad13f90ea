/*
 * One recorded vote: user, poll, chosen option value, creation time and id.
 */
package com.bratedex.model.polls;

public class UserResponseDTO {
    public String user;
    public String quickpoll;
    public Long option_value;
    public String created_at;
    public Long id;
}
