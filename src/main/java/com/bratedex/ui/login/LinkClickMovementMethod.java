/*
 * Reports taps on URL spans in a TextView to a listener instead of using the default link
 * handling. Each down or up touch is mapped to a character offset in the text. Over a URL span,
 * both touches are consumed, but only the up passes the first span's URL on. Any other touch uses
 * the parent behaviour.
 */
package com.bratedex.ui.login;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkClickMovementMethod extends LinkMovementMethod {

    LinkClickListener urlListener;

    public interface LinkClickListener {
        void onUrlSelected(String url);
    }

    public LinkClickMovementMethod(LinkClickListener listener) {
        this.urlListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates into layout coordinates by removing padding and adding
            // scroll, so that scrolled text still maps to the right line.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    urlListener.onUrlSelected(link[0].getURL());
                }

                return true;
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
