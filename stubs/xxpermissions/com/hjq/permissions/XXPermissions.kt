/*
 * Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: asks Android for
 * permissions through a headless fragment of the activity (the overlay permission through its
 * settings screen, the others through the runtime dialog) and hands the answer to the callback.
 */
package com.hjq.permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Collects permission names and hands them to a headless fragment that asks Android for them and
 * reports the granted and denied lists to the callback.
 */
class XXPermissions private constructor(private val activity: FragmentActivity) {
    private val permissions = mutableListOf<String>()

    fun permission(vararg permissions: String) = apply { this.permissions += permissions }

    fun request(callback: OnPermissionCallback) {
        val fragment = PermissionFragment()
        fragment.permissions = permissions.distinct()
        fragment.callback = callback
        activity.supportFragmentManager.beginTransaction().add(fragment, PermissionFragment::class.java.name).commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun with(activity: FragmentActivity) = XXPermissions(activity)
    }
}

internal class PermissionFragment : Fragment() {
    var permissions: List<String> = emptyList()
    var callback: OnPermissionCallback? = null
    private val granted = mutableListOf<String>()
    private val denied = mutableListOf<String>()

    private val overlayRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        (if (Settings.canDrawOverlays(requireContext())) granted else denied) += Permission.SYSTEM_ALERT_WINDOW
        requestRuntime()
    }

    private val runtimeRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        result.forEach { (permission, ok) -> (if (ok) granted else denied) += permission }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment brought back by the system no longer has its caller.
        if (callback == null) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        val context = requireContext()
        if (Permission.SYSTEM_ALERT_WINDOW in permissions && !Settings.canDrawOverlays(context)) {
            overlayRequest.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}")))
        } else {
            if (Permission.SYSTEM_ALERT_WINDOW in permissions) granted += Permission.SYSTEM_ALERT_WINDOW
            requestRuntime()
        }
    }

    private fun requestRuntime() {
        // Only the overlay permission is taken out here; the library itself also sends other
        // special permissions, such as managing all files, to their settings screens instead of
        // the runtime dialog.
        val runtime = permissions.filter { it != Permission.SYSTEM_ALERT_WINDOW }
        val missing = runtime.filter { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED }
        granted += runtime - missing.toSet()
        if (missing.isEmpty()) finish() else runtimeRequest.launch(missing.toTypedArray())
    }

    private fun finish() {
        val callback = callback ?: return
        this.callback = null
        if (granted.isNotEmpty()) callback.onGranted(granted.toList(), denied.isEmpty())
        if (denied.isNotEmpty()) {
            val never = denied.any { it != Permission.SYSTEM_ALERT_WINDOW && !shouldShowRequestPermissionRationale(it) }
            callback.onDenied(denied.toList(), never)
        }
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
