package com.fenvaro.ai.images.proxy

/**
 * 定义一个接口，用来回调全局配置信息
 */

interface AppConfigCallback {
    /**
     * 获取上传授权令牌
     */
    fun getUploadToken(): String
}
