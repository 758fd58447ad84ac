/*
 * A single shared instance of a TabStyleBase subtype that adds no members.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import tabs.TabStyleBase;

public final class ColorTabStyle extends TabStyleBase {

    public static final ColorTabStyle INSTANCE = new ColorTabStyle();
}
