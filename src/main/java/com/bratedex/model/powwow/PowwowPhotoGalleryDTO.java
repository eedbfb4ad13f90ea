/*
 * Wraps the list of galleries for a powwow as a single object.
 */
package com.bratedex.model.powwow;

import java.util.List;

public class PowwowPhotoGalleryDTO {
    public List<PowwowPhotoGallery> powwow_photo_galleries;
}
