package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** The loading spinner as a dialog fragment, showing the app's LoadingDialog. */
class LoadingDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        com.elrovik.face.ui.dialog.LoadingDialog.Builder(requireContext()).create()
}
