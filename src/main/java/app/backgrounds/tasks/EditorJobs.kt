/*
 * The JvmName annotation puts these overloads in a Java class named EditorJobs, where Java picks
 * one by the job's static type. Each returns the started Job so the caller can cancel or join it.
 */
@file:JvmName("EditorJobs")

package app.backgrounds.tasks

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The editor view model's jobs, each run in its scope (the Java view model cannot call their
// suspending execute itself).

fun launch(owner: EditorViewModel, job: LoadBackgroundConfigJob): Job = owner.viewModelScope.launch { job.execute() }

/**
 * The coroutine is cancelled with viewModelScope when the view model is cleared, so a job still
 * suspended then never finishes its emit.
 */
fun launch(owner: EditorViewModel, job: ColorUpdateJob): Job = owner.viewModelScope.launch { job.execute() }

fun launch(owner: EditorViewModel, job: ColorPublishJob): Job = owner.viewModelScope.launch { job.execute() }

fun launch(owner: EditorViewModel, job: ElapsedTimeJob): Job = owner.viewModelScope.launch { job.execute() }

fun launch(owner: EditorViewModel, job: IndexUpdateJob): Job = owner.viewModelScope.launch { job.execute() }

fun launch(owner: EditorViewModel, job: ApplyItemJob): Job = owner.viewModelScope.launch { job.execute() }

fun launch(owner: EditorViewModel, job: ResetJob): Job = owner.viewModelScope.launch { job.execute() }

/**
 * This job's run emits one of two requests, chosen by its accepted flag.
 */
fun launch(owner: EditorViewModel, job: AcceptEffectTask): Job = owner.viewModelScope.launch { job.execute() }

fun launch(owner: EditorViewModel, job: SelectIndexJob): Job = owner.viewModelScope.launch { job.execute() }

fun launch(owner: EditorViewModel, job: ItemJob): Job = owner.viewModelScope.launch { job.execute() }

fun launch(owner: EditorViewModel, job: TimestampJob): Job = owner.viewModelScope.launch { job.execute() }

fun launch(owner: EditorViewModel, job: ScaleJob): Job = owner.viewModelScope.launch { job.execute() }

fun launch(owner: EditorViewModel, job: EditorViewModelJob): Job = owner.viewModelScope.launch { job.execute() }
