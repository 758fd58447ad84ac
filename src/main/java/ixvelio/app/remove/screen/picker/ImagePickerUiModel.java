/*
 * Immutable pair of the album list shown in the picker and the currently selected album, which may
 * be null; equality and hashing cover both fields.
 */
package ixvelio.app.remove.screen.picker;

import kotlin.collections.EmptyList;

import json.types.Album;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerUiModel {
    public final List allAlbums;
    public final Album selectedAlbum;

    /**
     * Starts with no albums and no selection.
     */
    public ImagePickerUiModel() {
        this(EmptyList.INSTANCE, null);
    }

    public ImagePickerUiModel(List allAlbums, Album selectedAlbum) {
        Intrinsics.checkNotNullParameter(allAlbums, "allAlbums");
        this.allAlbums = allAlbums;
        this.selectedAlbum = selectedAlbum;
    }

    /**
     * Keeps the given model's album list and swaps in selectedAlbum, which may be null to clear
     * the selection; the given model itself is not changed.
     */
    public static ImagePickerUiModel copy(ImagePickerUiModel imagePickerUiModel, Album selectedAlbum) {
        List allAlbums = imagePickerUiModel.allAlbums;
        Intrinsics.checkNotNullParameter(allAlbums, "allAlbums");
        return new ImagePickerUiModel(allAlbums, selectedAlbum);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePickerUiModel)) {
            return false;
        }
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) obj;
        if (!Intrinsics.areEqual(this.allAlbums, imagePickerUiModel.allAlbums)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedAlbum, imagePickerUiModel.selectedAlbum)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with a list hash h and no selection, the result is 31*h, since the +0 and the
        // null album both add nothing.
        int iHashCode = (this.allAlbums.hashCode() * 31) + 0;
        Album album = this.selectedAlbum;
        return iHashCode + (album != null ? album.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ImagePickerUiModel(allAlbums=" + this.allAlbums + ", selectedAlbum=" + this.selectedAlbum + ")";
    }
}
