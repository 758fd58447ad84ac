/*
 * Handles clicks on the edit-background screen; each instance serves one button, and the action
 * code given at construction picks its behavior in onClick. Code 0 leaves the screen, 1 opens an
 * external editor through a deep link with a store-page fallback, 2 hides the banner, and 3
 * undoes. Any other code redoes. Undo and redo move HistoryParams entries between the view model's
 * two stacks and treat the top of the undo stack as the shown state. They copy that entry's
 * selection, opacity, blur and object and background info into the uiState flow.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.editor2.BaseActivity;
import databinding.FragmentEditBackgroundBinding;
import text.TextTabUtils;
import storage.AppPreferences;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.List;
import java.util.Stack;

public final class EditBackgroundClickListener implements View.OnClickListener
{
    /**
     * Picks the branch in onClick; every value outside 0 to 3 falls through to redo.
     */
    public final int action;
    public final EditBackgroundFragment fragment;

    public EditBackgroundClickListener(EditBackgroundFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        int action = this.action;
        EditBackgroundFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // The back event is logged after popping the back stack.
                NavHostFragment.findNavController(fragment).popBackStack();
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_CLICK_BACK", bundle);
                return;
            }
            case 1: {
                FragmentActivity activity = fragment.getActivity();
                BaseActivity baseActivity;
                if (activity instanceof BaseActivity) {
                    baseActivity = (BaseActivity) activity;
                } else {
                    baseActivity = null;
                }
                Uri uri;
                // The URI is skipped only when the host is a BaseActivity showing a sample image.
                // Any other activity still reads the saved URI.
                if (!TextTabUtils.isTrue(baseActivity != null ? Boolean.valueOf(baseActivity.isSampleImage) : null)) {
                    // Uri.parse does not return null for a string. With nothing saved, the default
                    // "" still yields a non-null empty Uri, and the link carries an empty uri
                    // parameter.
                    uri = Uri.parse(AppPreferences.get().getString("EDITING_PHOTO_URI", ""));
                } else {
                    uri = null;
                }
                Context context = fragment.requireContext();
                // Without a URI the deep link has no query. With one, the URI's string form is
                // appended after uri= without further encoding.
                String link = uri != null ? "magiccut://edit?uri=" + uri : "magiccut://edit";
                boolean opened;
                try {
                    // startActivity throws, typically ActivityNotFoundException, when no installed
                    // app handles the link. Catching Throwable sends any failure to the fallback.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    opened = true;
                } catch (Throwable e) {
                    opened = false;
                }
                // Fall back to the store page when MagicCut can't be opened
                if (!opened) {
                    try {
                        // If the store page cannot be opened either, the error is swallowed and
                        // the click has no visible effect.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.magiccut")));
                    } catch (Throwable e) {
                        // ignored
                    }
                }
                return;
            }
            case 2: {
                FragmentEditBackgroundBinding binding = fragment.binding;
                View magicCutBanner = binding.magicCutBanner;
                // GONE also frees the banner's layout space; nothing is logged for this action.
                magicCutBanner.setVisibility(View.GONE);
                return;
            }
            case 3: {
                EditBackgroundViewModel viewModel = fragment.getViewModel();
                Stack undoStack = viewModel.undoStack;
                // The first entry is the initial state and is never undone
                if (undoStack.size() > 1) {
                    // Moves the shown state to the redo stack, then peeks without popping so the
                    // restored entry stays on top. For example, undo [A,B,C] becomes [A,B], redo
                    // gains C, and B is applied.
                    viewModel.redoStack.add(undoStack.pop());
                    HistoryParams history = (HistoryParams) undoStack.peek();
                    MutableStateFlow uiState;
                    Object current;
                    int selectedIndex;
                    // Retry until the restored state is applied
                    do {
                        // If another update replaced the state after getValue, compareAndSet fails
                        // and the index and copy are recomputed from the newer value.
                        uiState = viewModel.uiState;
                        current = uiState.getValue();
                        selectedIndex = 0;
                        List backgrounds = ((EditBackgroundUiModel) uiState.getValue()).backgroundTypes;
                        if (backgrounds != null) {
                            Pair background = history.selectedItemId;
                            // For example, with backgroundTypes [X,Y] and the entry's pair holding
                            // Y first, the index is 1. A category missing from the list, or a null
                            // list, leaves 0.
                            int index = backgrounds.indexOf(background != null ? (BackgroundCategory) background.getFirst() : null);
                            if (index != -1) {
                                selectedIndex = index;
                            }
                        }
                    } while (!uiState.compareAndSet(current,
                            EditBackgroundUiModel.copy((EditBackgroundUiModel) current, null, null, selectedIndex,
                                    history.selectedItemId, history.opacity, history.blur, null, null,
                                    false, history.objectInfo, history.backgroundInfo, null, 2499)));
                }
                Bundle bundle = new Bundle();
                // Logged on every undo click, even when only the initial entry remained and
                // nothing changed.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_CLICK_UNDO", bundle);
                return;
            }
            default: {
                EditBackgroundViewModel viewModel = fragment.getViewModel();
                Stack redoStack = viewModel.redoStack;
                // Unlike undo, redo keeps no base entry, so a single remaining entry can still be
                // redone.
                if (!redoStack.isEmpty()) {
                    Stack undoStack = viewModel.undoStack;
                    // The popped entry becomes the new top of undo and is the one applied. For
                    // example, redo [C] and undo [A,B] give undo [A,B,C] with C shown.
                    undoStack.add(redoStack.pop());
                    HistoryParams history = (HistoryParams) undoStack.peek();
                    MutableStateFlow uiState;
                    Object current;
                    int selectedIndex;
                    // Retry until the restored state is applied
                    do {
                        uiState = viewModel.uiState;
                        current = uiState.getValue();
                        selectedIndex = 0;
                        List backgrounds = ((EditBackgroundUiModel) uiState.getValue()).backgroundTypes;
                        if (backgrounds != null) {
                            Pair background = history.selectedItemId;
                            int index = backgrounds.indexOf(background != null ? (BackgroundCategory) background.getFirst() : null);
                            if (index != -1) {
                                selectedIndex = index;
                            }
                        }
                    } while (!uiState.compareAndSet(current,
                            EditBackgroundUiModel.copy((EditBackgroundUiModel) current, null, null, selectedIndex,
                                    history.selectedItemId, history.opacity, history.blur, null, null,
                                    false, history.objectInfo, history.backgroundInfo, null, 2499)));
                }
                Bundle bundle = new Bundle();
                // Logged even when the redo stack was empty.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_CLICK_REDO", bundle);
                return;
            }
        }
    }
}
