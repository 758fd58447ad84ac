/*
 * ViewPager2 adapter that gives each sticker tab its own StickerPagerFragment. Page 0 always
 * returns the single fragment made in the constructor; every other page gets a fresh fragment
 * loaded with that tab's sticker URLs. Each fragment reports a click as a URL, which is wrapped in
 * a StickerItem and passed to the callback.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ixvelio.app.remove.screen.photoeditor.stickers.StickerTab;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPagerAdapter extends FragmentStateAdapter {

    @NonNull
    public final List<StickerTab> items;
    public final Function1 listener;
    /**
     * Built once without a sticker list; every createFragment(0) call returns this same instance.
     */
    public final StickerPagerFragment defaultFragment;

    public StickerPagerAdapter(@NonNull FragmentActivity fragmentActivity, @NonNull List<StickerTab> items, @NonNull Function1 callback) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.listener = callback;
        StickerPagerFragment myFragment = new StickerPagerFragment();
        myFragment.setOnStickerClick(url -> { callback.invoke(new StickerItem(url)); return Unit.INSTANCE; });
        this.defaultFragment = myFragment;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return this.defaultFragment;
        }
        // Page n maps to items[n], so items[0] never supplies stickers but still counts in
        // getItemCount.
        StickerTab item = this.items.get(position);
        StickerPagerFragment myFragment = new StickerPagerFragment();
        List<String> icons = item.stickers;

        Intrinsics.checkNotNullParameter(icons, "value");
        // The same URL list goes to the fragment and to its controller's items.
        myFragment.setStickers(icons);
        StickerItemEpoxyController controller = (StickerItemEpoxyController) myFragment.controller.getValue();
        controller.setItems(icons);

        // Uses the listener field, which holds the same callback the constructor's lambda calls.
        myFragment.setOnStickerClick(url -> { this.listener.invoke(new StickerItem(url)); return Unit.INSTANCE; });
        return myFragment;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
