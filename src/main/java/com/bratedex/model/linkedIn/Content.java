/*
 * Plain data holder for shared content: title, submitted URL, image URL and description strings.
 */
package com.bratedex.model.linkedIn;

public class Content {
    public String title;
    public String submitted_url;
    public String submitted_image_url;
    public String description;
}
