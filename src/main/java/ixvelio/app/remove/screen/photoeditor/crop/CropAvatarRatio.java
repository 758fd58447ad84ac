/*
 * A CropRatio subclass with one shared instance, AVATAR_RATIO, built from a label string, a ratio
 * name and an icon resource.
 */
package ixvelio.app.remove.screen.photoeditor.crop;

import app.session.constants.CropRatioNames;

import ixvelio.app.remove.R;

public final class CropAvatarRatio extends CropRatio {
    public static final CropAvatarRatio AVATAR_RATIO =
            new CropAvatarRatio(R.string.editor_tool_crop_flip_avar, CropRatioNames.AVATAR,
                    R.drawable.ic_ratio_ava);

    public CropAvatarRatio(int labelRes,
                           String ratio, int icon) {
        super(labelRes, ratio, icon);
    }
}
