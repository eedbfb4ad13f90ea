package com.bratedex.ui.wiwo;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

/**
 * Binds the form views of the new wiwo screen; findRequiredView throws if the layout lacks any of
 * them.
 */
public class NewWiwo$$ViewBinder<T extends NewWiwo> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.message, "field 'message'");
        target.message = finder.castView(view, R.id.message, "field 'message'");
        view = finder.findRequiredView(source, R.id.langPair, "field 'langPair'");
        target.langPair = finder.castView(view, R.id.langPair, "field 'langPair'");
        view = finder.findRequiredView(source, R.id.field, "field 'field'");
        target.field = finder.castView(view, R.id.field, "field 'field'");
        view = finder.findRequiredView(source, R.id.catTool, "field 'catTool'");
        target.catTool = finder.castView(view, R.id.catTool, "field 'catTool'");
        view = finder.findRequiredView(source, R.id.wordcount, "field 'wordcount'");
        target.wordcount = finder.castView(view, R.id.wordcount, "field 'wordcount'");
        view = finder.findRequiredView(source, R.id.isPublic, "field 'isPublic'");
        target.isPublic = finder.castView(view, R.id.isPublic, "field 'isPublic'");
        view = finder.findRequiredView(source, R.id.terms, "field 'termsView'");
        target.termsView = finder.castView(view, R.id.terms, "field 'termsView'");
        view = finder.findRequiredView(source, R.id.addImage, "field 'addImage'");
        target.addImage = finder.castView(view, R.id.addImage, "field 'addImage'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.message = null;
        target.langPair = null;
        target.field = null;
        target.catTool = null;
        target.wordcount = null;
        target.isPublic = null;
        target.termsView = null;
        target.addImage = null;
        target.image = null;
    }
}
