/*
 * Dialog that swallows the back button: onBackPressed is overridden with an empty body, so
 * pressing back leaves it open.
 */
package app.enhance;

import android.app.Dialog;
import android.content.Context;

public final class BlockingDialog extends Dialog {
    public BlockingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override // android.app.Dialog
    public final void onBackPressed() {
    }
}
