/*
 * Builds the Epoxy model list for a paged image picker grid, shaped by the feature `type` string.
 * The paging base class turns each loaded `MediaItem` into a cell through `buildItemModel`, then
 * hands those cells to `addModels`. `addModels` puts extra models in front of them: a
 * suggested-samples section, shown only while the saved-image counter for `type` is below a config
 * threshold, then an album header, then an empty-state tile or a camera tile. Taps on images, the
 * camera tile and the empty tile go to `listener`, and image taps also log an analytics event.
 */
package ixvelio.app.remove.screen.picker

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import analytics.AppAnalyticsTracker
import androidx.core.os.bundleOf
import androidx.paging.PagingData
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import app.media.editor.RemoveObjectConfigs
import json.types.Album
import json.types.MediaItem
import models.CameraModel_
import models.EmptyImageModel_
import models.ImageModel_
import models.LoadingModel_
import models.SectionHeaderModel_
import prefs.Prefs
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import stats.Counters

class ImagePickerController(
    private val type: String,
    private val context: Context,
    private val listener: ImageSelectionListener
) : PagingDataEpoxyController<MediaItem>() {

    /**
     * Read only when `addModels` runs, for the album header; when null, the header shows the
     * all-photos string and an empty subtitle.
     */
    var album: Album? = null

    /**
     * Holds the number of gallery models passed to the last `addModels` call, counted before any
     * headers or tiles are added.
     */
    var itemCount: Int = 0
        private set

    override suspend fun submitData(pagingData: PagingData<MediaItem>) {
        super.submitData(pagingData)
    }

    /**
     * Final order is suggestion header plus samples (when shown), album header, then the empty
     * tile or the camera tile (or neither), then the paged gallery models.
     */
    override fun addModels(models: List<EpoxyModel<*>>) {
        itemCount = models.size

        val eModels = mutableListOf<EpoxyModel<*>>()

        val instance = IxveLioApplication.instance
        val appPrefs = Prefs.current()
        // `remove_object`, `remove_wire` and `remove_text` share one counter, and every other
        // type, including `passport_maker`, `editor` and the empty string, reads the restyle
        // counter.
        val count = when (type) {
            "remove_background" -> Counters.getInt(appPrefs, "SAVED_REMOVE_BG_IMAGE_COUNT")
            "enhance_image" -> Counters.getInt(appPrefs, "SAVED_ENHANCE_IMAGE_COUNT")
            "anime" -> Counters.getInt(appPrefs, "SAVED_ANIME_IMAGE_COUNT")
            "hair_ai" -> Counters.getInt(appPrefs, "SAVED_AI_HAIR_IMAGE_COUNT")
            "sky_wizard" -> Counters.getInt(appPrefs, "SAVED_SKY_WIZARD_IMAGE_COUNT")
            "restoration" -> Counters.getInt(appPrefs, "SAVED_RESTORATION_IMAGE_COUNT")
            "ai_skin" -> Counters.getInt(appPrefs, "SAVED_AI_SKIN_IMAGE_COUNT")
            "remove_object", "remove_wire", "remove_text" -> Counters.getInt(appPrefs, "SAVED_REMOVE_IMAGE_COUNT")
            else -> Counters.getInt(appPrefs, "SAVED_RESTYLE_IMAGE_COUNT")
        }
        // Falls back to 3 when the config value is null; with that threshold, a counter of 2 still
        // shows samples and a counter of 3 hides them.
        val hideSuggestionImagesAfterSaved = RemoveObjectConfigs.config.hideSuggestionImagesAfterSaved ?: 3
        if (count < hideSuggestionImagesAfterSaved) {
            // Types mapped to `emptyList()` get no suggestion section even below the threshold;
            // any type not named here falls back to the restyle samples.
            val suggestionImages = when (type) {
                "passport_maker" -> passportIdSample
                "sky_wizard" -> skySamples
                "restoration" -> restoreSamples
                "restyle" -> restyleSamples
                "remove_background" -> removeBgSamples
                "enhance_image" -> enhanceSample
                "anime" -> animeSamples
                "hair_ai" -> aiHairSamples
                "remove_object" -> sampleImages
                "editor" -> sampleImages
                "remove_wire" -> removeWireSamples
                "remove_text" -> removeTextSamples
                "ai_skin" -> aiSkinSamples

                "",
                "add_text",
                "editor_preview",
                "filters",
                "stickers",
                "adjust",
                "crop" -> emptyList()

                else -> restyleSamples
            }

            if (suggestionImages.isNotEmpty()) {
                val suggestionHeaderModel = SectionHeaderModel_()
                suggestionHeaderModel.id("SUGGESTION_IMAGE_ID")
                suggestionHeaderModel.title(context.getString(R.string.image_picker_section_suggested_images))
                suggestionHeaderModel.icon(R.drawable.ic_star_24dp)
                suggestionHeaderModel.subtitle("")
                // The header fills a whole row of `FULL_ROW_SPAN_COUNT` (3) spans, so the samples
                // start on the next row.
                suggestionHeaderModel.spanSizeOverride { _, _, _ -> FULL_ROW_SPAN_COUNT }

                eModels.add(suggestionHeaderModel)

                // Each raw resource id becomes the path of an `android.resource` URI under the
                // `ixvelio.app.remove` authority, so the samples load like any other image URI.
                val suggestionUris = suggestionImages.map {
                    Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority("ixvelio.app.remove")
                        .appendEncodedPath(it.toString())
                        .build()
                }

                // The id combines a fixed prefix with the URI string, so each sample gets a
                // distinct stable id. `position` is the sample's index (0 to 2) and is logged as a
                // string. Passing `true` to `onImageSelected` marks the pick as a suggested image.
                eModels.addAll(suggestionUris.mapIndexed { position, uri ->
                    ImageModel_()
                        .id("SnapImageModelView", uri.toString())
                        .uri(uri)
                        .clickListener { model, _, _, _ ->
                            listener.onImageSelected(model.uri(), true)

                            // Log suggested images that was chosen
                            AppAnalyticsTracker
                                .analytics()
                                .logEvent(
                                    "IMAGE_PICKER_SUGGESTED_IMAGE",
                                    Bundle().apply { putAll(bundleOf("position" to position.toString())) }
                                )
                        }
                })
            }
        }

        // Always added, even when the gallery has no items, so the empty tile below still has a
        // heading.
        val selectedAlbumHeaderModel = SectionHeaderModel_()
        selectedAlbumHeaderModel.id("SELECTED_ALBUM_IMAGE_ID")
        selectedAlbumHeaderModel.title(album?.title ?: context.getString(R.string.image_picker_section_all_photos))
        selectedAlbumHeaderModel.icon(-1)
        selectedAlbumHeaderModel.subtitle(album?.id?.toString() ?: "")
        selectedAlbumHeaderModel.spanSizeOverride { _, _, _ -> FULL_ROW_SPAN_COUNT }
        eModels.add(selectedAlbumHeaderModel)

        // An empty `models` list gives a full-row empty tile whose click calls `onCancel`, and no
        // camera tile is added in that case.
        if (models.isEmpty()) {
            eModels.add(
                EmptyImageModel_()
                    .id("EmptyImageEpoxyModel")
                    .spanSizeOverride { _, _, _ -> FULL_ROW_SPAN_COUNT }
                    .clickListener { _, _, _, _ ->
                        listener.onCancel()
                    }
            )
        } else {
            // The camera tile has no span override, so it takes a single grid cell in front of the
            // first gallery image.
            if (type != "enhance_image") {
                eModels.add(
                    CameraModel_()
                        .id("CameraModelView")
                        .clickListener { _, _, _, _ ->
                            listener.onCancel()
                        }
                )
            }
        }

        eModels.addAll(models)
        // The combined list goes to the base class, which displays these models.
        super.addModels(eModels.toList())
    }

    /**
     * The paging library supplies null for items not yet loaded, and those get a loading
     * placeholder in place of a real cell.
     */
    override fun buildItemModel(currentPosition: Int, item: MediaItem?): EpoxyModel<*> {
        return if (item != null) {
            ImageModel_()
                .uri(item.uri)
                .id(item.id)
                .clickListener { model, _, _, _ ->
                    listener.onImageSelected(model.uri(), false)

                    // Log gallery images that was chosen
                    AppAnalyticsTracker
                        .analytics()
                        .logEvent(
                            "IMAGE_PICKER_GALLERY",
                            Bundle()
                        )
                }
        } else {
            // The id includes the position, so several placeholders on screen get distinct ids.
            LoadingModel_().id("LoadingEpoxyModel", currentPosition.toLong())
        }
    }

    companion object {

        /**
         * Span count used by the suggestion header, the album header and the empty tile so that
         * each fills a whole row.
         */
        private const val FULL_ROW_SPAN_COUNT = 3

        /**
         * Each sample list holds three raw resource ids; `addModels` picks one list by `type` and
         * turns each id into a URI.
         */
        private val sampleImages = listOf(R.raw.ixvelio_demo_1, R.raw.ixvelio_demo_2, R.raw.ixvelio_demo_3)
        private val enhanceSample = listOf(R.raw.ixvelio_enhance_demo_1, R.raw.ixvelio_enhance_demo_2, R.raw.ixvelio_enhance_demo_3)
        private val restyleSamples = listOf(R.raw.restyle_demo_1, R.raw.restyle_demo_2, R.raw.restyle_demo_3)
        private val aiHairSamples = listOf(R.raw.ai_hair_demo_1, R.raw.ai_hair_demo_2, R.raw.ai_hair_demo_3)
        private val animeSamples = listOf(R.raw.anime_demo_1, R.raw.anime_demo_2, R.raw.anime_demo_3)
        private val removeBgSamples = listOf(R.raw.remove_bg_demo_1, R.raw.remove_bg_demo_2, R.raw.remove_bg_demo_3)
        private val skySamples = listOf(R.raw.sky_demo_1, R.raw.sky_demo_2, R.raw.sky_demo_3)
        private val restoreSamples = listOf(R.raw.restore_demo_1, R.raw.restore_demo_2, R.raw.restore_demo_3)
        private val passportIdSample = listOf(R.raw.passport_id_demo_1, R.raw.passport_id_demo_2, R.raw.passport_id_demo_3)
        private val removeTextSamples = listOf(R.raw.remove_text_demo_1, R.raw.remove_text_demo_2, R.raw.remove_text_demo_3)
        private val removeWireSamples = listOf(R.raw.remove_wire_demo_1, R.raw.remove_wire_demo_2, R.raw.remove_wire_demo_3)
        private val aiSkinSamples = listOf(R.raw.ai_skin_demo_1, R.raw.ai_skin_demo_2, R.raw.ai_skin_demo_3)
    }

}
