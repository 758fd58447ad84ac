/*
 * Holds the fallback font item: inter_medium, labelled "Default", at size 16.
 */
package ixvelio.app.remove.screen.preview.addtext;

import ixvelio.app.remove.R;

public abstract class TextStyleDefaults {
    public static final FontItem DEFAULT_FONT = new FontItem(R.font.inter_medium, "Default", 16.0f);
}
