/*
 * Serves an album's media list in pages keyed by offset. The list is read once, on the first load,
 * so a new source is needed to see later changes.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import json.types.MediaItem

/** Pages an album's media, read once through [query], to the pickers' grids by offset. */
class MediaPagingSource(private val query: () -> List<MediaItem>) : PagingSource<Int, MediaItem>() {
    private val items by lazy { query() }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaItem> = try {
        val offset = params.key ?: 0
        val end = minOf(items.size, offset + params.loadSize)
        // With 70 items, offset 60 and loadSize 30: end is 70, the page holds items 60 to 69,
        // prevKey is 30 and nextKey is null.
        LoadResult.Page(
            data = items.subList(minOf(offset, end), end),
            prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
            nextKey = if (end >= items.size) null else end
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * Centres the refresh on the anchor: anchor 50 with initialLoadSize 90 gives key 5.
     */
    override fun getRefreshKey(state: PagingState<Int, MediaItem>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
