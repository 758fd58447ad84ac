package q5.hnoy

/** Keys of the template dialogs' results. */
object SbMTEgEBpas {
    /** The chosen AspectRatio in the custom-size dialog's result. */
    const val HyPid = "data"
}
