package com.bratedex.ui.common;

/**
 * A value with a display title, the source of spinner entries.
 */
public interface TitledValue<T> {
	public T getValue();
	public String getTitle();
}
