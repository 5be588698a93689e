/*
 * Builds the typed request models for the login, account, points and AI-task calls through JNI.
 * Each external function takes plain values, plus a request id and timestamp supplied by the
 * caller, and returns a populated model from the network.model package. There are no Kotlin
 * bodies, so the native code behind them must be loaded before the first call, or the JVM throws
 * UnsatisfiedLinkError. AiPhoto.init loads the "ai-photos" library for this.
 */
package com.fenvaro.ai.images

import com.fenvaro.ai.images.network.model.DeleteUserRequest
import com.fenvaro.ai.images.network.model.GenerateAiTaskRequest
import com.fenvaro.ai.images.network.model.GetPointsLogRequest
import com.fenvaro.ai.images.network.model.GetUserPointsRequest
import com.fenvaro.ai.images.network.model.LoginRequest
import com.fenvaro.ai.images.network.model.LogoutRequest
import com.fenvaro.ai.images.network.model.QueryAiTaskHistoryRecordsRequest
import com.fenvaro.ai.images.network.model.QueryAiTaskRequest
import com.fenvaro.ai.images.network.model.ReviewerLoginRequest
import com.fenvaro.ai.images.network.model.UpdatePointsRequest

object PointsAccount {

    /**
     * Every builder takes requestId and timestamp as strings, and nothing here checks their
     * format, so the caller decides how they are formed.
     */
    external fun buildLoginRequest(
        requestId: String,
        googleId: String,
        appId: String,
        name: String,
        avatar: String,
        email: String,
        loginPlatform: String,
        timestamp: String
    ): LoginRequest

    external fun buildReviewerLoginRequest(
        requestId: String,
        appId: String,
        username: String,
        password: String,
        timestamp: String
    ): ReviewerLoginRequest

    external fun buildLogoutRequest(
        requestId: String,
        userId: String,
        timestamp: String
    ): LogoutRequest

    external fun buildDeleteUserRequest(
        requestId: String,
        userId: String,
        timestamp: String
    ): DeleteUserRequest

    /**
     * pointsChange is a plain Int, and the Kotlin side applies no sign or range check to it.
     */
    external fun buildUpdatePointsRequest(
        requestId: String,
        userId: String,
        pointsChange: Int,
        pointsType: String,
        timestamp: String
    ): UpdatePointsRequest

    external fun buildPointsLogRequest(
        requestId: String,
        userId: String,
        skip: Int,
        limit: Int,
        timestamp: String
    ): GetPointsLogRequest


    external fun buildGetUserPointsRequest(
        requestId: String,
        userId: String,
        timestamp: String
    ): GetUserPointsRequest

    /**
     * imageUrls crosses JNI as a java.util.List and costPoints as a plain int, and neither is
     * checked on the Kotlin side.
     */
    external fun buildGenerateAiTaskRequest(
        requestId: String,
        userId: String,
        modelPlatform: String,
        model: String,
        operationType: String,
        processType: String,
        prompt: String,
        imageUrls: List<String>,
        aspectRatio: String,
        imageSize: String,
        outputFormat: String,
        quality: String,
        costPoints: Int,
        timestamp: String
    ): GenerateAiTaskRequest

    external fun buildQueryAiTaskRequest(
        requestId: String,
        userId: String,
        taskId: String,
        timestamp: String
    ): QueryAiTaskRequest

    /**
     * The paging and filter values are passed through unchanged, so an empty string or a zero goes
     * to the native side like any other value.
     */
    external fun buildQueryAiTaskHistoryRecordsRequest(
        requestId: String,
        userId: String,
        days: Int,
        skip: Int,
        limit: Int,
        platform: String,
        processType: String,
        status: String,
        timestamp: String
    ): QueryAiTaskHistoryRecordsRequest
}
