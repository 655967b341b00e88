// Stand-in for the material library's floating action button: an ImageButton.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Hides the button.
    public void hide() {
        // Hides at once; the library animates first.
        setVisibility(GONE);
    }

    // Shows the button.
    public void show() {
        setVisibility(VISIBLE);
    }
}
