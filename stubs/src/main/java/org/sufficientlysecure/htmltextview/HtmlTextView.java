// Small working replacement for the HTML TextView library's HtmlTextView (library not served here):
// a TextView that shows HTML through Html.fromHtml.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // Lacks the library's list tag handler and clickable links.
        setText(Html.fromHtml(html == null ? "" : html, imageGetter, null));
    }
}
