/*
 * A panel holding a message and a try button, hidden until a caller shows it. It inflates
 * pro_limitation_layout into itself and binds the two views, then forwards button taps to the
 * listener stored by setOnClickListener; setTryAction installs one that opens a URL in a browser.
 */
package com.bratedex.util.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratedex.R;
import com.bratedex.util.AppUtils;

public class LimitationView extends FrameLayout {
    @Bind(R.id.limitationsTile)
    TextView title;
    @Bind(R.id.tryButton)
    Button tryButton;

    private OnClickListener clickListener;

    public LimitationView(Context context) {
        super(context);
        init(context);
    }

    public LimitationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LimitationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Starts GONE; the owner must make it visible when the limitation applies.
        setVisibility(GONE);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.pro_limitation_layout, this, true);
        // Binding must follow the inflate call, since the title and button only exist once the
        // layout is attached to this frame.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tryButton)
    void onTryButtonClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Overridden to keep the listener for the button instead of registering it on the frame, so
     * taps elsewhere on the view do nothing.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    public void setText(String text) {
        title.setText(text);
    }

    /**
     * Replaces any listener set earlier; each tap opens the given url with the given referrer.
     */
    public void setTryAction(final Activity activity, final String url, final String referrer) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openBrowser(activity, url, referrer, 0, false);
            }
        });
    }

    public void setButtonText(String text) {
        tryButton.setText(text);
    }
}
