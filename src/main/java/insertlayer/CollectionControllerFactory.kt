/*
 * Builds the Epoxy list controllers for the insert-layer collection screen and serves as a lazy
 * initializer through its function type. Kind 0 yields a category controller filled from a remote
 * config JSON list, with a bundled list of sixteen categories used when that value cannot be used.
 * Any other kind yields a bare collection controller. Callers pass the two shared companion
 * instances to lazy. Each invoke builds a new controller, so sharing a factory does not share a
 * controller.
 */
package insertlayer

import config.CategoryListToken
import app.media.editor.RemoveObjectConfigs

import remoteconfig.RemoteConfigProvider

import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionCategoryEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController

/**
 * Implementing () -> Any lets an instance be passed straight to Kotlin's lazy; callers cast the
 * Any result to the controller type they expect.
 */
class CollectionControllerFactory(val kind: Int) : () -> Any {
    companion object {
        val COLLECTIONS = CollectionControllerFactory(1)
        val CATEGORIES = CollectionControllerFactory(0)
    }

    /**
     * Caches nothing: each call parses the remote value again or builds a new collection
     * controller, so the lazy wrapper around it is what keeps one controller per property.
     */
    override fun invoke(): Any {
        // Only 0 picks the category path; 1 and any other value, negative ones included, fall to
        // the else branch.
        return when (kind) {
            0 -> {
                // Category controller
                val controller: BaseListEpoxyController<ImageGraphicCategory> = CollectionCategoryEpoxyController()
                // CategoryListToken supplies the full generic list type that fromJson is given
                // alongside the JSON string.
                val type = CategoryListToken().type
                // The try yields the remote list only when it parses to a non-empty list. A null
                // result fails the !! check, an empty list throws the IllegalStateException, and
                // any exception from reading or parsing ends in the catch. For example, a remote
                // value of "[]" parses to an empty list and so yields the bundled categories
                // rather than an empty screen.
                val list: List<ImageGraphicCategory> = try {
                    // The remote value is read when invoke runs, which for a lazy property is its
                    // first access, so later remote config changes do not reach a controller that
                    // already exists.
                    val parsed = RemoveObjectConfigs.parser.fromJson(
                        RemoteConfigProvider.instance().getString("KEY_SNAP_BG_EDITOR_COLLECTION_CATEGORY"),
                        type,
                    ) as List<ImageGraphicCategory>?
                    parsed!!.takeIf { it.isNotEmpty() } ?: throw IllegalStateException("Empty Template")
                } catch (e: Exception) {
                    // Bundled categories used when the remote list is missing, empty or unreadable
                    listOf(
                        ImageGraphicCategory(
                            "black-white",
                            "backgrounds/black-white/nordwood-themes-nDd3dIkkOLo-unsplash.jpg",
                            "Black & white",
                            5023,
                            3349,
                        ),
                        ImageGraphicCategory(
                            "colorful",
                            "backgrounds/colorful/pexels-alex-doe-1704120.jpg",
                            "Colorful",
                            1724,
                            1417,
                        ),
                        ImageGraphicCategory(
                            "gradient",
                            "backgrounds/gradient/RB%20Gradient%20Background%20004.jpg",
                            "Gradient",
                            3840,
                            2160,
                        ),
                        ImageGraphicCategory(
                            "landscape",
                            "backgrounds/landscape/ben-roe-MxGPHq_UHaA-unsplash.jpg",
                            "Landscape",
                            5669,
                            3189,
                        ),
                        ImageGraphicCategory(
                            "light",
                            "backgrounds/light/pexels-cara-poe-251603.jpg",
                            "Light",
                            5184,
                            3456,
                        ),
                        ImageGraphicCategory(
                            "nature",
                            "backgrounds/nature/dan-loe-7d7OR-RvufU-unsplash-min.jpg",
                            "Nature",
                            3200,
                            4000,
                        ),
                        ImageGraphicCategory(
                            "pastel",
                            "backgrounds/pastel/eva-moe-_C5zsV_p-YI-unsplash.jpg",
                            "Pastel",
                            3648,
                            4560,
                        ),
                        ImageGraphicCategory(
                            "podium-3d",
                            "backgrounds/podium-3d/finn-koe--G0xN0EOCHA-unsplash.jpg",
                            "Podium 3D",
                            3000,
                            2250,
                        ),
                        ImageGraphicCategory(
                            "seasons",
                            "backgrounds/seasons/gina-fay-gKkiUhz8UvY-unsplash.jpg",
                            "Seasons",
                            2126,
                            1417,
                        ),
                        ImageGraphicCategory(
                            "shadow",
                            "backgrounds/shadow/hugo-ray-zB1JO_sWlOE-unsplash.jpg",
                            "Shadow",
                            2126,
                            1417,
                        ),
                        ImageGraphicCategory(
                            "sky",
                            "backgrounds/sky/ivy-lane-zndRuT8ztME-unsplash.jpg",
                            "Sky",
                            2126,
                            1417,
                        ),
                        ImageGraphicCategory(
                            "street-wall",
                            "backgrounds/street-wall/jack-dale-4e3MNCrkxxg-unsplash.jpg",
                            "Street & Wall",
                            2268,
                            1512,
                        ),
                        ImageGraphicCategory(
                            "studio",
                            "backgrounds/studio/kate-vale-BlIhVfXbi9s-unsplash.jpg",
                            "Studio",
                            6016,
                            4016,
                        ),
                        ImageGraphicCategory(
                            "texture-pattern",
                            "backgrounds/texture-pattern/leo-hale-8uZPynIu-rQ-unsplash.jpg",
                            "Texture & pattern",
                            4000,
                            6000,
                        ),
                        ImageGraphicCategory(
                            "wood",
                            "backgrounds/wood/max-cole-q2Fyzn-KJOQ-unsplash.jpg",
                            "Wood",
                            2126,
                            1417,
                        ),
                        ImageGraphicCategory(
                            "workspace",
                            "backgrounds/workspace/pexels-nina-bell-317377-min.jpg",
                            "Workspace",
                            2268,
                            1501,
                        ),
                    )
                }
                // Both branches give a non-empty list, either the remote list that passed the
                // emptiness check or the sixteen bundled entries, so the category controller
                // always starts with items.
                controller.setItems(list)
                controller
            }
            else -> {
                // Collection controller
                CollectionEpoxyController()
            }
        }
    }
}
