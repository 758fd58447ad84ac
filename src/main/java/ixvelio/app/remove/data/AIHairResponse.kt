/*
 * The hair styles the server lists; empty when none are given.
 */
package ixvelio.app.remove.data

data class AIHairResponse(val styles: List<AIHairStyle> = emptyList())
