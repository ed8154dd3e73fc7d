/*
 * Lets the user pick a subject and a class type from two wrapping lists built from
 * markGroupEntity, and maps that pair to a course. initPage wires both adapters' listeners and
 * fills them. It then preselects the subject and class type of the mark whose courseId equals this
 * fragment's courseId. Each later tap updates currentSubject or currentClassType and calls
 * ensureFinalCourse, which passes the courseId of every mark matching both to the callback.
 */
package com.brateren.qiangfenedu.ui.course.mark

import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.brateren.library_common.fragment.CommonFragmentVB
import com.brateren.qiangfenedu.data.entity.courses.MarkGroupEntity
import com.brateren.qiangfenedu.databinding.CourseDetailMarkSelectFragmentBinding
import com.brateren.qiangfenedu.ktx.init
import zlc.season.bracer.mutableParams

class MarkSelectFragment : CommonFragmentVB<CourseDetailMarkSelectFragmentBinding>() {
    var markGroupEntity: MarkGroupEntity by mutableParams()
    var courseId: String by mutableParams()
    private var currentSubject: String? = null
    private var currentClassType: String? = null
    private var currentMarkId: Int? = null
    /**
     * A plain field set only by newInstance, unlike courseId and markGroupEntity; while null, a
     * selection reaches no one.
     */
    private var callback: ((String) -> Unit)? = null

    private val markSubjectsAdapter by lazy {
        MarkSubjectsAdapter()
    }

    private val markClassTypeAdapter by lazy {
        MarkClassTypeAdapter()
    }

    companion object {
        fun newInstance(
            courseId: String,
            groupEntity: MarkGroupEntity,
            callback: (String) -> Unit
        ) = MarkSelectFragment().apply {
            this.callback = callback
            this.courseId = courseId
            this.markGroupEntity = groupEntity
        }
    }

    override fun initPage() {
        markClassTypeAdapter.selectChangeListener = { _, selectClassType ->
            this.currentClassType = selectClassType
            ensureFinalCourse()
        }
        markSubjectsAdapter.selectChangeListener = { _, selectSubject ->
            this.currentSubject = selectSubject
            ensureFinalCourse()
        }
        initRlv(viewBinding.rlvClassType, markClassTypeAdapter)
        initRlv(viewBinding.rlvSubject, markSubjectsAdapter)
        markSubjectsAdapter.refreshData(markGroupEntity.subjects)
        markClassTypeAdapter.refreshData(markGroupEntity.classTypes)
        // The loop does not stop at a match, so with several marks for the course the last one
        // decides. setCurrent fires no selectChangeListener, so this preselection never calls the
        // callback. If no mark matches, both lists still highlight their first item while
        // currentSubject and currentClassType stay null.
        markGroupEntity.marks.forEach {
            if (it.courseId == this.courseId) {
                this.currentMarkId = it.id
                this.currentSubject = it.subject
                this.currentClassType = it.classType
                markSubjectsAdapter.setCurrent(this.currentSubject)
                markClassTypeAdapter.setCurrent(this.currentClassType)
            }
        }
    }

    private fun initRlv(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        // ROW with WRAP lays items left to right and starts a new line when one is full.
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.alignItems = AlignItems.STRETCH
        recyclerView.init(adapter, manager)
    }

    override fun enableMultiStatePage(): Boolean = false

    // Notify the course matching both the selected class type and subject
    private fun ensureFinalCourse() {
        // With class type A already chosen and subject Math then tapped, a mark holding both A and
        // Math sends its courseId. No match sends nothing, and several matches send several.
        markGroupEntity.marks.forEach {
            if (this.currentClassType == it.classType && this.currentSubject == it.subject) {
                callback?.invoke(it.courseId)
            }
        }
    }
}
