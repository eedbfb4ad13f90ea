/*
 * Binds each game localizer into a list row. The shared pool fields go through bindItem, then a
 * rate line whose title and format depend on which currencies are set, then the platforms, genres
 * and services texts. The adapter creates GameLocalizerViewHolder rows, and that lets onBindItem
 * cast its arguments.
 */
package com.bratedex.ui.pools.gameLocalizers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.pools.gameLocalizers.GameLocalizer;
import com.bratedex.ui.pools.PoolUserAdapter;
import com.bratedex.ui.pools.PoolsViewHolder;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.Locale;

public class GameLocalizerListAdapter extends PoolUserAdapter {
    public GameLocalizerListAdapter(Context context, PoolUserActionListener actionListener, int itemResId) {
        super(context, actionListener, itemResId);
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View root, int viewType) {
        return createViewHolder(root, viewType);
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder viewHolder, int position, Object itemData) {
        // The casts hold only if the holder came from createViewHolder and the item list contains
        // GameLocalizer objects.
        bindLocalizer((GameLocalizerViewHolder) viewHolder, position, (GameLocalizer) itemData);
    }

    public GameLocalizerViewHolder createViewHolder(View root, int viewType) {
        return new GameLocalizerViewHolder(root);
    }

    public void bindLocalizer(GameLocalizerViewHolder viewHolder, int position, GameLocalizer localizer) {
        bindItem(viewHolder, localizer);
        // Rows are recycled, so the title is made visible again in case the no-currency branch hid
        // it for an earlier item.
        viewHolder.rateTitle.setVisibility(View.VISIBLE);
        // The branch is chosen by which currencies are non-null, not by the rate values. For
        // example, hourly 25 USD and per word 0.1 EUR show "25 USD/0.1 EUR".
        if (localizer.hourlyRateCurrency != null && localizer.ratePerWordCurrency != null) {
            viewHolder.rate.setVisibility(View.VISIBLE);
            viewHolder.rateTitle.setText("Rate per hour/per word:");
            // With both currencies the text reads "hourly currency/per-word currency". The text is
            // hidden only when both rates are zero.
            setTextOrHide(localizer.hourlyRate.doubleValue() == 0.0 && localizer.ratePerWord.doubleValue() == 0.0, viewHolder.rate, String.format(Locale.getDefault(), "%s %s/%s %s", localizer.hourlyRate, localizer.hourlyRateCurrency, localizer.ratePerWord, localizer.ratePerWordCurrency));
        } else if (localizer.hourlyRateCurrency != null) {
            viewHolder.rate.setVisibility(View.VISIBLE);
            viewHolder.rateTitle.setText("Rate per hour:");
            // Hidden when the hourly rate is zero; otherwise the text reads, for example, "25
            // USD".
            setTextOrHide(localizer.hourlyRate.doubleValue() == 0.0, viewHolder.rate, String.format(Locale.getDefault(), "%s %s", localizer.hourlyRate, localizer.hourlyRateCurrency));
        } else if (localizer.ratePerWordCurrency != null) {
            viewHolder.rate.setVisibility(View.VISIBLE);
            viewHolder.rateTitle.setText("Rate per word:");
            setTextOrHide(localizer.ratePerWord.doubleValue() == 0.0, viewHolder.rate, String.format(Locale.getDefault(), "%s %s", localizer.ratePerWord, localizer.ratePerWordCurrency));
        } else {
            // INVISIBLE rather than GONE keeps the space of both views, so the row layout does not
            // shift.
            viewHolder.rateTitle.setVisibility(View.INVISIBLE);
            viewHolder.rate.setVisibility(View.INVISIBLE);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the row's text.
        setTextOrHide(TextUtils.isEmpty(localizer.platforms), viewHolder.platforms, localizer.platforms);
        setTextOrHide(TextUtils.isEmpty(localizer.genres), viewHolder.genres, localizer.genres);
        setTextOrHide(TextUtils.isEmpty(localizer.services), viewHolder.services, localizer.services);
    }

    /**
     * Inner holder that adds the three list texts. The generated binder fills these
     * package-private fields, so they must not be private.
     */
    public class GameLocalizerViewHolder extends PoolsViewHolder {
        @Bind(R.id.platforms)
        TextView platforms;
        @Bind(R.id.genres)
        TextView genres;
        @Bind(R.id.services)
        TextView services;

        public GameLocalizerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
