package brush

/** What a hand-drawn stroke does: ERASE marks the area for removal, RESTORE takes it back out. */
enum class BrushType { ERASE, RESTORE }
