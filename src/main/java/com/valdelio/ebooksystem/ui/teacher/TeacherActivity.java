/*
 * Shows one teacher's profile. The URL from the launch intent is fetched through ZaxueService as
 * course detail data, and the first teacher entry of its basic info fills the name, description
 * and photo views. The fetch runs again on every resume. The loaded entry is kept in a field so
 * that taps can route to that teacher's own URL.
 */
package com.valdelio.ebooksystem.ui.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.TagEntity;
import com.valdelio.ebooksystem.model.detail.CourseDetailData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseActivity;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.squareup.picasso.Picasso;

import rx.functions.Action1;

public class TeacherActivity extends BaseActivity {

    @Bind(R.id.teacherImg)
    ImageView teacherImg;
    @Bind(R.id.bg)
    ImageView bgwyImg;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.teacherNameTop)
    TextView teacherNameTop;
    @Bind(R.id.teacherDescribe)
    TextView teacherDescribe;
    @Bind(R.id.showTeacherAllCourse)
    TextView showTeacherAllCourse;
    /**
     * Read once in onCreate from the "url" extra, with an empty string when the key is absent;
     * every reload in initData uses it.
     */
    private String dataUrl;
    /**
     * Stays null until the first successful load; setTeacherImg relies on that to ignore taps made
     * before data arrives.
     */
    private TagEntity data;
    private CourseDetailData courseDetailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            dataUrl = intent.getExtras().getString("url", "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means that returning to the screen refetches and
        // redraws the profile.
        initData();
    }

    private void initData() {
        Log.e("TAG", "dataUrl-444--" + dataUrl);
        // The RxUtil transformer is applied before subscribing. On failure the error is logged and
        // a short toast appears, leaving the views and the data field unchanged.
        ZaxueService.getCourseDetailData(dataUrl)
                .compose(RxUtil.<CourseDetailData>mainAsync())
                .subscribe(new Action1<CourseDetailData>() {
                    @Override
                    public void call(CourseDetailData courseDetailData) {
                        initView(courseDetailData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("TAG", "load teacher failed", throwable);
                        Toast.makeText(TeacherActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initView(CourseDetailData courseDetailData) {

        // Only index 0 of the teacher list is used, so a course with several teachers shows the
        // first one, and that same entry drives the click routing.
        data = courseDetailData.getCourse_basic_info().getTeacher().get(0);
        // 老师姓名
        teacherNameTop.setText(data.getTitle());
        teacherName.setText(data.getTitle());
        // 老师简介
        teacherDescribe.setText(data.getDes().trim());
        // 图片
        Picasso.with(this).load(data.getImg_src()).into(teacherImg);
        // The backdrop is a fixed local resource, not part of the fetched data.
        Picasso.with(this).load(R.mipmap.bg_tacher).into(bgwyImg);

    }

    @OnClick({R.id.teacherImg, R.id.showTeacherAllCourse})
    public void setTeacherImg() {
        if (data == null) {
            return;
        }
        // The photo and the all-courses link both open the same destination, built from the
        // entry's url and its url_op.
        new Router(data.getUrl(), data.getUrl_op()).action(this);
    }

    @OnClick(2131558615)
    public void setBack() {
        finish();
    }
}
