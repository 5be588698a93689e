/*
 * Room row for one image generation task, holding its prompt, inputs, results and failure details.
 * Time checks mark old uploads and successful results that are near expiry. A DiffUtil callback
 * lets list adapters compare rows. Both checks depend on the current time by default, so their
 * answers change as time passes while the fields stay the same.
 */
package com.fenvaro.ai.images.data.vo

import android.content.Context
import android.text.format.DateUtils

import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.fenvaro.ai.images.data.GenerationTaskState

import localization.localizeCategoryTitle

@Entity
data class HistoryTask(

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,

    val taskId: String,

    val imageId: Long = -1L,

    val state: GenerationTaskState,

    val prompt: String,

    val aspectRatio: String,

    /** 原图 */
    val originalImages: List<String>,

    val uploadedUrls: List<String>,

    /** 创建时间（用于过 3 天过期标记） */
    val createTime: Long,

    val completeTime: Long = 0L,

    val resultUrls: List<String> = emptyList(),

    /** 失败信息 */
    val failCode: Int?,
    val failMsg: String?,

    val templateThumb: String?,

    val titleDefault: String?,
    val titleKey: String?,
)
{

    fun getLocalizedTitle(ctx: Context): String {
        // An empty string is returned when either title part is null or empty, so the lookup only
        // runs with both values present.
        return if (titleKey.isNullOrEmpty() || titleDefault.isNullOrEmpty()) ""
        else ctx.localizeCategoryTitle(titleKey, titleDefault)
    }


    fun isUploadExpired(now: Long = System.currentTimeMillis()): Boolean {
        // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
        val threeDays = 3L * 24 * 60 * 60 * 1000

        // The test is strictly greater, so a task exactly three days old is not yet expired.
        return now - createTime > threeDays
    }
    fun isTaskExpiringSoon(): Boolean {
        // Pending or failed tasks are never flagged.
        if (state != GenerationTaskState.SUCCESS) return false

        val nowTime = System.currentTimeMillis()
        // The window is inclusive and counts from completeTime. A SUCCESS task that still has the
        // default completeTime of 0 is always flagged.
        if (nowTime - completeTime >= 12 * DateUtils.DAY_IN_MILLIS) {
            return true
        }
        return false
    }


    companion object {

        val DIFF_CALLBACK: DiffUtil.ItemCallback<HistoryTask> = object : DiffUtil.ItemCallback<HistoryTask>() {

            /** 是否是同一个对象（基于 id） */
            override fun areItemsTheSame(oldItem: HistoryTask, newItem: HistoryTask): Boolean {
                // Identity uses the local row id, not taskId.
                return oldItem.id == newItem.id
            }

            /** 内容是否发生变化（只有同一 ID 才进入） */
            override fun areContentsTheSame(oldItem: HistoryTask, newItem: HistoryTask): Boolean {
                // Data class equality compares every constructor field, lists element by element,
                // so any changed field counts as new content.
                return oldItem.equals(newItem)
            }
        }
    }
}
