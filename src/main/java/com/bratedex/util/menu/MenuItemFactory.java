package com.bratedex.util.menu;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.bratedex.util.sections.ForumSection;

/**
 * Builds the drawer entries. Each item carries its ForumSection as tag, which the drawer click
 * listener and BaseFragment.setCountryFromItem read back, and an identifier derived from the
 * section so the drawer can tell which entry is selected.
 */
public class MenuItemFactory {

    public static PrimaryDrawerItem createItem(ForumSection section) {
        return new PrimaryDrawerItem()
                .withIdentifier(section.ordinal() + 1)
                .withName(section.getTitle())
                .withIcon(section.getIconResId())
                .withIconTintingEnabled(true)
                .withTag(section);
    }
}
