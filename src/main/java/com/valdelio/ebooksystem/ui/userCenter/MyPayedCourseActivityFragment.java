/*
 * Lists the courses the user has paid for. Each time the fragment becomes visible it fetches
 * MyPayedCourseData from the URL given at creation, and it drives the LoadingFragment states
 * around the request: start, success, error or empty. The cached response decides whether later
 * refreshes show the loading state again. A tap on the error view retries the same request.
 */
package com.valdelio.ebooksystem.ui.userCenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.model.userCenter.MyPayedCourseData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.ui.LoadingFragment;
import com.valdelio.ebooksystem.utils.ErrorManager;
import com.valdelio.ebooksystem.utils.RxUtil;

import rx.functions.Action1;

public class MyPayedCourseActivityFragment extends LoadingFragment {

    /**
     * Set directly by getInstance. If the system recreates the fragment through the empty
     * constructor this field is lost, and initData restores it from the arguments.
     */
    private String url;

    @Bind(R.id.courseList)
    RecyclerView courseList;

    /**
     * Null until the first successful response. After that, refreshes skip the loading state, so
     * the current list stays visible.
     */
    private MyPayedCourseData payedCourseData;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;


    @Override
    public void errorViewClick() {
        initData();
    }

    /**
     * Deliberately empty: tapping the empty view does nothing.
     */
    @Override
    public void emptyViewClick() {

    }

    /**
     * The framework recreates fragments through this public no-argument constructor, which is why
     * the URL must also survive in the arguments.
     */
    public MyPayedCourseActivityFragment() {
    }

    public static MyPayedCourseActivityFragment getInstance(String url) {
        MyPayedCourseActivityFragment fragment = new MyPayedCourseActivityFragment();
        // url is kept in a plain field and also in the fragment arguments.
        fragment.url = url;
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.init(this, false);
        View v = inflater.inflate(R.layout.fragment_my_payed_course, container, false);
        ButterKnife.bind(this, v);

        setBelowLayoutId(R.id.title);

        return v;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Every time the fragment becomes visible, the list is fetched again.
        initData();
    }

    private void initData() {
        if(payedCourseData == null) {
            LoadingStart();
        }

        // Fills the URL only when the field is empty, so a value set by getInstance wins over the
        // arguments.
        if(url == null && getArguments() != null) {
            url = getArguments().getString("url");
        }

        ZaxueService.getMyPayedCourse(url)
                .compose(RxUtil.<MyPayedCourseData>mainAsync())
                .subscribe(new Action1<MyPayedCourseData>() {
                    @Override
                    public void call(MyPayedCourseData myPayedCourseData) {
                        LoadingSuccess();
                        initView(myPayedCourseData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadingError();
                        // The error view is shown first, and the throwable then goes to
                        // ErrorManager. errorViewClick retries the request.
                        ErrorManager.handle(throwable);
                    }
                });
    }

    private void initView(MyPayedCourseData myPayedCourseData) {
        payedCourseData = myPayedCourseData;

        // A new layout manager and adapter replace the old ones on each load, so the list always
        // reflects the latest response.
        courseList.setLayoutManager(new LinearLayoutManager(getActivity()));
        PayedCourseListAdapter adapter = new PayedCourseListAdapter(getActivity(), myPayedCourseData.getCourse_arr());
        courseList.setAdapter(adapter);

        // Emptiness is judged by the adapter's count. For example, an empty course_arr gives 0
        // items, so the empty message replaces the success state that the subscriber has just set.
        if(adapter.getItemCount() == 0) {
            setEmptyString("没有已购买课程");
            LoadingSuccessButEmpty();
        }

    }

    @OnClick(2131558615)
    public void back() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
