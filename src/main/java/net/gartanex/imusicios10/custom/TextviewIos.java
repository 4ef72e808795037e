/*
 * A TextView subclass whose inflation constructor passes context and XML attributes straight to
 * TextView, adding nothing.
 */
package net.gartanex.imusicios10.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextviewIos extends TextView {
    public TextviewIos(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
