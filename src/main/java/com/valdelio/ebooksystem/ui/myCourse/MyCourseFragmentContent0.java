/*
 * Fragment that lists the user's courses under a header showing today's study time and a filter
 * switch. When it becomes visible, initData fetches the study time and the course progress
 * together, and initView installs a fresh adapter that reads the loaded data live. The edit mode
 * is switched on and off by EditCourseListEvent from the EventBus. While editing, row taps set a
 * checked flag on each Course, and updateEditPanel recounts those flags after every refresh.
 * delete sends one request per checked course, ends edit mode and reloads the list once all
 * requests have finished, whether they succeeded or failed.
 */
package com.valdelio.ebooksystem.ui.myCourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.event.EditCourseListEvent;
import com.valdelio.ebooksystem.model.Course;
import com.valdelio.ebooksystem.model.detail.CollectResult;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.BaseFragment;
import com.valdelio.ebooksystem.utils.ColorUtils;
import com.valdelio.ebooksystem.utils.RxUtil;
import com.valdelio.ebooksystem.utils.Trace;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;

/**
 * The fragment listens both for list item clicks and for clicks on the header's filter icon and
 * filter text.
 */
public class MyCourseFragmentContent0 extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * initData loads only when this is FOCUS, so a fragment of any other type shows nothing.
     */
    private MyCourseType type;
    @Bind(R.id.myCourseList)
    ListView courseListView;
    @Bind(R.id.loadingLayout)
    FrameLayout loadingLayout;
    @Bind(R.id.pleaseLogin)
    TextView pleaseLogin;
    @Bind(R.id.editLayout)
    LinearLayout editLayout;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.selectAllOrCancel)
    TextView selectAllOrCancel;
    private ImageView mImgFilter;
    private TextView mTextFilter;
    TextView studyTime;
    private MyCourseListAdapter listAdapter;
    private ZipStudyTimeAndCourseProgress myCourseData;
    private Subscription loadSubscription;
    private boolean editing;
    /**
     * The value is either "0" or "1"; onClick flips it and it is passed to getCourseProcess on
     * every load.
     */
    private String promise = "0";

    /**
     * The type is kept in a field and also in the arguments bundle.
     */
    public static MyCourseFragmentContent0 newInstance(MyCourseType type) {
        MyCourseFragmentContent0 fragment = new MyCourseFragmentContent0();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment recreated by the system loses this field but keeps its arguments, so the type
        // is read back from the bundle.
        if(type == null && getArguments() != null) {
            type = (MyCourseType) getArguments().getSerializable("type");
        }
        View v = inflater.inflate(R.layout.fragment_my_course_content0, container, false);
        super.init(this, false, true, v);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_my_course0, null);
        studyTime = (TextView) header.findViewById(R.id.study_time);
        mImgFilter = (ImageView) header.findViewById(R.id.listViewFilter);
        mTextFilter = (TextView) header.findViewById(R.id.textFilter);
        mImgFilter.setOnClickListener(this);
        mTextFilter.setOnClickListener(this);
        // The header takes list position 0, so every course row sits one position later than its
        // index in res_arr.
        courseListView.addHeaderView(header);
        return v;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The list is reloaded each time the fragment becomes visible, using whichever filter
        // value is current.
        initData(promise);
    }

    private void initData(String promise) {
        if(type != null) {
            switch (type) {
                case FOCUS:
                    if(myCourseData==null){

                    }
                    loadingLayout.setVisibility(View.VISIBLE);
                    // Cancelling the previous load stops an older reply from overwriting a newer
                    // one, for example when the filter is tapped twice quickly.
                    if(loadSubscription != null) {
                        loadSubscription.unsubscribe();
                    }
                    // zip emits only once both calls have returned; if either call fails, the
                    // error handler below runs instead and the list is left as it was.
                    loadSubscription = Observable.zip(ZaxueService.getStudyTime(), ZaxueService.getCourseProcess(promise), new Func2<StudyTime, CourseProgress, ZipStudyTimeAndCourseProgress>() {
                        @Override
                        public ZipStudyTimeAndCourseProgress call(StudyTime studyTime, CourseProgress courseProgress) {
                            return new ZipStudyTimeAndCourseProgress(studyTime, courseProgress);
                        }
                    }).compose(RxUtil.<ZipStudyTimeAndCourseProgress>mainAsync()).subscribe(new Action1<ZipStudyTimeAndCourseProgress>() {
                        @Override
                        public void call(ZipStudyTimeAndCourseProgress zipStudyTimeAndCourseProgress) {
                            pleaseLogin.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                            initView(zipStudyTimeAndCourseProgress);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure a log line is written, the loading overlay is hidden and
                            // a message is shown.
                            Trace.e("error");
                            loadingLayout.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();

                        }
                    });
                    break;
            }
        }
    }

    /**
     * The whole result is stored before anything is checked, because the adapter and the click
     * handlers read it from the field.
     */
    private void initView(ZipStudyTimeAndCourseProgress myCourseData) {
        this.myCourseData = myCourseData;
        // A study time status of "-1" shows the login prompt and leaves the list untouched; any
        // other result replaces the adapter.
        if(myCourseData!=null && myCourseData.getStudyTime()!=null && "-1".equals(myCourseData.getStudyTime().getStatus())) {
            pleaseLogin.setVisibility(View.VISIBLE);
        } else if(myCourseData!=null) {
            studyTime.setText(myCourseData.getStudyTime().getStudy_time().getToday_play_study_time());
            listAdapter = new MyCourseListAdapter();
            courseListView.setAdapter(listAdapter);
            courseListView.setOnItemClickListener(this);
            if(listAdapter.getCount() == 0) {
                switch (type) {
                    case FOCUS:
                        break;
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the header and is ignored. For example, position 3 maps to res_arr index
        // 2.
        if(position>0) {
            Course course = myCourseData.getCourseProgress().getRes_arr().get(position-1);
            // In edit mode a tap flips the course's checked flag and refreshes both the rows and
            // the edit panel. Outside edit mode the course's url is routed.
            if(isEditing()) {
                course.setChecked(!course.isChecked());
                notifyDataSetChanged();
            } else {
                new Router(course.getUrl(), course.getUrl_op()).action(getActivity());
            }
        }

    }

    /**
     * Counts the checked courses and sets the labels from the count. For example, 3 checked out of
     * 3 shows "取消全选" and "删除(3)". With 0 checked it shows "全选" and a disabled "删除". An empty list
     * never gets the cancel-all label.
     */
    private void updateEditPanel() {
        if (myCourseData != null && myCourseData.getCourseProgress() != null && myCourseData.getCourseProgress().getRes_arr() != null) {
            int selectedCount = 0;
            for(Course course : myCourseData.getCourseProgress().getRes_arr()) {
                if(course.isChecked()) {
                    selectedCount ++;
                }
            }
            if(selectedCount>0 && selectedCount == myCourseData.getCourseProgress().getRes_arr().size()) {
                selectAllOrCancel.setText("取消全选");
            } else {
                selectAllOrCancel.setText("全选");
            }
            delete.setEnabled(selectedCount>0);
            delete.setText("删除" + (selectedCount>0? "("+selectedCount+")" : ""));
        }
    }

    @OnClick(R.id.selectAllOrCancel)
    public void selectAllOrCancel() {
        MobclickAgent.onEvent(getActivity(),"course_all");
        if (myCourseData != null && myCourseData.getCourseProgress() != null && myCourseData.getCourseProgress().getRes_arr() != null) {
            for(Course course : myCourseData.getCourseProgress().getRes_arr()) {
                boolean isCheck = selectAllOrCancel.getText().equals("全选");
                course.setChecked(isCheck);
            }
            notifyDataSetChanged();
        }
    }

    @OnClick(R.id.delete)
    public void delete() {
        MobclickAgent.onEvent(getActivity(),"course_del");
        if (myCourseData != null && myCourseData.getCourseProgress() != null && myCourseData.getCourseProgress().getRes_arr() != null) {
            List<Observable<CollectResult>> requests = new ArrayList<Observable<CollectResult>>();
            for(Course course : myCourseData.getCourseProgress().getRes_arr()) {
                if(course.isChecked()) {
                    requests.add(ZaxueService.toggleCollect("index.php?c=collect_ctrl&m=del_focus_resource&res_id=" + course.getGlobal_id()));
                }
            }
            // mergeDelayError runs all the requests and holds back any error until every one has
            // finished. An empty list completes at once, so the list is reloaded even when nothing
            // was checked.
            Observable.mergeDelayError(Observable.from(requests))
                    .compose(RxUtil.<CollectResult>mainAsync())
                    .subscribe(new Action1<CollectResult>() {
                        @Override
                        public void call(CollectResult collectResult) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            reloadAfterDelete();
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            reloadAfterDelete();
                        }
                    });
        }
        // The event carries a null type, and onEventMainThread treats that as "not editing", so
        // edit mode ends.
        EventBus.getDefault().post(new EditCourseListEvent(null, false));
    }

    /**
     * The bound views are nulled when the view is destroyed, so a reply that arrives after that
     * does not start another load.
     */
    private void reloadAfterDelete() {
        if(loadingLayout != null) {
            initData(promise);
        }
    }

    @Subscribe
    public void onEventMainThread(EditCourseListEvent event) {
        boolean isEditing = false;
        if (event != null) {
            if(event.getType()!=null && event.getType() == type) {
                if(event.isEditing()) {
                    isEditing = true;
                } else {
                    isEditing = false;
                }
            }
        }
        setEditing(isEditing);
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * The rows and the panel are refreshed before the checked flags are cleared. The panel is
     * hidden at that point, and it is recounted on the next refresh.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
        editLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
        if(!editing && myCourseData!=null && myCourseData.getCourseProgress().getRes_arr()!=null) {
            for(Course course : myCourseData.getCourseProgress().getRes_arr()) {
                course.setChecked(false);
            }
        }
    }

    private void notifyDataSetChanged() {
        if(listAdapter!=null) {
            listAdapter.notifyDataSetChanged();
        }
        updateEditPanel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a pending load from touching views that are about to be unbound.
        if(loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // The icon and the text share one handler, which toggles the filter value, recolours the
        // text, swaps the icon and reloads.
        switch (v.getId()) {
            case R.id.listViewFilter:
            case R.id.textFilter:
                if("0".equals(promise)) {
                    promise = "1";
                    mTextFilter.setTextColor(ColorUtils.getColor(getActivity(), R.color.qf_color));
                    Picasso.with(getActivity()).load(R.mipmap.ic_filter_pressed).into(mImgFilter);
                    initData(promise);
                }else {
                    promise = "0";
                    mTextFilter.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_gray));
                    Picasso.with(getActivity()).load(R.mipmap.ic_filter_normal).into(mImgFilter);
                    initData(promise);
                }
                break;
        }
    }

    /**
     * The adapter holds no data of its own; every call reads the fragment's current myCourseData,
     * so replacing that data changes what the rows show on the next refresh.
     */
    public class MyCourseListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int count = 0;
            if(MyCourseFragmentContent0.this.myCourseData!=null
                    && MyCourseFragmentContent0.this.myCourseData.getCourseProgress()!=null
                    && MyCourseFragmentContent0.this.myCourseData.getCourseProgress().getRes_arr()!=null) {
                count = MyCourseFragmentContent0.this.myCourseData.getCourseProgress().getRes_arr().size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the Course; callers look the course up in
            // res_arr.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            final ViewHolder holder;
            // Recycled rows reuse the holder stored in the view's tag, so the views are looked up
            // only when a row is first inflated.
            if(view == null) {
                view = LayoutInflater.from(MyCourseFragmentContent0.this.getActivity()).inflate(R.layout.my_course_list_item0, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            // Unlike getCount, this does not check for null data; it is called only for positions
            // below getCount.
            final Course course = MyCourseFragmentContent0.this.myCourseData.getCourseProgress().getRes_arr().get(position);

            holder.name.setText(course.getTitle());
            holder.progressTitle.setText(course.getUpdateCourse());
            holder.progress.setProgress(course.getStudyRecordProgress());
            holder.studyStatus.setText(course.getStudyRecordProgressStr());
            // When showStudyProgressColor is true the status is gray; otherwise it uses the accent
            // colour qf_color.
            if(course.showStudyProgressColor()) {
                holder.studyStatus.setTextColor(ColorUtils.getColor(getActivity(), R.color.text_gray));
            }else{
                holder.studyStatus.setTextColor(ColorUtils.getColor(getActivity(),R.color.qf_color));
            }
            holder.courseLimit.setText(course.getSurplus_days());
            final ViewHolder finalHolder = holder;
            // The listener is set again on every bind and captures this row's course, so a
            // recycled row shows the one-card name of the course it currently displays.
            holder.courseGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.toastLayoutContainer.setVisibility(View.VISIBLE);
                    finalHolder.toastTitle.setText("隶属于一卡通:" + course.getOne_card_name());
                    // hide the hint again after two seconds
                    Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            finalHolder.toastLayoutContainer.setVisibility(View.GONE);
                        }
                    });
                }
            });
            // Returning true consumes every touch, so the seek bar only displays progress and
            // cannot be dragged.
            holder.progress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            if (course.getIsOneCard())
                holder.courseGroup.setVisibility(View.VISIBLE);
            else
                holder.courseGroup.setVisibility(View.GONE);
            if (course.getIstoupdata())
                holder.to_update.setVisibility(View.VISIBLE);
            else
                holder.to_update.setVisibility(View.GONE);
            // Selection is shown through the toggle's enabled state, which follows the course's
            // checked flag; outside edit mode the toggle is hidden.
            if(isEditing()) {
                holder.toggle.setVisibility(View.VISIBLE);
                holder.toggle.setEnabled(course.isChecked());
            }else{
                holder.toggle.setVisibility(View.GONE);
            }

            return view;
        }



        /**
         * Holds one row's views, which ButterKnife.bind fills through the generated ViewHolder
         * binder when the holder is created.
         */
        class ViewHolder {
            @Bind(R.id.course_group)
            ImageView courseGroup;
            @Bind(R.id.name)
            TextView name;
            @Bind(R.id.to_update)
            TextView to_update;
            @Bind(R.id.progressTitle)
            TextView progressTitle;
            @Bind(R.id.progress)
            SeekBar progress;
            @Bind(R.id.studyStatus)
            TextView studyStatus;
            @Bind(R.id.courseLimit)
            TextView courseLimit;
            @Bind(R.id.myCourseToggle)
            ImageView toggle;
            @Bind(R.id.toastLayoutContainer)
            RelativeLayout toastLayoutContainer;
            @Bind(R.id.toastTitle)
            TextView toastTitle;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
