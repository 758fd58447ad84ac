/*
 * Holds top-level UI and utility helpers. A set of composable functions builds the country picker,
 * the limited-deal dialog and the onboarding survey. ServiceListScreen resolves or receives a
 * ServiceListViewModel, reads its state and passes it to OnboardingSurveyContent, which renders
 * four SurveyAnswerOption cards that report clicks back to the view model. Each composable
 * function follows the same order: open with V(key), build a bit-flag word from changed and
 * defaults, either call P() or emit content, then attach a lambda to the object returned by v().
 * The other helpers cover plain View and image geometry, emoji font lookup and metadata, analytics
 * events, service config mapping and a duration formatter, and they cache shared values in
 * durationFormatter, unityPlayer and com.bumptech.glide.c_2.b.
 */
package app.ui.helpers

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.emoji2.text.x_2
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import kotlin.math.roundToInt
import app.home.LimitedDeal
import palette.SurveyColors
import screens.TrackingScreen
import services.ServiceItem
import services.ServiceMediaType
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
var cachedImageVector: l1.f_2? = null

const val DEFAULT_VALUE = 0

/**
 * Cache for getDurationFormatter: it stays null until the first call builds the formatter, and
 * every later call returns that same object.
 */
@JvmField
var durationFormatter: t7.i_2? = null

/**
 * Set on the first sendUnityMessage call; the isInitialized check there keeps Class.forName from
 * running again once it has a value.
 */
lateinit var unityPlayer: Class<*>

/**
 * Resizes the view's layout params so the area inside a margin on every side matches targetRatio
 * (width over height), keeping one axis at full size and shrinking the other. Example: viewWidth
 * 1000, viewHeight 500, margin 10 and targetRatio 1.0 give an inner area of 980 by 480, ratio
 * about 2.04, so width becomes 20 + 480 = 500 and height stays 500.
 */
fun View.fitViewToAspectRatio(targetRatio: Float, viewWidth: Int, viewHeight: Int, margin: Float) {
    // A zero width returns before any division, leaving the layout params as they are.
    if (viewWidth == 0) {
        return
    }
    // The margin comes off both sides of each axis before the ratio is taken; a zero inner height
    // makes the float ratio Infinity and takes the first branch, while zero inner width and height
    // give NaN, which matches neither branch, so nothing changes.
    val doubleMargin = 2 * margin
    val width = viewWidth - doubleMargin
    val height = viewHeight - doubleMargin
    val viewRatio = width / height

    when {
        // Inner area too wide for the target: the height stays viewHeight and the width is rebuilt
        // from the inner height, with the margins added back as whole pixels through
        // margin.toInt().
        viewRatio > targetRatio -> {
            // Fill the height
            val layoutParams = layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            layoutParams.width = (margin.toInt() * 2) + (height * targetRatio).toInt()
            layoutParams.height = viewHeight
            // Assigning layoutParams back is what makes the view apply the new size; changing the
            // fields on the object alone does not request a new layout.
            this.layoutParams = layoutParams
        }

        // Inner area as narrow as the target or narrower: the width stays viewWidth and the height
        // comes from the inner width, e.g. viewWidth 500, viewHeight 1000, margin 10 and ratio 1.0
        // give 480 by 980 inside and height 20 + 480 = 500.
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

/**
 * Calls com.bumptech.glide.d_2.g with a cached dismiss lambda, the value named sheetState and a
 * content lambda from yr.j_2 that captures sheetState, the search-text holder, countries,
 * onCountrySelected and selectedCountry.
 */
fun CountrySelector(
    countries: List<*>,
    selectedCountry: String,
    onCountrySelected: ql.k_2,
    composer: p0.n_2,
    changed: Int
) {
    val composerImpl = composer as p0.r_2
    composerImpl.V(1743134231)
    composerImpl.U(-492369756)
    // The holder is created with initial text "" and written with g0 only when K() returns the
    // same object as p0.m_2.a; any other value from K() is used as the existing holder.
    var searchQuery = composerImpl.K()
    val empty = p0.m_2.a
    if (searchQuery === empty) {
        searchQuery = com.bumptech.glide.d_2.Q("", p0.p3_2.a)
        composerImpl.g0(searchQuery)
    }
    // Each U(...) call in these functions is closed by a t(false) once the cached value is
    // settled, and the same pairing repeats around every cached value below.
    composerImpl.t(false)
    val searchState = searchQuery as p0.h1_2
    // The same sheetState object goes both to d_2.g and into the content lambda, so both work on
    // one state.
    val sheetState = com.bumptech.glide.d_2.W(false, composerImpl, 0, 3)
    p0.t_2.c(dl.a0_2.a, yr.f_2(2, null), composerImpl)
    composerImpl.U(638732103)
    // The dismiss lambda captures onCountrySelected, so it is rebuilt whenever
    // i(onCountrySelected) returns true, not only on the first pass; reusing the old one would
    // keep calling a stale callback.
    val callbackChanged = composerImpl.i(onCountrySelected)
    var onDismiss = composerImpl.K()
    if (callbackChanged || onDismiss === empty) {
        onDismiss = w1.d1_2(1, onCountrySelected)
        composerImpl.g0(onDismiss)
    }
    val onDismissRequest = onDismiss as ql.a_2
    composerImpl.t(false)
    com.bumptech.glide.d_2.g(
        onDismissRequest, null, sheetState, 0.0f, null, h1.t_2.d, 0L, 0.0f, 0L, null, null, null,
        sh.m_2.D(
            composerImpl,
            -1277690892,
            yr.j_2(sheetState, searchState, countries, onCountrySelected, selectedCountry, 0)
        ),
        composerImpl, 196608, 384, 4058
    )
    // v() can return null; when it does not, its d field gets a lambda built from the original
    // arguments and the caller's changed value.
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = androidx.compose.foundation.lazy.layout.m0_2(
            countries, selectedCountry, onCountrySelected, changed, 8
        )
    }
}

/**
 * Keeps two holders, one for whether the picker is open (starts false) and one for the chosen name
 * (starts as the default locale's country name in English). CountrySelector is rendered after the
 * dialog only while the open flag holds true.
 */
fun CountryPickerDialog(
    countries: List<*>,
    onCountrySelected: ql.k_2,
    composer: p0.n_2,
    changed: Int
) {
    val composerImpl = composer as p0.r_2
    composerImpl.V(1494030895)
    // Locale.US makes the name English whatever the device language, e.g. a German locale for
    // Germany yields "Germany", not "Deutschland".
    val displayCountry = Locale.getDefault().getDisplayCountry(Locale.US)
    p0.t_2.c(dl.a0_2.a, yr.m_2(2, null), composerImpl)
    composerImpl.U(-492369756)
    var showPicker = composerImpl.K()
    val empty = p0.m_2.a
    val policy = p0.p3_2.a
    if (showPicker === empty) {
        showPicker = com.bumptech.glide.d_2.Q(false, policy)
        composerImpl.g0(showPicker)
    }
    composerImpl.t(false)
    val showPickerState = showPicker as p0.h1_2
    composerImpl.U(-492369756)
    var selectedName = composerImpl.K()
    if (selectedName === empty) {
        // Seeded only when K() returns the sentinel, so a different displayCountry on a later pass
        // does not overwrite an existing selection.
        selectedName = com.bumptech.glide.d_2.Q(displayCountry!!, policy)
        composerImpl.g0(selectedName)
    }
    composerImpl.t(false)
    val selectedNameState = selectedName as p0.h1_2
    composerImpl.U(638726982)
    // `or` on Booleans does not short-circuit, so both i(...) and g(...) run on every pass; with
    // || the second call would be skipped whenever the first returned true.
    val inputsChanged = composerImpl.i(onCountrySelected) or composerImpl.g(displayCountry)
    var onDismiss = composerImpl.K()
    if (inputsChanged || onDismiss === empty) {
        // The dismiss lambda captures displayCountry as well as the callback, which is why both
        // inputs are checked before it is reused.
        onDismiss = yr.n_2(onCountrySelected, displayCountry, 0)
        composerImpl.g0(onDismiss)
    }
    val onDismissRequest = onDismiss as ql.a_2
    composerImpl.t(false)
    com.bumptech.glide.d_2.g(
        onDismissRequest, null, null, 0.0f, null, h1.t_2.d, 0L, 0.0f, 0L, null, null, null,
        sh.m_2.D(
            composerImpl,
            1327124850,
            s.i_2(onCountrySelected, displayCountry, selectedNameState, showPickerState, 5)
        ),
        composerImpl, 196608, 384, 4062
    )
    // The open flag is read on every pass, and the currently stored name becomes CountrySelector's
    // selection.
    if (showPickerState.value as Boolean) {
        val currentSelection = selectedNameState.value as String
        composerImpl.U(638731527)
        val statesChanged = composerImpl.g(selectedNameState) or composerImpl.g(showPickerState)
        var onSelect = composerImpl.K()
        if (statesChanged || onSelect === empty) {
            // The selection lambda captures both holders so CountrySelector's callback can reach
            // them; it is rebuilt when g reports a change for either holder.
            onSelect = yr.p_2(selectedNameState, showPickerState, 0)
            composerImpl.g0(onSelect)
        }
        val onSelectionChange = onSelect as ql.k_2
        composerImpl.t(false)
        // changed is always passed as 8 here, whatever flags this function itself received.
        CountrySelector(countries, currentSelection, onSelectionChange, composerImpl, 8)
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = yr.q_2(changed, 0, countries, onCountrySelected)
    }
}

/**
 * Each of the three parameters owns three bits of the flag word: 0xe for limitedDealData, 0x70 for
 * onDismissRequest and 0x380 for onSubscribeClick. A group is tested here only when the caller
 * left it zero, and g or i then gives it the low value (2, 16, 128) or the next one up (4, 32,
 * 256).
 */
fun LimitedDealDialog(
    limitedDealData: LimitedDeal,
    onDismissRequest: ql.a_2,
    onSubscribeClick: ql.a_2,
    composer: p0.n_2,
    changed: Int
) {
    val composerImpl = composer as p0.r_2
    composerImpl.V(-350138178)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.g(limitedDealData)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.i(onDismissRequest)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.i(onSubscribeClick)) 256 else 128)
    }
    // 0x2db keeps the two low bits of each group, and 146 is 2 | 16 | 128, so the body is skipped
    // only when every group holds its low value and B() is true. Example: if g(limitedDealData)
    // returns true the first group is 4, which 0x2db masks out, the result is 144 and the dialog
    // is emitted.
    if ((dirty and 0x2db) == 146 && composerImpl.B()) {
        composerImpl.P()
    } else {
        // ((dirty shr 3) and 0xe) moves onDismissRequest's group from 0x70 into the first slot,
        // matching its first position in l_2.b, and 0x1b0 (0x30 | 0x180) fills the second and
        // third groups.
        kotlin.jvm.internal.l_2.b(
            onDismissRequest,
            s2.o_2(),
            sh.m_2.D(composerImpl, -90645753, os.j1_2(onDismissRequest, onSubscribeClick, limitedDealData, 2)),
            composerImpl,
            ((dirty shr 3) and 0xe) or 0x1b0,
            0
        )
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = os.k1_2(limitedDealData, onDismissRequest, onSubscribeClick, changed, 1)
    }
}

/**
 * Lays out a welcome title, a question and four answer cards in a column with spacers of 12.0f,
 * 40.0f and 48.0f. A card is marked selected when uiState.selectedAnswer equals its fixed key, and
 * every card's click lambda wraps onItemClick.
 */
fun OnboardingSurveyContent(
    uiState: ConfigReader,
    onItemClick: ql.k_2,
    modifier: b1.p_2?,
    composer: p0.n_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as p0.r_2
    composerImpl.V(-1138878040)
    // Bit 1 of defaults forces uiState's group to 6 without a comparison; bit 2 does the same for
    // onItemClick with 0x30, and bit 4 for the modifier with 0x180.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.g(uiState)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.i(onItemClick)) 32 else 16)
    }
    // With defaults 4, as ServiceListScreen passes, the modifier's group becomes 0x180 and
    // currentModifier becomes b1.m_2.b in the branch below.
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 256 else 128)
    }
    if ((dirty and 0x2db) == 146 && composerImpl.B()) {
        composerImpl.P()
    } else {
        val companion = b1.m_2.b
        if (modifierDefault != 0) {
            // The replacement happens only on the non-skip path, so after a skipped pass the scope
            // lambda captures the modifier exactly as it was passed in.
            currentModifier = companion
        }
        // currentModifier!! throws when the modifier is null and bit 4 of defaults is clear.
        val contentModifier = androidx.compose.foundation.layout.a_2.s(
            t2.m_2.T(currentModifier!!.k(androidx.compose.foundation.layout.d_2.c), y.i0_2(19)),
            16.0f,
            0.0f,
            2
        )
        val arrangement = y.i_2.d
        composerImpl.U(-483455358)
        val measurePolicy = y.u_2.a(arrangement, b1.a_2.m, composerImpl)
        composerImpl.U(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.p()
        val nodeConstructor = w1.k_2.b
        val skippableContent = androidx.compose.ui.layout.a_2.i(contentModifier)
        // This check on composerImpl.a runs before any node is emitted; when it fails, sh.m_2.b0()
        // runs and a NullPointerException is thrown.
        if (composerImpl.a !is p0.e_2) {
            sh.m_2.b0()
            throw NullPointerException()
        }
        composerImpl.X()
        // composerImpl.O chooses between o(nodeConstructor) and j0(), and the same flag forces the
        // p1.a_2.s call below even when K() already equals the hash.
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor)
        } else {
            composerImpl.j0()
        }
        xl.g0_2.a0(composerImpl, measurePolicy, w1.k_2.f)
        xl.g0_2.a0(composerImpl, localMap, w1.k_2.e)
        val setCompositeKeyHash = w1.k_2.i
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            p1.a_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        // Everything from here down to the closing calls becomes the column's children.
        p1.a_2.u(0, skippableContent, p0.k2_2(composerImpl), composerImpl, 2058660585)
        val welcomeText = ho.f0_2.v(R.string.onboarding_survey_title_welcome, composerImpl)
        val typographyLocal = n0.l5_2.a
        val welcomeStyle = (composerImpl.m(typographyLocal) as n0.k5_2).h
        val titleWeight = h2.d0_2.j
        n0.i5_2.b(
            welcomeText, null, androidx.compose.ui.graphics.a_2.c(4287401372L), 0L, null, titleWeight, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, welcomeStyle, composerImpl, 196992, 0, 65498
        )
        // spacing (12.0f) serves both the first spacer and the value passed to a_2.u for the
        // second, third and fourth cards.
        val spacing = 12.0f
        androidx.compose.foundation.layout.a_2.d(
            androidx.compose.foundation.layout.d_2.c(companion, spacing), composerImpl
        )
        val questionText = ho.f0_2.v(R.string.onboarding_survey_title_question, composerImpl)
        val questionStyle = (composerImpl.m(typographyLocal) as n0.k5_2).d_4
        n0.i5_2.b(
            questionText, null, SurveyColors.questionText, 0L, null, titleWeight, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, questionStyle, composerImpl, 196992, 0, 65498
        )
        androidx.compose.foundation.layout.a_2.d(
            androidx.compose.foundation.layout.d_2.c(companion, 40.0f), composerImpl
        )

        val enhanceText = ho.f0_2.v(R.string.onboarding_survey_answer_enhance, composerImpl)
        val selectedText = uiState.selectedAnswer
        // This is exact string equality against selectedAnswer, so a null or unlisted answer
        // leaves all four cards unselected.
        val enhanceSelected = selectedText == "enhance_image"
        composerImpl.U(928526078)
        val enhanceChanged = composerImpl.i(onItemClick)
        var onEnhanceClick = composerImpl.K()
        val empty = p0.m_2.a
        if (enhanceChanged || onEnhanceClick === empty) {
            // The four click lambdas differ only in the first number given to w1.d1_2 (5 to 8);
            // each is rebuilt when i(onItemClick) returns true so it never keeps an old
            // onItemClick.
            onEnhanceClick = w1.d1_2(5, onItemClick)
            composerImpl.g0(onEnhanceClick)
        }
        val onEnhanceSelect = onEnhanceClick as ql.a_2
        composerImpl.t(false)
        // 384 is 0x180, which marks shouldShowRaise's group so h() is not called for it; defaults
        // 16 (0x10) makes SurveyAnswerOption use b1.m_2.b for the missing modifier.
        SurveyAnswerOption(enhanceText, enhanceSelected, false, onEnhanceSelect, null, composerImpl, 384, 16)

        val removeBgText = ho.f0_2.v(R.string.onboarding_survey_answer_remove_bg, composerImpl)
        val removeBgSelected = selectedText == "remove_background"
        composerImpl.U(928526366)
        val removeBgChanged = composerImpl.i(onItemClick)
        var onRemoveBgClick = composerImpl.K()
        if (removeBgChanged || onRemoveBgClick === empty) {
            onRemoveBgClick = w1.d1_2(6, onItemClick)
            composerImpl.g0(onRemoveBgClick)
        }
        val onRemoveBgSelect = onRemoveBgClick as ql.a_2
        composerImpl.t(false)
        // 24960 is 0x6180: 0x180 for shouldShowRaise plus 0x6000 for the modifier group, and
        // defaults 0 keeps the given spacing modifier.
        SurveyAnswerOption(
            removeBgText, removeBgSelected, false, onRemoveBgSelect,
            androidx.compose.foundation.layout.a_2.u(companion, 0.0f, spacing, 0.0f, 0.0f, 13),
            composerImpl, 24960, 0
        )

        val animeText = ho.f0_2.v(R.string.onboarding_survey_answer_anime, composerImpl)
        val animeSelected = selectedText == "anime"
        composerImpl.U(928526696)
        val animeChanged = composerImpl.i(onItemClick)
        var onAnimeClick = composerImpl.K()
        if (animeChanged || onAnimeClick === empty) {
            onAnimeClick = w1.d1_2(7, onItemClick)
            composerImpl.g0(onAnimeClick)
        }
        val onAnimeSelect = onAnimeClick as ql.a_2
        composerImpl.t(false)
        SurveyAnswerOption(
            animeText, animeSelected, false, onAnimeSelect,
            androidx.compose.foundation.layout.a_2.u(companion, 0.0f, spacing, 0.0f, 0.0f, 13),
            composerImpl, 24960, 0
        )

        val removeObjectsText = ho.f0_2.v(R.string.onboarding_survey_answer_remove_objects, composerImpl)
        val removeObjectsSelected = selectedText == "remove_object"
        composerImpl.U(928527030)
        val removeObjectsChanged = composerImpl.i(onItemClick)
        var onRemoveObjectsClick = composerImpl.K()
        if (removeObjectsChanged || onRemoveObjectsClick === empty) {
            onRemoveObjectsClick = w1.d1_2(8, onItemClick)
            composerImpl.g0(onRemoveObjectsClick)
        }
        val onRemoveObjectsSelect = onRemoveObjectsClick as ql.a_2
        composerImpl.t(false)
        // Only this last card passes true for shouldShowRaise.
        SurveyAnswerOption(
            removeObjectsText, removeObjectsSelected, true, onRemoveObjectsSelect,
            androidx.compose.foundation.layout.a_2.u(companion, 0.0f, spacing, 0.0f, 0.0f, 13),
            composerImpl, 24960, 0
        )

        androidx.compose.foundation.layout.a_2.d(
            androidx.compose.foundation.layout.d_2.c(companion, 48.0f), composerImpl
        )
        // These four calls mirror the opening calls made before the column's children; adding or
        // removing an opener above needs a matching change here.
        composerImpl.t(false)
        composerImpl.t(true)
        composerImpl.t(false)
        composerImpl.t(false)
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = androidx.compose.foundation.lazy.layout.w_2(
            uiState, onItemClick, currentModifier, changed, defaults, 12
        )
    }
}

/**
 * Draws one answer as a clickable card with a 20.0f shape and a 1.0f border. The border color is
 * SurveyColors.selectedBorder when selected, and the container color depends on isSelected. The
 * content lambda rs.q_2 gets title, shouldShowRaise and isSelected.
 */
fun SurveyAnswerOption(
    title: String,
    isSelected: Boolean,
    shouldShowRaise: Boolean,
    onClick: ql.a_2,
    modifier: b1.p_2?,
    composer: p0.n_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as p0.r_2
    composerImpl.V(-1972130311)
    // The five parameters occupy 0xe, 0x70, 0x380, 0x1c00 and 0xe000; defaults bits 1, 2, 4, 8 and
    // 0x10 force 6, 0x30, 0x180, 0xc00 and 0x6000 into them.
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.g(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.h(isSelected)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.h(shouldShowRaise)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.i(onClick)) 2048 else 1024)
    }
    val modifierDefault = defaults and 0x10
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 16384 else 8192)
    }
    // 9362 is 2 + 16 + 128 + 1024 + 8192, the low value of every group. If h(isSelected) returns
    // true, that group holds 32, which 0xb6db masks out, so the sum drops to 9346 and the card is
    // drawn.
    if ((0xb6db and dirty) == 9362 && composerImpl.B()) {
        composerImpl.P()
    } else {
        if (modifierDefault != 0) {
            currentModifier = b1.m_2.b
        }
        val shape = e0.h_2.a(20.0f)
        val border = androidx.compose.foundation.a_2.a(
            if (isSelected) SurveyColors.selectedBorder else h1.t_2.b(h1.t_2.b, 0.08f),
            1.0f
        )
        val cardColors = n0.c2_2.b(
            if (isSelected) androidx.compose.ui.graphics.a_2.b(436237823) else h1.t_2.d,
            composerImpl,
            0
        )
        val content = sh.m_2.D(composerImpl, 1103776740, rs.q_2(title, shouldShowRaise, isSelected))
        // dirty shr 9 moves onClick's group (0x1c00) to 0xe and the modifier's group (0xe000) to
        // 0x70, matching their first and second places in sh.m_2.b, e.g. 2048 becomes 4. 0x6000000
        // is 6 shifted into the group of the ninth argument, content.
        val shifted = dirty shr 9
        sh.m_2.b(
            onClick, currentModifier, false, shape, cardColors, null, border, null, content, composerImpl,
            (shifted and 0xe) or 0x6000000 or (shifted and 0x70), 164
        )
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = rs.r_2(title, isSelected, shouldShowRaise, onClick, currentModifier, changed, defaults)
    }
}

/**
 * Resolves a ServiceListViewModel when none is supplied, reads its state, and stacks a background
 * image, the survey content and a close button in a box.
 */
fun ServiceListScreen(
    onNext: ql.k_2,
    modifier: b1.p_2?,
    viewModel: ServiceListViewModel?,
    composer: p0.n_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as p0.r_2
    composerImpl.V(28323636)
    var dirty = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        changed or (if (composerImpl.i(onNext)) 4 else 2)
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 32 else 16)
    }
    val viewModelDefault = defaults and 4
    // (defaults and 4) is either 0 or 4, so the skip path is reachable only when the view model is
    // left to its default; then dirty | 0x80 applies, and 2 | 16 | 0x80 masked by 0x2db is 146.
    // Given explicitly, every pass goes through the else branch.
    var currentViewModel: ServiceListViewModel?
    if (viewModelDefault == 4 &&
        ((if (viewModelDefault != 0) dirty or 0x80 else dirty) and 0x2db) == 146 &&
        composerImpl.B()
    ) {
        composerImpl.P()
        currentViewModel = viewModel
    } else {
        composerImpl.R()
        val companion = b1.m_2.b
        // When bit 1 of changed is set and A() returns false, the passed viewModel is kept and no
        // default is resolved.
        if ((changed and 1) != 0 && !composerImpl.A()) {
            composerImpl.P()
            currentViewModel = viewModel
        } else {
            if (modifierDefault != 0) {
                currentModifier = companion
            }
            if (viewModelDefault != 0) {
                // Resolving the default needs an owner from l4.b_2.a and a non-null cq.a_2.b;
                // either missing value throws IllegalStateException with the message shown.
                composerImpl.U(-1072256281)
                val owner = l4.b_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val defaultExtras = t2.m_2.a0(owner, composerImpl)
                val koinApplication = cq.a_2.b
                    ?: throw IllegalStateException("KoinApplication has not been started")
                val rootScope = (koinApplication.b as kq.a_2).d
                // Only an owner that is a k6.p_2 can supply a bundle through a(); when it does,
                // extras built by bf.d1_2.Z0 take the place of defaultExtras.
                val registryOwner = owner as? k6.p_2
                val bundle = registryOwner?.a()
                val bundleExtras = if (bundle != null) bf.d1_2.Z0(bundle, owner) else null
                val viewModelClass = kotlin.jvm.internal.d0_2.a.b(ServiceListViewModel::class.java)
                val viewModelStore = owner.viewModelStore
                // to.c1_2.Z0 receives the class, the owner's store, the chosen extras and the root
                // scope; its result is cast, so any other type throws ClassCastException.
                val resolved = to.c1_2.Z0(
                    viewModelClass, viewModelStore, null, bundleExtras ?: defaultExtras, null, rootScope, null
                )
                composerImpl.t(false)
                currentViewModel = resolved as ServiceListViewModel
            } else {
                currentViewModel = viewModel
            }
        }
        composerImpl.u()
        // currentViewModel!! throws if the kept or passed view model is null.
        val uiState = va.l_2.f(currentViewModel!!.state, composerImpl)
        val isLoading = (uiState.value as ConfigReader).isLoading
        // isLoading is passed as the first argument and also captured by the rs.s_2 block,
        // together with the view model, onNext and the state holder.
        p0.t_2.c(isLoading, rs.s_2(isLoading, currentViewModel, onNext, uiState, null), composerImpl)
        val fillMaxSize = androidx.compose.foundation.layout.d_2.c
        val boxModifier = androidx.compose.foundation.layout.a_2.v(currentModifier!!.k(fillMaxSize))
        composerImpl.U(733328855)
        val measurePolicy = y.o_2.c(b1.a_2.a, false, composerImpl)
        composerImpl.U(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.p()
        val nodeConstructor = w1.k_2.b
        val skippableContent = androidx.compose.ui.layout.a_2.i(boxModifier)
        if (composerImpl.a !is p0.e_2) {
            sh.m_2.b0()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor)
        } else {
            composerImpl.j0()
        }
        xl.g0_2.a0(composerImpl, measurePolicy, w1.k_2.f)
        xl.g0_2.a0(composerImpl, localMap, w1.k_2.e)
        val setCompositeKeyHash = w1.k_2.i
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            p1.a_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        p1.a_2.u(0, skippableContent, p0.k2_2(composerImpl), composerImpl, 2058660585)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // The background image is loaded from the assets path and sized with fillMaxSize.
        com.facebook.appevents.h_2.a(
            "file:///android_asset/images/home_bg.webp", null, fillMaxSize, u1.k_2.a, null, composerImpl,
            1573302, 952
        )
        // Survey clicks go to the view model's selectService through the reference rs.t_2 builds,
        // whose descriptor names a single String argument; defaults 4 leaves the modifier to its
        // default.
        OnboardingSurveyContent(
            uiState.value as ConfigReader,
            rs.t_2(
                1, currentViewModel, ServiceListViewModel::class.java, "selectService",
                "selectService(Ljava/lang/String;)V", 0
            ),
            null,
            composerImpl,
            0,
            4
        )
        // The close click comes from qo.e_2 with the view model; the button is placed with
        // boxScope.a(companion, b1.a_2.c) and 12.0f passed twice to a_2.u.
        val onCloseClick = qo.e_2(currentViewModel, 27)
        val alignedModifier = boxScope.a(companion, b1.a_2.c)
        val topPadding = 12.0f
        val endPadding = 12.0f
        xl.g0_2.o(
            onCloseClick,
            androidx.compose.foundation.layout.a_2.u(alignedModifier, 0.0f, topPadding, endPadding, 0.0f, 9),
            false, null, null, null, null, null, null, rs.m_2.a, composerImpl, 805306368, 508
        )
        p1.a_2.y(composerImpl, false, true, false, false)
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = androidx.compose.foundation.lazy.layout.w_2(
            onNext, currentModifier, currentViewModel, changed, defaults, 13
        )
    }
}

/**
 * Renders i0.y3_2.a with the text, a cached change lambda wrapping onValueChange, a modifier from
 * androidx.compose.ui.focus tied to sheetState, a 12.0f shape, and content from v.o0_2 that
 * captures the text and the callback.
 */
fun SearchField(
    text: String,
    sheetState: n0.c4_2,
    onValueChange: ql.k_2,
    composer: p0.n_2,
    changed: Int
) {
    val composerImpl = composer as p0.r_2
    composerImpl.V(-141417601)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.g(text)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(sheetState)) 32 else 16)
    }
    val dirtyFlags = if ((changed and 0x380) == 0) {
        dirty or (if (composerImpl.i(onValueChange)) 256 else 128)
    } else {
        dirty
    }
    if ((dirtyFlags and 0x2db) == 146 && composerImpl.B()) {
        composerImpl.P()
    } else {
        // The holder is fetched under the two keys passed to p1.a_2.h and built from p0.t_2.i only
        // when it equals the sentinel; the two t(false) calls that follow close those two keys.
        var scopeHolder = p1.a_2.h(composerImpl, 773894976, -492369756)
        val empty = p0.m_2.a
        if (scopeHolder === empty) {
            val compositionScope = p0.t_2.i(composerImpl)
            val wrapper = p0.d0_2(compositionScope)
            composerImpl.g0(wrapper)
            scopeHolder = wrapper
        }
        composerImpl.t(false)
        val coroutineScope = (scopeHolder as p0.d0_2).a
        composerImpl.t(false)
        // The p6.a_2 callback captures coroutineScope and sheetState, so both are reachable when
        // the modifier fires.
        val fieldModifier = androidx.compose.ui.focus.a_2.t(
            androidx.compose.foundation.layout.d_2.a,
            p6.a_2(19, coroutineScope, sheetState)
        )
        val shape = e0.h_2.a(12.0f)
        val black = h1.t_2.b
        val dimmed = h1.t_2.b(black, 0.04f)
        val transparent = h1.t_2.g
        val colors = i0.l3_2.b(black, dimmed, transparent, transparent, composerImpl, 2097050)
        composerImpl.U(638734399)
        val callbackChanged = composerImpl.i(onValueChange)
        var onTextChange = composerImpl.K()
        // Rebuilt whenever i(onValueChange) returns true, so text changes never reach an old
        // callback.
        if (callbackChanged || onTextChange === empty) {
            onTextChange = s.o0_2(20, onValueChange)
            composerImpl.g0(onTextChange)
        }
        val onTextChanged = onTextChange as ql.k_2
        composerImpl.t(false)
        // (dirtyFlags and 0xe) passes text's group on unchanged, since text is the first argument
        // here too.
        i0.y3_2.a(
            text, onTextChanged, fieldModifier, false, false, null, null, yr.c_2.c, yr.c_2.d,
            sh.m_2.D(composerImpl, -2033496200, v.o0_2(17, text, onValueChange)),
            false, null, null, null, true, 0, 0, null, shape, colors, composerImpl,
            (dirtyFlags and 0xe) or 0x36c00000, 24576, 244856
        )
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = androidx.compose.foundation.lazy.layout.m0_2(text, sheetState, onValueChange, changed, 9)
    }
}

/**
 * Shows a row with the label and, when isSelected, a spacer followed by a 20.0f check icon tinted
 * with SurveyColors.checkTint.
 */
fun CountryItem(
    modifier: b1.p_2?,
    countryName: String,
    isSelected: Boolean,
    composer: p0.n_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as p0.r_2
    composerImpl.V(218560479)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    var dirty = if (modifierDefault != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (composerImpl.g(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(countryName)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.h(isSelected)) 256 else 128)
    }
    if ((dirty and 0x2db) == 146 && composerImpl.B()) {
        composerImpl.P()
    } else {
        val companion = b1.m_2.b
        if (modifierDefault != 0) {
            currentModifier = companion
        }
        val verticalAlignment = b1.a_2.k
        composerImpl.U(693286680)
        val measurePolicy = y.e1_2.a(y.i_2.a, verticalAlignment, composerImpl)
        composerImpl.U(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.p()
        val nodeConstructor = w1.k_2.b
        val skippableContent = androidx.compose.ui.layout.a_2.i(currentModifier!!)
        // (dirty and 0xe), shifted left by 3 and then by 9, lands in 0xe000, which does not
        // overlap 0x1c00, so rowChanged is always 6 and the first argument to u below is (6 shr 3)
        // and 0x70 = 0.
        val rowChanged = ((((((dirty and 0xe) or 0x180) shl 3) and 0x70) shl 9) and 0x1c00) or 6
        if (composerImpl.a !is p0.e_2) {
            sh.m_2.b0()
            throw NullPointerException()
        }
        composerImpl.X()
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor)
        } else {
            composerImpl.j0()
        }
        xl.g0_2.a0(composerImpl, measurePolicy, w1.k_2.f)
        xl.g0_2.a0(composerImpl, localMap, w1.k_2.e)
        val setCompositeKeyHash = w1.k_2.i
        if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
            p1.a_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        p1.a_2.u((rowChanged shr 3) and 0x70, skippableContent, p0.k2_2(composerImpl), composerImpl, 2058660585)
        // The label joins the result of op.a_2.t(countryName), three spaces and the name itself
        // through p1.a_2.j.
        val label = p1.a_2.j(op.a_2.t(countryName), "   ", countryName)
        val labelStyle = (composerImpl.m(n0.l5_2.a) as n0.k5_2).h
        i0.k4_2.b(
            label, androidx.compose.foundation.layout.a_2.s(companion, 0.0f, 8.0f, 1), 0L, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composerImpl, 48, 0, 65532
        )
        composerImpl.U(-1246078813)
        if (isSelected) {
            androidx.compose.foundation.layout.a_2.d(y.f1_2.a(companion), composerImpl)
            val iconModifier = androidx.compose.foundation.layout.d_2.g(companion, 20.0f)
            // The cache is the static com.bumptech.glide.c_2.b, so the first selected row builds
            // the icon and every later CountryItem reuses it.
            var checkIcon = com.bumptech.glide.c_2.b
            if (checkIcon == null) {
                // Builds the "Filled.Check" vector once and caches it
                val builder = l1.e_2("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = h1.s0_2(h1.t_2.b)
                val pathNodes = ArrayList<Any>(32)
                pathNodes.add(l1.n_2(9.0f, 16.17f))
                pathNodes.add(l1.m_2(4.83f, 12.0f))
                pathNodes.add(l1.u_2(-1.42f, 1.41f))
                pathNodes.add(l1.m_2(9.0f, 19.0f))
                pathNodes.add(l1.m_2(21.0f, 7.0f))
                pathNodes.add(l1.u_2(-1.41f, -1.41f))
                pathNodes.add(l1.j_2.c)
                l1.e_2.a(builder, pathNodes, fill)
                checkIcon = builder.b()
                com.bumptech.glide.c_2.b = checkIcon
            }
            // The icon gets an empty content description.
            n0.u1_2.b(checkIcon, "", iconModifier, SurveyColors.checkTint, composerImpl, 3504, 0)
        }
        p1.a_2.y(composerImpl, false, false, true, false)
        composerImpl.t(false)
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = yr.l_2(currentModifier, countryName, isSelected, changed, defaults)
    }
}

/**
 * Splits text on each occurrence of highlightText and rebuilds it with highlightText styled
 * between the pieces, so the output reads the same as the input and only the matches carry
 * spanStyle. Example: "a-b-c" with "-" becomes a, styled -, b, styled -, c.
 */
fun buildHighlightedText(text: String, highlightText: String, spanStyle: c2.y_2): c2.f_2 {
    val builder = c2.d_2()
    val parts = text.split(highlightText).takeIf { it.isNotEmpty() }
    if (parts != null) {
        // A single part means no split point was found; the text goes in unstyled unless indexOf
        // reports a match at position 0.
        if (parts.size == 1) {
            if (text.indexOf(highlightText) == 0) {
                // e(spanStyle) returns an index that d(...) takes back in finally, so the style
                // ends even if appending throws and never spreads to the next part.
                val styleIndex = builder.e(spanStyle)
                try {
                    builder.c(highlightText)
                } finally {
                    builder.d(styleIndex)
                }
                builder.c(parts.first())
            } else {
                builder.c(parts.first())
            }
        } else {
            // With two or more parts, every part after the first is preceded by a styled
            // highlightText; a match at the start gives an empty first part, e.g. "-b" becomes "",
            // styled -, b.
            parts.forEachIndexed { index, part ->
                if (index > 0) {
                    val styleIndex = builder.e(spanStyle)
                    try {
                        builder.c(highlightText)
                    } finally {
                        builder.d(styleIndex)
                    }
                }
                builder.c(part)
            }
        }
    }
    return builder.f()
}

/**
 * Characters with a code below that of '~' (126) are looked up in vo.e_2.b; '~' itself and every
 * higher character give 0.
 */
fun charToTokenClass(c: Char): Byte {
    return if (c < '~') vo.e_2.b[c.code] else 0
}

/**
 * The event name is the screen's eventPrefix() followed by "_CLICK_TEMPLATE", e.g. "HOME" gives
 * "HOME_CLICK_TEMPLATE", with templateId stored under "template_id".
 */
fun clickTemplateEvent(screen: TrackingScreen, templateId: String): TrackingEvent {
    return TrackingEvent(screen.eventPrefix() + "_CLICK_TEMPLATE", mapOf("template_id" to templateId))
}

/**
 * Finds the first provider answering the LOAD_EMOJI_FONT intent whose application is a system app,
 * turns it into l3.d_2 through configFactory.M and wraps that in x_2. Returns null when no such
 * provider exists or the package lookup fails.
 */
fun createEmojiConfig(context: Context): x_2? {
    val configFactory = androidx.appcompat.app.s0_2()
    val packageManager = context.packageManager
    com.bumptech.glide.e_2.x(packageManager, "Package manager required to locate emoji font provider")
    val helper = configFactory.b as tg.b_2
    var providerInfo: ProviderInfo? = null
    // Results are scanned in the order helper.y0 returns them, and entries for which i0(...) gives
    // null are skipped.
    for (resolveInfo in helper.y0(packageManager, Intent("androidx.content.action.LOAD_EMOJI_FONT"))) {
        val info = helper.i0(resolveInfo as ResolveInfo) ?: continue
        val applicationInfo = info.applicationInfo
        // Only a provider from a system app is accepted
        if (applicationInfo != null &&
            (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
        ) {
            providerInfo = info
            break
        }
    }

    var emojiProviderInfo: l3.d_2? = null

    if (providerInfo != null) {
        try {
            emojiProviderInfo = configFactory.M(providerInfo, packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
        }
    }
    return emojiProviderInfo?.let { x_2(androidx.emoji2.text.w_2(context, it)) }
}

/**
 * Converts with the display density and drops the fraction with toInt, e.g. 10 dp at density 2.75
 * is 27.5 px and comes back as 27.0.
 */
fun dpToPx(context: Context, value: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        context.resources.displayMetrics
    ).toInt().toFloat()
}

/**
 * Returns where the drawable sits in the visible part of the view, assuming it is centered there.
 * Its size is the intrinsic size times the image matrix scales, and the offsets split the leftover
 * space evenly. With no drawable the result is an empty RectF.
 */
fun getImageBounds(view: ImageView, matrix: Matrix?): RectF {
    val result = RectF()
    if (view.drawable == null) {
        return result
    }

    val matrixValues = FloatArray(9)
    // Indices 0 and 4 are Matrix.MSCALE_X and Matrix.MSCALE_Y; translation and skew entries are
    // not read.
    view.imageMatrix.getValues(matrixValues)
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
    // Example: a 400 by 300 drawable at scale 0.5 is 200 by 150, and in a 600 by 400 visible rect
    // the result is (200, 125, 400, 275). Only viewBound's width and height are used, so the rect
    // starts from 0, and the integer division rounds toward zero.
    val top = (viewBound.height() - height) / 2
    val left = (viewWidth - width) / 2
    result.set(left.toFloat(), top.toFloat(), (left + width).toFloat(), (top + height).toFloat())
    return result
}

/**
 * Keeps a touch point inside a circle around the view's center. A point beyond the limit from
 * ya.f_2.i(centerX, centerY) is moved along the same line onto that distance, and a point within
 * it keeps its offset.
 */
fun clampToColorWheel(colorPickerView: ColorPickerView, point: Point): Point {
    Point(colorPickerView.measuredWidth / 2, colorPickerView.measuredHeight / 2)
    val centerX = colorPickerView.width * 0.5f
    val centerY = colorPickerView.height * 0.5f
    var dx = point.x - centerX
    var dy = point.y - centerY
    val radius = ya.f_2.i(centerX, centerY)
    val distance = Math.sqrt((dy * dy + dx * dx).toDouble())
    val maxDistance = radius.toDouble()
    // Points outside the wheel are pulled back onto its edge
    if (distance > maxDistance) {
        // Example: limit 100 and offset (120, 160) give distance 200, ratio 0.5 and offset (60,
        // 80), which is added back to the center; toInt then drops fractions toward zero.
        val ratio = (maxDistance / distance).toFloat()
        dx *= ratio
        dy *= ratio
    }
    return Point((dx + centerX).toInt(), (dy + centerY).toInt())
}

/**
 * Calls getEmojiConsistencySet on android.text.EmojiConsistency through reflection. A missing
 * class or method, any Throwable from the call, a null result or any element that is not an
 * IntArray all produce an empty set.
 */
fun loadEmojiConsistencySet(): Set<IntArray> {
    return try {
        val emojiConsistencyClass = Class.forName("android.text.EmojiConsistency")
        val getEmojiConsistencySet =
            emojiConsistencyClass.getMethod("getEmojiConsistencySet")
        // invoke gets a null receiver, so only a static method can succeed; anything else throws
        // and ends in the catch below.
        val set = getEmojiConsistencySet.invoke(null) ?: return Collections.emptySet()

        val result = set as Set<*>

        // Extra sanity check to ensure that the returned format is actually Set<IntArray>.
        val containsIncorrectData = result.any { it !is IntArray }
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

/**
 * Returns cq.a_2.b as k6.z_2, or throws IllegalStateException while it is still null.
 */
fun getKoinApplication(): k6.z_2 {
    return cq.a_2.b ?: throw IllegalStateException("KoinApplication has not been started")
}

/**
 * This is float division, e.g. 16 by 9 gives about 1.7778; a height of 0 gives Infinity, or NaN
 * when the width is 0 too.
 */
fun Template.widthToHeightRatio(): Float {
    return aspectRatio.width.toFloat() / aspectRatio.height
}

/**
 * The label is that same ratio followed by ":1", so 16 by 9 reads "1.7777778:1".
 */
fun Template.ratioLabel(): String {
    return "${aspectRatio.width.toFloat() / aspectRatio.height}:1"
}

/**
 * Compares the raw screen coordinates, truncated to Int, with the view's global visible rect;
 * Rect.contains includes the left and top edges but not the right and bottom ones.
 */
fun MotionEvent.isTouchInside(view: View?): Boolean {
    if (view == null) {
        return false
    }
    // The visible bounds are widened by 50px on every side
    val rect = Rect()
    view.getGlobalVisibleRect(rect)
    rect.left -= 50
    rect.top -= 50
    rect.right += 50
    rect.bottom += 50
    return rect.contains(rawX.toInt(), rawY.toInt())
}

/**
 * Returns true for null or for a shadow whose id equals LayerShadow.None.id; any other id gives
 * false.
 */
fun isNoShadow(shadow: LayerShadow?): Boolean {
    if (shadow != null) {
        val id = shadow.id
        if (id != LayerShadow.None.id) {
            return false
        }
    }
    return true
}

/**
 * Maps a ServiceConfig to a ServiceItem. Three lookups on id pick the icon, title and banner title
 * resources, string keys pick the tag, section and media type, and each nullable Boolean becomes
 * true only when it is exactly true.
 */
fun toServiceItem(serviceConfig: ServiceConfig): ServiceItem {
    val id = serviceConfig.id
    // Unknown ids fall back to the remove-object icon, and "adjust" and "editor" share one icon.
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
    // "one_touch" and any unknown id share the remove-objects title.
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
    // A null tag becomes "" before the lookup, and when no ServiceTag key equals it the result is
    // ServiceTag.NONE; sections follow the same rule with ServiceSection.NONE.
    val tag = serviceConfig.tag ?: ""
    val serviceTag = ServiceTag.entries.firstOrNull { it.key == tag } ?: ServiceTag.NONE
    val section = serviceConfig.section ?: ""
    val serviceSection = ServiceSection.entries.firstOrNull { it.key == section } ?: ServiceSection.NONE
    val showInSavedSuccessPopup = serviceConfig.showInSavedSuccessPopup == true
    val lottieIcon = serviceConfig.lottieIcon
    val svgIcon = serviceConfig.svgIcon
    val isPortrait = serviceConfig.isPortrait == true
    val mediaType = ServiceMediaType.fromValue(serviceConfig.mediaType ?: "")
    val isAiTool = serviceConfig.isAiTool == true
    val isEditorTool = serviceConfig.isEditorTools == true
    // The arguments are positional, so their order must follow ServiceItem's constructor;
    // isEditorTool is passed before svgIcon and lottieIcon even though it is read after them.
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

/**
 * Walks an OpenType font's table directory to the meta table, then searches that table's data maps
 * for an emoji entry and returns a c4.b_2 pointing at the root of that data. It reads from a
 * duplicate, so the caller's buffer position does not move, though the contents are shared. Any
 * unexpected layout ends in IOException.
 */
@Throws(IOException::class)
fun readEmojiMetadata(byteBuffer: MappedByteBuffer): c4.b_2 {
    val duplicate = byteBuffer.duplicate()
    val reader = androidx.emoji2.text.y_2(0, duplicate)

    // skip sfnt version
    reader.g(4)
    val buffer = reader.a
    // numTables is read as an unsigned 16-bit count, and more than 100 is rejected before the
    // loop.
    val numTables = buffer.short.toInt() and 0xffff
    if (numTables > 100) {
        throw IOException("Cannot read metadata.")
    }

    // skip searchRange, entrySelector and rangeShift
    reader.g(6)

    var metaOffset = -1L
    // Each table record is 16 bytes (tag, checksum, offset, length); the offset is masked so it
    // reads as unsigned 32-bit.
    for (i in 0 until numTables) {
        val tag = buffer.int
        reader.g(4) // skip checkSum

        val offset = buffer.int.toLong() and 0xffffffffL
        reader.g(4) // skip length

        // 'meta' table
        if (tag == 1835365473) {
            metaOffset = offset
            break
        }
    }

    if (metaOffset != -1L) {
        // Skips forward from the current position to the start of the meta table.
        reader.g((metaOffset - buffer.position()).toInt())

        // Skips the meta header's version, flags and reserved fields, so the next int is the data
        // map count.
        reader.g(12)
        val dataMapCount = buffer.int.toLong() and 0xffffffffL
        var i = 0
        // Each data map is 12 bytes: tag, data offset measured from the start of the meta table
        // (hence the + metaOffset below) and length.
        while (i < dataMapCount) {
            val tag = buffer.int
            val dataOffset = buffer.int.toLong() and 0xffffffffL
            buffer.int // skip length

            // 'Emji' or 'emji' data map
            if (tag == 1164798569 || tag == 1701669481) {
                (duplicate as Buffer).position((dataOffset + metaOffset).toInt())
                val metadataList = c4.b_2()
                // The font tables above are big-endian under OpenType, while the block reached
                // here is read little-endian.
                duplicate.order(ByteOrder.LITTLE_ENDIAN)
                // The first int is an offset to the root table; that table's own first int,
                // subtracted from its position, gives the position stored in c, and the short
                // found there goes into d.
                val rootOffset = duplicate.getInt(duplicate.position())
                val tablePosition = duplicate.position() + rootOffset
                metadataList.b = duplicate
                metadataList.a = tablePosition
                val vtablePosition = tablePosition - duplicate.getInt(tablePosition)
                metadataList.c = vtablePosition
                metadataList.d = metadataList.b.getShort(vtablePosition).toInt()
                return metadataList
            }
            i++
        }
    }
    // Reached when there is no meta table or none of its data maps has either of the two tags.
    throw IOException("Cannot read metadata.")
}

/**
 * Calls the static UnitySendMessage(String, String, String) on the class named in the string,
 * aimed at the object name given, with methodName and parameter. Any Exception, including an
 * absent class, is swallowed and the call has no effect.
 */
fun sendUnityMessage(methodName: String, parameter: String) {
    try {
        if (!::unityPlayer.isInitialized) {
            unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
        }
        val unitySendMessage = unityPlayer
            .getMethod("UnitySendMessage", String::class.java, String::class.java, String::class.java)
        // The Class object is passed as the receiver, which invoke ignores for a static method.
        unitySendMessage.invoke(unityPlayer, "UnityFacebookSDKPlugin", methodName, parameter)
    } catch (e: Exception) {
    }
}

/**
 * Builds the formatter on the first call and caches it in durationFormatter. It resets the
 * builder, adds the literal "P", pairs b(0..3) with the suffixes Y, M, W and D, inserts a
 * separator entry, pairs b(4), b(5) and b(9) with H, M and S, and builds from the element list.
 */
fun getDurationFormatter(): t7.i_2? {
    if (durationFormatter == null) {
        val builder = up.g0_2()
        // These assignments reset every builder field before use, and g gets 10 slots that the
        // loop below walks in full.
        builder.a = 1
        builder.b = 2
        builder.c = 10
        val elements = builder.d_4
        if (elements == null) {
            builder.d_4 = ArrayList()
        } else {
            elements.clear()
        }
        builder.e = false
        builder.f = false
        builder.g = arrayOfNulls<up.b0_2>(10)
        val prefix = up.d0_2("P")
        builder.a(prefix, prefix)
        builder.b(0)
        builder.c("Y")
        builder.b(1)
        builder.c("M")
        builder.b(2)
        builder.c("W")
        builder.b(3)
        builder.c("D")
        val currentElements = builder.d_4
        var tail: MutableList<Any?> = currentElements
        if (currentElements.size != 0) {
            // Find the last separator; the elements after it become the new separator's content
            var index = currentElements.size
            var lastSeparator: up.e0_2?
            while (true) {
                val candidate = index - 1
                if (candidate < 0) {
                    lastSeparator = null
                    break
                }
                if (currentElements[candidate] is up.e0_2) {
                    lastSeparator = currentElements[candidate] as up.e0_2
                    tail = currentElements.subList(index, currentElements.size)
                    break
                }
                index -= 2
            }
            // A separator already sitting at the very end leaves tail empty, which is refused with
            // IllegalStateException.
            if (lastSeparator != null && tail.size == 0) {
                throw IllegalStateException("Cannot have two adjacent separators")
            }
            // tail is either a subList view or the list itself, so clear and add edit builder.d_4
            // in place; the new separator is added twice to fill both slots of its entry.
            val printerAndParser = up.g0_2.d(tail)
            tail.clear()
            val separator = up.e0_2(printerAndParser[0] as up.i0_2, printerAndParser[1] as up.h0_2)
            tail.add(separator)
            tail.add(separator)
        } else {
            // With no elements yet, the separator is built from up.d0_2.b and added through a(...)
            // instead.
            val emptyLiteral = up.d0_2.b
            val separator = up.e0_2(emptyLiteral, emptyLiteral)
            builder.a(separator, separator)
        }
        builder.b(4)
        builder.c("H")
        builder.b(5)
        builder.c("M")
        builder.b(9)
        builder.c("S")
        val formatter = up.g0_2.e(builder.d_4, builder.e, builder.f)
        // For each non-null entry in g, the g and h values of all other non-null entries (told
        // apart with !=, that is equals) go into two sets that are passed to this entry's own g
        // and h through b(...).
        for (field in builder.g) {
            if (field != null) {
                val allFields = builder.g
                val prefixes = HashSet<Any?>()
                val suffixes = HashSet<Any?>()
                for (other in allFields) {
                    if (other != null && field != other) {
                        prefixes.add(other.g)
                        suffixes.add(other.h)
                    }
                }
                val fieldPrefix = field.g
                if (fieldPrefix != null) {
                    fieldPrefix.b(prefixes)
                }
                val fieldSuffix = field.h
                if (fieldSuffix != null) {
                    fieldSuffix.b(suffixes)
                }
            }
        }
        // g is replaced with a clone once the formatter has been built.
        builder.g = builder.g.clone()
        durationFormatter = formatter
    }
    return durationFormatter
}

/**
 * Copies one scale to both axes, plus translation and rotation, straight from TransformInfo.
 */
fun View.applyTransform(info: TransformInfo) {
    val scale = info.scale
    scaleX = scale
    scaleY = scale
    translationX = info.translationX
    translationY = info.translationY
    rotation = info.rotation
}
