/*
 * The background photos the server sends; null when the list is absent.
 */
package ixvelio.app.remove.data

data class BackgroundResponse(val backgrounds: List<PhotoBackground>? = null)
