/*
 * Vote count for one poll option, given with the option's value and text.
 */
package com.bratedex.model.polls;

public class QuickPollResponseSummaryDTO {
    public Long votes;
    public String text;
    public Long value;
}
