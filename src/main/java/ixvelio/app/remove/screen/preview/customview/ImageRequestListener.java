/*
 * Adapts a Coil image-request listener to a two-argument Kotlin function and forwards only load
 * failures to it, passing the request and its error result. Start, success and cancel events are
 * ignored, so a caller that needs those must attach a different listener.
 */
package ixvelio.app.remove.screen.preview.customview;

import coil.request.ImageRequest;
import coil.request.ErrorResult;
import coil.request.SuccessResult;

import kotlin.jvm.functions.Function2;

public final class ImageRequestListener implements ImageRequest.Listener {
    public final int kind;
    public final Function2 function;

    public ImageRequestListener(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override // imagerequest.ImageLoadListener
    public final void onError(ImageRequest request, ErrorResult result) {
        // Both branches pass the same arguments to the function, so kind does not change what
        // onError does.
        switch (this.kind) {
            case 0:
                this.function.invoke(request, result);
                return;
            default:
                this.function.invoke(request, result);
                return;
        }
    }

    @Override // imagerequest.ImageLoadListener
    public final void onStart(ImageRequest request) {
    }

    @Override // imagerequest.ImageLoadListener
    public final void onSuccess(ImageRequest request, SuccessResult result) {
    }

    @Override // imagerequest.ImageLoadListener
    public final void onCancel(ImageRequest request) {
    }
}
