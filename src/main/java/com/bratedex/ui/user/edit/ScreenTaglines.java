/*
 * Tagline editing screen. populate builds a TaglinesAdapter over the profile's taglines and lets a
 * PaginatedRecyclerController drive the list. Picking a language for a row starts
 * SelectFromListActivity with request code 2006 and the row index. onActivityResult then reads the
 * choice back and sets it on that row. buildPatch compares the adapter's taglines with the
 * profile's and returns a patch carrying the whole list only when they differ.
 */
package com.bratedex.ui.user.edit;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.freelancer.Tagline;
import com.bratedex.model.freelancer.profile.ProfilePatch;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.ui.user.edit.adapters.TaglinesAdapter;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.EqualityUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.ArrayList;

public class ScreenTaglines extends BaseEditFragment implements TaglinesAdapter.LanguagePickListener {

    private boolean isPro;

    @Bind(R.id.taglines_list)
    RecyclerView taglines_list;

    @Bind(R.id.taglines_card)
    FrameLayout taglinesCard;

    private TaglinesAdapter adapter;
    private PaginatedRecyclerController<Tagline, PaginatedRecyclerController.ItemViewHolder> listManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile_tagline;
    }

    @Override
    protected void populate() {
        // freelancer was read in BaseEditFragment.onCreate, and this line assumes it is non-null.
        isPro = freelancer.isPro();
        adapter = new TaglinesAdapter(profile.taglines, isPro, getActivity(), this);
        listManager = new PaginatedRecyclerController<>(taglines_list, adapter, false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results for other request codes are ignored; 2006 is the code
        // passed in onLanguagePick.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode != 2006) return;

        SelectFromListActivity.SelectionType dataType = (SelectFromListActivity.SelectionType) data.getSerializableExtra("EXTRA_TYPE");

        // The row index comes back as the extra value given to the picker, or -1 if it is absent.
        int taglineIndex = data.getIntExtra("EXTRA_EXTRA", -1);

        // Only the language selection type changes data; every other type is ignored.
        switch (dataType) {
            case language: {
                String selectedLanguage = data.getStringExtra("EXTRA_DATA_SELECTED");
                adapter.setLanguage(taglineIndex, selectedLanguage);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public ProfilePatch buildPatch() {

        ProfilePatch patch = new ProfilePatch();

        // A fresh list, so the patch holds its own list object rather than the adapter's.
        ArrayList<Tagline> adapterTaglines = new ArrayList<>(adapter.getTaglines());

        // If adapter and profile taglines are empty then return null
        if (EmptyUtils.isEmpty(adapterTaglines) && EmptyUtils.isEmpty(profile.taglines)) {
            return null;
        }

        // A null profile list is replaced by an empty one so the size check can run, which mutates
        // the profile. Example: a null profile list and one adapter tagline give sizes 1 and 0, so
        // the patch carries that one tagline.
        if (profile.taglines == null) {
            profile.taglines = new ArrayList<>();
        }

        // When adapter and profile taglines are different in size or one is empty
        if (adapterTaglines.size() != profile.taglines.size()) {
            patch.taglines = adapterTaglines;
            return patch;
        }

        // Check each tagline in adapter is
        // value or lang wise not equal to profile each tagline
        for (int index = 0; index < adapterTaglines.size(); index++) {
            Tagline currentAdapterTagline = adapterTaglines.get(index);
            Tagline currentProfileTagline = profile.taglines.get(index);

            if (!EqualityUtils.stringsEqual(currentAdapterTagline.value, currentProfileTagline.value)
                    ||
                    !EqualityUtils.stringsEqual(currentAdapterTagline.lang, currentProfileTagline.lang)) {
                patch.taglines = adapterTaglines;
                return patch;
            }

        }

        // Nothing was changed so return null
        return null;
    }


    @Override
    public void onLanguagePick(int index) {
        SelectFromListActivity.startForResult(this, SelectFromListActivity.SelectionType.language, adapter.languageNames, 2006, index, true);
    }

    /**
     * Reads the adapter, so the result reflects unsaved edits; populate must have run first.
     */
    public boolean hasNoTaglines() {
        return adapter.getTaglines().isEmpty();
    }

}
