/*
 * One spinner entry: a key value, its shown label, and a tag defaulting to the label.
 */
package com.bratedex.ui.common;

public class SpinnerItem<T> {
	public T value;
	public String label;
	public String tag;

	public SpinnerItem(T value, String label) {
		this(value, label, label);
	}

	public SpinnerItem(T value, String label, String tag) {
		this.value = value;
		this.label = label;
		this.tag = tag;
	}
}
