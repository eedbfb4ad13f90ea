/*
 * Pairs a QuickPollResultsDTO with a QuickpollUserDTO, in the same shape as QuickPollResponseDTO.
 */
package com.bratedex.model.polls;

public class QuickPollResultsResponseDTO {
    public QuickPollResultsDTO results;
    public QuickpollUserDTO quickpoll_user;
}
