/*
 * Builds one mask bitmap for the skin screen from the faces in the analysis response.
 * SkinResultHandler runs it on the IO dispatcher and stores the result. It reads the current image
 * Uri from the view model and sizes an ARGB canvas to that image. It fills the canvas with the
 * filter background colour, then paints each face's decoded mask into that face's box. It returns
 * null when the face list is empty or the image size cannot be read, and the caller turns that
 * null into a no-face state.
 */
package ai.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import app.media.editor.BitmapLoader;


import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.FaceMask;

import util.Utils;

public final class FaceMaskRenderer extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List faces;
   public final AiSkinViewModel viewModel;

   public FaceMaskRenderer(List faces, Continuation continuation, AiSkinViewModel vm) {
      super(2, continuation);
      this.viewModel = vm;
      this.faces = faces;
   }

   public final Continuation create(Object p0, Continuation query) {
      return new FaceMaskRenderer(this.faces, query, this.viewModel);
   }

   /**
    * Each call builds a fresh copy through create, so every run has its own continuation, and then
    * runs that copy to completion.
    */
   public final Object invoke(Object p0, Object p1) {
      return ((FaceMaskRenderer)create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object p0) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(p0);
      List faces = this.faces;
      // An empty list returns null before any bitmap is allocated.
      if (faces.isEmpty()) {
         return null;
      } else {
         AiSkinViewModel vm = this.viewModel;
         Uri uri = (Uri)vm.uiState2.getValue();
         // A null size means the image dimensions could not be read, which gives the same null
         // result as having no faces.
         Pair size = BitmapLoader.getSize(uri);
         if (size == null) {
            return null;
         } else {
            int width = ((Number)size.getFirst()).intValue();
            int height = ((Number)size.getSecond()).intValue();
            Bitmap satisfied = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(satisfied, "createBitmap(...)");
            Canvas canvas = new Canvas(satisfied);
            canvas.drawColor(ContextCompat.getColor(vm.context, R.color.filter_bg_color));
            Paint paint = new Paint();
            // SRC_ATOP draws mask pixels only where the canvas already has alpha and keeps the
            // canvas alpha, so the masks tint the background fill rather than extend past it.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            Iterator stage = faces.iterator();

            while(true) {
               while(stage.hasNext()) {
                  FaceMask mask = (FaceMask)stage.next();
                  String maskStr = mask.getMask();
                  // A face with no mask string is skipped, and its area keeps the background
                  // colour.
                  if (maskStr != null) {
                     Bitmap decoded = Utils.decodeImage(maskStr);
                     RectF rect;
                     // The box is read as left, top, right, bottom. For example, [10, 20, 110,
                     // 220] gives a 100 by 200 rectangle at (10, 20), and the whole decoded mask
                     // is scaled into it because the source rect is null. An empty box stretches
                     // the mask over the full image.
                     if (!mask.getBox().isEmpty()) {
                        rect = new RectF(((Number)mask.getBox().get(0)).floatValue(), ((Number)mask.getBox().get(1)).floatValue(), ((Number)mask.getBox().get(2)).floatValue(), ((Number)mask.getBox().get(3)).floatValue());
                     } else {
                        rect = new RectF(0.0F, 0.0F, (float)width, (float)height);
                     }

                     // Where boxes overlap, later faces paint over earlier ones.
                     canvas.drawBitmap(decoded, (Rect)null, rect, paint);
                  }
               }

               return satisfied;
            }
         }
      }
   }
}
