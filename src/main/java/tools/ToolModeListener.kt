package tools

/** Told when the manual tools switch mode: 0 shows the brush tools, 1 the lasso tools, 2 the size slider alone. */
fun interface ToolModeListener {
    fun onToolModeChanged(mode: Int)
}
