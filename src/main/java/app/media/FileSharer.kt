package app.media

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.net.toFile

object FileSharer {
    fun share(context: Context, fileUri: Uri, title: String): Boolean {
        try {
            var shareUri = fileUri
            // file:// uris cannot be shared directly, wrap them through the FileProvider
            if (fileUri.toString().startsWith("file://")) {
                // The authority must match a FileProvider declared for this package; if it does
                // not, getUriForFile throws and share returns false.
                shareUri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".an.file.path",
                    fileUri.toFile()
                )
            }
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, shareUri)
                // Uses the uri after any rewrite; the resolver may return null here, leaving the
                // intent without a type.
                type = context.contentResolver.getType(shareUri)
            }
            val sharIntentWrapped = Intent.createChooser(shareIntent, title)
            val resInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.queryIntentActivities(
                    sharIntentWrapped,
                    PackageManager.ResolveInfoFlags.of(
                        PackageManager.MATCH_DEFAULT_ONLY.toLong()
                    )
                )
            } else context.packageManager.queryIntentActivities(
                sharIntentWrapped,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            // Every package the query returns gets read and write access to the shared uri before
            // the chooser starts.
            for (resolveInfo in resInfoList) {
                context.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    shareUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            // A true result only means the chooser was launched, not that any app received the
            // file.
            context.startActivity(sharIntentWrapped)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
