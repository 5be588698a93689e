/*
 * Gson-mapped payload pairing a report_id key with a boolean received flag.
 */
package com.fenvaro.ai.images.network.model

import com.google.gson.annotations.SerializedName as b_2

data class ReportData(
    @b_2("report_id") val reportId: String,
    @b_2("received") val received: Boolean
)
