/*
 * Connects the eleven views of one answer row to a ContestAnswersAdapter.ViewHolderItem by id,
 * casting each one to its field's type, and unbind nulls them again. No listeners are attached
 * here. The holder's constructor attaches click handlers to share, hide and like right after super
 * returns, so these fields must already be set by then.
 */
package com.bratedex.ui.contests.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikepenz.materialdrawer.view.BezelImageView;
import com.bratedex.R;

public class ContestAnswersAdapter$ViewHolderItem$$ViewBinder<T extends ContestAnswersAdapter.ViewHolderItem>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object obj)
    {
        // The root field is bound to R.id.main, not to an id named after the field. A layout
        // without that id fails here, and the error carries the 'root' description.
        target.root = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.main, "field 'root'"), R.id.main, "field 'root'");
        target.author = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.author, "field 'author'"), R.id.author, "field 'author'");
        // Here the view with id share is cast to ImageButton, while the header binder casts its
        // view with the same id to Button. Each binder checks against its own holder's field type.
        target.share = (ImageButton)finder.castView((View)finder.findRequiredView(obj, R.id.share, "field 'share'"), R.id.share, "field 'share'");
        target.like = (ImageButton)finder.castView((View)finder.findRequiredView(obj, R.id.like, "field 'like'"), R.id.like, "field 'like'");
        target.hide = (ImageButton)finder.castView((View)finder.findRequiredView(obj, R.id.hide, "field 'hide'"), R.id.hide, "field 'hide'");
        // The avatar is a BezelImageView, which the adapter fills either through Universal Image
        // Loader or with a placeholder resource.
        target.avatar = (BezelImageView)finder.castView((View)finder.findRequiredView(obj, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
        target.time = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        target.tag = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tag, "field 'tag'"), R.id.tag, "field 'tag'");
        target.lang = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.lang, "field 'lang'"), R.id.lang, "field 'lang'");
        target.answer = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.answer, "field 'answer'"), R.id.answer, "field 'answer'");
        target.likes_count = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.likes_count, "field 'likes_count'"), R.id.likes_count, "field 'likes_count'");
    }

    @Override
    public void unbind(T viewholderitem)
    {
        // Clears every field set in bind, in the same order.
        viewholderitem.root = null;
        viewholderitem.author = null;
        viewholderitem.share = null;
        viewholderitem.like = null;
        viewholderitem.hide = null;
        viewholderitem.avatar = null;
        viewholderitem.time = null;
        viewholderitem.tag = null;
        viewholderitem.lang = null;
        viewholderitem.answer = null;
        viewholderitem.likes_count = null;
    }
}
