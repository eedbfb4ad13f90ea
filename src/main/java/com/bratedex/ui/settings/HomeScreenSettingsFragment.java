/*
 * Lets the user choose which forum sections appear on the home screen and put them in order. When
 * the view is created, setupList builds the rows and wires drag handles to an ItemTouchHelper.
 * Sections saved earlier come first as enabled rows, in their saved order, and every other section
 * follows as a disabled row. Each pause, saveSettings writes the enabled rows, in their current
 * display order, back under the same preference key, so both toggles and reordering persist.
 */
package com.bratedex.ui.settings;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.ui.settings.adapters.HomeSettingsListAdapter;
import com.bratedex.util.sections.ForumSection;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.pref.Pref;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenSettingsFragment extends Fragment {

    @Bind(R.id.items) RecyclerView recyclerView;

    private ItemTouchHelper touchHelper;
    private PaginatedRecyclerController<HomeSettingsListAdapter.HomeSettingsItem, HomeSettingsListAdapter.HomeSettingsViewHolder> listAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        getActivity().setTitle(R.string.home_screen_settings);
    }

    @Override
    public void onPause() {
        super.onPause();
        // listAdapter is assigned in setupList from onCreateView, which runs before the fragment
        // can pause.
        saveSettings();
    }

    private void saveSettings() {
        final ArrayList<String> list = new ArrayList<>();
        // Rows are read in display order, so the dragged order is what gets stored. Disabled rows
        // are dropped and come back on reload in getAllItems order.
        for(final HomeSettingsListAdapter.HomeSettingsItem i : listAdapter.getItems()) {
            if(i.enabled) {
                // The stored string must be accepted by ForumSection.valueOf in setupList when the
                // list is loaded again.
                list.add(i.screen.toString());
            }
        }

        Pref.setStringList("HomeScreen_LIST", list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_settings, container, false);
        ButterKnife.bind(this, view);

        setupList();

        return view;

    }

    private void setupList() {

        final ArrayList<ForumSection> allItems = getAllItems();

        // With nothing saved, the default empty list leaves every section disabled.
        final List<String> savedItems = Pref.getStringListOrDefault("HomeScreen_LIST", new ArrayList<String>());

        // Saved (enabled) screens first, in their saved order, then the remaining ones disabled
        final ArrayList<HomeSettingsListAdapter.HomeSettingsItem> selectedItems = new ArrayList<>(allItems.size());
        for(final String i : savedItems) {
            final ForumSection screen = ForumSection.valueOf(i);

            selectedItems.add(new HomeSettingsListAdapter.HomeSettingsItem(screen, true));
            // Removing the section from allItems keeps it from showing twice. For example, saved
            // [forum, pools] gives forum on, pools on, then jobsList, myQuotes, blueboard and the
            // rest off.
            allItems.remove(screen);
        }

        for(final ForumSection i : allItems) {
            selectedItems.add(new HomeSettingsListAdapter.HomeSettingsItem(i, false));
        }

        final HomeSettingsListAdapter adapter = new HomeSettingsListAdapter(selectedItems, new HomeSettingsListAdapter.OnDragStartListener() {
            @Override
            public void onStartDrag(HomeSettingsListAdapter.HomeSettingsViewHolder viewHolder) {
                // touchHelper is read when a drag starts, not here, so assigning it further down
                // is enough.
                touchHelper.startDrag(viewHolder);
            }
        });

        listAdapter = new PaginatedRecyclerController<HomeSettingsListAdapter.HomeSettingsItem, HomeSettingsListAdapter.HomeSettingsViewHolder>(recyclerView, R.layout.fragment_home_settings_item, adapter);
        // Every row is supplied up front, so the controller is marked as fully loaded.
        listAdapter.setAllLoaded(true);

        touchHelper = new ItemTouchHelper(new ItemMoveCallback(adapter));
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Builds a new list on each call, so setupList can remove entries from it freely; this order
     * sets where disabled sections appear.
     */
    public static ArrayList<ForumSection> getAllItems() {
        final ArrayList<ForumSection> items = new ArrayList<>();

        items.add(ForumSection.jobsList);
        items.add(ForumSection.myQuotes);
        items.add(ForumSection.blueboard);
        items.add(ForumSection.newJob);
        items.add(ForumSection.directory);
        items.add(ForumSection.pools);
        items.add(ForumSection.termSearch);
        items.add(ForumSection.termHelp);
        items.add(ForumSection.kudozPoints);
        items.add(ForumSection.forum);
        items.add(ForumSection.polls);
        items.add(ForumSection.contests);
        items.add(ForumSection.powwows);
        items.add(ForumSection.wiwo);

        return items;
    }

    // Lets the rows be reordered by dragging up and down; swiping is disabled
    public class ItemMoveCallback extends ItemTouchHelper.SimpleCallback {

        private final HomeSettingsListAdapter adapter;

        public ItemMoveCallback(final HomeSettingsListAdapter adapter){
            // Rows can be dragged up or down; the zero swipe flags turn swiping off.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            this.adapter = adapter;
        }

        @Override
         public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {}

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target){
            // The adapter's result tells the helper whether the move was applied.
            return adapter.onItemMove(source, target);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Runs when a drag ends and restores the icon scale on that row. The cast relies on
            // this list holding only HomeSettingsViewHolder instances from this adapter.
            adapter.resetIconScale((HomeSettingsListAdapter.HomeSettingsViewHolder)viewHolder);
        }
    }
}
