/*
 * A Button subclass whose inflation constructor passes context and XML attributes straight to
 * Button, adding nothing.
 */
package net.gartanex.imusicios10.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonIos extends Button {
    public ButtonIos(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
