package com.bratedex.ui.common;

import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.freelancer.GeneralDiscipline;

/**
 * Row model for discipline lists. selectable false makes ReselectableSpinner ignore the row.
 */
public class CommonListItem {
    public String title;
    public int value;
    public boolean general = true;
    public boolean checked = false;
    public String displayTitle;
    public boolean selectable;

    public CommonListItem(GeneralDiscipline disc) {
        this.value = disc.getValue();
        // The three-space prefix indents rows built without an explicit title.
        this.title = "   " + disc.getTitle();
        this.displayTitle = "   " + disc.getTitle();
        this.selectable = true;

    }

    public CommonListItem(GeneralDiscipline disc, String title) {
        this.value = disc.getValue();
        this.title = title;
        this.displayTitle = title;
        this.selectable = true;
    }

    public CommonListItem(GeneralDiscipline disc, String title, String displayTitle) {
        this.value = disc.getValue();
        this.title = title;
        this.displayTitle = displayTitle;
        this.selectable = true;
    }

    public CommonListItem(SpecificDiscipline disc) {
        this.value = disc.getValue();
        this.general = false;
        this.title = "   " + disc.getTitle();
        this.displayTitle = "   " + disc.getTitle();
        this.selectable = true;
    }

    public CommonListItem(SpecificDiscipline disc, String title) {
        this.value = disc.getValue();
        this.general = false;
        this.title = title;
        this.displayTitle = title;
        this.selectable = true;
    }

    public CommonListItem(SpecificDiscipline disc, String title, String displayTitle) {
        this.value = disc.getValue();
        this.general = false;
        this.title = title;
        this.displayTitle = displayTitle;
        this.selectable = true;
    }

    /**
     * Rows without a discipline get value -1 and may be made non-selectable.
     */
    public CommonListItem(String title, boolean general, boolean checked, boolean selectable) {
        this.title = title;
        this.displayTitle = title;
        this.general = general;
        this.checked = checked;
        this.value = -1;
        this.selectable = selectable;
    }

    /**
     * Equality uses general, checked, value and title. displayTitle and selectable are ignored.
     * Toggling checked changes both equality and hash, so a row used as a map or set key must not
     * be toggled while stored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommonListItem)) return false;

        CommonListItem that = (CommonListItem) o;

        if (general != that.general) return false;
        if (checked != that.checked) return false;
        if (value != that.value) return false;
        return !(title != null ? !title.equals(that.title) : that.title != null);

    }

    /**
     * Uses the same four fields as equals, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        int result = (general ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + value;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
