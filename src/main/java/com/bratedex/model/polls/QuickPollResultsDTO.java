/*
 * Aggregated poll results: question, total response count and a per-option summary list. Here
 * quickpoll is a plain string, not a QuickPollDTO.
 */
package com.bratedex.model.polls;

import java.util.List;

public class QuickPollResultsDTO {
    public String quickpoll;
    public String question;
    public Long num_responses;
    public List<QuickPollResponseSummaryDTO> response_summary;
    public String discussion_web_url;
    public String self_link;
}
