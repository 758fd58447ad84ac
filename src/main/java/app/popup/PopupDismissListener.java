/*
 * On dismissal of a PopupWindow, removes its PopupType from the shared PopupRegistry.popups
 * collection, then runs the optional callback. Because the removal comes first, the callback
 * already sees the type as unregistered.
 */
package app.popup;

import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Function0 onDismissCallback;
    public final PopupType type;

    public PopupDismissListener(PopupType popupType, Function0 onDismissCallback) {
        this.type = popupType;
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public final void onDismiss() {
        PopupType popupType = this.type;
        Intrinsics.checkNotNullParameter(popupType, "$type");
        PopupRegistry.popups.remove(popupType);
        Function0 callback = this.onDismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
