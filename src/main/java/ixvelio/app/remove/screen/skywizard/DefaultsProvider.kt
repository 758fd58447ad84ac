/*
 * A no-argument function object whose every call returns TextTabUtils.createDefault().
 */
package ixvelio.app.remove.screen.skywizard

import text.TextTabUtils

object DefaultsProvider : () -> Any? {
    override fun invoke(): Any? = TextTabUtils.createDefault()
}
