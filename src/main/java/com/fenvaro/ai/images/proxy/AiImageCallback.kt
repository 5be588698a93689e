package com.fenvaro.ai.images.proxy

/**
 * 定义一个AI图像回调，用于接收来自其他模块的通知数据
 */
interface AiImageCallback {
    /**
     * 获取通知数据
     */
    fun notificationData(): AiImageNotificationData
}
