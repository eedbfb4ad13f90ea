/*
 * Declares nine lowercase constants with no fields or behavior of their own.
 */
package com.bratedex.ui.jobs;

public enum JobDetailType {
    about, main, url, buttons, contact, detail, about_blank, jobUrl, restrictions
}
