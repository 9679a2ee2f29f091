package com.melvovan.reccloud.ui.page.home.videorec

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.common.SettingManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.FragmentRecBinding
import com.melvovan.reccloud.recorder.service.ScreenRecordService
import recording.RecActivityHolder
import screenrecord.AudioRecordConfig
import screenrecord.ScreenRecordConfig
import screenrecord.VideoRecordConfig
import ui.dialog.RecSettingDialog
import java.io.File

/**
 * Screen recording page. Start opens the recording settings (quality, bit rate, direction); their
 * start button asks for the media permission, after which [afterPermissionCheck] asks the system
 * for screen capture and hands the grant to ScreenRecordService. The microphone toggle is kept in
 * the "OtherInfo" preferences under "recOpenMicKey".
 */
class RecActivity : BaseActivity<FragmentRecBinding>() {

    /**
     * Launchers must be registered before the activity is started, so they are created with the
     * instance.
     */
    private val projectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onProjectionResult(it) }

    private val micPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                setMicEnabled(true)
            } else {
                showToast(getString(R.string.permiss_confuse_again_mic))
            }
        }

    override fun initBinding(): FragmentRecBinding = FragmentRecBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.tvRecStart.setOnClickListener { openSettings() }
        binding.tvSeting.setOnClickListener { openSettings() }
        binding.tvRecEnd.setOnClickListener { stopRecording() }
        binding.tvMicSelect.setOnClickListener {
            // Turning the microphone off needs no permission; turning it on asks only when the
            // permission is missing.
            if (isMicEnabled()) {
                setMicEnabled(false)
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
            ) {
                setMicEnabled(true)
            } else {
                micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
        refreshRecSettings()
    }

    override fun onResume() {
        super.onResume()
        // The service can start or stop while the page is hidden, so the buttons are refreshed on
        // every return.
        refreshRecordState()
    }

    private fun openSettings() {
        // Settings cannot change during a recording.
        if (ScreenRecordService.isRecording) return
        RecSettingDialog(this).apply { activityHolder = RecActivityHolder(this@RecActivity) }.show()
    }

    /** Shows the stored microphone choice and the record/stop buttons for the current state. */
    fun refreshRecSettings() {
        binding.tvMicSelect.background =
            if (isMicEnabled()) ContextCompat.getDrawable(this, R.mipmap.mine_choose) else null
        refreshRecordState()
    }

    private fun refreshRecordState() {
        val recording = ScreenRecordService.isRecording
        binding.tvRecStart.visibility = if (recording) View.GONE else View.VISIBLE
        binding.tvRecEnd.visibility = if (recording) View.VISIBLE else View.GONE
    }

    /**
     * Off until the user turns it on.
     */
    private fun isMicEnabled(): Boolean =
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_MIC, false)

    private fun setMicEnabled(enabled: Boolean) {
        // apply() writes to disk later, but the next read already returns the new value.
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_MIC, enabled).apply()
        refreshRecSettings()
    }

    private fun stopRecording() {
        stopService(Intent(this, ScreenRecordService::class.java))
        // The flag is cleared here instead of waiting for the service, so the buttons switch at
        // once.
        ScreenRecordService.isRecording = false
        refreshRecordState()
    }

    private fun onProjectionResult(result: ActivityResult) {
        val data = result.data
        // A refusal or a result without data ends here; the service never starts without a grant.
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            showToast(getString(R.string.rec_no_rec_permission))
            return
        }
        val intent = Intent(this, ScreenRecordService::class.java)
            .putExtra("code_key", result.resultCode)
            .putExtra("data_key", data)
            .putExtra("config_key", buildConfig())
        // From Android O a background-started service must be started as a foreground service and
        // call startForeground() soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent) else startService(intent)
        refreshRecordState()
        // The page steps aside so the user can record the app or screen they want.
        moveTaskToBack(true)
    }

    /**
     * The stored quality gives the short side ("720P" is 720 px), scaled from the screen's aspect
     * ratio; the direction is auto (as the screen is now), landscape or portrait; the bit rate is
     * stored in Mbit/s. The file goes to the app's movies folder.
     */
    private fun buildConfig(): VideoRecordConfig {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(metrics)
        // Real metrics include the system bars, so the frame covers the whole screen.
        val screenShort = minOf(metrics.widthPixels, metrics.heightPixels)
        val screenLong = maxOf(metrics.widthPixels, metrics.heightPixels)
        val quality = SettingManager.recordQuality
        // "2K" is 1440 and "1080P" is 1080; a value that does not parse gives 720. The result
        // never exceeds the screen's short side.
        val short = (if (quality == "2K") 1440 else quality.removeSuffix("P").toIntOrNull() ?: 720)
            .coerceAtMost(screenShort)
        // Long math before dividing; the long side rounds down. Example: 720 on a 1080x2340 screen
        // gives 720*2340/1080 = 1560.
        val long = (short.toLong() * screenLong / screenShort).toInt()
        // 1 is landscape, 2 is portrait, any other value follows the screen as it is now.
        val landscape = when (SettingManager.recDirection) {
            1 -> true
            2 -> false
            else -> metrics.widthPixels > metrics.heightPixels
        }
        // External storage can be unavailable (null); the internal files folder is used then.
        val dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: filesDir
        val file = File(dir, "rec_" + System.currentTimeMillis() + ".mp4")
        return VideoRecordConfig(
            filePath = file.absolutePath,
            screenRecordConfig = ScreenRecordConfig(
                width = if (landscape) long else short,
                height = if (landscape) short else long,
                dpi = metrics.densityDpi,
                bitRate = SettingManager.recordBitrate * 1_000_000,
            ),
            audioRecordConfig = AudioRecordConfig(
                micAudio = isMicEnabled() &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED,
                systemAudio = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED,
            ),
        )
    }

    private fun showToast(text: String) {
        android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val PREFS = "OtherInfo"
        private const val KEY_MIC = "recOpenMicKey"

        /** Called once the media permission is settled: asks the system for screen capture. */
        @JvmStatic
        fun afterPermissionCheck(activity: RecActivity) {
            val manager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // The user's answer arrives in onProjectionResult().
            activity.projectionLauncher.launch(manager.createScreenCaptureIntent())
        }
    }
}
