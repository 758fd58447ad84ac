package ixvelio.app.remove.screen.aiart

import ixvelio.app.remove.customview.EditorTopAppBar
import ixvelio.app.remove.screen.aihair.AiHairActivity
import ixvelio.app.remove.screen.aihair.HairTopBarClicks

/** The AI screens' top-bar clicks, by kind; the one kind used (1) is the hair screen's. */
class EditorTopBarListener(target: Any, kind: Int) : EditorTopAppBar.OnClicksListener by HairTopBarClicks(target as AiHairActivity)
