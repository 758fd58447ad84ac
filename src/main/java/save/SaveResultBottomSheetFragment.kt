package save

/** The sheet that shows a saved video and reports "SaveResultBottomSheetFragment" when it closes. */
typealias SaveResultBottomSheetFragment = app.enhance.SaveVideoResultDialog
