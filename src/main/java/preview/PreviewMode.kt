package preview

/** What the video enhancer's preview shows: the input, the result, or both with a slider. */
enum class PreviewMode { ORIGINAL, RESULT, COMPARE }
