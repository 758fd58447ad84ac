/*
 * Draws each EditBackgroundUiModel emission onto the fragment's views. Each pass rebuilds the tabs
 * when needed, syncs the background controller, and draws the chosen image or color background. It
 * then sets the slider for that category, opens the result screen once after an export, starts the
 * loading or view-hiding job, and refreshes the save button. The whole model is applied again on
 * every emission, so each step must be safe to repeat.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import androidx.lifecycle.lifecycleScope

import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import ixvelio.app.remove.R

import core.AppContext
import app.editor2.EditorBaseActivity
import editor.isDailyLimitReached
import prefs.AppPrefs
import button.ButtonState
import transform.ImageTransform

internal class EditBackgroundStateCollector(private val fragment: EditBackgroundFragment) :
    FlowCollector<EditBackgroundUiModel> {
    override suspend fun emit(value: EditBackgroundUiModel) {
        val binding = fragment.binding
        with(value) {
            editBitmap?.let { binding.backgroundView.setInitialImageBitmap(it) }
            val types = backgroundTypes ?: emptyList()
            var selectedId = selectedItem?.second
            // When types is empty, the tab and controller sync is skipped, but the rest of the
            // drawing still runs.
            if (types.isNotEmpty()) {
                // Tabs are rebuilt only when the list has more entries than there are tabs; an
                // equal or shorter list keeps the existing tabs. Old listeners are cleared first
                // so that one tap does not call selectTab more than once.
                if (binding.tabLayout.tabCount < types.size) {
                    binding.tabLayout.removeAllTabs()
                    binding.tabLayout.clearOnTabSelectedListeners()
                    types.forEach {
                        binding.tabLayout.addTab(
                            binding.tabLayout.newTab().setText(it.title)
                        )
                    }
                    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            fragment.viewModel.selectTab(tab.position)
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                        override fun onTabReselected(tab: TabLayout.Tab) = Unit
                    })
                }
                // Selecting a tab in code fires onTabSelected, which calls selectTab with the same
                // index; the position check stops this from happening on every emission.
                if (binding.tabLayout.selectedTabPosition != selectedTabIndex) binding.tabLayout.getTabAt(
                    selectedTabIndex
                )?.select()
                // selectedTabIndex must be a valid index into types, or this line throws.
                val category = types[selectedTabIndex]
                fragment.backgroundController.backgroundType = category
                fragment.backgroundController.selectedItemId = selectedId
            }
            val opacityProgress = opacity
            val currentBlur = blur
            selectedItem?.let {
                // Only image and color categories draw a background. An image uses the blur value
                // and backgroundInfo, and falls back to a new ImageTransform when backgroundInfo
                // is null.
                if (it.first is ImageCategory) {
                    fragment.binding.backgroundView.setImageBackground(
                        it.second,
                        currentBlur,
                        backgroundInfo ?: ImageTransform()
                    )
                } else if (it.first is ColorCategory) {
                    fragment.binding.backgroundView.setColorBackground(it.second, opacityProgress)
                }
            }
            // The slider shows opacity for a color category and blur for any other category,
            // including images.
            selectedItem?.let { it.first?.let { category ->
                when (category) {
                    is ColorCategory -> {
                        fragment.binding.sliderLabel.text =
                            fragment.getString(R.string.edit_background_label_opacity)
                        fragment.binding.slider.value = opacityProgress
                    }

                    else -> {
                        fragment.binding.sliderLabel.text =
                            fragment.getString(R.string.edit_background_label_blur)
                        fragment.binding.slider.value = currentBlur
                    }
                }
            } }
            if (shouldShowSaveImagePopup && exportedUri != null) {
                (fragment.activity as? EditorBaseActivity)?.openResult(
                    exportedUri,
                    "remove_background"
                )
                // Clearing the flag stops later emissions from opening the result screen again for
                // the same export.
                fragment.viewModel.uiState9.update { it.copy(shouldShowSaveImagePopup = false) }
                // Count the saved remove-background images
                val savedCount = AppPrefs.getInt(AppContext.get(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1
                AppPrefs.putInt(AppContext.get(), savedCount, "SAVED_REMOVE_BG_IMAGE_COUNT")
            }
            progressLoading?.let { effectSettings ->
                val messageRes = if (effectSettings.messageRes != 0) effectSettings.messageRes else null
                // A new job is launched in the view's lifecycle scope on every emission, and
                // launchWhenStarted holds it until the view is at least started.
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted(
                    loadingMessageShower(
                        messageRes,
                        fragment
                    )
                )
            } ?: fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted(
                blockViewHider(
                    fragment
                )
            )
            fragment.binding.backgroundView.objectLayerView.setTransformInfo(
                objectInfo ?: ImageTransform()
            )
            fragment.updateButtonsEnabled()
            // The save button shows its limit state once the editor_preview daily limit is reached
            // and is enabled otherwise; its counter is refreshed on every emission.
            if (fragment.viewModel.isDailyLimitReached("editor_preview")) {
                fragment.binding.saveButton.setState(ButtonState.LIMIT)
            } else {
                fragment.binding.saveButton.setState(ButtonState.ENABLE)
            }
            fragment.binding.saveButton.setCounter(availableSaveCount)
        }
    }
}
