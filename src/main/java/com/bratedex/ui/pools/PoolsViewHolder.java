/*
 * Holds the views of one pool user row, bound by id so the adapter can fill them and attach click
 * handlers.
 */
package com.bratedex.ui.pools;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.mikepenz.materialdrawer.view.BezelImageView;
import com.bratedex.R;
import com.bratedex.util.components.PaginatedRecyclerController;

public class PoolsViewHolder extends PaginatedRecyclerController.ItemViewHolder {
    @Bind(R.id.avatar)
    BezelImageView avatar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.tagline)
    TextView tagline;
    @Bind(R.id.country)
    TextView country;
    @Bind(R.id.bio)
    TextView bio;
    @Bind(R.id.langPairs)
    TextView langPairs;
    @Bind(R.id.nativeLang)
    TextView nativeLang;
    /**
     * rate and rateTitle are public while the other fields are package-private, visible to the
     * adapter in this package.
     */
    @Bind(R.id.rate)
    public TextView rate;
    @Bind(R.id.rateTitle)
    public TextView rateTitle;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.email)
    ImageButton email;
    @Bind(R.id.contact)
    ImageButton contact;
    @Bind(R.id.save)
    ImageButton save;

    public PoolsViewHolder(View view) {
        super(view);
    }
}
