/*
 * Holds one photo gallery of a powwow, with its uploader's uuid, a comment, visibility and its
 * photo items.
 */
package com.bratedex.model.powwow;

import java.util.List;

public class PowwowPhotoGallery {
    public Integer powwow_gallery_id;
    public Integer powwow_id;
    public String uuid;
    public Boolean visible;

    public String comment;
    public String date;

    public List<PowwowPhoto> powwow_photo_items;
}
