package app.popup

/** What ActionErrorDialog tells about: no internet, or a failed request (API). */
enum class NetworkErrorType { INTERNET, API }
