/*
 * One poll choice, pairing a Long value with its display text.
 */
package com.bratedex.model.polls;

public class OptionDTO {
    public Long value;
    public String text;
}
