package signin.ui

/**
 * The e-mail sign-in screen: a request in progress, the link sent to [email], the user signed in,
 * or the [error] of the last request.
 */
data class SignInUiState(
    val isLoading: Boolean = false,
    val email: String? = null,
    val isLinkSent: Boolean = false,
    val isSignedIn: Boolean = false,
    val error: String? = null,
)
