/*
 * Shows the user's viewing history in three grid sections (video, image and audio), each with its
 * own adapter and paging helper, loaded through HistoryContact.Presenter, which calls back into
 * showVideos, showImages or showAudios. A text button on the right of the top bar toggles edit
 * mode, and its selected state is the one flag that item clicks, the adapters and the bottom
 * action bar all read. In edit mode a tap flips an item's select flag instead of opening a detail
 * screen. The select-all, collect and delete actions then work on those flags across all three
 * lists, and a successful delete reloads every section.
 */
package com.dramedex.qhvideo.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.recyclerview.decoration.SpaceItemDecoration;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.HisAudioAdapter;
import com.dramedex.qhvideo.adapter.HisImgAdapter;
import com.dramedex.qhvideo.adapter.HisVideoAdapter;
import com.dramedex.qhvideo.app.BaseActivity;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.bean.VideoListBean;
import com.dramedex.qhvideo.det.AudioDetActivity;
import com.dramedex.qhvideo.det.ImageDetActivity;
import com.dramedex.qhvideo.det.ShortVideoDetActivity;
import com.dramedex.qhvideo.det.VideoDetActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadMoreRecycler;
import unnamed.RxClickBinder;

public class HistoryActivity extends BaseActivity<HistoryContact.Presenter> implements HistoryContact.HistoryView {

    @BindView(R.id.lin_his_video)
    ViewGroup linHisVideo;
    @BindView(R.id.rv_his_video)
    RecyclerView rvHisVideo;
    @BindView(R.id.iv_his_video)
    ImageView ivHisVideo;
    @BindView(R.id.lin_his_img)
    ViewGroup linHisImg;
    @BindView(R.id.rv_his_img)
    RecyclerView rvHisImg;
    @BindView(R.id.iv_his_img)
    ImageView ivHisImg;
    @BindView(R.id.lin_his_audio)
    ViewGroup linHisAudio;
    @BindView(R.id.rv_his_audio)
    RecyclerView rvHisAudio;
    @BindView(R.id.iv_his_audio)
    ImageView ivHisAudio;
    @BindView(R.id.lin_his_opt)
    ViewGroup linHisOpt;
    @BindView(R.id.tv_his_all)
    TextView tvHisAll;
    @BindView(R.id.tv_his_collect)
    TextView tvHisCollect;
    @BindView(R.id.tv_his_del)
    TextView tvHisDel;

    /**
     * Each helper wraps one RecyclerView and supplies the page index and page size sent to the
     * presenter; loaded pages go to the helper's setData, not straight to the adapter.
     */
    LoadMoreRecycler videoListHelper, imgListHelper, audioListHelper;
    HisVideoAdapter videoAdapter;
    HisImgAdapter imgAdapter;
    HisAudioAdapter audioAdapter;

    /**
     * Created in initTopBar; its selected state is the edit-mode flag, true while editing.
     */
    TextView editButton;

    @Override
    protected String getTopTitle() {
        return "浏览记录";
    }

    @Override
    public int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected void init() {
        super.init();
        videoAdapter = new HisVideoAdapter();
        // Pull-to-refresh and load-more are turned off, so further pages are fetched only by the
        // section's ImageView click bound in initListener; videos use a two-column grid.
        videoListHelper = new LoadMoreRecycler<VideoListBean>(rvHisVideo)
                .setRefreshEnabled(false)
                .setLoadMoreEnabled(false)
                .setEmptyLayoutId(-1)
                .setErrorLayoutId(-1)
                .setAdapter(videoAdapter)
                .setLayoutManager(new GridLayoutManager(mContext, 2))
                .build();
        // Item spacing is passed the helper's adapter to skip header rows.
        rvHisVideo.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_10),
                0, false, SpaceItemDecoration.TYPE_GRID,
                videoListHelper.getAdapter()));
        // Same setup as the video section, but with three columns.
        imgAdapter = new HisImgAdapter();
        imgListHelper = new LoadMoreRecycler<VideoListBean>(rvHisImg)
                .setRefreshEnabled(false)
                .setLoadMoreEnabled(false)
                .setEmptyLayoutId(-1)
                .setErrorLayoutId(-1)
                .setAdapter(imgAdapter)
                .setLayoutManager(new GridLayoutManager(mContext, 3))
                .build();
        rvHisImg.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_10),
                0, false, SpaceItemDecoration.TYPE_GRID,
                imgListHelper.getAdapter()));
        // Audio uses the same three-column grid as images.
        audioAdapter = new HisAudioAdapter();
        audioListHelper = new LoadMoreRecycler<VideoListBean>(rvHisAudio)
                .setRefreshEnabled(false)
                .setLoadMoreEnabled(false)
                .setEmptyLayoutId(-1)
                .setErrorLayoutId(-1)
                .setAdapter(audioAdapter)
                .setLayoutManager(new GridLayoutManager(mContext, 3))
                .build();
        rvHisAudio.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_10),
                0, false, SpaceItemDecoration.TYPE_GRID,
                audioListHelper.getAdapter()));
        // Initial load of all three sections; only the audio request passes true, so only it asks
        // for the progress dialog.
        refreshVideos(false);
        refreshImages(false);
        refreshAudio(true);
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();
        // editButton stays null until this runs, and initListener dereferences it when binding
        // clicks.
        editButton = mTopBarLayout.addRightText("编辑", View.generateViewId());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Flips the edit flag first; updateEditMode then reads the new state to relabel the button
        // and switch the adapters and the action bar.
        RxClickBinder.bind(mRxManager, editButton, (t) -> {
            editButton.setSelected(!editButton.isSelected());
            updateEditMode();
        });
        // The ImageView beside each section fetches that section's next page.
        RxClickBinder.bind(mRxManager, ivHisVideo, (t) -> {
            loadMoreVideos();
        });
        // In edit mode a tap flips the item's select flag and redraws only that row. Otherwise it
        // opens a detail screen with the item's id under "id", choosing VideoDetActivity when
        // isVideo() is true and ShortVideoDetActivity when it is false.
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoListBean videoInfo = adapter.getItem(position);
            if (editButton.isSelected() == true) {
                videoInfo.setSelect(!videoInfo.isSelect());
                adapter.notifyItemChanged(position);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", videoInfo.getId());
                if (videoInfo.isVideo())
                    ActivityUtils.startActivity(bundle, VideoDetActivity.class);
                else
                    ActivityUtils.startActivity(bundle, ShortVideoDetActivity.class);
            }
        });

        RxClickBinder.bind(mRxManager, ivHisImg, (t) -> {
            loadMoreImages();
        });
        // Same tap rule as for videos; outside edit mode, images always open ImageDetActivity.
        imgAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoListBean videoInfo = adapter.getItem(position);
            if (editButton.isSelected() == true) {
                videoInfo.setSelect(!videoInfo.isSelect());
                adapter.notifyItemChanged(position);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", videoInfo.getId());
                ActivityUtils.startActivity(bundle, ImageDetActivity.class);
            }
        });


        RxClickBinder.bind(mRxManager, ivHisAudio, (t) -> {
            loadMoreAudio();
        });
        // Same tap rule; audio items open AudioDetActivity.
        audioAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoListBean videoInfo = adapter.getItem(position);
            if (editButton.isSelected() == true) {
                videoInfo.setSelect(!videoInfo.isSelect());
                adapter.notifyItemChanged(position);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("id", videoInfo.getId());
                ActivityUtils.startActivity(bundle, AudioDetActivity.class);
            }
        });

        // Marks every loaded item in all three sections as selected. It only sets flags to true,
        // so it never clears a selection, and empty sections are skipped, so their adapters are
        // not notified.
        RxClickBinder.bind(mRxManager, tvHisAll, (t) -> {
            if (videoAdapter.getData().size() > 0) {
                for (VideoListBean temp : videoAdapter.getData()) {
                    temp.setSelect(true);
                }
                videoAdapter.notifyDataSetChanged();
            }
            if (imgAdapter.getData().size() > 0) {
                for (VideoListBean temp : imgAdapter.getData()) {
                    temp.setSelect(true);
                }
                imgAdapter.notifyDataSetChanged();
            }
            if (audioAdapter.getData().size() > 0) {
                for (VideoListBean temp : audioAdapter.getData()) {
                    temp.setSelect(true);
                }
                audioAdapter.notifyDataSetChanged();
            }
        });

        // Gathers the ids of selected items in video, image, audio order and sends them in one
        // collect request. If nothing is selected it shows a toast instead of calling the
        // presenter. Only items already loaded into the adapters can be included.
        RxClickBinder.bind(mRxManager, tvHisCollect, (t) -> {
            List<String> idList = new ArrayList<>();
            if (videoAdapter.getData().size() > 0) {
                for (VideoListBean temp : videoAdapter.getData()) {
                    if (temp.isSelect() == true) {
                        idList.add(temp.getId());
                    }
                }
            }
            if (imgAdapter.getData().size() > 0) {
                for (VideoListBean temp : imgAdapter.getData()) {
                    if (temp.isSelect() == true) {
                        idList.add(temp.getId());
                    }
                }
            }
            if (audioAdapter.getData().size() > 0) {
                for (VideoListBean temp : audioAdapter.getData()) {
                    if (temp.isSelect() == true) {
                        idList.add(temp.getId());
                    }
                }
            }
            if (idList.size() > 0) {
                presenter.collectHistory(idList);
            } else {
                ToastUtils.showShort("请至少选中一条数据");
            }
        });

        // Gathers ids the same way as collect but sends a delete request; on success,
        // onDeleteResult reloads every section.
        RxClickBinder.bind(mRxManager, tvHisDel, (t) -> {
            List<String> idList = new ArrayList<>();
            if (videoAdapter.getData().size() > 0) {
                for (VideoListBean temp : videoAdapter.getData()) {
                    if (temp.isSelect() == true) {
                        idList.add(temp.getId());
                    }
                }
            }
            if (imgAdapter.getData().size() > 0) {
                for (VideoListBean temp : imgAdapter.getData()) {
                    if (temp.isSelect() == true) {
                        idList.add(temp.getId());
                    }
                }
            }
            if (audioAdapter.getData().size() > 0) {
                for (VideoListBean temp : audioAdapter.getData()) {
                    if (temp.isSelect() == true) {
                        idList.add(temp.getId());
                    }
                }
            }
            if (idList.size() > 0) {
                presenter.deleteHistory(idList);
            } else {
                ToastUtils.showShort("请至少选中一条数据");
            }
        });
    }

    /**
     * Marks the helper as refreshing, then requests the helper's current page index and size;
     * showProgress decides whether a progress dialog goes with the request.
     */
    private void refreshVideos(boolean showProgress) {
        videoListHelper.setRefresh(true);
        presenter.loadVideoHistory(videoListHelper.getPageIndex(), videoListHelper.getPageSize(), showProgress);
    }

    /**
     * Advances the helper's page before requesting, so the request carries the next index; when
     * hasMore() is false, no request is sent and a toast is shown.
     */
    private void loadMoreVideos() {
        if (videoListHelper.hasMore()) {
            videoListHelper.nextPage();
            presenter.loadVideoHistory(videoListHelper.getPageIndex(), videoListHelper.getPageSize(), true);
        } else {
            ToastUtils.showShort("暂没有更多数据");
        }
    }

    /**
     * Image counterpart of refreshVideos.
     */
    private void refreshImages(boolean showProgress) {
        imgListHelper.setRefresh(true);
        presenter.loadImageHistory(imgListHelper.getPageIndex(), imgListHelper.getPageSize(), showProgress);
    }

    /**
     * Image counterpart of loadMoreVideos.
     */
    private void loadMoreImages() {
        if (imgListHelper.hasMore()) {
            imgListHelper.nextPage();
            presenter.loadImageHistory(imgListHelper.getPageIndex(), imgListHelper.getPageSize(), true);
        } else {
            ToastUtils.showShort("暂没有更多数据");
        }
    }

    private void refreshAudio(boolean showProgress) {
        audioListHelper.setRefresh(true);
        presenter.loadAudioHistory(audioListHelper.getPageIndex(), audioListHelper.getPageSize(), showProgress);
    }

    /**
     * Audio counterpart of loadMoreVideos.
     */
    private void loadMoreAudio() {
        if (audioListHelper.hasMore()) {
            audioListHelper.nextPage();
            presenter.loadAudioHistory(audioListHelper.getPageIndex(), audioListHelper.getPageSize(), true);
        } else {
            ToastUtils.showShort("暂没有更多数据");
        }
    }

    /**
     * Passes the edit flag to the button label, the three adapters and the bottom action bar,
     * which is visible only while editing.
     */
    private void updateEditMode() {
        editButton.setText(editButton.isSelected() == true ? "完成" : "编辑");
        videoAdapter.setEditMode(editButton.isSelected());
        imgAdapter.setEditMode(editButton.isSelected());
        audioAdapter.setEditMode(editButton.isSelected());
        linHisOpt.setVisibility(editButton.isSelected() == true ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVideos(List<VideoListBean> list) {
        // Section visibility is decided only on the first page: a null or empty first page hides
        // the whole section, while an empty later page leaves it shown. In both cases the list is
        // still handed to the helper.
        if (videoListHelper.isFirstPage()) {
            if (list == null || list.size() == 0) {
                linHisVideo.setVisibility(View.GONE);
            } else {
                linHisVideo.setVisibility(View.VISIBLE);
            }
        }
        videoListHelper.setData(list);
    }

    @Override
    public void showImages(List<VideoListBean> list) {
        // Same first-page visibility rule, for images.
        if (imgListHelper.isFirstPage()) {
            if (list == null || list.size() == 0) {
                linHisImg.setVisibility(View.GONE);
            } else {
                linHisImg.setVisibility(View.VISIBLE);
            }
        }
        imgListHelper.setData(list);
    }

    @Override
    public void showAudios(List<VideoListBean> list) {
        if (audioListHelper.isFirstPage()) {
            if (list == null || list.size() == 0) {
                linHisAudio.setVisibility(View.GONE);
            } else {
                linHisAudio.setVisibility(View.VISIBLE);
            }
        }
        audioListHelper.setData(list);
    }

    @Override
    public void onCollectResult(SuccessBean result) {
        // Collect only shows a toast; selections and edit mode are left as they were.
        ToastUtils.showShort("收藏成功");
    }

    @Override
    public void onDeleteResult(SuccessBean result) {
        // After a delete, all three sections are requested again through their refresh methods; as
        // in init, only the audio reload asks for the progress dialog.
        ToastUtils.showShort("删除成功");
        refreshVideos(false);
        refreshImages(false);
        refreshAudio(true);
    }
}
