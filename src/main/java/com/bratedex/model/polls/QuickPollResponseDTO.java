/*
 * Pairs a QuickPollDTO with a QuickpollUserDTO in one object.
 */
package com.bratedex.model.polls;

public class QuickPollResponseDTO {
    public QuickPollDTO quickpoll;
    public QuickpollUserDTO quickpoll_user;
}
