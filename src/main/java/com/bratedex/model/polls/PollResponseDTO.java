/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.bratedex.model.polls;

public class PollResponseDTO {
}
