package ai.skin

import uistate.ErrorMessage

/** The step an AI skin error comes from; sent with the error to the screen. */
enum class SkinEvent : ErrorMessage {
    failure
}
