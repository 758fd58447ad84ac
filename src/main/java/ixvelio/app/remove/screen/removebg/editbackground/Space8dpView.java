/*
 * A plain FrameLayout whose only content is the space_8dp layout that Space8dpModel_ inflates into
 * it.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class Space8dpView extends FrameLayout {

    public Space8dpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
