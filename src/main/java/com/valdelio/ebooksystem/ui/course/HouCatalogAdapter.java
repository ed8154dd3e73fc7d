/*
 * Adapts a list of Lesson objects to a sticky-header list, with a header per section and a row per
 * lesson showing title, playability, tags, duration text and download controls. getHeaderId and
 * getHeaderView group rows by section id and show the section title. getView recycles rows through
 * ViewHolder and sets each widget from the lesson, its OfflineResource and its VideoPlayRecord.
 * Taps on the download icon go through toggleDownloadState to OfflineResourceManager. Outside code
 * calls updateItemByResId to redraw one visible row in place by running getView again on its
 * existing child view.
 */
package com.valdelio.ebooksystem.ui.course;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.common.Router;
import com.valdelio.ebooksystem.model.detail.Lesson;
import com.valdelio.ebooksystem.offlineResource.OfflineResource;
import com.valdelio.ebooksystem.offlineResource.OfflineResourceManager;
import com.valdelio.ebooksystem.ui.video.VideoPlayRecord;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

public class HouCatalogAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Backing rows; a null list is reported by getCount as zero rows.
     */
    List<Lesson> lessonListData;

    /**
     * Combined with a lesson's free flag to decide canPlay, and hides the audition tag once true.
     */
    private boolean isBought;
    /**
     * Read when the download icon is tapped: false sends the user to the login route instead of
     * toggling the download.
     */
    private boolean isLogin;
    /**
     * Used only to map data positions to on-screen child views for in-place refresh.
     */
    private StickyListHeadersListView listView;
    LayoutInflater inflater;
    private Activity context;

    public HouCatalogAdapter(List<Lesson> lessonListData, boolean isBought, boolean isLogin, StickyListHeadersListView listView, Activity context) {
        this.isBought = isBought;
        this.isLogin = isLogin;
        this.context = context;
        this.listView = listView;
        this.lessonListData = lessonListData;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.detail_catalog_list_head_item, parent, false);
        }
        // If filling the title throws, the exception is swallowed and the header is returned with
        // the text it already had.
        try {
            TextView title = (TextView) convertView.findViewById(R.id.title);
            Lesson data = lessonListData.get(position);
            title.setText(data.getSectionTitle());
        }catch (Exception e){}
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The sticky list puts consecutive rows with equal ids under one header, so lessons must
        // be ordered by section for each section to show a single header.
        Lesson data = lessonListData.get(position);
        return data.getSectionId();
    }

    @Override
    public int getCount() {
        return lessonListData == null ? 0 : lessonListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Lesson; callers that need the lesson must index
        // lessonListData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.detail_catalog_list_body_item_new, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Lesson data = lessonListData.get(position);
        // Fetched on every bind so the row reflects the current download state of this lesson.
        final OfflineResource offlineResource = OfflineResourceManager.queryOrCreateByLesson(data);
        VideoPlayRecord videoPlayRecord=VideoPlayRecord.fromId(data.getLessonId());
         // A null record means no playback was saved, which gets the same color as unfinished
         // viewing.
         if(videoPlayRecord!=null){
            // Watched counts from 90% of the duration: with a duration of 600 and progress 540 the
            // title takes the first color, at 539 the second.
            if(videoPlayRecord.getVideoPlayProgress()>=videoPlayRecord.getDurationTimeStamp()*0.9){
                viewHolder.title.setTextColor(Color.parseColor("#399e74"));
            } else {
                viewHolder.title.setTextColor(Color.parseColor("#7d7d7d"));
            }
        }else {
            viewHolder.title.setTextColor(Color.parseColor("#7d7d7d"));
        }
        // For example a ready video that is neither free nor bought gives false; a free ready
        // video gives true even when not bought.
        boolean canPlay = data.getIsVideoReady() && (data.getIsFree() || isBought);
        data.setCanplay(canPlay);
        // Empty items are still counted by getCount but take no space.
        convertView.setVisibility(data.isEmptyItem ? View.GONE : View.VISIBLE);
        viewHolder.title.setText(data.getTitle());

        if(canPlay == true) {
            viewHolder.title.setEnabled(true);
        }
        else {
            viewHolder.title.setEnabled(false);
        }
        viewHolder.title.setChecked(data.isPlaying());
        // Shown only for lessons playable without purchase, that is free ready lessons.
        if (isBought == false && canPlay) {
            viewHolder.audition.setVisibility(View.VISIBLE);
        } else {
            viewHolder.audition.setVisibility(View.GONE);
        }

        if (data.getIstypeupdate()) {
            viewHolder.newcurriculum.setVisibility(View.VISIBLE);
        }else {
            viewHolder.newcurriculum.setVisibility(View.GONE);
        }
        viewHolder.duration_list.setText(data.getDurationList());
        viewHolder.duration_list.setVisibility(View.VISIBLE);


        if (canPlay) {
            if (offlineResource.getStatus() == OfflineResource.Status.DOWNLOAD_SUCCESSFUL) {
                viewHolder.downloadStateIcon.setVisibility(View.INVISIBLE);
                viewHolder.downloadStateCircle.setVisibility(View.INVISIBLE);
                viewHolder.downloadStateText.setText("已下载");
                viewHolder.downloadStateText.setVisibility(View.VISIBLE);
            } else {
                // Stays 0 for any status not listed below, and then the icon keeps the image and
                // visibility left over from the recycled row.
                int iconResId = 0;
                switch (offlineResource.getStatus()) {
                    case NOT_DOWNLOAD:
                    case DOWNLOAD_PAUSED:
                        iconResId = R.mipmap.ic_start_dwonload;
                        viewHolder.downloadStateCircle.setValue(offlineResource.getProgress());
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        break;
                    case DOWNLOAD_PENDING:
                        // Pending shows a spinning circle instead of a progress value.
                        viewHolder.downloadStateCircle.spin();
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        iconResId = R.mipmap.ic_download_wating;
                        break;
                    case DOWNLOAD_RUNNING:
                        viewHolder.downloadStateCircle.setValue(offlineResource.getProgress());
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        iconResId = R.mipmap.ic_downloading;
                        break;
                    case DOWNLOAD_FAILED:
                        viewHolder.downloadStateCircle.setValue(offlineResource.getProgress());
                        viewHolder.downloadStateCircle.setVisibility(View.VISIBLE);
                        iconResId = R.mipmap.ic_download_error;
                        break;

                }
                if (iconResId != 0) {
                    viewHolder.downloadStateIcon.setImageResource(iconResId);
                    viewHolder.downloadStateIcon.setVisibility(View.VISIBLE);
                }
                // The text slot is used only for the finished state, so it is hidden whenever an
                // icon is shown.
                viewHolder.downloadStateText.setVisibility(View.INVISIBLE);
            }
        } else {//如果不可播放 就隐藏下载（保留占位）
            viewHolder.downloadStateIcon.setVisibility(View.INVISIBLE);
            viewHolder.downloadStateCircle.setVisibility(View.INVISIBLE);
            viewHolder.downloadStateText.setVisibility(View.INVISIBLE);
        }

        // Set again on every bind so the listener captures this row's offlineResource; a recycled
        // row would otherwise act on the lesson it showed before.
        viewHolder.downloadStateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login a toast is shown and context is routed to the fixed path instead
                // of starting a download.
                if (isLogin) {
                    toggleDownloadState(offlineResource);
                } else {
                    App.ShowToast("请先登录");
                    new Router("/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D", null).action(context);

                }

            }
        });

        //最终没有使用，隐藏了控件
        String type = data.getType();
        if (type != null &&!type.equals("0")&& !data.getIsVideoReady()) {
            viewHolder.duration.setText(data.getBeginTimeDay() + "更新");
        }
        viewHolder.duration.setVisibility(View.GONE);

        // These three views are hidden on every bind, whatever the lesson's state.
        viewHolder.size.setVisibility(View.GONE);
        viewHolder.speed.setVisibility(View.GONE);
        viewHolder.errorMsg.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Holds the row's widgets so recycled rows skip the id lookups; fields are filled by the
     * generated binder.
     */
    class ViewHolder{
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
        @Bind(R.id.title)
        CheckedTextView title;
        @Bind(R.id.duration)
        TextView duration;
        @Bind(R.id.errorMsg)
        TextView errorMsg;
        @Bind(R.id.size)
        TextView size;
        @Bind(R.id.speed)
        TextView speed;
        @Bind(R.id.downloadStateText)
        TextView downloadStateText;
        @Bind(R.id.downloadStateIcon)
        ImageView downloadStateIcon;
        @Bind(R.id.downloadStateCircle)
        CircleProgressView downloadStateCircle;
        @Bind(R.id.audition)
        TextView audition;
        @Bind(R.id.newcurriculum)
        TextView newcurriculum;
        @Bind(R.id.duration_list)
        TextView duration_list;
    }

    /**
     * Not downloaded, paused or failed resources are queued with add; pending or running ones are
     * paused. Any other status, such as DOWNLOAD_SUCCESSFUL, does nothing.
     */
    private void toggleDownloadState(OfflineResource resource) {
        switch (resource.getStatus()) {
            case NOT_DOWNLOAD:
            case DOWNLOAD_PAUSED:
            case DOWNLOAD_FAILED:
                OfflineResourceManager.add(resource);
                break;
            case DOWNLOAD_PENDING:
            case DOWNLOAD_RUNNING:
                OfflineResourceManager.pause(resource);
                break;

        }
    }

    public void updateItemByResId(String resId) {
        // Scans only the visible range and stops at the first lesson whose video id equals resId;
        // off-screen rows are left alone because getView binds fresh state when they scroll in.
        for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {
            Lesson data = lessonListData.get(i);
            if (data.getVideoId().equals(resId)) {
                updateItemAtPosition(i);
                break;
            }
        }
    }

    private void updateItemAtPosition(int position) {
        // Converts a data position to a list position: data position 3 with one header view gives
        // 4, and with first visible position 2 the child index is 2.
        int listPosition = position + listView.getHeaderViewsCount();
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();

        if (listPosition >= first && listPosition <= last) {
            View view = listView.getWrappedList().getChildAt(listPosition - first);
            if (view != null) {
                // the item view is the first child of the sticky-header wrapper
                View itemView = ((WrapperView) view).getChildAt(0);
                // Subtracting the header count gives back the data position, so getView rebinds
                // the same lesson into the existing row view; its return value is ignored because
                // the view is updated in place.
                getView(listPosition - listView.getHeaderViewsCount(), itemView, listView.getWrappedList());
            }
        }
    }
}
