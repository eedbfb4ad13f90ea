package com.bratedex.ui.common;

import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.freelancer.GeneralDiscipline;

/**
 * Row model for discipline lists. selectable false makes ReselectableSpinner ignore the row.
 */
public class CommonListItem {
    public String title;
    public int value;
    /**
     * The discipline id, the same number as value.
     */
    public int id;
    public boolean isGeneral = true;
    /**
     * Marks the "My ..." rows, which stand for the user's own fields.
     */
    public boolean isMy = false;
    /**
     * The text shown in the open dropdown.
     */
    public String subtitle;
    public boolean selectable;

    public CommonListItem(GeneralDiscipline disc) {
        this.value = disc.getValue();
        this.id = this.value;
        // The three-space prefix indents rows built without an explicit title.
        this.title = "   " + disc.getTitle();
        this.subtitle = "   " + disc.getTitle();
        this.selectable = true;

    }

    public CommonListItem(GeneralDiscipline disc, String title) {
        this.value = disc.getValue();
        this.id = this.value;
        this.title = title;
        this.subtitle = title;
        this.selectable = true;
    }

    public CommonListItem(GeneralDiscipline disc, String title, String displayTitle) {
        this.value = disc.getValue();
        this.id = this.value;
        this.title = title;
        this.subtitle = displayTitle;
        this.selectable = true;
    }

    public CommonListItem(SpecificDiscipline disc) {
        this.value = disc.getValue();
        this.id = this.value;
        this.isGeneral = false;
        this.title = "   " + disc.getTitle();
        this.subtitle = "   " + disc.getTitle();
        this.selectable = true;
    }

    public CommonListItem(SpecificDiscipline disc, String title) {
        this.value = disc.getValue();
        this.id = this.value;
        this.isGeneral = false;
        this.title = title;
        this.subtitle = title;
        this.selectable = true;
    }

    public CommonListItem(SpecificDiscipline disc, String title, String displayTitle) {
        this.value = disc.getValue();
        this.id = this.value;
        this.isGeneral = false;
        this.title = title;
        this.subtitle = displayTitle;
        this.selectable = true;
    }

    /**
     * Rows without a discipline get value -1 and may be made non-selectable.
     */
    public CommonListItem(String title, boolean general, boolean checked, boolean selectable) {
        this.title = title;
        this.subtitle = title;
        this.isGeneral = general;
        this.isMy = checked;
        this.value = -1;
        this.id = this.value;
        this.selectable = selectable;
    }

    /**
     * Equality uses isGeneral, isMy, value and title. subtitle, id and selectable are ignored.
     * Toggling isMy changes both equality and hash, so a row used as a map or set key must not
     * be toggled while stored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommonListItem)) return false;

        CommonListItem that = (CommonListItem) o;

        if (isGeneral != that.isGeneral) return false;
        if (isMy != that.isMy) return false;
        if (value != that.value) return false;
        return !(title != null ? !title.equals(that.title) : that.title != null);

    }

    /**
     * Uses the same four fields as equals, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        int result = (isGeneral ? 1 : 0);
        result = 31 * result + (isMy ? 1 : 0);
        result = 31 * result + value;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
