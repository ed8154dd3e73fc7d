/*
 * Holds the course detail screen's data and sends its network requests, exposing each result
 * through its own lazily created LiveData. Each request is built with RxHttp, bound to this
 * ViewModel by lifeOnMain so it is disposed when the ViewModel is cleared, and on success posts
 * the parsed body into its LiveData, often paired with the argument it was made for.
 * handleSectionList takes the same CourseDetailEntity type that getCourseDetail delivers and turns
 * it into QMUI sections. The last three methods only pass UI signals between observers.
 */
package com.brateren.qiangfenedu.ui.course

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brateren.library_common.viewmodel.CommonViewModel
import com.brateren.qiangfenedu.data.entity.courses.ChapterEntity
import com.brateren.qiangfenedu.data.entity.courses.CourseDetailEntity
import com.brateren.qiangfenedu.data.entity.courses.CourseWareFileEntity
import com.brateren.qiangfenedu.data.entity.courses.PlayRecordEntity
import com.brateren.qiangfenedu.data.entity.courses.RealCourseWareUrl
import com.brateren.qiangfenedu.data.entity.courses.RealVideoUrlEntity
import com.brateren.qiangfenedu.data.entity.courses.RealVideoUrlWrapper
import com.brateren.qiangfenedu.data.entity.order.CreateBuyGroupEntity
import com.brateren.qiangfenedu.helper.SectionHandleHelper
import com.brateren.qiangfenedu.rxobserver.DialogObserver
import com.brateren.qiangfenedu.rxobserver.NormalObserver
import com.brateren.qiangfenedu.rxobserver.StateChangeObserver
import com.brateren.qiangfenedu.ui.course.video.section.CourseSectionHeader
import com.brateren.qiangfenedu.ui.course.video.section.CourseSectionItem
import com.qmuiteam.qmui.widget.section.QMUISection
import com.rxjava.rxlife.lifeOnMain
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toObservableResponse

class CourseDetailViewModel(application: Application) : CommonViewModel(application) {

    val courseDetailData by lazy { MutableLiveData<CourseDetailEntity>() }

    val sectionListData by lazy { MutableLiveData<List<QMUISection<CourseSectionHeader, CourseSectionItem>>>() }

    val videoUrlData by lazy { MutableLiveData<RealVideoUrlWrapper>() }

    val buyGroupData by lazy { MutableLiveData<Pair<String, CreateBuyGroupEntity>>() }

    val courseWareUrl by lazy { MutableLiveData<Pair<CourseWareFileEntity, RealCourseWareUrl>>() }

    val updateLastItem by lazy { MutableLiveData<PlayRecordEntity>() }

    val fixedCollapsingLiveData by lazy { MutableLiveData<Boolean>() }

    val playNextLiveData by lazy { MutableLiveData<Boolean>() }

    fun getCourseDetail(courseId: String) {
        // %1\$s is a format placeholder that RxHttp fills with courseId, so id 42 requests
        // resource/courses/42; the backslash keeps Kotlin from reading the dollar sign as a string
        // template.
        RxHttp.get("resource/courses/%1\$s", courseId)
            .toObservableResponse(CourseDetailEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : StateChangeObserver<CourseDetailEntity>(this) {
                override fun onSuccess(data: CourseDetailEntity) {
                    // postValue hands the value to the main thread later; if several posts land
                    // before it runs, observers see only the last one.
                    courseDetailData.postValue(data)
                }
            })
    }

    fun handleSectionList(courseDetailEntity: CourseDetailEntity) {
        // With no dispatcher given, viewModelScope runs this on the main thread, and the job is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            sectionListData.postValue(SectionHandleHelper.realHandleQMUI(courseDetailEntity))
        }
    }

    /**
     * Only the URL comes from the server; titles, ids and duration are read from the arguments
     * captured when the call was made, and a null playRecordEntity is passed through unchanged.
     */
    fun getRealVideo(
        courseId: String, video: ChapterEntity.LessonEntity.VideoEntity,
        lesson: ChapterEntity.LessonEntity, playRecordEntity: PlayRecordEntity?
    ) {
        val videoId = video.globalId

        RxHttp.get("/videos/$videoId/url")
            .toObservableResponse(RealVideoUrlEntity::class.java)
            .lifeOnMain(this)
            .subscribe(object : NormalObserver<RealVideoUrlEntity>() {
                override fun onSuccess(data: RealVideoUrlEntity) {

                    // duration times 1000L yields a Long, so 90 becomes 90000 and the product
                    // cannot overflow Int.
                    videoUrlData.postValue(
                        RealVideoUrlWrapper(
                            video.title,
                            lesson.title,
                            data.url,
                            courseId,
                            lesson.globalId,
                            video.globalId,
                            video.duration * 1000L,
                            playRecordEntity
                        )
                    )
                }
            })
    }

    fun createBuyGroup(courseId: String) {
        RxHttp.postForm("buy/groups")
            .add("courseId", courseId)
            .toObservableResponse<CreateBuyGroupEntity>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<CreateBuyGroupEntity>(this) {
                override fun onSuccess(data: CreateBuyGroupEntity) {
                    // Pairing with courseId lets the observer tell which course the new group
                    // belongs to.
                    buyGroupData.postValue(Pair(courseId, data))
                }
            })

    }

    fun getCourseRealUrl(courseWareFileEntity: CourseWareFileEntity) {
        RxHttp.get("notes/${courseWareFileEntity.globalId}/url")
            .toObservableResponse<RealCourseWareUrl>()
            .lifeOnMain(this)
            .subscribe(object : DialogObserver<RealCourseWareUrl>(this) {
                override fun onSuccess(data: RealCourseWareUrl) {
                    // The source file entity is paired with the resolved URL so the observer knows
                    // which courseware the URL opens.
                    courseWareUrl.postValue(Pair(courseWareFileEntity, data))
                }
            })
    }

    fun updateLastPLayItem(playRecordEntity: PlayRecordEntity) {
        // postValue lets this be called from any thread.
        updateLastItem.postValue(playRecordEntity)
    }

    fun fixedCollapsing(boolean: Boolean) {
        // Setting value directly must happen on the main thread, or LiveData throws, and observers
        // are notified at once, unlike the postValue calls above.
        fixedCollapsingLiveData.value = boolean
    }

    fun playNext(boolean: Boolean) {
        playNextLiveData.value = boolean
    }
}
