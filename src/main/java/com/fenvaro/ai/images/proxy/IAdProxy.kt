package com.fenvaro.ai.images.proxy

import android.app.Application
import android.view.ViewGroup

/**
 * 定义一个接口，用于广告代理
 */
interface IAdProxy {
    /**
     * 创建原生广告横幅
     * @param application 应用程序上下文
     * @param viewGroup 广告横幅容器
     */
    fun createNativeBanner(application: Application, viewGroup: ViewGroup)

    /**
     * 销毁原生广告横幅
     * @param application 应用程序上下文
     * @param viewGroup 广告横幅容器
     */
    fun destroyNativeBanner(application: Application, viewGroup: ViewGroup)
}
