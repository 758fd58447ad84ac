package uistate

/** What a view model's screen shows (PremiumViewModel.stateFlow): idle, busy, or ready again. */
sealed interface FilterUiState

object IdleFilterState : FilterUiState

object ReadyFilterState : FilterUiState

data class LoadingFilterState(val isLoading: Boolean) : FilterUiState

/** Something a view model sends to its screen once (PremiumViewModel.eventFlow). */
interface UiEvent

/** An error that the screen shows or acts on (BaseActivity.handleErrorState, onFatalError). */
interface ErrorState : UiEvent

/** Tells which step or source an error came from; travels with a [TypedError]. */
interface ErrorMessage

/**
 * The kind of a failed call. BaseActivity picks the dialog by ordinal: 0 no connection,
 * 1 unknown error, 2 server outage.
 */
enum class ErrorType { NETWORK, API, SERVER_OUTAGE }

/** An error shown with its own title, message and icon resources. */
interface ErrorStateWithMessage : ErrorState {
    val titleRes: Int?
    val messageRes: Int?
    val iconRes: Int?
}

/** An error of a [ErrorType]; a null message lets the screen use the type's text. */
open class ErrorStateWithType(@JvmField val errorType: ErrorType, @JvmField val message: String?) : ErrorState

class TypedError(errorType: ErrorType, message: String?, val source: ErrorMessage) :
    ErrorStateWithType(errorType, message)

/** Error code 1400, or any code the app doesn't know. */
class GenericError : ErrorStateWithType(ErrorType.API, null)

/** Error code 1500. */
class ServerOutageError : ErrorStateWithType(ErrorType.SERVER_OUTAGE, null)

/** Error code 1600. */
class NetworkError : ErrorStateWithType(ErrorType.NETWORK, null)

/** Clears the error dialogs. */
object ErrorStateNone : ErrorState

/** Closes the screen. */
object ErrorStateFinish : ErrorState

/** Busy, with a message for the loading dialog. */
data class MessageLoadingState(@JvmField val messageRes: Int) : FilterUiState
