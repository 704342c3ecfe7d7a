// Stand-in for carbs ExpandableTextView: shows a few lines, a tap expands or collapses the text.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

    private static final int SHRINK_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shrunk height is fixed at three lines here, and attrs reach only TextView; the
        // library reads its shrunk line count from its own XML attributes.
        setMaxLines(SHRINK_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : SHRINK_LINES);
            }
        });
    }
}
