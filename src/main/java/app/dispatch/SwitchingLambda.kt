/*
 * Routes single-argument callbacks from many screens through one class: the case number picks a
 * branch in invoke, and the receiver is cast to whatever type that branch expects. Most branches
 * cast the argument, act on the receiver and return Unit; cases 7 and 8 return a media item read
 * from a cursor, and case 10 returns a new player view. Related cases share helper methods that
 * branch again on the same case number, so a helper's default branch serves the cases it does not
 * list. No cast is checked at construction, so a case number paired with the wrong receiver or
 * argument type fails with ClassCastException only when the callback runs.
 */
package app.dispatch

import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView
import org.koin.dsl.bind
import org.koin.core.logger.Level
import org.koin.core.KoinApplication
import `as`.PassportSaveSheet
import `as`.PassportSaveState
import `as`.SaveOption
import app.remove.graphic.TextGraphicView
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.karumi.dexter.R
import json.types.MediaItem
import org.koin.core.registry.InstanceRegistry
import androidx.compose.ui.focus.FocusState
import uistate.ErrorState
import androidx.compose.ui.graphics.GraphicsLayerScope
import org.koin.core.module.Module
import app.di.viewmodel.CoreModules
import app.di.viewmodel.DataModules
import app.di.viewmodel.RepositoryModules
import app.di.viewmodel.ServiceModules
import app.di.viewmodel.UseCaseModules
import app.di.viewmodel.ViewModelModules
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import app.popup.SelectTierSheet
import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.registry.ScopeRegistry
import androidx.work.WorkManager
import ls.FinishResultJob
import ls.SuperEraseResultViewModel
import analytics.AppAnalyticsTracker
import androidx.core.os.bundleOf
import androidx.compose.runtime.MutableFloatState
import androidx.media3.common.Player
import pt.ClickableModel
import signin.ui.SignInUiState
import signin.ui.SignInViewModel
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment
import ixvelio.app.remove.screen.login.LoginActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustmentItem
import ixvelio.app.remove.screen.photoeditor.crop.CropCallbacks
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.stickers.StickerSelection
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerPagerFragment
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView
import ixvelio.app.remove.screen.photoeditor.text.pager.TextPagerHost
import ixvelio.app.remove.screen.picker.ImagePickerRouter
import ixvelio.app.remove.screen.picker.PhotoGuideBottomSheet
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import photoeditor.state.SwitchToolTask
import androidx.compose.runtime.State
import app.editor.compose.AppExtensions
import app.editor.compose.AppUtils
import tt.HostFragment
import timber.log.Timber
import kotlinx.coroutines.launch
import vo.TextTabUtils
import ads.consent.WorkerModules
import xs.ClosePremiumTask
import xs.PlanBottomSheet
import xs.SubscriptionState
import app.editor2.BaseActivity
import app.editor2.BaseScreenFragment
import app.norvitra.InputViewModel
import zp.InjectedWorkerFactory

/**
 * One-argument callback whose behaviour is selected by [caseId]; [receiver] is the object the
 * selected callback works on.
 */
@OptIn(KoinInternalApi::class)
class SwitchingLambda(
    val receiver: Any?,
    val caseId: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds a MediaItem from the cursor's current row. Case 7 resolves the row id against the
     * external images collection, and every other case uses the external videos collection. Any
     * exception inside either block is logged and null is returned, so a row whose id is null (the
     * !! throws) yields null rather than an item. A null bucket name leaves bucketName at its
     * initial value, and a null date becomes 0. For example, a row with id 42 and date 1000 gives
     * a content URI ending in /42 and date 1000.
     */
    fun readMediaItem(cursor: Cursor): MediaItem? {
        val fallbackDate = 0L
        var bucketName = ""
        var item: MediaItem? = null
        when (caseId) {
            7 -> {
                try {
                    val columnIndex = cursor.getColumnIndex("bucket_display_name")
                    val name: String? = if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                    if (name != null) {
                        bucketName = name
                    }
                    val idIndex = cursor.getColumnIndex("_id")
                    val id: Long? = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
                    val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id!!)
                    val dateIndex = cursor.getColumnIndex("date_added")
                    val dateAdded: Long? = if (cursor.isNull(dateIndex)) null else cursor.getLong(dateIndex)
                    val date = dateAdded ?: fallbackDate
                    item = MediaItem(bucketName, uri, date)
                } catch (e2: Exception) {
                    val tree = Timber.Forest
                    tree.tag("LogService")
                    tree.e(e2, "Unable to getImage from cursor")
                }
            }
            else -> {
                try {
                    val columnIndex = cursor.getColumnIndex("bucket_display_name")
                    val name: String? = if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
                    if (name != null) {
                        bucketName = name
                    }
                    val idIndex = cursor.getColumnIndex("_id")
                    val id: Long? = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
                    // Same steps as case 7 except for the collection URI; case 8 from invoke
                    // reaches this branch.
                    val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id!!)
                    val dateIndex = cursor.getColumnIndex("date_added")
                    val dateAdded: Long? = if (cursor.isNull(dateIndex)) null else cursor.getLong(dateIndex)
                    val date = dateAdded ?: fallbackDate
                    item = MediaItem(bucketName, uri, date)
                } catch (e2: Exception) {
                    val tree = Timber.Forest
                    tree.tag("LogService")
                    tree.e(e2, "Unable to getImage from cursor")
                }
            }
        }
        return item
    }

    /**
     * Handles a view passed to a view callback. invoke sends cases 3, 4, 25, 27 and 28 here, and
     * case 28 lands in the default branch, so its receiver must be a ClickableModel.
     */
    fun onView(view: View) {
        val e1 = receiver
        when (caseId) {
            3 -> {
                // Copies the argument view's translation, scale and rotation onto the layer's
                // image so the image follows the transformed view; pivot values are not copied.
                val image: View = (e1 as SnapLayerImageView).binding.image as ImageView
                image.translationX = view.translationX
                image.translationY = view.translationY
                image.scaleX = view.scaleX
                image.scaleY = view.scaleY
                image.rotation = view.rotation
            }
            4 -> (e1 as SelectTierSheet).dismiss()
            25 -> (e1 as PhotoGuideBottomSheet).dismissAllowingStateLoss()
            27 -> {
                val dialog = (e1 as PlanBottomSheet).dialog
                if (dialog != null) {
                    val bottomSheet: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
                    if (bottomSheet != null) {
                        val behavior = BottomSheetBehavior.from(bottomSheet)
                        // 3 is BottomSheetBehavior.STATE_EXPANDED. The peek height then takes the
                        // argument view's measured height, which reads 0 if that view has not been
                        // measured yet.
                        behavior.state = 3
                        behavior.peekHeight = view.measuredHeight
                    }
                }
            }
            else -> {
                val listener = (e1 as ClickableModel).onClickListener
                // A null listener makes the click a no-op.
                listener?.onClick(view)
            }
        }
    }

    /**
     * Passes an error state to the hosting BaseActivity. Case 2 gets the activity from a
     * BaseScreenFragment, and every other case (invoke's default branch) gets it from a
     * HostFragment. If the fragment is detached, or its activity is not a BaseActivity, host stays
     * null and the error is dropped.
     */
    fun forwardError(state: ErrorState) {
        var host: BaseActivity? = null
        val e1 = receiver
        when (caseId) {
            2 -> {
                val activity = (e1 as BaseScreenFragment).activity
                if (activity is BaseActivity) {
                    host = activity
                }
                host?.handleErrorState(state)
            }
            else -> {
                val fragment: Fragment = e1 as HostFragment
                val activity = fragment.activity
                if (activity is BaseActivity) {
                    host = activity
                }
                host?.handleErrorState(state)
            }
        }
    }

    /**
     * Case 22 marks the style as selected in the text menu and, when a listener is set, adds a
     * centered text graphic showing the sample text to the editor canvas. Any other case (23 from
     * invoke) only forwards the style to the pager host's item callback.
     */
    fun onTextStyleSelected(style: TextStyleBuilder) {
        val e1 = receiver
        when (caseId) {
            22 -> {
                val view = e1 as TextMenuView
                TextMenuView.applySelection(view, style)
                val listener = view.textMenuListener
                if (listener != null) {
                    // The listener is cast to EditorActivity, so a listener of any other type
                    // throws ClassCastException here.
                    val activity = listener as EditorActivity
                    val editorView = activity.getSnapPhotoEditorView()
                    val sampleText = editorView.context
                        .getString(ixvelio.app.remove.R.string.editor_tool_text_input_sample_text)
                    val graphicView = editorView.graphicView
                    val context = graphicView.context
                    val textView = TextGraphicView(context)
                    // -2 is WRAP_CONTENT for both sides and gravity 17 is Gravity.CENTER, so the
                    // new text starts centered in the graphic view.
                    val params = FrameLayout.LayoutParams(-2, -2)
                    params.gravity = 17
                    textView.layoutParams = params
                    // A generated id gives each added text graphic a distinct view id.
                    textView.id = View.generateViewId()
                    graphicView.addGraphic(textView)
                    // The sample text is set first and the style applied afterwards to the inner
                    // text view, so the text appears in the chosen style.
                    textView.objectView.setText(sampleText)
                    textView.styleBuilder = style
                    TextTabUtils.applyTextStyle(textView.objectView, style)
                    // The activity is notified only after the graphic is attached and styled.
                    activity.onTextAdded()
                    val bundle = Bundle()
                    // The event records the style id under the sticker_option key.
                    bundle.putAll(bundleOf(Pair("sticker_option", style.id)))
                    AppAnalyticsTracker.analytics().logEvent("LOCAL_EDITOR_CLICK_STICKER_OPTION", bundle)
                }
            }
            else -> {
                val onItemClick = (e1 as TextPagerHost).onItemClick
                onItemClick?.invoke(style)
            }
        }
    }

    /**
     * Case 20 marks the sticker as selected in the menu and passes a StickerSelection to the menu
     * listener. Any other case (21 from invoke) passes only the sticker URL to the pager
     * fragment's callback. A null listener or callback leaves only the selection step.
     */
    fun onStickerSelected(stickerItem: StickerItem) {
        val e1 = receiver
        when (caseId) {
            20 -> {
                val view = e1 as StickerMenuView
                StickerMenuView.applySelection(view, stickerItem)
                val listener = view.listener
                listener?.onStickerSelected(StickerSelection(stickerItem))
            }
            else -> {
                val onItemClick = (e1 as StickerPagerFragment).onStickerClick
                onItemClick?.invoke(stickerItem.url)
            }
        }
    }

    /**
     * Entry point for Function1, where each case casts the argument to the type its branch needs.
     * Cases 7 and 8 return the MediaItem or null, case 10 returns the created PlayerView, and
     * every other case returns Unit. Case numbers above 28, and negative ones, fall to the default
     * branch and are treated as error forwarding.
     */
    override fun invoke(o: Any?): Any? {
        val e1 = receiver
        when (caseId) {
            // Only raises the journal error flag; the argument is ignored.
            0 -> {
                (e1 as DiskCache).journalHasErrors = true
                return Unit
            }
            1 -> {
                // Starts the dependency container with the application context and the app modules
                val setup = o as KoinApplication
                // The receiver is the application object that becomes the container's Context.
                val application = e1 as IxveLioApplication
                val container = setup.koin
                if (container.logger.isAt(Level.INFO) &&
                    container.logger.isAt(Level.INFO)
                ) {
                    container.logger.info(
                        "[init] declare Android Context",
                    )
                }
                // Declares the application as one shared instance, also bound to Context, so
                // lookups by either type resolve to the same object.
                val p: Module.() -> Unit =
                    { single<android.app.Application> { application } bind Context::class }
                val contextModule =
                    Module(
                        false,
                    )
                p.invoke(contextModule)
                // The context module is loaded first because the WorkManager setup at the end
                // resolves Context from the root scope.
                container.loadModules(
                    listOf(contextModule),
                    true,
                )
                val list =
                    listOf(
                            *arrayOf(
                                CoreModules.module,
                                WorkerModules.module,
                                DataModules.module,
                                RepositoryModules.module,
                                UseCaseModules.module,
                                ServiceModules.module,
                                ViewModelModules.module,
                            ),
                        )
                val loggable = container.logger.isAt(Level.INFO)
                // Only the app module list honours the caller's override flag (modules() reads
                // it); the context module above ignores it.
                if (loggable) {
                    val startTime = System.nanoTime()
                    setup.modules(
                        list,
                    )
                    val endTime = System.nanoTime()
                    // Converts nanoseconds to milliseconds as a Double; for example, a 2_500_000
                    // ns load reports 2.5 ms.
                    val elapsedTime = (endTime - startTime) / 1_000_000.0
                    // Counts every entry in the instance registry at this point, including those
                    // from the context module loaded above, not just the definitions in this list.
                    val size =
                        (
                            (container.instanceRegistry as InstanceRegistry).instances as Map<*, *>
                        ).size
                    val s = "loaded $size definitions in $elapsedTime ms"
                    container.logger.info(s)
                } else {
                    setup.modules(
                        list,
                    )
                }
                // Workers are created through InjectedWorkerFactory, wrapped in a delegating
                // factory that can hold further factories.
                val androidContextAttributes = androidx.work.DelegatingWorkerFactory()
                val workerFactory = InjectedWorkerFactory()
                androidContextAttributes.addFactory(workerFactory)
                val wc = androidx.work.Configuration.Builder()
                wc.setWorkerFactory(androidContextAttributes)
                val configuration = wc.build()
                // WorkManager.initialize throws IllegalStateException if WorkManager is already
                // initialized, so this must run once, and before any WorkManager.getInstance call.
                WorkManager.initialize(
                    (
                        container.scopeRegistry as ScopeRegistry
                    ).rootScope.get<Context>(
                        Context::class,
                        null,
                        null,
                    ),
                    configuration,
                )
                return Unit
            }
            2 -> {
                // Case 2 forwards the error through a BaseScreenFragment receiver.
                forwardError(o as ErrorState)
                return Unit
            }
            3 -> {
                onView(o as View)
                return Unit
            }
            4 -> {
                onView(o as View)
                return Unit
            }
            5 -> {
                // Cases 5, 15 and 16 route through invoke(String), which branches on the same case
                // number.
                invoke(o as String)
                return Unit
            }
            6 -> {
                val option = o as SaveOption
                val ordinal = option.ordinal
                // Ordinal 0 logs the free-option event and ordinal 1 logs the pro-option event.
                // Any other option logs nothing but still updates the state below.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        val bundle = Bundle()
                        AppAnalyticsTracker.analytics().logEvent(
                            "PASSPORT_MAKER_SAVE_OPTION_CLICK_PRO",
                            bundle,
                        )
                    }
                } else {
                    val bundle = Bundle()
                    AppAnalyticsTracker.analytics().logEvent(
                        "PASSPORT_MAKER_SAVE_OPTION_CLICK_FREE",
                        bundle,
                    )
                }
                val viewModel = (e1 as PassportSaveSheet).getViewModel()
                // This compare-and-set loop re-reads the state and retries until no concurrent
                // update slipped in between, so the chosen option is never written over a stale
                // copy.
                while (true) {
                    val stateFlow = viewModel.uiState
                    val value = stateFlow.value
                    if (stateFlow.compareAndSet(value, (value as PassportSaveState).copy(option))) {
                        break
                    }
                }
                return Unit
            }
            // Case 7 reads an image row and case 8 reads a video row.
            7 -> return readMediaItem(o as Cursor)
            8 -> return readMediaItem(o as Cursor)
            9 -> {
                val onOnboardingCompleted = o as Boolean
                // A false argument does nothing. A true one launches FinishResultJob in the view
                // model's scope, which is cancelled when that view model is cleared.
                if (onOnboardingCompleted) {
                    val fragment = e1 as SuperEraseResultFragment
                    // Reading the lazy value creates the view model on first access.
                    val viewModel = fragment.viewModelLazy.value as SuperEraseResultViewModel
                    viewModel.viewModelScope.launch(
                        block = FinishResultJob(viewModel, null),
                    )
                }
                return Unit
            }
            10 -> {
                // The argument is the Context for the new view, and the receiver is the player
                // shown in it.
                val playerView = PlayerView(o as Context, null)
                val player = e1 as Player
                // The built-in playback controls are hidden, then the player is attached and
                // prepared. The view is returned for the caller to place, and playback is not
                // started here.
                playerView.setUseController(false)
                playerView.setPlayer(player)
                player.prepare()
                return playerView
            }
            11 -> {
                // Any Number is accepted; for example, Int 1 becomes 1.0f and Double 0.25 becomes
                // 0.25f.
                val f = (o as Number).toFloat()
                (e1 as MutableFloatState).floatValue = f
                return Unit
            }
            12 -> {
                val scope = o as GraphicsLayerScope
                val f = (
                    (
                        e1 as State<*>
                    ).value as Number
                ).toFloat()
                // The State's current value becomes the layer alpha. Because it is read inside the
                // graphics-layer block, a change to it updates the layer.
                scope.alpha = f
                return Unit
            }
            13 -> {
                // A null result, or a result with no link, ends the case with no effect.
                val result = o as PendingDynamicLinkData?
                if (result != null) {
                    var data: Uri? = null
                    val dynamicLinkData = result.link
                    if (dynamicLinkData != null) {
                        val b1 = dynamicLinkData.toString()
                        if (b1 != null) {
                            data = Uri.parse(b1)
                        }
                    }
                    if (data != null) {
                        val dataString = data.toString()
                        val activity = e1 as LoginActivity
                        // Only links that start with the sign-in link prefix, matched
                        // case-sensitively, reach the view model; all other links are ignored.
                        if (dataString.startsWith(
                                "https://links.example/SignIn",
                                false,
                            )
                        ) {
                            activity.getViewModel().handleSignInLink(dataString)
                        }
                    }
                }
                return Unit
            }
            14 -> {
                val n = o as FocusState
                // Shows the keyboard when focus is gained. Losing focus does not hide it, and a
                // null controller is skipped.
                if (n.isFocused) {
                    val keyboard = e1 as SoftwareKeyboardController?
                    if (keyboard != null) {
                        keyboard.show()
                    }
                }
                return Unit
            }
            15 -> {
                invoke(o as String)
                return Unit
            }
            16 -> {
                invoke(o as String)
                return Unit
            }
            17 -> {
                val item = o as AdjustmentItem
                val view = e1 as AdjustMenuView
                // The selection is marked in the menu before the listener is told, so a null
                // listener leaves only the selection change.
                view.selectItem(item)
                val listener = view.listener
                listener?.onAdjustSelected(item)
                return Unit
            }
            18 -> {
                (e1 as CropCallbacks).onCropRatioSelected(o as CropRatio)
                return Unit
            }
            19 -> {
                val e = o as EditorTool
                val listener = (e1 as EditorMainBottomNavigationView).listener
                if (listener != null) {
                    val activity = listener as EditorActivity
                    // The current tool is read before the switch task starts, so the task receives
                    // both the old tool and the new one.
                    val currentTool = activity.getViewModel().currentTool
                    // Tapping the tool that is already active does nothing, not even logging.
                    if (e != activity.getViewModel().currentTool) {
                        val premiumTool = AppExtensions.isPremiumTool(e)
                        // The switch runs in the activity's lifecycle scope, so it is cancelled if
                        // the activity is destroyed. The analytics event below is logged without
                        // waiting for the switch to finish.
                        activity.lifecycleScope.launch(
                            block = SwitchToolTask(premiumTool, activity, currentTool, e, null),
                        )
                        val bundle = Bundle()
                        bundle.putAll(bundleOf(Pair("editor_tool", e.id)))
                        AppAnalyticsTracker.analytics().logEvent("LOCAL_EDITOR_CLICK_EDITOR_TOOL", bundle)
                    }
                }
                return Unit
            }
            20 -> {
                onStickerSelected(o as StickerItem)
                return Unit
            }
            21 -> {
                onStickerSelected(o as StickerItem)
                return Unit
            }
            22 -> {
                onTextStyleSelected(o as TextStyleBuilder)
                return Unit
            }
            23 -> {
                onTextStyleSelected(o as TextStyleBuilder)
                return Unit
            }
            24 -> {
                // Opens the store listing through the market scheme. If no app handles that
                // scheme, ActivityNotFoundException switches to the web listing. The web intent's
                // startActivity sits outside the try, so a failure there propagates.
                val context = (e1 as ImagePickerRouter).context
                try {
                    val intent =
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=ixvelio.app.remove"),
                        )
                    context.startActivity(intent)
                } catch (e2: ActivityNotFoundException) {
                    val intent =
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.remove"),
                        )
                    context.startActivity(intent)
                }
                return Unit
            }
            25 -> {
                onView(o as View)
                return Unit
            }
            26 -> {
                val subscriptionState = o as SubscriptionState
                // A subscribed state does nothing here; only a non-subscribed state closes the
                // premium flow.
                if (!subscriptionState.isSubscribed) {
                    val activity = e1 as PremiumPlanActivity
                    // The extra defaults to false when it is absent.
                    val openHomeScreenAfterClose =
                        activity.intent.getBooleanExtra(
                            "should_open_home_screen_after_close",
                            false,
                        )
                    if (openHomeScreenAfterClose) {
                        // Home is opened before the flow is finished and the close task is
                        // launched.
                        activity.getViewModel().homeNavigator.openHome()
                    }
                    activity.getViewModel().finishPremiumFlow()
                    val closeTask = ClosePremiumTask(activity, null)
                    // The close task runs through AppUtils.launchInActivityScope with this
                    // activity.
                    AppUtils.launchInActivityScope(
                        activity,
                        closeTask,
                    )
                }
                return Unit
            }
            27 -> {
                onView(o as View)
                return Unit
            }
            28 -> {
                onView(o as View)
                return Unit
            }
            else -> {
                // Default branch: every other case number forwards the error through a
                // HostFragment receiver.
                forwardError(o as ErrorState)
                return Unit
            }
        }
    }

    /**
     * Handles string callbacks. Case 5 passes the input to the input view model, case 15 starts
     * email-link sign-in, and any other case (16 from invoke) navigates to the walk_though/ route
     * with the string appended. For example, "intro" gives walk_though/intro.
     */
    fun invoke(s: String) {
        val e1 = receiver
        when (caseId) {
            5 -> (e1 as InputViewModel).onInput(s)
            15 -> {
                // Email sign in
                val viewModel = e1 as SignInViewModel
                // Sets isLoading with the same compare-and-set retry loop as case 6, before any
                // check or network call.
                while (true) {
                    val stateFlow = viewModel.uiState
                    val currentState = stateFlow.value
                    if (stateFlow.compareAndSet(
                            currentState,
                            (currentState as SignInUiState).copy(isLoading = true),
                        )
                    ) {
                        break
                    }
                }
                val email = s
                // Builds settings for an email sign-in link that opens in this app. The URL set
                // here is the same prefix that case 13 checks when a link comes back.
                val h = ActionCodeSettings.newBuilder()
                h.setUrl("https://links.example/SignIn")
                h.setHandleCodeInApp(true)
                h.setIOSBundleId("com.example.iosapp")
                // Installs the app when missing, with no minimum version.
                h.setAndroidPackageName("ixvelio.app.remove", true, null)
                val actionCodeSettings =
                    h.build()
                // Uses the FirebaseApp registered under the name sign_in_firebase; getInstance
                // throws IllegalStateException if no app with that name was initialized.
                val auth =
                    FirebaseAuth.getInstance(
                        FirebaseApp.getInstance("sign_in_firebase"),
                    )
                // An empty email throws IllegalArgumentException here, after the loading flag has
                // already been set.
                Preconditions.checkNotEmpty(
                    email,
                )
                Preconditions.checkNotNull(
                    actionCodeSettings,
                )
                // Handle-code-in-app was set to true above, so this check passes for the settings
                // built here.
                if (!actionCodeSettings.canHandleCodeInApp()) {
                    throw IllegalArgumentException(
                        "You must set canHandleCodeInApp in your ActionCodeSettings to true for Email-Link Sign-in.",
                    )
                }
                // The completion listener is built with the email and the view model, so its
                // result handling can reach both.
                auth.sendSignInLinkToEmail(email, actionCodeSettings)
                    .addOnCompleteListener(
                        androidx.fragment.app.d_2(
                            2,
                            email,
                            viewModel,
                        ),
                    )
            }
            else -> (e1 as NavController).navigate("walk_though/" + s)
        }
    }
}
