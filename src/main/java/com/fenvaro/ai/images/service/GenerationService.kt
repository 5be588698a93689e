/*
 * Runs image generation as a foreground service that is started by intents and never bound.
 * onCreate makes sure the low-importance notification channel exists. onStartCommand does one of
 * two things: on the stop action it shuts the service down, and otherwise, if the repository shows
 * no generation in progress, it posts an ongoing indeterminate notification, reads
 * GenerationParams from the intent and launches coroutines for generation, progress tracking and
 * image generation. All coroutines share one Main-dispatcher scope backed by a SupervisorJob, and
 * onDestroy and both onTimeout overloads cancel that scope.
 */
package com.fenvaro.ai.images.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import base.BaseService

import callback.NotificationDataProvider

import com.fenvaro.ai.images.R
import com.fenvaro.ai.images.data.GenerationParams

import generation.DownloadingState
import generation.GeneratingState
import generation.GenerationRepository
import generation.PreparingState
import generation.UploadingState

import kotlin.concurrent.thread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GenerationService : BaseService() {
    private val scope: CoroutineScope

    private lateinit var repository: GenerationRepository
    private lateinit var notificationManager: NotificationManager
    /**
     * Handles from the last start, kept so that a later start can cancel them before launching
     * replacements.
     */
    private var generationJob: Job? = null
    private var progressJob: Job? = null

    companion object {
        /**
         * Starting progress value for the indeterminate notification bar.
         */
        const val DEFAULT_ZERO = 0
    }

    /**
     * 定义一个AI图像回调
     */
    private lateinit var aiImageCallback: NotificationDataProvider

    /**
     * The SupervisorJob means a failure in one launched coroutine does not cancel its siblings,
     * and Main means the coroutines start on the main thread.
     */
    init {
        val dispatcher = Dispatchers.Main
        scope = CoroutineScope(SupervisorJob() + dispatcher)
    }

    /**
     * 在服务创建时被调用，执行创建后的初始化操作
     */
    override fun onCreate() {
        /**
         * 调用父类的onCreate方法
         */
        super.onCreate()
        /**
         * 获取通知管理器
         */
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        /**
         * 判断Android版本是否大于等于 O
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /**
             * 获取通知管理器
             */
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            /**
             * 检查是否存在"AI Photo Generation"通知渠道，不存在时创建
             */
            if (nm.getNotificationChannel("AI Photo Generation") == null) {
                // The same channel id is used by both notification builders in onStartCommand, so
                // it must exist before any notification is posted.
                val channel = NotificationChannel(
                    "AI Photo Generation",
                    "AI Photo Generation",
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    setShowBadge(false)
                }
                nm.createNotificationChannel(channel)
            }
        }
    }

    /**
     * 在服务销毁时取消协程作用域
     */
    override fun onDestroy() {
        /**
         * 调用父类的onDestroy方法
         */
        super.onDestroy()
        // A cancelled scope accepts no further launches, so this service instance cannot start
        // generation again.
        scope.cancel()
    }

    /**
     * 当服务被启动时执行的操作
     * @param intent 包含启动请求的参数信息
     * @param flags 启动请求的标志，用于区分不同的启动方式
     * @param startId 启动请求的唯一标识，用于区分不同的启动请求
     * @return 返回启动请求的处理结果，用于告知创建者服务将如何处理启动请求
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 停止服务
        if (intent?.action == "extra_action_stop") {
            // The stop path first enters the foreground with a minimal notification under id
            // 10001, then leaves it.
            val notification = NotificationCompat.Builder(
                this,
                "AI Photo Generation",
            ).apply {
                setSmallIcon(R.drawable.crash_icon)
                setPriority(NotificationCompat.PRIORITY_LOW)
                setOngoing(true)
            }.build()
            // 设置通知
            startForeground(10001, notification)
            // Removing the notification and stopping run on a new plain thread, after
            // startForeground has returned on the calling thread.
            thread {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
            return START_NOT_STICKY
        }
        val state = repository.stateHolder.state.value
        // Any of these four states counts as work in progress. A repeated start is then ignored,
        // and the existing jobs and notification stay as they are.
        if (state is PreparingState ||
            state is DownloadingState ||
            state is GeneratingState ||
            state is UploadingState
        ) {
            return START_NOT_STICKY
        }
        val description: String = getString(R.string.generation_Description)
        val title: String = getString(R.string.generation_connection_generating)
        val builder = NotificationCompat.Builder(this, "AI Photo Generation",)
        builder.setContentTitle(title)
        builder.setContentText(description)
        builder.setSmallIcon(R.drawable.crash_icon)
        // Max 100 with the indeterminate flag set, so the bar animates and the value 0 is not
        // shown as a fraction.
        builder.setProgress(100, DEFAULT_ZERO, true,)
        builder.setOngoing(true,)
        builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE,)
        builder.setContentIntent(null)
        val notification = builder.build()
        // The foreground is entered before the params are read, so even the null-params path below
        // has posted this notification before it calls stopSelf.
        startForeground(10001, notification)
        generationJob?.cancel()
        progressJob?.cancel()
        // API 33 and later use the type-safe overload, while older versions cast the result of the
        // deprecated untyped call.
        val generationParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("extra_generation_params", GenerationParams::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra("extra_generation_params") as GenerationParams?
        }
        if (generationParams == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // When isFormat() is true, both jobs below receive null instead of the callback's
        // notification data.
        val notificationData = if (generationParams.isFormat()) {
            null
        } else {
            aiImageCallback.notificationData()
        }
        generationJob = scope.launch {
            runGeneration(this@GenerationService, notificationData)
        }
        progressJob = scope.launch {
            trackProgress(this@GenerationService, notificationData)
        }
        // This third coroutine is not stored in a field, so the cancels above do not reach it on a
        // later start.
        scope.launch { generateImages(this@GenerationService, generationParams) }
        return START_NOT_STICKY
    }

    /**
     * 在服务接收到超时事件时执行的操作。
     * @param startId 用于标识服务的唯一整数ID。
     * @param fgsType 服务的类型。
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        // 调用父类的onTimeout方法
        super.onTimeout(startId, fgsType)
        // 取消所有协程
        scope.cancel()
        // 取消前台服务
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        // 停止服务
        stopSelf(startId)
    }

    /**
     * 当系统超过超时时间时，调用此方法
     * @param startId 启动服务时的唯一标识符
     */
    override fun onTimeout(startId: Int) {
        // 调用父类的 onTimeout 方法
        super.onTimeout(startId)
        // 取消所有协程
        scope.cancel()
        // 取消前台服务
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        // 停止服务
        stopSelf(startId)
    }

    /**
     * 当服务被绑定时调用此方法
     *
     * @param intent 绑定服务时传入的意图，包含服务的标识信息
     * @return 返回null，表示这不是一个绑定式服务
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
