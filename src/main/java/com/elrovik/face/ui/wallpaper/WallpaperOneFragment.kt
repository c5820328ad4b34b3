/*
 * Shows a paged, full-screen list of wallpapers starting at a chosen item, and lets the user apply
 * or save the current one once storage or media permission is held. Navigation arguments fill the
 * list, the start position and the tab index in onCreate, and initViews builds the pager from
 * them. Tap handlers check permission first, then send the tap down one of three paths chosen by a
 * click counter that is saved across sessions. Two status flows carry progress into UI handlers.
 * The companion fields let onResume replay a saved action for a saved position.
 */
package com.elrovik.face.ui.wallpaper

import android.Manifest
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.databinding.ChildWallOneBinding
import com.elrovik.face.data.mode.response.WallPaperEntity
import com.elrovik.face.ui.PermissionsFragment
import com.elrovik.face.ui.base.BaseFragment
import com.elrovik.face.ui.result.vm.LoadStatus
import com.elrovik.face.utils.AnalyticsUtil
import com.elrovik.face.utils.SpUtils
import com.animalface.filter.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.io.Serializable
import com.elrovik.face.ui.wallpaper.settingImg as settingImgBody
import com.elrovik.face.ui.wallpaper.downloadImgFlow as downloadImgBody

class WallpaperOneFragment : BaseFragment() {

    companion object {
        /**
         * Builds the argument bundle that onCreate reads back, so the key strings on both sides
         * must match exactly, including the "wallPaperDataPostion" spelling.
         */
        fun navigateToWallpaper(
            navController: NavController,
            @IdRes destinationId: Int,
            tabIndex: Int,
            position: Int,
            list: List<WallPaperAdEntity>
        ) {
            val bundle = Bundle()
            bundle.putInt("tabIndex", tabIndex)
            bundle.putInt("wallPaperDataPostion", position)
            // The cast throws ClassCastException unless the passed list really implements
            // Serializable, as ArrayList does.
            bundle.putSerializable("wallPaperData", list as Serializable)
            navController.navigate(destinationId, bundle)
        }

        /**
         * Held in the companion, so it is shared by every instance and outlives the fragment;
         * onResume replays 1 as apply and 2 as download, and handleClickAction sets it back to 0.
         */
        var pendingAction = 0

        /**
         * Index into wallPaperList used by onResume when replaying pendingAction, so it must be
         * inside the current list's bounds.
         */
        var savedPosition = 0

    }

    private lateinit var binding: ChildWallOneBinding
    private lateinit var adapter: WallPaperAdapter
    var tabIndex = 0
    private lateinit var wallPaperList: List<WallPaperAdEntity>
    private var permissionRequested = false
    /**
     * Picks the storage permission by API level: 33 and up asks for media images, 29 to 32 for
     * read storage, and older devices for write storage.
     */
    private val permissions = when {
        Build.VERSION.SDK_INT >= 33 -> {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        }

        Build.VERSION.SDK_INT >= 29 -> {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        else -> {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    /**
     * Returns true only when every permission is already held. On the first miss it opens the
     * system request and saves a flag, and on later misses it shows the in-app panel instead. A
     * false result does not retry the tap after a later grant, so the user has to tap again.
     */
    fun checkAndRequestPermission(): Boolean {
        return if (!PermissionsFragment.hasPermissions(requireContext(), permissions)) {
            if (SpUtils.getBooleanWithDefault("CAMERA_REQUEST_PERMISSION_FLAG", false)) {
                showPermissionView()
            } else {
                requestStoragePermission()
                SpUtils.putBoolean2("CAMERA_REQUEST_PERMISSION_FLAG", true)
            }
            false
        } else {
            hideLoading()
            true
        }
    }

    /**
     * Clears pendingAction before dispatching, so a replayed action in onResume runs only once;
     * any type other than 1 is treated as a download.
     */
    fun handleClickAction(type: Int, entity: WallPaperEntity) {
        pendingAction = 0 // 重置操作类型
        when (type) {
            1 -> settingImg(entity)
            else -> downloadImg(entity)
        }
    }

    /**
     * Lazy so the same instance is added in onAttach and removed in onDetach; back always
     * navigates with actionBack instead of popping the stack.
     */
    private val backPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigate(WallPaperOneFragmentDirections.actionBack())
            }
        }
    }

    private var wallPaperPosition = 1

    val settingStatus = MutableStateFlow(LoadStatus.IDLE)

    val wallpaperStatus = MutableStateFlow(LoadStatus.IDLE)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing the fragment as lifecycle owner ties the callback to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDetach() {
        super.onDetach()
        backPressedCallback.remove()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored index is shifted by one, so a tab index of 0 is logged and passed to the
        // adapter as 1.
        tabIndex = requireArguments().getInt("tabIndex", 0) + 1
        // Falls back to 1 when the argument is missing, which then indexes the second item.
        wallPaperPosition = requireArguments().getInt("wallPaperDataPostion", 1)
        wallPaperList =
            requireArguments().getSerializable("wallPaperData") as MutableList<WallPaperAdEntity>

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChildWallOneBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both flows start at IDLE, so each collector runs its handler once right away; as StateFlows,
     * emitting the value they already hold does not run the handler again.
     */
    override fun onScopeReady(scope: CoroutineScope) {
        super.onScopeReady(scope)
        scope.launch {
            settingStatus.collect { handleSaveStatus(it) }
        }

        scope.launch {
            wallpaperStatus.collect { handleSettingStatus(it) }
        }
    }

    override fun initViews() {
        // Indexes the list with the start position, which throws if the position is out of range.
        AnalyticsUtil.logEvent(
            wallPaperList[wallPaperPosition].wallPaperEntity?.moduleId,
            "wallpaper_apply_show",
            tabIndex = tabIndex.toString()
        )
        // A one-column grid together with PagerSnapHelper makes the list move one full item per
        // swipe.
        val layoutManager = GridLayoutManager(context, 1)
        binding.wallOneList.layoutManager = layoutManager
        adapter = WallPaperAdapter(tabIndex)
        adapter.setActivity(requireActivity())
        binding.wallOneList.adapter = adapter
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.wallOneList)
        adapter.setData(wallPaperList as List<WallPaperAdEntity>)
        // Jumps to the start item without animation, then rebinds that item.
        binding.wallOneList.scrollToPosition(this.wallPaperPosition)
        adapter.notifyItemChanged(this.wallPaperPosition)
        adapter.setOnBackClickListener {
            val directions = WallPaperOneFragmentDirections.actionBack()
            findNavController().navigate(directions)
        }
        adapter.setOnSettingClickListener { wallPaperAdEntity, _ ->
            AnalyticsUtil.logEvent(
                wallPaperAdEntity.wallPaperEntity?.moduleId,
                "wallpaper_settings",
                "1",
                tabIndex.toString()
            )
            if (checkAndRequestPermission()) {
                // One counter key is shared by the apply and download listeners, and it starts at
                // 1 when nothing has been saved.
                val wallOneClickCount = SpUtils.getInt2("wallOneClickCount", 1)
                // Example: the first permitted tap reads 1 and runs settingImg directly, and 2 is
                // saved. A following download tap then reads 2 and goes to downloadClickBody2.
                // From the fourth permitted tap onward, the Body3 variants run.
                when (wallOneClickCount) {
                    1 -> {
                        wallPaperAdEntity.wallPaperEntity?.let { settingImg(it) }
                    }
                    2, 3 -> {
                        lifecycleScope.launch {
                            settingClickBody2(this@WallpaperOneFragment, wallPaperAdEntity)
                        }
                    }
                    else -> {
                        lifecycleScope.launch {
                            settingClickBody3(this@WallpaperOneFragment, wallPaperAdEntity)
                        }
                    }
                }
                // Incremented only after the permission check passes, so denied taps do not
                // advance the counter.
                SpUtils.putInt2("wallOneClickCount", wallOneClickCount + 1)
            }
        }
        adapter.setOnDownloadClickListener { wallPaperAdEntity, _ ->
            AnalyticsUtil.logEvent(
                wallPaperAdEntity.wallPaperEntity?.moduleId,
                "wallpaper_Download",
                "1",
                tabIndex.toString()
            )
            if (checkAndRequestPermission()) {
                val wallOneClickCount = SpUtils.getInt2("wallOneClickCount", 1)
                when (wallOneClickCount) {
                    1 -> {
                        wallPaperAdEntity.wallPaperEntity?.let { downloadImg(it) }
                    }
                    2, 3 -> {
                        lifecycleScope.launch {
                            downloadClickBody2(this@WallpaperOneFragment, wallPaperAdEntity)
                        }
                    }
                    else -> {
                        lifecycleScope.launch {
                            downloadClickBody3(this@WallpaperOneFragment, wallPaperAdEntity)
                        }
                    }
                }
                SpUtils.putInt2("wallOneClickCount", wallOneClickCount + 1)
            }
        }
    }

    /**
     * True only when the system says a rationale should be shown for every permission. A single
     * false makes the panel button open app settings instead of asking again.
     */
    private fun shouldShowPermissionRationale(): Boolean {
        permissions.forEach { permission ->
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                return false
            }
        }
        return true
    }

    /**
     * Sets the click listeners again on each call, replacing the earlier ones, and then shows the
     * no-permission panel.
     */
    private fun showPermissionView() {
        binding.closeImage.setOnClickListener {
            if (binding.noPermissionLayout.visibility == View.VISIBLE) {
                binding.noPermissionLayout.visibility = View.GONE
            }
        }
        binding.toPermissionText.setOnClickListener {
            if (shouldShowPermissionRationale()) {
                requestStoragePermission()
            } else {
                // The details screen for this package is opened so the user can grant the
                // permission by hand.
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
                startActivity(intent)
                permissionRequested = true
            }
        }
        binding.noPermissionLayout.visibility = View.VISIBLE
    }

    /**
     * The tips layout stays visible only while the system dialog is open, and the callback hides
     * it whatever the answer is.
     */
    private fun requestStoragePermission() {
        binding.permissionTipsLayout.visibility = View.VISIBLE

        PermissionsFragment.requestPermissions(
            childFragmentManager,
            permissions
        ) { granted ->
            binding.permissionTipsLayout.visibility = View.GONE
            // On a grant, the no-permission panel is hidden; on a denial, it is shown.
            if (granted) {
                dismissLoading2()
            } else {
                showPermissionView()
            }
        }
    }

    /**
     * Hides the no-permission panel, not a progress view.
     */
    private fun hideLoading() {
        binding.noPermissionLayout.visibility = View.GONE
    }

    private fun dismissLoading2() {
        hideLoading()
    }

    /**
     * The decode runs on the IO dispatcher, so the calling coroutine in setWallpaper is not
     * blocked on the main thread.
     */
    private suspend fun loadBitmapAsync(inputStream: InputStream): Bitmap {
        return withContext(Dispatchers.IO) {
            BitmapFactory.decodeStream(inputStream)
        }
    }

    /**
     * Reports through wallpaperStatus and logs "2" on success. Example: a 1000x2000 image on a
     * 1080x2400 display is scaled to exactly 1080x2400, and the aspect ratio is not kept.
     */
    fun setWallpaper(uri: Uri, moduleId: String?) {
        lifecycleScope.launch {
            val wallpaperManager = WallpaperManager.getInstance(requireContext())
            val inputStream: InputStream? =
                runCatching { requireContext().contentResolver.openInputStream(uri) }.getOrNull()
            try {
                // An unopenable URI is turned into a null stream by runCatching, and that null
                // ends here with ERROR.
                if (inputStream == null) {
                    wallpaperStatus.emit(LoadStatus.ERROR)
                    return@launch
                }

                val resultOrder = loadBitmapAsync(inputStream)
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                val bitmap = Bitmap.createScaledBitmap(
                    resultOrder,
                    displayMetrics.widthPixels,
                    displayMetrics.heightPixels,
                    true
                )
                // Failures of setBitmap are caught here and failures from decoding or scaling by
                // the outer catch, so each path ends by emitting ERROR.
                try {
                    wallpaperManager.setBitmap(bitmap)
                    wallpaperStatus.emit(LoadStatus.SUCCESS)
                    AnalyticsUtil.logEvent(
                        moduleId,
                        "wallpaper_settings",
                        "2",
                        tabIndex.toString()
                    )
                } catch (e: Exception) {
                    wallpaperStatus.emit(LoadStatus.ERROR)
                }
            } catch (e: Exception) {
                wallpaperStatus.emit(LoadStatus.ERROR)

            } finally {
                // Runs on every path, including the early return, so the stream is closed once it
                // has been opened.
                inputStream?.close()
            }
        }
    }

    /**
     * Any state that is not LOADING dismisses the loading dialog; LoadStatus values not listed
     * here are ignored.
     */
    fun handleSettingStatus(status: LoadStatus) {
        when (status) {
            LoadStatus.LOADING -> {
                showLoadingDialog()
            }

            LoadStatus.SUCCESS -> {
                dismissLoading()
                showCenterToast(R.string.result_setting_success)
            }

            LoadStatus.ERROR -> {
                dismissLoading()
                showCenterToast(R.string.result_setting_fail)
            }

            LoadStatus.IDLE -> {
                dismissLoading()
            }
            else -> Unit
        }
    }

    /**
     * The member name hides the top-level extension of the same name, so that extension is called
     * through the settingImgBody alias; downloadImg does the same through downloadImgBody.
     */
    private fun settingImg(pair: WallPaperEntity) {
        lifecycleScope.launch {
            this@WallpaperOneFragment.settingImgBody(pair)
        }
    }

    private fun downloadImg(pair: WallPaperEntity) {
        lifecycleScope.launch {
            this@WallpaperOneFragment.downloadImgBody(pair)
        }
    }

    /**
     * Replays a saved action when the fragment becomes visible again, emitting LOADING before the
     * dispatch.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            when (pendingAction) {
                1 -> {
                    wallpaperStatus.emit(LoadStatus.LOADING)
                    // If the entity at savedPosition is null, handleClickAction does not run and
                    // pendingAction stays set, so the replay is tried again on the next resume.
                    wallPaperList[savedPosition].wallPaperEntity?.let { pair ->
                        handleClickAction(1, pair)
                    }
                }
                2 -> {
                    settingStatus.emit(LoadStatus.LOADING)
                    wallPaperList[savedPosition].wallPaperEntity?.let { pair ->
                        handleClickAction(2, pair)
                    }
                }
            }
        }

        // The flag is cleared after the user returns, for example from app settings.
        if (permissionRequested) {
            permissionRequested = false
        }
    }

}
