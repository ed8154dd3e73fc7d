/*
 * Lists downloaded course videos in a RecyclerView and binds each CourseDownloadTaskEntity row to
 * its Aria DownloadEntity to show a status icon, sizes, progress and speed. Download events reach
 * the adapter through updateState and setProgress. Both find the row through positionsData, a map
 * from download url to list index that refreshData fills and a state-7 removal rebuilds. In edit
 * mode rows act as checkboxes whose picks collect in selectEntity, and checkAll and uncheckAll set
 * them in bulk. Otherwise a row tap opens local playback, and the control icon resumes or pauses
 * the task through Aria.
 */
package com.brateren.qiangfenedu.ui.download.second

import android.annotation.SuppressLint
import android.content.Context
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.blankj.utilcode.util.ConvertUtils
import com.brateren.qiangfenedu.R
import com.brateren.qiangfenedu.databinding.DownloadListSecondItemBinding
import com.brateren.qiangfenedu.db.download.CourseDownloadTaskEntity
import com.brateren.qiangfenedu.ktx.hide
import com.brateren.qiangfenedu.ktx.show
import com.brateren.qiangfenedu.ui.course.local.LocalVideoPlayerActivity
import com.brateren.qiangfenedu.ui.home.binder.base.BaseViewHolder
import com.brateren.qiangfenedu.ui.home.binder.base.SimpleBaseRecycleViewAdapter

@SuppressLint("NotifyDataSetChanged")
class DownloadListSecondAdapter(val context: Context) :
    SimpleBaseRecycleViewAdapter<DownloadListSecondItemBinding, CourseDownloadTaskEntity>() {
    /**
     * Changing the mode rebinds every row so bind can swap the play icon for the select marker and
     * install the matching row click handler.
     */
    var isEdit: Boolean = false
        set(value) {
            notifyDataSetChanged()
            field = value
        }
    /**
     * Items ticked in edit mode, kept in step with each item's isSelect flag by the row click
     * handler, checkAll and uncheckAll.
     */
    var selectEntity = mutableListOf<CourseDownloadTaskEntity>()
    /**
     * Index of each item in data keyed by its download url; refreshData only adds or overwrites
     * entries, while the state-7 branch of updateState clears and rebuilds it.
     */
    var positionsData = mutableMapOf<String, Int>()

    override fun bind(
        context: Context,
        viewBinding: DownloadListSecondItemBinding,
        data: CourseDownloadTaskEntity,
        holder: BaseViewHolder<DownloadListSecondItemBinding>,
        position: Int
    ) {
        if (isEdit) {
            holder.viewBinding.imgPlayIcon.hide()
            holder.viewBinding.imgSelect.show()
            holder.viewBinding.imgSelect.isSelected = data.isSelect
            // A tap flips the flag, the marker and membership in selectEntity together so the
            // three stay consistent.
            holder.viewBinding.root.setOnClickListener {
                if (data.isSelect) {
                    data.isSelect = false
                    holder.viewBinding.imgSelect.isSelected = false
                    selectEntity.remove(data)

                } else {
                    holder.viewBinding.imgSelect.isSelected = true
                    data.isSelect = true
                    selectEntity.add(data)
                }

            }
        } else {
            holder.viewBinding.imgPlayIcon.show()
            holder.viewBinding.imgSelect.hide()
            holder.viewBinding.root.setOnClickListener {
                // Only finished downloads (state 1) can be played locally
                if (data.downloadEntity?.state == 1) {
                    LocalVideoPlayerActivity.start(context, data)
                }
            }

        }


        // The full path stays as the title only for items without a download entity; otherwise it
        // is replaced by the lesson name below.
        viewBinding.tvTitle.text =
                "${data.courseName}/${data.chapterName}/${data.lessonName}/${data.videoName}"
        val entity: DownloadEntity? = data.downloadEntity
        if (entity != null) {
            val state = entity.state
            // States 3, 5 and 6 share the wait icon, and any state not listed, such as -1 or 2,
            // falls through to the resume icon.
            viewBinding.imgCtrl.setImageResource(
                when (state) {
                    0 -> {
                        R.drawable.download_status_error
                    }
                    1 -> {
                        R.drawable.download_state_complete
                    }
                    3 -> {
                        R.drawable.download_status_wait
                    }
                    4 -> {
                        R.drawable.download_status_pause
                    }
                    5, 6 -> {
                        R.drawable.download_status_wait
                    }
                    else -> {
                        R.drawable.download_status_resume
                    }
                }
            )
            viewBinding.tvTitle.text = data.lessonName
            // A complete task shows only its total size; any other shows the downloaded and total
            // sizes separated by a slash.
            viewBinding.tvCurrSize.text = if (entity.isComplete()) {
                ConvertUtils.byte2FitMemorySize(entity.fileSize)
            } else {
                ("${ConvertUtils.byte2FitMemorySize(entity.currentProgress)}/${
                    ConvertUtils.byte2FitMemorySize(
                        entity.fileSize
                    )
                }")
            }
            // Long division runs before toFloat, so the percentage is truncated: 1500 of 4000
            // bytes gives 150000 / 4000 = 37, not 37.5. A zero fileSize yields 0 instead of
            // dividing by zero.
            viewBinding.progressBar.progress =
                if (entity.fileSize == 0L) 0F else (entity.currentProgress * 100 / entity.fileSize).toFloat()

            viewBinding.imgCtrl.setOnClickListener {
                // Uses the state captured at bind time; states in neither list, such as 1 or 3,
                // make the tap do nothing.
                when (entity.state) {
                    -1, 0, 2 -> {
                        resume(entity)
                    }
                    4, 5, 6 -> {
                        pause(entity)
                    }
                }
            }
            // Speed text is hidden for states 1 and 0 and shown for all others.
            if (entity.state == 1 || entity.state == 0) {
                viewBinding.tvNetSpeed.hide()
            } else {
                viewBinding.tvNetSpeed.show()
                viewBinding.tvNetSpeed.text =
                    entity.convertSpeed
            }
            // errorMessage comes from updateState; an empty one hides the tip.
            if (data.errorMessage.isNotEmpty()) {
                viewBinding.tvTipMsg.show()
                viewBinding.tvTipMsg.text = data.errorMessage
            } else {
                viewBinding.tvTipMsg.hide()
            }
        }
    }


    private fun pause(entity: DownloadEntity) {
        // Reloads the task by id so the check uses Aria's current state rather than the bound
        // snapshot, and leaves a task in state 1 alone.
        if (Aria.download(context)
                .load(entity.id).entity.state != 1
        ) {
            Aria.download(context).load(entity.id).ignoreCheckPermissions().stop()
        }
    }

    private fun resume(entity: DownloadEntity) {
        // Same reload and state-1 check as pause, before resuming.
        if (Aria.download(context).load(entity.id).entity.state != 1) {
            Aria.download(context).load(entity.id).ignoreCheckPermissions().resume()
        }
    }



    /**
     * errorMessage defaults to empty, so an event sent without one clears a tip left by an earlier
     * error.
     */
    fun updateState(
        entity: DownloadEntity?,
        errorMessage: String = ""
    ) {

        if (entity != null) {
            // State 7: the task was removed, so drop its item and rebuild the url index
            if (entity.state == 7) {
                // Works on a copy and removes every item whose downloadPath equals the task's
                // filePath, more than one if paths repeat.
                val newData = data.toMutableList()
                val iterator = newData.listIterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.downloadPath == entity.filePath) {
                        iterator.remove()
                    }
                }

                // Removal shifts later indices, so the map is rebuilt from the new list before it
                // replaces data.
                positionsData.clear()
                newData.forEachIndexed { index, item ->
                    if (item.downloadEntity?.url != null) {
                        positionsData[item.downloadEntity!!.url!!] = index
                    }
                }
                data = newData
                notifyDataSetChanged()
            } else {
                val index = indexItem(entity.url!!)
                // The size check guards against a stored index that lies outside the current list;
                // only the matching row is redrawn.
                if (index != -1 && index < data.size) {
                    data[index].errorMessage = errorMessage
                    data[index].downloadEntity = entity
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun setProgress(entity: DownloadEntity?) {
        if (entity != null) {
            // Progress events are looked up by entity.key, and the item is passed as a payload to
            // notifyItemChanged.
            val index = indexItem(entity.key)
            if (index != -1 && index < data.size) {
                data[index].downloadEntity = entity
                notifyItemChanged(index, data[index])
            }
        }
    }

    // Position of the item with the given download url, or -1 when unknown
    private fun indexItem(url: String): Int {
        positionsData.keys.forEach {
            if (url == it) {
                return positionsData[it] ?: -1
            }
        }
        return -1
    }


    override fun refreshData(value: List<CourseDownloadTaskEntity>) {
        // Indexes the incoming list before the base adapter stores it; urls missing from value
        // keep their old entries.
        value.forEachIndexed { index, downloadEntity ->
            if (downloadEntity.downloadEntity?.url != null) {
                positionsData[downloadEntity.downloadEntity!!.url!!] = index
            }
        }
        super.refreshData(value)
    }

    fun checkAll() {
        data.forEach {
            it.isSelect = true
            // The contains check keeps selectEntity free of duplicates when some items were
            // already ticked.
            if (!selectEntity.contains(it)) {
                selectEntity.add(it)
            }
        }
        notifyDataSetChanged()
    }

    fun uncheckAll() {
        // Clears every flag and drops each item from selectEntity before redrawing all rows.
        data.forEach {
            it.isSelect = false
            if (selectEntity.contains(it)) {
                selectEntity.remove(it)
            }
        }
        notifyDataSetChanged()
    }
}
