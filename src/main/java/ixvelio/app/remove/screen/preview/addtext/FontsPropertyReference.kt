/*
 * Exposes FontEpoxyController's fonts as a mutable property reference. The get method reads the
 * value from the receiver, and set casts the new value to a List of FontItem without a check and
 * assigns it.
 */
package ixvelio.app.remove.screen.preview.addtext

class FontsPropertyReference(receiver: Any?, owner: Class<*>, name: String, signature: String, kind: Int) : kotlin.jvm.internal.MutablePropertyReference0Impl(receiver, owner, name, signature, kind) {
    override fun get(): Any? {
        return (this.receiver as FontEpoxyController).fonts
    }

    override fun set(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (this.receiver as FontEpoxyController).fonts = value as List<FontItem>
    }
}
