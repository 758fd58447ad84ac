/*
 * Holds the picker's image preparation logic: a PickState flow that starts as Idle, a coroutine
 * scope for background work and the per-tool size table in getMaxDimension. process launches an
 * ImageProcessingJob in that scope and returns at once. prepareImage runs ImageProcessingTask on
 * the caller's thread and returns the working Uri. reset moves the flow back to Idle except while
 * ProcessingPickImage is set. getProgressFlow and getPickState return the same MutableStateFlow,
 * the first as a read-only StateFlow through ImageProcessorHost.
 */
package ixvelio.app.remove.screen.picker;

import android.net.Uri;

import app.media.editor.BitmapLoader;
import app.media.editor.RemoveObjectConfigs;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import model.AnimeTransformConfig;

import ixvelio.app.remove.data.AIHairConfig;
import ixvelio.app.remove.data.EditorConfig;
import ixvelio.app.remove.data.RestyleConfig;

import editor.state.Idle;
import editor.state.PickState;
import editor.state.ProcessingPickImage;

import util.AppUtils;

public final class ImageProcessor implements ImageProcessorHost {
    /**
     * The loader used for resizing. ImageProcessingTask passes it to saveResized for tools other
     * than anime and hair_ai.
     */
    public final BitmapLoader editor;
    public final MutableStateFlow<PickState> progressState;
    /**
     * The scope used by process. Its SupervisorJob keeps one failed child from cancelling the
     * others, and Main.immediate starts a launch without redispatching when the caller is already
     * on the main thread.
     */
    public final CoroutineScope scope;

    public ImageProcessor(BitmapLoader editor) {
        this.editor = editor;
        CompletableJob job = SupervisorKt.SupervisorJob((Job) null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
        this.progressState = StateFlowKt.MutableStateFlow(Idle.INSTANCE);
    }

    /** Longest side, in pixels, that an image is scaled to before the given tool works on it. */
    public static final int getMaxDimension(ImageProcessor imageProcessor, String str, Uri uri) {
        imageProcessor.getClass();
        // 3000 is the starting cap. Only enhance_image keeps it, and only when no maximum
        // supported size is configured.
        int maxDimension = 3000;
        Integer dimension = null;
        // A null str throws NullPointerException here, and ImageProcessingTask turns that into a
        // null result.
        switch (str) {
            case "passport_maker":
                return 5500;
            case "adjust":
            case "add_text":
            case "filters":
            case "crop":
            case "stickers":
                // These five local editing tools leave the switch and take the shared editor limit
                // at the end. Every other listed tool returns inside its own case.
                break;
            case "ai_skin": {
                if (AppUtils.isPremium()) {
                    RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                    return RemoveObjectConfigs.getAiSkinConfig().getPremiumDimension();
                }
                RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                return RemoveObjectConfigs.getAiSkinConfig().getFreeDimension();
            }
            case "enhance_image": {
                Integer uploadSize;
                if (AppUtils.isPremium()) {
                    RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                    uploadSize = RemoveObjectConfigs.getEnhanceConfig().getPremiumUploadImageSize();
                } else {
                    RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                    uploadSize = RemoveObjectConfigs.getEnhanceConfig().getStandardUploadImageSize();
                }
                // When no upload size is configured for the user's tier, 1200 is used.
                int v = uploadSize != null ? uploadSize.intValue() : 1200;
                Integer maxSupportedSize;
                if (AppUtils.isPremium()) {
                    RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                    maxSupportedSize = RemoveObjectConfigs.getEnhanceConfig().getPremiumMaxSupportedImageSize();
                } else {
                    RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                    maxSupportedSize = RemoveObjectConfigs.getEnhanceConfig().getStandardMaxSupportedImageSize();
                }
                if (maxSupportedSize != null) {
                    maxDimension = maxSupportedSize;
                }
                BitmapLoader bitmapLoader = imageProcessor.editor;
                bitmapLoader.getClass();
                Pair<Integer, Integer> size = BitmapLoader.getImageSize(uri);
                if (size != null) {
                    // The upload size applies only when the image fits within the supported
                    // maximum. With no sizes configured, a 2000x1500 image gives n = 2000, which
                    // is at most 3000, so the result is min(2000, 1200) = 1200. A 4000x3000 image
                    // gives n = 4000, which is above 3000, so 3000 is returned. If the size can't
                    // be read, the maximum is returned.
                    int n = Math.max(size.getFirst().intValue(), size.getSecond().intValue());
                    if (n <= maxDimension) {
                        maxDimension = Math.min(n, v);
                    }
                }
                return maxDimension;
            }
            case "remove_text": {
                RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                return RemoveObjectConfigs.getRemoveObjectDimension();
            }
            case "remove_wire": {
                RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                return RemoveObjectConfigs.getRemoveObjectDimension();
            }
            case "anime": {
                RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                AnimeTransformConfig animeConfig = (AnimeTransformConfig) RemoveObjectConfigs.read("ANIME_TRANSFORM_CONFIG", AnimeTransformConfig.class);
                // A missing config is replaced by a default object. Only a positive maximum is
                // used, and anything else returns 1280.
                Integer configured = (int) (animeConfig == null ? new AnimeTransformConfig(Boolean.FALSE) : animeConfig).getMaxDimension();
                if (configured.intValue() > 0) {
                    dimension = configured;
                }
                return dimension != null ? dimension.intValue() : 1280;
            }
            case "remove_background": {
                if (AppUtils.isPremium()) {
                    RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                    return RemoveObjectConfigs.getRemoveBackgroundConfig().getPremiumDimension();
                }
                RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                return RemoveObjectConfigs.getRemoveBackgroundConfig().getFreeDimension();
            }
            case "restoration": {
                if (AppUtils.isPremium()) {
                    RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                    return RemoveObjectConfigs.getRestorationConfig().getPremiumDimension();
                }
                RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                return RemoveObjectConfigs.getRestorationConfig().getFreeDimension();
            }
            case "hair_ai": {
                RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                AIHairConfig config = (AIHairConfig) RemoveObjectConfigs.read("AI_HAIR_TRANSFORM_CONFIG", AIHairConfig.class);
                // No premium check is made for hair_ai, so every user gets getPremiumDimension. A
                // missing config is replaced by AIHairConfig(2000, 3000).
                if (config == null) {
                    config = new AIHairConfig(2000, 3000);
                }
                return config.getPremiumDimension();
            }
            case "restyle": {
                if (AppUtils.isPremium()) {
                    RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                    RestyleConfig config2 = (RestyleConfig) RemoveObjectConfigs.read("RESTYLE_IMAGE_CONFIG", RestyleConfig.class);
                    if (config2 != null) {
                        dimension = config2.getPremiumDimension();
                    }
                } else {
                    RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                    RestyleConfig config3 = (RestyleConfig) RemoveObjectConfigs.read("RESTYLE_IMAGE_CONFIG", RestyleConfig.class);
                    if (config3 != null) {
                        dimension = config3.getFreeDimension();
                    }
                }
                // If the restyle config is missing, or has no value for the user's tier, the
                // shared remove-object dimension is returned instead.
                if (dimension != null) {
                    return dimension;
                }
                RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                return RemoveObjectConfigs.getRemoveObjectDimension();
            }
            case "sky_wizard": {
                if (AppUtils.isPremium()) {
                    RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                    return RemoveObjectConfigs.getSkyConfig().getPremiumDimension();
                }
                RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                return RemoveObjectConfigs.getSkyConfig().getFreeDimension();
            }
            case "remove_object": {
                RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
                return RemoveObjectConfigs.getRemoveObjectDimension();
            }
            default:
                // Any tool name not listed here gets Integer.MAX_VALUE.
                return Integer.MAX_VALUE;
        }
        // Local editing tools share the editor's limit.
        RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
        EditorConfig editorConfig = (EditorConfig) RemoveObjectConfigs.read("LOCAL_EDITOR", EditorConfig.class);
        // A missing LOCAL_EDITOR entry falls back to EditorConfig.Default.
        if (editorConfig == null) {
            EditorConfig.Companion.getClass();
            editorConfig = EditorConfig.Default;
        }
        return editorConfig.getMaxBitmapDimension();
    }

    @Override
    public final StateFlow<PickState> getProgressFlow() {
        return this.progressState;
    }

    @Override
    public final void process(Uri uri, String toolName) {
        // Both arguments are checked first, toolName before uri, so a null throws before any job
        // is launched.
        Intrinsics.checkNotNullParameter(toolName, "toolName");
        Intrinsics.checkNotNullParameter(uri, "uri");
        ImageProcessingJob job = new ImageProcessingJob(uri, toolName, null, this);
        // The returned Job is not kept, so a started job can't be cancelled through this object.
        // It only ends if the scope is cancelled.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, job);
    }

    @Override
    public final void reset() {
        MutableStateFlow<PickState> state = this.progressState;
        // Back to idle unless an image is being processed.
        if (!Intrinsics.areEqual(state.getValue(), ProcessingPickImage.INSTANCE)) {
            PickState current;
            // compareAndSet retries whenever another writer changed the value between the read and
            // the swap, so this branch always ends with Idle set.
            do {
                current = state.getValue();
            } while (!state.compareAndSet(current, Idle.INSTANCE));
        }
    }

    /** The pick state that resolvePickedUri drives for each processed image. */
    public final MutableStateFlow<PickState> getPickState() {
        return this.progressState;
    }

    /** Scales the picked image for the tool and returns the working file, or null on failure. */
    public final Uri prepareImage(Uri uri, String toolName) {
        // No continuation is given and Unit is the resume value, so the resize and save happen on
        // the calling thread before this returns.
        return (Uri) new ImageProcessingTask(uri, toolName, null, this).invokeSuspend(Unit.INSTANCE);
    }
}
