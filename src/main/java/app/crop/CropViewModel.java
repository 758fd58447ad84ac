package app.crop;

import android.content.Context;
import android.net.Uri;

import com.bykv.vk.openvk.component.video.text.UfMbg;
import com.facebook.appevents.k_2;

import app.media.editor.BitmapLoader;

import flow.BlockFlow;
import flow.MutableState;
import flow.ReadOnlyState;
import flow.SharingPolicies;
import flow.SharingPolicy;
import flow.StateFlows;

import network.RequestMonitor;

import runtime.Flows;
import runtime.Intrinsics;

import scopes.Scope;

import ixvelio.app.remove.repository.SubscriptionRepository;
import ixvelio.app.remove.screen.photoeditor.crop.DefaultItem;

import undo.UndoHistory;

import app.editor2.QuotaAwareViewModel;

public final class CropViewModel extends QuotaAwareViewModel {
  public final ReadOnlyState sharedState;

  public final UndoHistory history;
  public final MutableState uiState4;

  public CropViewModel(BitmapLoader bitmapHandler, SubscriptionRepository repo, Context appContext, RequestMonitor analytics) {
    super(bitmapHandler, repo, appContext, analytics);
    this.history = new UndoHistory(true);
    // The screen starts with DefaultItem selected, nothing to undo or redo, 0 degrees and no flip.
    this.uiState4 = StateFlows.create(new CropUiState(com.bumptech.glide.f_2.i(), DefaultItem.INSTANCE, false, false, 0, false));
    EmitCropSourceCoroutine emitSource = new EmitCropSourceCoroutine(this, null);
    BlockFlow sourceFlow = new BlockFlow(emitSource);
    Scope scope = k_2.w(this);
    SharingPolicy started = SharingPolicies.DEFAULT;
    Uri initialUri = Uri.EMPTY;
    Intrinsics.checkNotNullExpressionValue(initialUri, UfMbg.VZynXlqAb);
    // sharedState holds Uri.EMPTY until the source flow first emits, so observers must treat EMPTY
    // as "no image yet".
    this.sharedState = Flows.stateIn(sourceFlow, scope, started, initialUri);
  }

  @Override  // app.editor2.QuotaAwareViewModel
  public String getTitle() {
    // A fixed title; QuotaAwareViewModel reads it through getTitle.
    return "crop";
  }
}
