/*
 * Holds one row of a photo list: a gallery header carrying an author name, or a photo carrying a
 * displayable location plus visibility and authorship flags. Its four constructors build rows from
 * a plain author name, a gallery resolved against attendees, a server photo, or a local Image.
 */
package com.bratedex.model.powwow;

import com.bratedex.model.Image;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.EqualityUtils;

import java.util.List;

public class PowwowPhotoListItem {
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_GALLERY = 1;

    public Integer id;
    public String photo;
    public String galleryAuthor;
    public int type;
    public boolean isAuthor;
    public boolean visible;

    public PowwowPhotoListItem(String galleryAuthor) {
        type = TYPE_GALLERY;
        this.galleryAuthor = galleryAuthor;
    }

    /**
     * The author is "Unknown" when the gallery uuid or the attendee list is empty. Otherwise it is
     * the first attendee whose uuid matches, and it stays null if none matches.
     */
    public PowwowPhotoListItem(PowwowPhotoGallery gallery, List<Attendee> attendees) {
        type = TYPE_GALLERY;
        if (EmptyUtils.isEmptyString(gallery.uuid) || EmptyUtils.isEmpty(attendees)) {
            galleryAuthor = "Unknown";
        } else {
            for (Attendee a : attendees) {
                if (EqualityUtils.stringsEqual(a.uuid, gallery.uuid)) {
                    galleryAuthor = a.siteName;
                    return;
                }
            }
        }
    }

    /**
     * isAuthor is true when the photo's uploader uuid equals memberUuid.
     */
    public PowwowPhotoListItem(PowwowPhoto photo, String memberUuid) {
        type = TYPE_PHOTO;
        this.id = photo.powwow_photo_item_id;
        this.photo = photo.photo;
        this.visible = photo.visible;
        this.isAuthor = photo.uuid.equals(memberUuid);
    }

    public PowwowPhotoListItem(Image image) {
        type = TYPE_PHOTO;
        visible = true;
        isAuthor = true;
        if (!EmptyUtils.isEmptyString(image.filePath))
            photo = "file://" + image.filePath;
        else if (image.file == null)
            photo = image.uri.toString();
        else
            photo = "file://" + image.file.getAbsolutePath();
    }
}
