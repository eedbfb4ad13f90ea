/*
 * Describes one quick poll: its id, question, creation time as a string, featured flag, discussion
 * link, author and a list of OptionDTO choices.
 */
package com.bratedex.model.polls;

import java.util.List;

public class QuickPollDTO {
    public Long id;
    public String question;
    public String created_at;
    public Boolean is_featured;
    public String discussion_web_url;
    public AuthorDTO author;
    public List<OptionDTO> options;
    public String self_link;
}
