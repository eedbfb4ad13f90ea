/*
 * A support-library popup menu whose items show icons beside their titles. The constructor
 * switches icon display on once through reflection. Each add method then creates an item tinted
 * with the primary colour through TintUtils, using the item id also as its group id.
 */
package com.bratedex.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bratedex.R;
import com.bratedex.util.TintUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class IconPopupMenu extends PopupMenu {
	private final Context context;

	public IconPopupMenu(Context context, View anchor) {
		super(context, anchor);
		this.context = context;

		// Reach the hidden popup helper through reflection so item icons are shown.
		try {
			// Searches the fields declared by the direct superclass, which is PopupMenu only while
			// the runtime class is this one. If the field is not found, or any reflective step
			// throws, the menu still works but shows no icons.
			Field[] fields = this.getClass().getSuperclass().getDeclaredFields();
			for (Field field : fields) {
				if ("mPopup".equals(field.getName())) {
					field.setAccessible(true);
					Object menuPopupHelper = field.get(this);
					Class<?> clazz = Class.forName(menuPopupHelper.getClass().getName());
					Method setForceIconsMethod = clazz.getMethod("setForceShowIcon", boolean.class);
					setForceIconsMethod.invoke(menuPopupHelper, true);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addItemWithIcon(int itemId, String title, int iconId) {
		Menu menu = this.getMenu();
		// Every item gets order 0, so items keep the order in which they were added.
		MenuItem menuItem = menu.add(itemId, itemId, 0, title);
		menuItem.setIcon(TintUtils.tintDrawable(context, iconId, R.color.colorPrimary));
	}

	public void addItemWithIntent(int itemId, String title, int iconId, Parcelable data) {
		Menu menu = this.getMenu();
		MenuItem menuItem = menu.add(itemId, itemId, 0, title);
		menuItem.setIcon(TintUtils.tintDrawable(context, iconId, R.color.colorPrimary));
		// The Parcelable travels under the "DATA" extra, so a click handler can read it back from
		// item.getIntent().
		menuItem.setIntent(new Intent().putExtra("DATA", data));
	}

	public void addGroupItem(int itemId, String title, int iconId, boolean enabled) {
		Menu menu = this.getMenu();
		MenuItem menuItem = menu.add(itemId, itemId, 0, title);
		menuItem.setIcon(TintUtils.tintDrawable(context, iconId, R.color.colorPrimary));
		// Because the group id equals the item id, this enables or disables just this item, unless
		// another item shares the id.
		menu.setGroupEnabled(itemId, enabled);
	}
}
