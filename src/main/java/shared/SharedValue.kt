package shared

/** A value kept between draws (UiHelpers.cachedValue). */
class SharedValue(@JvmField var value: Any? = null)
