@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.helpers

import android.content.Context
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.util.UiHelpers
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import kotlinx.serialization.json.internal.CharMappings
import org.joda.time.format.ISOPeriodFormat
import org.joda.time.format.PeriodFormatter
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.Locale
import kotlin.math.roundToInt
import app.home.LimitedDeal
import palette.SurveyColors
import screens.TrackingScreen
import json.types.MediaType as ServiceMediaType
import json.types.RemoveService as ServiceItem
import services.ServiceSection
import services.ServiceTag
import ixvelio.app.remove.R
import ixvelio.app.remove.data.ServiceConfig
import ixvelio.app.remove.screen.colorpicker.ColorPickerView
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import survey.ConfigReader
import survey.ServiceListViewModel
import tracking.TrackingEvent
import transform.TransformInfo

@JvmField
var cachedImageVector: ImageVector? = null

const val DEFAULT_VALUE = 0

/**
 * Filled in lazily by getDurationFormatter and kept for reuse.
 */
@JvmField
var durationFormatter: PeriodFormatter? = null

/**
 * This is set only by sendUnityMessage. Reading it before that throws
 * UninitializedPropertyAccessException.
 */
lateinit var unityPlayer: Class<*>

fun View.fitViewToAspectRatio(targetRatio: Float, viewWidth: Int, viewHeight: Int, margin: Float) {
    // Only a zero width returns early. The ratio below uses float division, so a zero inner height
    // gives an infinite or NaN ratio instead of an exception, and NaN matches neither branch.
    if (viewWidth == 0) {
        return
    }
    val doubleMargin = 2 * margin
    val width = viewWidth - doubleMargin
    val height = viewHeight - doubleMargin
    // For example, a 1000×800 view with margin 10 has an inner area of 980×780, a ratio of about
    // 1.256. With targetRatio 1.0 the first branch sets width 20 + 780 = 800 and height 800.
    val viewRatio = width / height

    when {
        viewRatio > targetRatio -> {
            // Fill the height
            val layoutParams = layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            // The margin is truncated before doubling, so a margin of 2.5 adds 4 rather than 5.
            layoutParams.width = (margin.toInt() * 2) + (height * targetRatio).toInt()
            layoutParams.height = viewHeight
            this.layoutParams = layoutParams
        }

        viewRatio <= targetRatio -> {
            // Fill the width
            val layoutParams = layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            layoutParams.width = viewWidth
            layoutParams.height = (margin.toInt() * 2) + (width / targetRatio).toInt()
            this.layoutParams = layoutParams
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CountrySelector(
    countries: List<*>,
    selectedCountry: String,
    onCountrySelected: (String) -> Unit
) {
    var searchQuery by remember { mutableStateOf("") }
    val sheetState = rememberModalBottomSheetState()
    LaunchedEffect(Unit) { sheetState.expand() }
    ModalBottomSheet(
        onDismissRequest = { onCountrySelected(selectedCountry) },
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        SearchField(searchQuery, sheetState) { searchQuery = it }
        LazyColumn(Modifier.padding(horizontal = 16.dp)) {
            items(countries.map { it.toString() }.filter { it.contains(searchQuery, ignoreCase = true) }) { name ->
                CountryItem(Modifier.fillMaxWidth().clickable { onCountrySelected(name) }, name, name == selectedCountry)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CountryPickerDialog(
    countries: List<*>,
    onCountrySelected: (String) -> Unit
) {
    // This is the default locale's country name, always in US English: Locale.GERMANY gives
    // "Germany". It seeds the selected name.
    val displayCountry = Locale.getDefault().getDisplayCountry(Locale.US)
    var showPicker by remember { mutableStateOf(false) }
    var selectedName by remember { mutableStateOf(displayCountry) }
    ModalBottomSheet(onDismissRequest = { onCountrySelected(displayCountry) }, containerColor = Color.White) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            CountryItem(Modifier.fillMaxWidth().clickable { showPicker = true }, selectedName, true)
            Button(onClick = { onCountrySelected(selectedName) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.common_next))
            }
        }
    }
    // The selector is composed only while showPicker holds true.
    if (showPicker) {
        CountrySelector(countries, selectedName) {
            selectedName = it
            showPicker = false
        }
    }
}

@Composable
fun LimitedDealDialog(
    limitedDealData: LimitedDeal,
    onDismissRequest: () -> Unit,
    onSubscribeClick: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties()) {
        UiHelpers.LimitedDealBanner(limitedDealData, onDismissRequest, onSubscribeClick)
    }
}

@Composable
fun OnboardingSurveyContent(
    uiState: ConfigReader,
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier.fillMaxSize().systemBarsPadding().padding(horizontal = 16.dp)) {
        Text(
            stringResource(R.string.onboarding_survey_title_welcome), color = Color(0xFF8C8D9C),
            fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium
        )
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(R.string.onboarding_survey_title_question), color = SurveyColors.questionText,
            fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.headlineLarge
        )
        Spacer(Modifier.height(40.dp))
        // These ids are the same strings toServiceItem maps. A selectedAnswer equal to none of
        // them leaves all four options unselected.
        val selectedText = uiState.selectedAnswer
        val answers = listOf(
            R.string.onboarding_survey_answer_enhance to "enhance_image",
            R.string.onboarding_survey_answer_remove_bg to "remove_background",
            R.string.onboarding_survey_answer_anime to "anime",
            R.string.onboarding_survey_answer_remove_objects to "remove_object"
        )
        answers.forEachIndexed { index, (title, service) ->
            SurveyAnswerOption(
                stringResource(title), selectedText == service, service == "remove_object",
                { onItemClick(service) }, if (index == 0) Modifier else Modifier.padding(top = 12.dp)
            )
        }
        Spacer(Modifier.height(48.dp))
    }
}

@Composable
fun SurveyAnswerOption(
    title: String,
    isSelected: Boolean,
    shouldShowRaise: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = if (isSelected) Color(0x1A0075FF) else Color.White),
        border = BorderStroke(1.dp, if (isSelected) SurveyColors.selectedBorder else Color.Black.copy(alpha = 0.08f))
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), color = Color.Black)
            // The last answer is raised with a hand: the tool most users come for.
            if (shouldShowRaise) Text("\u270B")
        }
    }
}

@Composable
fun ServiceListScreen(
    onNext: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ServiceListViewModel = viewModel { ServiceListViewModel() }
) {
    val uiState by viewModel.state.collectAsState()
    val isLoading = uiState.isLoading
    // An answer is handed on once it has been saved.
    LaunchedEffect(isLoading) {
        val answer = uiState.selectedAnswer
        if (!isLoading && answer != null) onNext(answer)
    }
    Box(modifier.fillMaxSize().systemBarsPadding()) {
        AsyncImage(
            "file:///android_asset/images/home_bg.webp", null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop
        )
        OnboardingSurveyContent(uiState, viewModel::selectService)
        IconButton(
            onClick = { viewModel.selectService("") },
            modifier = Modifier.align(Alignment.TopEnd).padding(top = 12.dp, end = 12.dp)
        ) {
            Icon(Icons.Filled.Close, contentDescription = null, tint = Color.Black)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchField(
    text: String,
    sheetState: SheetState,
    onValueChange: (String) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    androidx.compose.material.TextField(
        value = text,
        onValueChange = onValueChange,
        // Focusing the field pulls the sheet up, so the keyboard leaves the list visible.
        modifier = Modifier.fillMaxWidth().onFocusChanged {
            if (it.isFocused) coroutineScope.launch { sheetState.expand() }
        },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = {
            if (text.isNotEmpty()) {
                IconButton(onClick = { onValueChange("") }) { Icon(Icons.Filled.Clear, contentDescription = null) }
            }
        },
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color.Black,
            backgroundColor = Color.Black.copy(alpha = 0.04f),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

@Composable
fun CountryItem(
    modifier: Modifier = Modifier,
    countryName: String,
    isSelected: Boolean
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The two parts are joined with three spaces.
        Text(flagOf(countryName) + "   " + countryName, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleMedium)
        if (isSelected) {
            Spacer(Modifier.weight(1f))
            Icon(Icons.Filled.Check, contentDescription = "", Modifier.size(20.dp), tint = SurveyColors.checkTint)
        }
    }
}

/** The flag emoji of a country's English name, or "" when the name is unknown. */
private fun flagOf(countryName: String): String =
    UiHelpers.findCountryCodeByName(countryName)?.uppercase()
        ?.map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }?.joinToString("") ?: ""

fun buildHighlightedText(text: String, highlightText: String, spanStyle: SpanStyle): AnnotatedString {
    val builder = AnnotatedString.Builder()
    val parts = text.split(highlightText).takeIf { it.isNotEmpty() }
    if (parts != null) {
        if (parts.size == 1) {
            if (text.indexOf(highlightText) == 0) {
                // The index returned here is handed back in the finally block, so that call is
                // made even if appending the highlight throws.
                val styleIndex = builder.pushStyle(spanStyle)
                try {
                    builder.append(highlightText)
                } finally {
                    builder.pop(styleIndex)
                }
                builder.append(parts.first())
            } else {
                builder.append(parts.first())
                val styleIndex = builder.pushStyle(spanStyle)
                try {
                    builder.append(highlightText)
                } finally {
                    builder.pop(styleIndex)
                }
            }
        } else {
            builder.append(parts[0])
            val styleIndex = builder.pushStyle(spanStyle)
            try {
                builder.append(highlightText)
            } finally {
                builder.pop(styleIndex)
            }
            builder.append(parts[1])
        }
    }
    return builder.toAnnotatedString()
}

fun charToTokenClass(c: Char): Byte {
    // Codes below 126 ('~') are looked up in CHAR_TO_TOKEN, so the table needs at least 126 entries.
    // '~' and every higher code map to 0.
    return if (c < '~') CharMappings.CHAR_TO_TOKEN[c.code] else 0
}

fun clickTemplateEvent(screen: TrackingScreen, templateId: String): TrackingEvent {
    return TrackingEvent(screen.eventPrefix() + "_CLICK_TEMPLATE", mapOf("template_id" to templateId))
}

fun createEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
    // Returns null when no system provider was found or its lookup failed.
    return DefaultEmojiCompatConfig.create(context)
}

fun dpToPx(context: Context, value: Float): Float {
    // The result is truncated toward zero, not rounded: 1.5 dp at density 2.625 is 3.9375 px and
    // comes back as 3.0.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        context.resources.displayMetrics
    ).toInt().toFloat()
}

fun getImageBounds(view: ImageView, matrix: Matrix?): RectF {
    val result = RectF()
    // Without a drawable the result is an empty rect at 0,0.
    if (view.drawable == null) {
        return result
    }

    val matrixValues = FloatArray(9)
    view.imageMatrix.getValues(matrixValues)
    // Indices 0 and 4 are the x and y scale entries of the 3×3 matrix. Translation is not taken
    // into account.
    val scaleX = matrixValues[0]
    val scaleY = matrixValues[4]

    val intrinsicDrawableWidth = view.drawable.intrinsicWidth
    val intrinsicDrawableHeight = view.drawable.intrinsicHeight
    val width = (intrinsicDrawableWidth * scaleX).roundToInt()
    val height = (intrinsicDrawableHeight * scaleY).roundToInt()

    // The displayed image is centered inside the visible part of the view
    val viewBound = Rect()
    view.getLocalVisibleRect(viewBound)
    val viewWidth = viewBound.width()
    // For example, a 1000×500 drawable at scale 0.5 shows as 500×250. In a 600×400 visible rect
    // that gives left 50 and top 75, so (50, 75, 550, 325). Integer division drops a half pixel,
    // and an image larger than the rect gets negative offsets.
    val top = (viewBound.height() - height) / 2
    val left = (viewWidth - width) / 2
    result.set(left.toFloat(), top.toFloat(), (left + width).toFloat(), (top + height).toFloat())
    return result
}

fun clampToColorWheel(colorPickerView: ColorPickerView, point: Point): Point {
    Point(colorPickerView.measuredWidth / 2, colorPickerView.measuredHeight / 2)
    val centerX = colorPickerView.width * 0.5f
    val centerY = colorPickerView.height * 0.5f
    var dx = point.x - centerX
    var dy = point.y - centerY
    val radius = Math.min(centerX, centerY)
    val distance = Math.sqrt((dy * dy + dx * dx).toDouble())
    val maxDistance = radius.toDouble()
    // Points outside the wheel are pulled back onto its edge
    if (distance > maxDistance) {
        // Scaling both offsets by radius / distance keeps the angle. With radius 200, an offset of
        // (300, 400) at distance 500 becomes (120, 160).
        val ratio = (maxDistance / distance).toFloat()
        dx *= ratio
        dy *= ratio
    }
    // Fractional coordinates are truncated toward zero.
    return Point((dx + centerX).toInt(), (dy + centerY).toInt())
}

fun loadEmojiConsistencySet(): Set<IntArray> {
    // The method is reached through reflection. A platform without android.text.EmojiConsistency
    // or its method, or any other failure, yields an empty set rather than an exception.
    return try {
        val emojiConsistencyClass = Class.forName("android.text.EmojiConsistency")
        val getEmojiConsistencySet =
            emojiConsistencyClass.getMethod("getEmojiConsistencySet")
        // A null result also gives the empty set.
        val set = getEmojiConsistencySet.invoke(null) ?: return Collections.emptySet()

        val result = set as Set<*>

        // Extra sanity check to ensure that the returned format is actually Set<IntArray>.
        val containsIncorrectData = result.any { it !is IntArray }
        // A single element of another type discards the whole set.
        if (containsIncorrectData) {
            Collections.emptySet()
        } else {
            @Suppress("UNCHECKED_CAST")
            result as Set<IntArray>
        }
    } catch (ex: Throwable) {
        Collections.emptySet()
    }
}

fun getKoinApplication(): KoinApplication {
    return GlobalContext.getKoinApplicationOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
}

fun Template.widthToHeightRatio(): Float {
    // This is float division, so 16×9 gives about 1.7777778. A zero height gives Infinity, or NaN
    // when the width is also zero, rather than an exception.
    return aspectRatio.width.toFloat() / aspectRatio.height
}

fun Template.ratioLabel(): String {
    // The label always ends in ":1" after the full float: 16×9 reads "1.7777778:1" and 1×1 reads
    // "1.0:1".
    return "${aspectRatio.width.toFloat() / aspectRatio.height}:1"
}

fun MotionEvent.isTouchInside(view: View?): Boolean {
    if (view == null) {
        return false
    }
    // The visible bounds are widened by 50px on every side
    val rect = Rect()
    view.getGlobalVisibleRect(rect)
    // For example, a view visible from x 100 to 200 accepts raw x from 50 to 249, since
    // Rect.contains excludes the right and bottom edges.
    rect.left -= 50
    rect.top -= 50
    rect.right += 50
    rect.bottom += 50
    return rect.contains(rawX.toInt(), rawY.toInt())
}

fun isNoShadow(shadow: LayerShadow?): Boolean {
    // A null shadow counts as no shadow. Otherwise ids are compared, so any instance carrying
    // LayerShadow.None's id also counts.
    if (shadow != null) {
        val id = shadow.id
        if (id != LayerShadow.None.id) {
            return false
        }
    }
    return true
}

/** ConfigLoader maps each SERVICES_CONFIG_V2 entry with this. */
@JvmName("serviceItemOf")
fun ServiceConfig.toServiceItem(): ServiceItem = toServiceItem(this)

fun toServiceItem(serviceConfig: ServiceConfig): ServiceItem {
    val id = serviceConfig.id
    // Unknown ids fall back to the remove_object icon, title and banner title. one_touch shares
    // remove_object's title and banner title, and adjust and editor share one icon.
    val iconRes = when (serviceConfig.id) {
        "passport_maker" -> R.drawable.ic_passport_maker
        "adjust" -> R.drawable.ic_editor_32
        "editor" -> R.drawable.ic_editor_32
        "add_text" -> R.drawable.ic_add_text
        "ai_skin" -> R.drawable.tool_ai_skin
        "filters" -> R.drawable.ic_filter_30dp
        "enhance_image" -> R.drawable.ic_enhance_image
        "enhance_video" -> R.drawable.ic_video_enhancer_black_32dp
        "remove_text" -> R.drawable.ic_remove_text
        "remove_wire" -> R.drawable.ic_remove_line
        "crop" -> R.drawable.ic_crop
        "anime" -> R.drawable.ic_ai_art
        "remove_background" -> R.drawable.ic_remove_bg
        "restoration" -> R.drawable.ic_restoration
        "hair_ai" -> R.drawable.ic_ai_hair_30dp
        "restyle" -> R.drawable.ic_effect_tool
        "sky_wizard" -> R.drawable.ic_sky
        "remove_object" -> R.drawable.ic_remove_object
        "stickers" -> R.drawable.ic_stickers
        "one_touch" -> R.drawable.ic_one_touch_home
        else -> R.drawable.ic_remove_object
    }
    val titleRes = when (serviceConfig.id) {
        "passport_maker" -> R.string.home_all_tool_passport_maker
        "adjust" -> R.string.editor_tool_adjust
        "editor" -> R.string.service_editor_title
        "add_text" -> R.string.editor_tool_text
        "ai_skin" -> R.string.service_ai_skin_title
        "filters" -> R.string.editor_preview_tab_Filters
        "enhance_image" -> R.string.service_enhance_title
        "enhance_video" -> R.string.video_enhancer_title
        "remove_text" -> R.string.service_remove_text_title
        "remove_wire" -> R.string.service_remove_wire_title
        "crop" -> R.string.editor_tool_crop
        "anime" -> R.string.home_subtitle_anime
        "remove_background" -> R.string.service_remove_bg_title
        "restoration" -> R.string.service_restore_title
        "hair_ai" -> R.string.service_ai_hair_title
        "restyle" -> R.string.service_restyle_title
        "sky_wizard" -> R.string.service_sky_wizard_title
        "remove_object" -> R.string.service_remove_objects_title
        "stickers" -> R.string.editor_tool_stickers
        "one_touch" -> R.string.service_remove_objects_title
        else -> R.string.service_remove_objects_title
    }
    val bannerTitleRes = when (serviceConfig.id) {
        "passport_maker" -> R.string.home_all_tool_passport_maker
        "adjust" -> R.string.editor_tool_adjust
        "editor" -> R.string.banner_editor_title
        "add_text" -> R.string.editor_tool_text
        "ai_skin" -> R.string.service_ai_skin_title
        "filters" -> R.string.editor_preview_tab_Filters
        "enhance_image" -> R.string.banner_enhance_title
        "enhance_video" -> R.string.video_enhancer_home_title
        "remove_text" -> R.string.auto_ai_tab_text
        "remove_wire" -> R.string.auto_ai_tab_wire
        "crop" -> R.string.editor_tool_crop
        "anime" -> R.string.banner_anime_title
        "remove_background" -> R.string.banner_remove_background_title
        "restoration" -> R.string.home_subtitle_restore
        "hair_ai" -> R.string.service_ai_hair_title
        "restyle" -> R.string.banner_restyle_title
        "sky_wizard" -> R.string.home_subtitle_sky_wizard
        "remove_object" -> R.string.banner_removal_title
        "stickers" -> R.string.editor_tool_stickers
        "one_touch" -> R.string.banner_removal_title
        else -> R.string.banner_removal_title
    }
    val tag = serviceConfig.tag ?: ""
    // A missing tag or section is looked up as an empty key, and a value that no entry matches
    // becomes NONE.
    val serviceTag = ServiceTag.entries.firstOrNull { it.key == tag } ?: ServiceTag.NONE
    val section = serviceConfig.section ?: ""
    val serviceSection = ServiceSection.entries.firstOrNull { it.key == section } ?: ServiceSection.NONE
    // The nullable flags count as true only when explicitly true; null gives false.
    val showInSavedSuccessPopup = serviceConfig.showInSavedSuccessPopup == true
    val lottieIcon = serviceConfig.lottieIcon
    val svgIcon = serviceConfig.svgIcon
    val isPortrait = serviceConfig.isPortrait == true
    val mediaType = ServiceMediaType.fromValue(serviceConfig.mediaType ?: "")
    val isAiTool = serviceConfig.isAiTool == true
    val isEditorTool = serviceConfig.isEditorTools == true
    // Arguments are positional, and their order differs from the order the values are built above.
    // Compare with the ServiceItem constructor before moving one.
    return ServiceItem(
        id,
        iconRes,
        titleRes,
        bannerTitleRes,
        showInSavedSuccessPopup,
        serviceSection,
        isPortrait,
        isEditorTool,
        svgIcon,
        lottieIcon,
        serviceTag,
        mediaType,
        isAiTool
    )
}

@Throws(IOException::class)
fun readEmojiMetadata(byteBuffer: MappedByteBuffer): MetadataList {
    // Reading goes through a duplicate, which shares the bytes but has its own position, so the
    // caller's buffer position is left where it was.
    val duplicate = byteBuffer.duplicate()

    val buffer = duplicate
    // skip sfnt version
    buffer.position(buffer.position() + 4)
    // The table count is an unsigned 16-bit value. Masking keeps a count above 32767 positive
    // instead of negative.
    val numTables = buffer.short.toInt() and 0xffff
    // A font claiming more than 100 tables is rejected before the directory is walked.
    if (numTables > 100) {
        throw IOException("Cannot read metadata.")
    }

    // skip searchRange, entrySelector and rangeShift
    buffer.position(buffer.position() + 6)

    var metaOffset = -1L
    // Each directory record is 16 bytes: tag, checksum, offset and length, four bytes each. The
    // loop stops at the first meta record. If none matches, metaOffset stays -1 and the method
    // throws.
    for (i in 0 until numTables) {
        val tag = buffer.int
        buffer.position(buffer.position() + 4) // skip checkSum

        // Offsets are unsigned 32-bit values, and the mask keeps them positive. A stored
        // 0xFFFFFFFF becomes 4294967295 rather than -1.
        val offset = buffer.int.toLong() and 0xffffffffL
        buffer.position(buffer.position() + 4) // skip length

        // 'meta' table
        if (tag == 1835365473) {
            metaOffset = offset
            break
        }
    }

    if (metaOffset != -1L) {
        // Table offsets count from the start of the font, so the distance passed is the meta
        // offset minus the current read position.
        buffer.position(buffer.position() + (metaOffset - buffer.position()).toInt())

        // The meta header holds version, flags and a reserved field, 12 bytes in all, before the
        // data map count.
        buffer.position(buffer.position() + 12)
        val dataMapCount = buffer.int.toLong() and 0xffffffffL
        var i = 0
        // Each data map record is 12 bytes: tag, offset and length.
        while (i < dataMapCount) {
            val tag = buffer.int
            val dataOffset = buffer.int.toLong() and 0xffffffffL
            buffer.int // skip length

            // 'Emji' or 'emji' data map
            if (tag == 1164798569 || tag == 1701669481) {
                (duplicate as Buffer).position((dataOffset + metaOffset).toInt())
                // Data map offsets count from the start of the meta table, which is why metaOffset
                // is added when positioning the duplicate.
                // OpenType tables are big-endian, but the emoji metadata from here on is read
                // little-endian. The order is changed on the duplicate only.
                duplicate.order(ByteOrder.LITTLE_ENDIAN)
                val metadataList = MetadataList.getRootAsMetadataList(duplicate)
                return metadataList
            }
            i++
        }
    }
    // Reached when there is no meta table, or when none of its data maps carries either emoji tag.
    throw IOException("Cannot read metadata.")
}

fun sendUnityMessage(methodName: String, parameter: String) {
    try {
        // The class is looked up once and kept in unityPlayer. When Class.forName fails,
        // unityPlayer stays uninitialised and the lookup is retried on the next call.
        if (!::unityPlayer.isInitialized) {
            unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
        }
        // The method is looked up on every call. Any Exception, including a missing class or
        // method, is swallowed, so without the Unity player the call does nothing.
        val unitySendMessage = unityPlayer
            .getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
        unitySendMessage.invoke(unityPlayer, "UnityFacebookSDKPlugin", methodName, parameter)
    } catch (e: Exception) {
    }
}

fun getDurationFormatter(): PeriodFormatter? {
    // The formatter is built only while durationFormatter is null. After that the same instance is
    // returned.
    if (durationFormatter == null) {
        durationFormatter = ISOPeriodFormat.standard()
    }
    return durationFormatter
}

fun View.applyTransform(info: TransformInfo) {
    val scale = info.scale
    // One scale factor drives both axes, so the view is never stretched unevenly. rotation is in
    // degrees, as View.rotation expects.
    scaleX = scale
    scaleY = scale
    translationX = info.translationX
    translationY = info.translationY
    rotation = info.rotation
}
