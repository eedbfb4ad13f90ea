/*
 * Holds one photo in a powwow gallery, linked to its powwow and gallery by id and to its uploader
 * by uuid.
 */
package com.bratedex.model.powwow;

public class PowwowPhoto {
    public Integer powwow_photo_item_id;
    public String photo;

    public String photo_tag;
    public String date;
    public String uuid;

    public Integer powwow_id;
    public Integer powwow_gallery_id;

    public Boolean visible;
}
