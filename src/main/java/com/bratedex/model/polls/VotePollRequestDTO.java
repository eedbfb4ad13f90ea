/*
 * Carries the single option_value of a vote; the empty constructor leaves it null.
 */
package com.bratedex.model.polls;

public class VotePollRequestDTO {
    public Long option_value;

    public VotePollRequestDTO(Long optionValue) {
        this.option_value = optionValue;
    }

    public VotePollRequestDTO() {
    }
}
