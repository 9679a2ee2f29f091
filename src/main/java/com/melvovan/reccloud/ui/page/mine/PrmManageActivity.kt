/*
 * Shows whether the storage-write and microphone permissions are granted, one label per
 * permission, and wires the toolbar back icon and both labels to PrmManageClickListener with
 * indices 0, 1 and 2. The labels are set once when the observers are set up and again on every
 * resume, so a permission changed while the screen was paused shows its new state on return.
 */
package com.melvovan.reccloud.ui.page.mine

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityPrmManageBinding
import app.mine.PrmManageClickListener

class PrmManageActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val ZERO = 0
    }

    /**
     * Casts the generic binding to this screen's type; the cast holds only because initBinding
     * inflates ActivityPrmManageBinding.
     */
    private val pageBinding get() = binding as ActivityPrmManageBinding

    override fun initBinding(): ViewBinding {
        return ActivityPrmManageBinding.inflate(layoutInflater)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        pageBinding.vToolbar.tvTitle.text = getString(R.string.key_system_manage_prm)
        pageBinding.vToolbar.ivLeftOne.setOnClickListener(
            PrmManageClickListener(
                this, 0
            )
        )

        pageBinding.tvStorageStatus.setOnClickListener(
            PrmManageClickListener(
                this, 1
            )
        )
        pageBinding.tvMicStatus.setOnClickListener(
            PrmManageClickListener(
                this, 2
            )
        )
        refreshPermissionStatus()
    }

    override fun onResume() {
        super.onResume()
        refreshPermissionStatus()

    }

    /**
     * Asks ContextCompat for the permission's state. A granted permission gets one color and
     * key_prm_opened, and any result other than PERMISSION_GRANTED gets another color and
     * key_prm_set.
     */
    fun setPermissionStatus(textView: TextView, permission: String) {
        if (ContextCompat.checkSelfPermission(
                this, permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            textView.setTextColor(Color.parseColor("#666666"))
            textView.text = getString(R.string.key_prm_opened)
        } else {
            textView.setTextColor(Color.parseColor("#007CFF"))
            textView.text = getString(R.string.key_prm_set)
        }
    }

    fun refreshPermissionStatus() {
        setPermissionStatus(pageBinding.tvStorageStatus, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        setPermissionStatus(pageBinding.tvMicStatus, Manifest.permission.RECORD_AUDIO)
    }
}
