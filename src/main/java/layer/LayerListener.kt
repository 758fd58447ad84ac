package layer

/** Told when the user has finished moving, scaling or turning a layer. */
interface LayerListener {
    fun onTransformEnd() {}
}
