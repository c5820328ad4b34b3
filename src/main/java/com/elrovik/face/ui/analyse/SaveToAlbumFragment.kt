/*
 * Shows a generated result image with its title and description taken from the navigation
 * arguments, logs analytics events, and saves the image to the gallery when asked. A download tap
 * goes through checkPermission, which does one of three things: it saves at once, it asks for the
 * permission through PermissionsFragment and saves from that callback if it is granted, or, after
 * an earlier request where no rationale is reported, it opens the app's settings page. The
 * permissionRequested flag is the only state kept between taps. The close button and system back
 * both end in navigateBack, which logs a click and then pops the navigation stack.
 */
package com.elrovik.face.ui.analyse

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.Analytics
import analytics.AnalyticsEvent
import coil.load
import com.elrovik.face.ui.PermissionsFragment
import com.elrovik.face.ui.base.BackPressFragment
import com.elrovik.face.utils.AppLogger
import com.elrovik.face.utils.CommonUtil
import com.animalface.filter.R
import app.databinding.FragmentSaveToAlbumBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.SafeClickListener

class SaveToAlbumFragment : BackPressFragment() {

  private lateinit var binding: FragmentSaveToAlbumBinding

  /**
   * Picks one media permission by API level: READ_MEDIA_IMAGES from 33 up, READ_EXTERNAL_STORAGE
   * from 29 to 32, and WRITE_EXTERNAL_STORAGE below 29.
   */
  private val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayOf(READ_MEDIA_IMAGES)
  } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    arrayOf(READ_EXTERNAL_STORAGE)
  } else {
    arrayOf(WRITE_EXTERNAL_STORAGE)
  }

  private val navArgs: SaveToAlbumFragmentArgs by navArgs()

  /**
   * Starts false so the first download tap always shows the system request; once true, later
   * denials fall through to the settings page unless a rationale is reported.
   */
  private var permissionRequested = false

  companion object {
    private const val TAG = "SaveToAlbumFragment"
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = FragmentSaveToAlbumBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.imgClose.setOnClickListener(object : SafeClickListener {
      override fun onSafeClick(v: View) {
        navigateBack()
      }
    })

    binding.imgDownload.setOnClickListener(object : SafeClickListener {
      override fun onSafeClick(v: View) {
        checkPermissionAndSave()
      }
    })

    binding.imgResult.load(File(navArgs.data.imgResultPath))
    binding.tvTitle.text = navArgs.data.title
    binding.tvDes.text = navArgs.data.des

    //style_details_show
    val type = if(navArgs.data.imgGenerateType == 0) "2" else "3"
    Analytics.trackEvent(
        AnalyticsEvent(
            type = type,
            area = "style_details_show",
            imgGenerate = navArgs.data.tab,
            associatedObj = navArgs.data.associatedObj
        )
    )
  }

  private fun checkPermissionAndSave() {
    if (checkPermission()) {
      saveToAlbum()
    }
  }

  private fun saveToAlbum() {
    //style_details_click
    val type = if(navArgs.data.imgGenerateType == 0) "2" else "3"
    Analytics.trackEvent(
        AnalyticsEvent(
            type = type,
            area = "style_details_click",
            clickObj = "1",
            imgGenerate = navArgs.data.tab,
            associatedObj = navArgs.data.associatedObj
        )
    )

    // The file copy and the watermark decoding both run off the main thread; the toast runs only
    // after withContext returns, back on Main.
    lifecycleScope.launch(Dispatchers.Main) {
      withContext(Dispatchers.IO) {
        // save image into gallery
        CommonUtil.savePicToAlbum(
            requireContext(),
            File(navArgs.data.imgResultPath),
            "${System.currentTimeMillis()}.jpg",
            BitmapFactory.decodeResource(resources, R.drawable.watermark),
        )
      }
      Toast.makeText(
          requireContext(), R.string.save_to_album_succeed, Toast.LENGTH_SHORT
      ).show()
    }
  }

  override fun onBackPressed() {
    navigateBack()
  }

  private fun navigateBack() {
    //style_details_click
    val type = if(navArgs.data.imgGenerateType == 0) "2" else "3"
    // clickObj "2" here and "1" in saveToAlbum tell the close action apart from the save action
    // under the same area.
    Analytics.trackEvent(
        AnalyticsEvent(
            type = type,
            area = "style_details_click",
            clickObj = "2",
            imgGenerate = navArgs.data.tab,
            associatedObj = navArgs.data.associatedObj
        )
    )

    findNavController().navigateUp()
  }

  /**
   * Returns false whenever the permission is missing, even when a request is started, so the save
   * then happens only through the requestStoragePermission callback.
   */
  private fun checkPermission(): Boolean = if (!PermissionsFragment.hasPermissions(
          requireContext(), permissions
      )
  ) {
    // A request is made on the first try or if every permission reports a rationale; otherwise the
    // user is sent to this app's details settings page.
    if (!permissionRequested || shouldShowPermissionRationale()) {
      permissionRequested = true
      requestStoragePermission()
    } else {
      showNoPermissionUI()
      val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
      val uri: Uri = Uri.fromParts("package", requireContext().packageName, null)
      intent.data = uri
      startActivity(intent)
    }
    false
  } else true

  /**
   * Returns true only if every permission in the array reports a rationale; the first false stops
   * the loop.
   */
  private fun shouldShowPermissionRationale(): Boolean {
    permissions.forEach {
      val shouldShowRequestPermissionRationale =
          ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
      AppLogger.log(
          TAG, "shouldShowRequestPermissionRationale = $it : result = ${shouldShowRequestPermissionRationale}"
      )
      if (!shouldShowRequestPermissionRationale) {
        return false
      }
    }
    return true
  }

  private fun showNoPermissionUI() {
    lifecycleScope.launch(Dispatchers.Main) {
      Toast.makeText(
          requireContext(), R.string.pls_allow_storage_permissions, Toast.LENGTH_SHORT
      ).show()
    }
  }

  /**
   * The callback receives one combined result: a grant reruns saveToAlbum, and a denial only shows
   * the toast.
   */
  private fun requestStoragePermission() = PermissionsFragment.requestPermissions(
      childFragmentManager, permissions
  ) { allow ->
    if (allow) {
      saveToAlbum()
    } else {
      showNoPermissionUI()
    }
  }
}
