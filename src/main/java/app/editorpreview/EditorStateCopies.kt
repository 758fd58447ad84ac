package app.editorpreview

import android.net.Uri
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState
import json.types.RemoveService
import vs.StickerState

// The editor states are Java value classes; these give the Kotlin callers the names and the
// copy(...) they use. Where two names stand for one field (uri/editingUri, title/selectedService, template/
// currentAppliedTemplate, filter/filterState, lutItems/filterTabs, adjust, extras), either may be
// passed to copy, and the second name wins when both are.

val EditorUiState.uri: Uri get() = editingUri
val EditorUiState.serviceItem: RemoveService? get() = initialService
val EditorUiState.template: Template? get() = currentAppliedTemplate
val EditorUiState.filter: FilterState? get() = filterState
val EditorUiState.adjust: AdjustState? get() = adjustState
val EditorUiState.extras: StickerState? get() = stickerState

@Suppress("UNCHECKED_CAST")
val EditorUiState.lutItems: List<LUTItem> get() = filterTabs as List<LUTItem>

fun EditorUiState.copy(
    uri: Uri = this.editingUri,
    editingUri: Uri = uri,
    serviceItem: RemoveService? = this.initialService,
    selectedService: String? = this.selectedService,
    removedImageData: RemovedImageData? = this.removedImageData,
    template: Template? = this.currentAppliedTemplate,
    currentAppliedTemplate: Template? = template,
    selectedTemplate: Template? = this.selectedTemplate,
    reachLimit: Boolean = this.reachLimit,
    filter: FilterState? = this.filterState,
    filterState: FilterState? = filter,
    lutItems: List<LUTItem> = this.lutItems,
    adjust: AdjustState? = this.adjustState,
    extras: StickerState? = this.stickerState,
): EditorUiState = EditorUiState(
    editingUri, serviceItem, selectedService, removedImageData, currentAppliedTemplate, selectedTemplate,
    reachLimit, filterState, lutItems, adjust, extras
)

val FilterState.item: LUTItem? get() = filterItem
val FilterState.lut: LUTItem? get() = filterItem
val FilterState.intensity: Float get() = filterValue

// The scan jobs name the erase states textResult/wireResult, the message loadingMessage and the
// error flag showNoInternetDialog.
fun RemoveTextWireUiState.copy(
    title: String? = this.selectedService,
    selectedService: String? = title,
    eraseSessionId: String? = this.eraseSessionId,
    textResult: app.ui.helpers.ComposeUiHelpers = this.textEraseState,
    textEraseState: app.ui.helpers.ComposeUiHelpers = textResult,
    wireResult: app.ui.helpers.ComposeUiHelpers = this.wireEraseState,
    wireEraseState: app.ui.helpers.ComposeUiHelpers = wireResult,
    loadingMessage: Int? = this.loadingMessageRes,
    loadingMessageRes: Int? = loadingMessage,
    showNoInternetDialog: Boolean = this.hasError,
    hasError: Boolean = showNoInternetDialog,
): RemoveTextWireUiState =
    RemoveTextWireUiState(selectedService, eraseSessionId, textEraseState, wireEraseState, loadingMessageRes, hasError)

/** A scan that found something: its mask as a bitmap and as the base64 string the erase sends. */
typealias DetectedResult = ScannedState

/** A scan that found nothing. */
val NoDetection: app.ui.helpers.ComposeUiHelpers get() = EmptyState.INSTANCE

/** The erase states under the names the preview screen reads. */
val RemoveTextWireUiState.textScanState: app.ui.helpers.ComposeUiHelpers get() = textEraseState
val RemoveTextWireUiState.wireScanState: app.ui.helpers.ComposeUiHelpers get() = wireEraseState

/** No scan has run yet for that service. */
val ScanNotStarted: app.ui.helpers.ComposeUiHelpers get() = UnInitializerState.INSTANCE
