/*
 * Gathers static helpers in one companion object: Compose UI pieces (a countdown, a limited-deal
 * banner and dialog, a Lottie renderer, a close button and a survey nav host), Bundle builders,
 * permission-plus-app-op checks, SVG path-data parsing into PathParser nodes, and small
 * conversions for MediaFormat, DataStore, Room, TensorFlow Lite types and views. Most members are
 * @JvmStatic, so Java callers reach them as static methods of UiHelpers. The path helpers form a
 * chain: createPathFromPathData calls createNodesFromPathData, which trims its number buffer with
 * resizeFloatArray. The three permission entry points all end in checkOpPermission. The
 * ViewModelStoreOwner setter and getter share one view tag id, and the four cached fields are
 * process-wide state open to any caller.
 */
package app.ui.util

import analytics.AnalyticsEvent
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.Typeface
import android.media.MediaFormat
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.Process
import android.util.Size
import android.util.SizeF
import android.view.View
import android.widget.ImageView
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size as ComposeSize
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.AppOpsManagerCompat
import androidx.core.graphics.PathParser
import androidx.core.util.ObjectsCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.get
import androidx.room.RoomDatabase
import args.DefaultedArgument
import args.OptionalArgument
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.unity3d.ads.R
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Canvas as ComposeCanvas
import helpers.HelperContract
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.Locale
import java.util.Stack
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import app.home.LimitedDeal
import limiteddeal.LimitedDealTracker
import limiteddeal.LocalLimitedDealTracker
import org.tensorflow.lite.DataType
import shared.SharedValue
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import tracking.EventType

/**
 * Declares nothing outside its companion object, so all helpers are used as UiHelpers.name without
 * an instance; being abstract, the class itself cannot be instantiated.
 */
abstract class UiHelpers : HelperContract {

    companion object {

        @JvmField
        var cachedImage: ImageBitmap? = null

        /**
         * Same kind of process-wide public static field as cachedImage; any caller may replace it.
         */
        @JvmField
        var cachedCanvas: ComposeCanvas? = null

        /**
         * Process-wide public static field, readable and assignable directly from Java like the
         * two above.
         */
        @JvmField
        var cachedDrawScope: CanvasDrawScope? = null

        /**
         * Process-wide public static field, read and written directly by any caller.
         */
        @JvmField
        var cachedValue: SharedValue? = null

        /**
         * Returns the ISO country code whose English display name equals [name], or null.
         */
        @JvmStatic
        fun findCountryCodeByName(name: String): String? {
            // Scans every ISO code, building a Locale with an empty language so only the region
            // counts, and compares its US-English name exactly and case-sensitively: "Germany"
            // yields "DE", while "germany" or an unknown name yields null.
            return Locale.getISOCountries().firstOrNull { countryCode ->
                Locale("", countryCode).getDisplayCountry(Locale.US) == name
            }
        }

        /**
         * A const val is inlined into each use site, so changing it takes effect only after
         * callers are recompiled.
         */
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        inline fun RoomDatabase.getQueryDispatcher(): CoroutineDispatcher {
            // getOrPut caches the wrapped executor in the database's backing map, so the first
            // call creates the dispatcher and later calls get the same instance; the cast is
            // needed because the map stores values as Any.
            return backingFieldMap.getOrPut("QueryDispatcher") {
                queryExecutor.asCoroutineDispatcher()
            } as CoroutineDispatcher
        }

        @JvmStatic
        inline fun RoomDatabase.getTransactionDispatcher(): CoroutineDispatcher {
            // Uses a separate key from the query dispatcher, so the two cached dispatchers never
            // overwrite each other.
            return backingFieldMap.getOrPut("TransactionDispatcher") {
                transactionExecutor.asCoroutineDispatcher()
            } as CoroutineDispatcher
        }

        @JvmStatic
        fun ImageView.getLayerTransformInfo(): NorviTraLayerTransformInfo {
            // Copies the view's current rotation, scale, translation and layout width in that
            // order, as a snapshot: later changes to the view are not reflected, and width is 0
            // before the view has been laid out.
            return NorviTraLayerTransformInfo(
                rotation,
                scaleX,
                scaleY,
                translationX,
                translationY,
                width
            )
        }

        /** One xorshift step. */
        @JvmStatic
        fun Long.xorShiftMix(): Long {
            // One step of left, unsigned right and left shifts by 21, 35 and 4; an input of 0
            // stays 0, and 1 becomes 2097153, is unchanged by the right shift, then becomes
            // 35651601.
            val x = this
            val y = x xor (x shl 21)
            // ushr shifts zeros in from the top, so the sign bit is not copied down as it would be
            // with shr.
            val z = y xor (y ushr 35)
            return z xor (z shl 4)
        }

        /** 64-bit FNV-1a hash over the UTF-16 chars; 0 for null. */
        @JvmStatic
        fun CharSequence?.fnv1aHash(): Long {
            // An empty sequence skips the loop and returns the starting constant, so empty and
            // null inputs hash differently.
            if (this == null) return 0L
            var hash = -0x340d631b7bdddcdbL
            for (i in 0 until this.length) {
                // Each whole UTF-16 code unit (0 to 65535) is XORed in at once rather than byte by
                // byte, so results for non-ASCII text differ from a byte-wise hash of its UTF-8
                // encoding, and a surrogate pair counts as two units.
                val dataByte = this[i].code.toLong()
                hash = hash xor dataByte
                // Long multiplication wraps modulo 2^64 without an exception, which the hash
                // relies on.
                hash *= 0x100000001b3L
            }
            return hash
        }

        @JvmStatic
        fun LayerOutline?.isNoneOutline(): Boolean {
            // A missing outline counts as None; otherwise the ids are compared, so any outline
            // carrying None's id counts as none, whatever instance it is.
            if (this == null) return true
            return this.id == LayerOutline.None.id
        }

        @JvmStatic
        fun MediaFormat.setCodecSpecificData(csd: List<ByteArray>) {
            // Keys follow list order, csd-0, csd-1 and so on; ByteBuffer.wrap does not copy, so
            // each buffer reads the caller's array from position 0 to its end.
            for (i in 0 until csd.size) {
                val arr = csd[i]
                setByteBuffer("csd-$i", ByteBuffer.wrap(arr))
            }
        }

        @JvmStatic
        fun MediaFormat.setIntegerIfSet(key: String, value: Int) {
            // -1 marks an unset value and is skipped; any other value, 0 included, is written.
            if (value != -1) {
                setInteger(key, value)
            }
        }

        @JvmStatic
        fun DataType.dataTypeName(): String {
            // Chooses by the enum constant's ordinal position, not its name, so reordering the
            // enum changes the result; ordinals 2 and 7 both give "byte", and any ordinal above 7
            // throws.
            return when (ordinal) {
                0 -> "float"
                1 -> "int"
                2, 7 -> "byte"
                3 -> "long"
                4 -> "string"
                5 -> "bool"
                6 -> "short"
                else -> throw IllegalArgumentException("DataType error: DataType $this is not supported yet")
            }
        }

        @JvmStatic
        inline fun <T> Stack<T>.peekOrNull(): T? {
            // Stack.peek throws EmptyStackException on an empty stack; this checks first and
            // returns null instead.
            return if (isNotEmpty()) peek() else null
        }

        @JvmStatic
        fun Bundle.putBundleValue(key: String, value: Any?) {
            // Branch order decides the slot: String matches before CharSequence, and Bundle before
            // Parcelable, since a Bundle is Parcelable. Double and most arrays are not listed, so
            // they fall through to putSerializable. A null value matches no branch and ends in
            // error(), which throws IllegalStateException.
            when (value) {
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Short -> putShort(key, value)
                is Long -> putLong(key, value)
                is Byte -> putByte(key, value)
                is ByteArray -> putByteArray(key, value)
                is Char -> putChar(key, value)
                is CharArray -> putCharArray(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Float -> putFloat(key, value)
                is Bundle -> putBundle(key, value)
                is Parcelable -> putParcelable(key, value)
                is Serializable -> putSerializable(key, value)
                else -> error("Type of property $key is not supported")
            }
        }

        @JvmStatic
        inline fun Bundle.putBundleEntry(key: String, value: Any?) {
            // Same type order and null behaviour as putBundleValue; being inline, the whole when
            // block is copied into each call site.
            when (value) {
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Short -> putShort(key, value)
                is Long -> putLong(key, value)
                is Byte -> putByte(key, value)
                is ByteArray -> putByteArray(key, value)
                is Char -> putChar(key, value)
                is CharArray -> putCharArray(key, value)
                is CharSequence -> putCharSequence(key, value)
                is Float -> putFloat(key, value)
                is Bundle -> putBundle(key, value)
                is Parcelable -> putParcelable(key, value)
                is Serializable -> putSerializable(key, value)
                else -> error("Type of property $key is not supported")
            }
        }

        @JvmStatic
        fun View.setViewTreeViewModelStoreOwner(owner: ViewModelStoreOwner?) {
            // Stores the owner under the same tag id that getViewTreeViewModelStoreOwner reads;
            // storing null leaves this view without an owner, so lookups continue to its parents.
            setTag(R.id.view_tree_view_model_store_owner, owner)
        }

        /**
         * Shows the time left until [start] + [duration] (milliseconds) as mm:ss or hh:mm:ss,
         * counting down once per second and calling [onFinish] when it reaches zero.
         */
        @Composable
        @JvmStatic
        fun CountdownTimer(
            start: Long,
            duration: Long,
            modifier: Modifier = Modifier,
            style: TextStyle = MaterialTheme.typography.titleLarge,
            color: Color = Color(0xFF63DFFF),
            onFinish: () -> Unit = {}
        ) {
            // Computed once per start/duration pair from the wall clock, in whole seconds with
            // integer division: started 10000 ms ago with a 65000 ms duration gives 55, and a
            // deadline already past is clamped to 0. After that, only the loop below changes the
            // value.
            val remainingTime = remember(start, duration) {
                mutableLongStateOf(max((duration - (System.currentTimeMillis() - start)) / 1000, 0L))
            }

            // Keyed like the state above, so new start or duration values cancel the running loop
            // and start another; if the remaining time is already 0, onFinish runs right away
            // without any delay.
            LaunchedEffect(start, duration) {
                while (remainingTime.longValue > 0L) {
                    delay(1000)
                    remainingTime.longValue--
                }
                onFinish()
            }

            // 3725 seconds split into 1 hour, 2 minutes and 5 seconds shows as 01:02:05, while 125
            // seconds has no hours and shows as 02:05.
            val hours = remainingTime.longValue / 3600
            val minutes = remainingTime.longValue / 60 % 60
            val seconds = remainingTime.longValue % 60
            Text(
                text = if (hours > 0L) {
                    String.format("%02d:%02d:%02d", hours, minutes, seconds)
                } else {
                    String.format("%02d:%02d", minutes, seconds)
                },
                modifier = modifier,
                color = color,
                fontWeight = FontWeight.Bold,
                style = style
            )
        }

        @Composable
        @JvmStatic
        fun LimitedDealBanner(
            limitedDealData: LimitedDeal?,
            onDismissRequest: () -> Unit,
            onSubscribeClick: () -> Unit,
            modifier: Modifier = Modifier
        ) {
            // Layers three children in one full-width box: a gradient bar along the bottom, the
            // image-and-text row drawn over it, and a close button at the top-left.
            Box(modifier = modifier.fillMaxWidth()) {
                // Reads the tracker provided nearest in the composition; both click handlers below
                // call it before the caller's callback.
                val tracker: LimitedDealTracker = LocalLimitedDealTracker.current
                // A 72 dp bar with a three-stop horizontal gradient and corners of 36 percent; a
                // tap records the subscribe click first, then calls onSubscribeClick.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(72.dp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(Color(0xFF77FFE7), Color(0xFF2871FF), Color(0xFFE64FFF))
                            ),
                            RoundedCornerShape(36)
                        )
                        .clickable {
                            tracker.trackSubscribeClick()
                            onSubscribeClick()
                        }
                )
                // Drawn after the bar, so it sits on top of it; bottom alignment keeps the row
                // resting on the bar's bottom edge, and a footer image taller than 72 dp rises
                // above the bar.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Decorative image, so it has no content description for accessibility
                    // services.
                    Image(
                        painter = painterResource(ixvelio.app.remove.R.drawable.limited_deal_footer),
                        contentDescription = null
                    )
                    // weight(1f) gives the text column all width left between the footer image and
                    // the arrow; the bottom padding lifts the text within the bar.
                    Column(modifier = Modifier.padding(bottom = 16.dp).weight(1f)) {
                        // The discount fills the title's format argument; with no deal data an
                        // empty string is inserted instead.
                        Text(
                            text = stringResource(
                                ixvelio.app.remove.R.string.bottom_limited_deal_title,
                                limitedDealData?.discount ?: ""
                            ),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            text = stringResource(ixvelio.app.remove.R.string.bottom_limited_deal_subtitle),
                            color = Color.White,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // The end and bottom padding place the arrow inside the bar's right end.
                    Image(
                        painter = painterResource(ixvelio.app.remove.R.drawable.ic_arrow_right_white_24dp),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 16.dp, bottom = 24.dp)
                            .size(24.dp)
                    )
                }
                // A 20 dp translucent circle at the top-left corner; a tap records the dismissal,
                // then calls onDismissRequest.
                Surface(
                    onClick = {
                        tracker.trackDismiss()
                        onDismissRequest()
                    },
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .size(20.dp),
                    shape = CircleShape,
                    color = Color.Black.copy(alpha = 0.4f)
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = Color.White)
                }
            }
        }

        @Composable
        @JvmStatic
        fun LimitedDealDialog(
            limitedDealData: LimitedDeal,
            onDismissRequest: () -> Unit,
            onSubscribeClick: () -> Unit
        ) {
            // Default DialogProperties let back presses and outside taps call onDismissRequest as
            // well, but only the banner's close button also calls trackDismiss.
            Dialog(
                onDismissRequest = onDismissRequest,
                properties = DialogProperties()
            ) {
                // The dialog passes the same callbacks to the banner, so its close button and the
                // dialog's own dismissal both call onDismissRequest.
                LimitedDealBanner(limitedDealData, onDismissRequest, onSubscribeClick)
            }
        }

        @Composable
        @JvmStatic
        fun LottieAnimation(
            composition: LottieComposition?,
            progress: () -> Float,
            modifier: Modifier = Modifier,
            outlineMasksAndMattes: Boolean = false,
            applyOpacityToLayers: Boolean = false,
            enableMergePaths: Boolean = false,
            renderMode: RenderMode = RenderMode.AUTOMATIC,
            maintainOriginalImageBounds: Boolean = false,
            alignment: Alignment = Alignment.Center,
            contentScale: ContentScale = ContentScale.Fit,
            clipToCompositionBounds: Boolean = true,
            clipTextToBoundingBox: Boolean = false,
            fontMap: Map<String, Typeface>? = null,
            asyncUpdates: AsyncUpdates = AsyncUpdates.AUTOMATIC
        ) {
            // One drawable and one matrix live across recompositions and are reconfigured on every
            // draw instead of being rebuilt.
            val drawable = remember { LottieDrawable() }
            val matrix = remember { Matrix() }
            // Keyed on composition, so a new composition starts with this state reset to null.
            val dynamicProperties = remember(composition) { mutableStateOf<LottieDynamicProperties?>(null) }

            // Nothing to draw yet: keep the requested layout space empty.
            if (composition == null || composition.duration == 0f) {
                Box(modifier)
                return
            }

            // The composition's bounds are in pixels; converting them to dp sizes the canvas to
            // the animation's own pixel size, and since size comes after the caller's modifier, a
            // size the caller already set takes precedence.
            val bounds = composition.bounds
            val density = LocalDensity.current
            Canvas(modifier = modifier.size(with(density) { bounds.width().toDp() }, with(density) { bounds.height().toDp() })) {
                drawIntoCanvas { canvas ->
                    val compositionSize = ComposeSize(bounds.width().toFloat(), bounds.height().toFloat())
                    // Example: Fit with a 200x100 composition in a 100x100 canvas gives a scale of
                    // 0.5, a drawn size of 100x50, and with Center alignment an offset of (0, 25).
                    val scale = contentScale.computeScaleFactor(compositionSize, size)
                    val offset = alignment.align(
                        IntSize(
                            (compositionSize.width * scale.scaleX).roundToInt(),
                            (compositionSize.height * scale.scaleY).roundToInt()
                        ),
                        IntSize(size.width.roundToInt(), size.height.roundToInt()),
                        layoutDirection
                    )
                    // Cleared on every draw so the translate and scale from earlier frames do not
                    // pile up.
                    matrix.reset()
                    // preTranslate followed by preScale means points are scaled first and then
                    // moved, so the offset is measured in canvas pixels.
                    matrix.preTranslate(offset.x.toFloat(), offset.y.toFloat())
                    matrix.preScale(scale.scaleX, scale.scaleY)

                    // All options are pushed into the drawable on each draw, so a changed
                    // parameter applies on the next frame without extra remember keys.
                    drawable.enableMergePathsForKitKatAndAbove(enableMergePaths)
                    drawable.setRenderMode(renderMode)
                    drawable.setAsyncUpdates(asyncUpdates)
                    drawable.setComposition(composition)
                    drawable.setFontMap(fontMap)
                    if (dynamicProperties.value != null) {
                        dynamicProperties.value = null
                    }
                    drawable.setOutlineMasksAndMattes(outlineMasksAndMattes)
                    drawable.setApplyingOpacityToLayersEnabled(applyOpacityToLayers)
                    drawable.setMaintainOriginalImageBounds(maintainOriginalImageBounds)
                    drawable.setClipToCompositionBounds(clipToCompositionBounds)
                    drawable.setClipTextToBoundingBox(clipTextToBoundingBox)
                    // progress is called inside the draw phase, so a state it reads triggers
                    // redraws rather than recomposition.
                    drawable.setProgress(progress())
                    // The drawable keeps the composition's own pixel bounds; the matrix alone
                    // handles fitting and alignment in the canvas.
                    drawable.setBounds(0, 0, bounds.width(), bounds.height())
                    drawable.draw(canvas.nativeCanvas, matrix)
                }
            }
        }

        @Composable
        @JvmStatic
        fun ActionIconButton(
            modifier: Modifier = Modifier,
            onClick: () -> Unit
        ) {
            // A close icon on a black button with 30 percent rounded corners; callers pick only
            // the click action and modifier.
            Button(
                onClick = onClick,
                modifier = modifier,
                shape = RoundedCornerShape(30),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = Color.White)
            }
        }

        @Composable
        @JvmStatic
        fun SurveyNavigation(onExit: () -> Unit) {
            // A single-destination host whose start route is "survey"; all four transitions are
            // None, so entering or popping has no animation.
            val navController = rememberNavController()
            NavHost(
                navController = navController,
                startDestination = "survey",
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None }
            ) {
                composable("survey") {
                    // SurveyScreen receives the controller, so any navigation it does goes through
                    // this host.
                    SurveyScreen(navController = navController, onExit = onExit)
                }
            }
        }

        @JvmStatic
        fun defaultValueArgument(
            value: Any,
            key: String?
        ): DefaultedArgument {
            // Takes value first but passes key first, matching DefaultedArgument's constructor
            // order.
            return DefaultedArgument(key, value)
        }

        @JvmStatic
        fun nullDefaultArgument(key: String?): OptionalArgument {
            // Builds an argument whose default is null, with the same key-first order.
            return OptionalArgument(key, null)
        }

        /**
         * Gets the internal visibility state for a [View].
         *
         * @param view [View] to get visibility.
         *
         * @return 2 for visible, 3 for gone, 4 for invisible or fully transparent.
         */
        @JvmStatic
        fun getVisibilityState(view: View): Int {
            // A fully transparent view that is VISIBLE reports 4, like INVISIBLE; a GONE view at
            // alpha 0 still reports 3, and any alpha above 0 counts as visible.
            if (view.alpha == 0F && view.visibility == View.VISIBLE) {
                return 4
            }
            // Only VISIBLE, INVISIBLE and GONE are mapped; any other visibility value throws.
            return when (val visibility = view.visibility) {
                View.VISIBLE -> 2
                View.INVISIBLE -> 4
                View.GONE -> 3
                else -> throw IllegalArgumentException("Unknown visibility $visibility")
            }
        }

        @JvmStatic
        fun pairsToBundle(vararg pairs: Pair<String, Any?>): Bundle {
            // The pair count is passed as the initial capacity, so the bundle need not grow while
            // filling.
            val bundle = Bundle(pairs.size)
            pairs.forEach { (key, value) ->
                when (value) {
                    // A null value is stored as a null String, so the key is still present in the
                    // bundle.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)

                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)

                    is Array<*> -> {
                        // componentType cannot be null here because value is an array. The branch
                        // follows the array's declared element type, not its contents: an
                        // Array<Any> holding only strings matches none of the checks and throws.
                        // String is tested before CharSequence, so Array<String> uses
                        // putStringArray.
                        val componentType = value::class.java.componentType!!
                        @Suppress("UNCHECKED_CAST") // Checked by reflection.
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            }
                            String::class.java.isAssignableFrom(componentType) -> {
                                bundle.putStringArray(key, value as Array<String>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            }
                            // Arrays of other Serializable element types are stored whole as one
                            // serializable object.
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                bundle.putSerializable(key, value)
                            }
                            else -> {
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\"")
                            }
                        }
                    }

                    is Serializable -> bundle.putSerializable(key, value)

                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        // canonicalName is null for anonymous and local classes, so the message
                        // then shows "null" as the type.
                        val valueType = value.javaClass.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        /** True when both node lists have the same commands with the same number of parameters. */
        @JvmStatic
        fun isPathSameShape(p1: Array<PathParser.PathDataNode>?, p2: Array<PathParser.PathDataNode>?): Boolean {
            // A null array on either side, including both, counts as different, as do arrays of
            // unequal length.
            if (p1 == null || p2 == null || p1.size != p2.size) {
                return false
            }
            for (i in p1.indices) {
                // Only each command letter and its parameter count are compared; the parameter
                // values may differ freely.
                if (p1[i].type != p2[i].type
                    || p1[i].params.size != p2[i].params.size
                ) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun createProxy(clazz: Class<*>, handler: InvocationHandler?): Any? {
            // A null handler returns null rather than a proxy; clazz must be an interface visible
            // to UiHelpers' class loader, or newProxyInstance throws IllegalArgumentException.
            if (handler == null) return null
            return clazz.cast(
                Proxy.newProxyInstance(
                    UiHelpers::class.java.classLoader,
                    arrayOf(clazz),
                    handler)
            )
        }

        /**
         * Checks the permission and its app op for the current binder caller.
         *
         * @param context The calling context.
         * @param permission The permission to check.
         */
        @JvmStatic
        fun checkCallingOpPermission(context: Context, permission: String): Int {
            // The package name is only known when the caller is this process; outside a binder
            // call getCallingPid returns this process's own pid, so the check behaves like a self
            // check. Otherwise null lets checkOpPermission derive the package from the uid.
            val packageName =
                if (Binder.getCallingPid() == Process.myPid()) context.packageName else null
            return checkOpPermission(
                context, permission, Binder.getCallingPid(),
                Binder.getCallingUid(), packageName
            )
        }

        /**
         * Returns [PackageManager.PERMISSION_GRANTED], [PackageManager.PERMISSION_DENIED],
         * or -2 when the permission is held but its app op is not allowed.
         */
        @JvmStatic
        fun checkOpPermission(
            context: Context, permission: String, pid: Int, uid: Int,
            packageName: String?
        ): Int {
            var packageName = packageName
            // A denied permission returns at once, before app ops are consulted.
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }
            // A permission with no app op attached is decided by the permission check alone.
            val opString = AppOpsManagerCompat.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
            if (packageName == null) {
                // A uid shared by several packages yields several names, and only the first is
                // used.
                val packageNames = context.packageManager.getPackagesForUid(uid)
                if (packageNames == null || packageNames.isEmpty()) {
                    // Default to deny for uids that don't correspond to an actual package.
                    return PackageManager.PERMISSION_DENIED
                }
                packageName = packageNames[0]
            }
            val myUid = Process.myUid()
            val myPackageName = context.packageName
            var mode: Int
            // For a self check on API 29 and later, the op is only checked, not noted, first for
            // the calling uid and then for this context's op package. Older releases, and callers
            // in other apps, use noteProxyOpNoThrow, which also records the op as used on that
            // package's behalf.
            if (myUid == uid && ObjectsCompat.equals(myPackageName, packageName)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOpsManager = context.getSystemService(AppOpsManager::class.java)!!
                    mode = appOpsManager.checkOpNoThrow(opString, Binder.getCallingUid(), packageName)
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        mode = appOpsManager.checkOpNoThrow(opString, uid, context.opPackageName)
                    }
                } else {
                    mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, opString, packageName)
                }
            } else {
                mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, opString, packageName)
            }

            // Denied by the app op even though the permission itself is granted.
            return if (mode != AppOpsManager.MODE_ALLOWED) -2 else PackageManager.PERMISSION_GRANTED
        }

        /**
         * Checks the permission and its app op for this process.
         *
         * @param context The calling context.
         * @param permission The permission to check.
         */
        @JvmStatic
        fun checkSelfOpPermission(context: Context, permission: String): Int {
            // Passes this process's own pid, uid and package, so checkOpPermission always takes
            // its self branch where uid and package match.
            return checkOpPermission(
                context, permission, Process.myPid(), Process.myUid(),
                context.packageName
            )
        }

        @JvmStatic
        fun createClickBackEvent(eventType: EventType): AnalyticsEvent {
            // Appends the suffix to the event type's value: a value of HOME becomes the event name
            // HOME_CLICK_BACK.
            return AnalyticsEvent(eventType.value + "_CLICK_BACK")
        }

        /**
         * Add a composable destination to this graph.
         *
         * @param route route for the destination
         * @param arguments list of arguments to associate with destination
         * @param content composable for the destination
         */
        @JvmStatic
        fun NavGraphBuilder.addComposableDestination(
            route: String,
            arguments: List<NamedNavArgument> = emptyList(),
            content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
        ) {
            val deepLinks = emptyList<NavDeepLink>()
            // The destination is bound to the graph's ComposeNavigator; its route and arguments,
            // in the caller's list order, are set before addDestination registers it.
            val destination = ComposeNavigator.Destination(provider[ComposeNavigator::class], content)
            destination.route = route
            arguments.forEach { argument ->
                destination.addArgument(argument.name, argument.argument)
            }
            deepLinks.forEach { deepLink ->
                destination.addDeepLink(deepLink)
            }
            // Enter/exit transitions are left unset.
            addDestination(destination)
        }

        /** Copies [original] into a new array of [newLength], truncating or padding with zeros. */
        @JvmStatic
        fun resizeFloatArray(original: FloatArray, newLength: Int): FloatArray {
            // A negative length throws IllegalArgumentException, and 0 gives an empty array.
            if (newLength < 0) {
                throw IllegalArgumentException()
            }
            val length = original.size
            if (length < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            // Example: for a 5-element original, a length of 3 keeps the first 3 values, and a
            // length of 8 copies all 5 and leaves three 0f at the end.
            val copyLength = min(newLength, length)
            val result = FloatArray(newLength)
            System.arraycopy(original, 0, result, 0, copyLength)
            return result
        }

        /** Turns a two-letter country code into its flag emoji; other input is returned unchanged. */
        @JvmStatic
        fun countryCodeToFlagEmoji(code: String): String {
            // Starts from the input, so two-character codes that are not both letters, such as
            // "1A", are returned unchanged.
            var result = code
            if (code.length != 2) {
                return code
            }
            // Lowercase input is accepted: "de" becomes "DE", whose code points 68 and 69 become
            // 127465 and 127466, the regional indicator pair for D and E.
            val upper = code.uppercase(Locale.ROOT)
            // Offset from 'A' to REGIONAL INDICATOR SYMBOL LETTER A
            val first = Character.codePointAt(upper, 0) + 127397
            val second = Character.codePointAt(upper, 1) + 127397
            if (Character.isLetter(upper[0]) && Character.isLetter(upper[1])) {
                result = String(Character.toChars(first)) + String(Character.toChars(second))
            }
            return result
        }

        @JvmStatic
        fun countryNameToFlagEmoji(name: String): String {
            // An unknown or differently cased name finds no code and yields an empty string rather
            // than null.
            val code = findCountryCodeByName(name)
            val flag = if (code != null) countryCodeToFlagEmoji(code) else null
            return flag ?: ""
        }

        /** Splits SVG path data into command nodes. */
        @JvmStatic
        fun createNodesFromPathData(pathData: String?): Array<PathParser.PathDataNode>? {
            // Null input gives null; an empty string never enters the loop and, failing the
            // trailing check too, gives an empty array.
            if (pathData == null) {
                return null
            }
            val nodes = ArrayList<PathParser.PathDataNode>()
            // start marks the current command letter; end begins one past it, so the first
            // character always opens the first command.
            var start = 0
            var end = 1
            while (end < pathData.length) {
                // Move to the next command letter; 'e'/'E' belong to exponents.
                while (end < pathData.length) {
                    val c = pathData[end]
                    // The product of the distances to 'Z' and 'A' is at most 0 only between them:
                    // 'M' gives -13 times 12, which is -156, while '5' gives -37 times -12, which
                    // is 444, so digits and separators are passed over.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                // trim drops every character up to and including the space, so tabs and newlines
                // around a command are removed.
                val command = pathData.substring(start, end).trim { it <= ' ' }
                if (command.isNotEmpty()) {
                    val values: FloatArray
                    // z and Z close the subpath and take no numbers.
                    if (command[0] != 'z' && command[0] != 'Z') {
                        try {
                            // The command's length bounds how many numbers it can hold, since each
                            // number takes at least one character.
                            val results = FloatArray(command.length)
                            var count = 0
                            // Number scanning starts right after the command letter.
                            var startPosition = 1
                            while (startPosition < command.length) {
                                var isPrevExponential = false
                                var secondDot = false
                                var foundSeparator = false
                                var endWithNegOrDot = false
                                var currentIndex = startPosition
                                // Scans one number. For "M10-5.5.5", the minus ends "10", the
                                // second dot ends "-5.5", and the rest gives ".5", so the values
                                // are 10, -5.5 and 0.5; in "1e-3" the minus follows an exponent
                                // and stays inside one number.
                                while (currentIndex < command.length) {
                                    when (command[currentIndex]) {
                                        ' ' -> {
                                            isPrevExponential = false
                                            foundSeparator = true
                                        }
                                        'E', 'e' -> isPrevExponential = true
                                        ',' -> {
                                            isPrevExponential = false
                                            foundSeparator = true
                                        }
                                        '-' -> {
                                            // A minus not right after an exponent starts a new number.
                                            if (currentIndex != startPosition && !isPrevExponential) {
                                                foundSeparator = true
                                                endWithNegOrDot = true
                                            }
                                            isPrevExponential = false
                                        }
                                        '.' -> {
                                            // A second dot starts a new number.
                                            if (!secondDot) {
                                                secondDot = true
                                            } else {
                                                foundSeparator = true
                                                endWithNegOrDot = true
                                            }
                                            isPrevExponential = false
                                        }
                                        else -> isPrevExponential = false
                                    }
                                    if (foundSeparator) {
                                        break
                                    }
                                    currentIndex++
                                }
                                // Back-to-back separators such as ", " leave an empty span, which
                                // is skipped instead of being parsed.
                                if (startPosition < currentIndex) {
                                    // A malformed number throws NumberFormatException, which is
                                    // rewrapped below with the full command text.
                                    results[count] = command.substring(startPosition, currentIndex).toFloat()
                                    count++
                                }
                                // A minus or a second dot belongs to the next number, so scanning
                                // resumes on it; a space or comma is stepped over.
                                startPosition = if (endWithNegOrDot) currentIndex else currentIndex + 1
                            }
                            // Shrinks the buffer to the number of values actually parsed.
                            values = resizeFloatArray(results, count)
                        } catch (e: NumberFormatException) {
                            throw RuntimeException("error in parsing \"$command\"", e)
                        }
                    } else {
                        values = FloatArray(0)
                    }
                    // The node is built by the library from the command just checked.
                    nodes.add(PathParser.createNodesFromPathData(command)!![0])
                }
                // The next command starts at the letter just found, and end moves one past it.
                start = end
                end++
            }
            // Catches a one-letter command at the very end: for "M1 1Z" the loop stops with start
            // on the Z, so the Z node is added here; for "M1 1" start lies past the end and
            // nothing is added.
            if (end - start == 1 && start < pathData.length) {
                nodes.add(PathParser.createNodesFromPathData(pathData[start].toString())!![0])
            }
            return nodes.toTypedArray()
        }

        @JvmStatic
        fun createPathFromPathData(pathData: String?): Path? {
            // A fresh Path is made on each call; for null data it is left unused and null is
            // returned.
            val path = Path()
            // Parse errors from createNodesFromPathData are thrown before the try and keep their
            // own message. Only failures from nodesToPath are rewrapped with the full path data.
            val nodes = createNodesFromPathData(pathData)
            if (nodes != null) {
                try {
                    // Fills the new path from the parsed nodes in order.
                    PathParser.PathDataNode.nodesToPath(nodes, path)
                    return path
                } catch (e: RuntimeException) {
                    throw RuntimeException("Error in parsing $pathData", e)
                }
            }
            return null
        }

        @JvmStatic
        fun deepCopyNodes(source: Array<PathParser.PathDataNode>?): Array<PathParser.PathDataNode>? {
            if (source == null) {
                return null
            }
            // Every slot is filled by the loop below, which makes the cast to a non-null array
            // valid; an empty source gives an empty array.
            val copy = arrayOfNulls<PathParser.PathDataNode>(source.size)
            for (i in source.indices) {
                val node = source[i]
                // Each parameter array is copied, so edits to the copy never reach the source nodes.
                copy[i] = PathParser.deepCopyNodes(arrayOf(node))!![0]
            }
            @Suppress("UNCHECKED_CAST")
            return copy as Array<PathParser.PathDataNode>
        }

        @JvmStatic
        suspend fun DataStore<Preferences>.editPreferences(
            transform: suspend (MutablePreferences) -> Unit
        ): Preferences {
            // updateData hands the transform a mutable copy of the current preferences and writes
            // the result as one update, returning what was stored; if transform throws, nothing is
            // written.
            return updateData { preferences ->
                preferences.toMutablePreferences().apply { transform(this) }
            }
        }

        @JvmStatic
        fun valuesEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        /** Walks up the view parents and returns the first attached [ViewModelStoreOwner]. */
        @JvmStatic
        fun View.getViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
            // Starts at this view itself, then follows parents while they are Views; the nearest
            // owner tag wins, and null comes back once the root is passed without finding one.
            return generateSequence(this) { view -> view.parent as? View }
                .mapNotNull { view -> view.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner }
                .firstOrNull()
        }
    }
}
