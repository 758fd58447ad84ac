package app.lazy

/** Something built on first use: [getValue] builds it then, and hands back the same one after. */
interface LazyBinding {
    fun getValue(): Any?
}
