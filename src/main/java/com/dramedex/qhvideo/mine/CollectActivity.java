package com.dramedex.qhvideo.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.commonutil.ActivityUtil;
import com.app.commonutil.ResUtil;
import com.app.commonutil.ToastUtil;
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

/**
 * Shows the user's collected items in three sections (video, image, audio), each with its own
 * list, plus an edit mode for select-all and batch delete.
 */
public class CollectActivity extends BaseActivity<CollectContact.Presenter> implements CollectContact.CollectView {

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

    TextView editButton;

    LoadMoreRecycler videoRefresher;
    LoadMoreRecycler imageRefresher;
    LoadMoreRecycler audioRefresher;

    HisVideoAdapter videoAdapter;
    HisImgAdapter imageAdapter;
    HisAudioAdapter audioAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected String getTopTitle() {
        return "我的收藏";
    }

    @Override
    protected void init() {
        super.init();

        // The shared history layout carries a collect action that has no meaning on the collection
        // screen itself, so it is hidden but keeps its space.
        tvHisCollect.setVisibility(View.INVISIBLE);
        videoAdapter = new HisVideoAdapter();
        // Refresh and load-more gestures are off; further pages are fetched only by tapping the
        // section's icon, and a negative layout id disables the empty and error views.
        videoRefresher = new LoadMoreRecycler<VideoListBean>(rvHisVideo).enableRefresh(false)
                .enableLoadMore(false)
                .emptyLayout(-1)
                .errorLayout(-1)
                .adapter(videoAdapter)
                .layoutManager(new GridLayoutManager(mContext, 2))
                .build();
        // The header count is passed so the spacing decoration can skip header rows; it must be
        // read after build().
        rvHisVideo.addItemDecoration(new SpaceItemDecoration(ResUtil.getDimen(R.dimen.dp_10), 0, false, 1, videoRefresher.headerCount()));


        imageAdapter = new HisImgAdapter();
        imageRefresher = new LoadMoreRecycler<VideoListBean>(rvHisImg).enableRefresh(false)
                .enableLoadMore(false)
                .emptyLayout(-1)
                .errorLayout(-1)
                .adapter(imageAdapter)
                .layoutManager(new GridLayoutManager(mContext, 3))
                .build();
        rvHisImg.addItemDecoration(new SpaceItemDecoration(ResUtil.getDimen(R.dimen.dp_10), 0, false, 1, imageRefresher.headerCount()));


        audioAdapter = new HisAudioAdapter();
        audioRefresher = new LoadMoreRecycler<VideoListBean>(rvHisAudio).enableRefresh(false)
                .enableLoadMore(false)
                .emptyLayout(-1)
                .errorLayout(-1)
                .adapter(audioAdapter)
                .layoutManager(new GridLayoutManager(mContext, 3))
                .build();
        rvHisAudio.addItemDecoration(new SpaceItemDecoration(ResUtil.getDimen(R.dimen.dp_10), 0, false, 1, audioRefresher.headerCount()));

        // Only the last request shows a progress dialog, so three parallel loads show a single
        // dialog instead of three.
        refreshVideos(false);
        refreshImages(false);
        refreshAudio(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The edit button's selected state is the single source of truth for edit mode, read by
        // every item click and by toggleEditMode.
        RxClickBinder.bindClick(mRxManager, editButton, aVoid -> {

            editButton.setSelected(!editButton.isSelected());
            toggleEditMode();
        });

        RxClickBinder.bindClick(mRxManager, ivHisVideo, aVoid -> loadMoreVideos());
        // In edit mode a tap toggles the item's selection; otherwise it opens the detail screen
        // for the item id.
        videoAdapter.y1((adapter, view, position) -> {

            VideoListBean bean = (VideoListBean) adapter.V(position);
            if (editButton.isSelected()) {

                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
            } else {

                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                // Long-form videos and short videos open different detail screens.
                if (bean.isVideo()) {

                    ActivityUtil.startActivity(bundle, VideoDetActivity.class);
                } else {

                    ActivityUtil.startActivity(bundle, ShortVideoDetActivity.class);
                }
            }

        });


        RxClickBinder.bindClick(mRxManager, ivHisImg, aVoid -> loadMoreImages());
        imageAdapter.y1((adapter, view, position) -> {

            VideoListBean bean = (VideoListBean) adapter.V(position);
            if (editButton.isSelected()) {

                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
            } else {

                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                ActivityUtil.startActivity(bundle, ImageDetActivity.class);
            }
        });


        RxClickBinder.bindClick(mRxManager, ivHisAudio, aVoid -> loadMoreAudio());
        audioAdapter.y1((adapter, view, position) -> {

            VideoListBean bean = (VideoListBean) adapter.V(position);
            if (editButton.isSelected()) {

                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
            } else {

                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                ActivityUtil.startActivity(bundle, AudioDetActivity.class);
            }
        });

        // Marks every loaded item in all three sections as selected; items not yet paged in are
        // not included.
        RxClickBinder.bindClick(mRxManager, tvHisAll, aVoid -> {

            if (videoAdapter.getData().size() > 0) {

                for (VideoListBean bean : videoAdapter.getData()) {
                    bean.setSelect(true);
                }
                videoAdapter.notifyDataSetChanged();
            }

            if (imageAdapter.getData().size() > 0) {

                for (VideoListBean bean : imageAdapter.getData()) {
                    bean.setSelect(true);
                }
                imageAdapter.notifyDataSetChanged();
            }

            if (audioAdapter.getData().size() > 0) {

                for (VideoListBean bean : audioAdapter.getData()) {
                    bean.setSelect(true);
                }
                audioAdapter.notifyDataSetChanged();
            }

        });

        // Collects selected ids from all three sections into one list, so a single delete request
        // covers every type.
        RxClickBinder.bindClick(mRxManager, tvHisDel, aVoid -> {

            List<String> list = new ArrayList<>();
            if (videoAdapter.getData().size() > 0) {

                for (VideoListBean bean : videoAdapter.getData()) {

                    if (bean.isSelect()) {

                        list.add(bean.getId());
                    }
                }
            }

            if (imageAdapter.getData().size() > 0) {

                for (VideoListBean bean : imageAdapter.getData()) {

                    if (bean.isSelect()) {

                        list.add(bean.getId());
                    }
                }
            }

            if (audioAdapter.getData().size() > 0) {

                for (VideoListBean bean : audioAdapter.getData()) {

                    if (bean.isSelect()) {

                        list.add(bean.getId());
                    }
                }
            }

            // An empty selection is caught here, so no delete request is sent with an empty id
            // array.
            if (list.size() > 0) {

                mPresenter.deleteCollects(list);
            } else {

                ToastUtil.show("请至少选中一条数据");
            }
        });
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        // The edit button is created in the top bar rather than bound from the layout, so
        // initTopBar must run before initListener uses it.
        editButton = mTopBarLayout.addRightText("编辑", View.generateViewId());
    }

    @Override
    public void showVideoList(List<VideoListBean> list) {
        // Section visibility is decided only on a refresh result; a later empty page must not hide
        // a section that already shows items.
        if (videoRefresher.isRefresh()) {

            if (list == null || list.size() == 0) {

                linHisVideo.setVisibility(View.GONE);
            } else {

                linHisVideo.setVisibility(View.VISIBLE);
            }
        }

        videoRefresher.setData(list);
    }

    @Override
    public void showAudioList(List<VideoListBean> list) {
        if (audioRefresher.isRefresh()) {

            if (list == null || list.size() == 0) {

                linHisAudio.setVisibility(View.GONE);
            } else {

                linHisAudio.setVisibility(View.VISIBLE);
            }
        }

        audioRefresher.setData(list);
    }

    @Override
    public void showImageList(List<VideoListBean> list) {
        if (imageRefresher.isRefresh()) {

            if (list == null || list.size() == 0) {

                linHisImg.setVisibility(View.GONE);
            } else {

                linHisImg.setVisibility(View.VISIBLE);
            }
        }

        imageRefresher.setData(list);
    }

    @Override
    public void onDeleteSuccess(SuccessBean bean) {

        // After a delete all three sections reload from their current page, again with only the
        // last request showing progress.
        ToastUtil.show("删除成功");
        refreshVideos(false);
        refreshImages(false);
        refreshAudio(true);
    }

    /**
     * Advances the page before requesting it, so getPage() returns the page being fetched.
     */
    private void loadMoreVideos() {
        if (videoRefresher.hasMore()) {

            videoRefresher.nextPage();
            mPresenter.loadVideoList(videoRefresher.getPage(), videoRefresher.getPageSize(), true);
        } else {

            ToastUtil.show("暂没有更多数据");
        }
    }

    /**
     * Marks the next result as a refresh, so showVideoList can update section visibility and
     * setData can replace rather than append.
     */
    private void refreshVideos(boolean showProgress) {

        videoRefresher.setRefresh(true);
        mPresenter.loadVideoList(videoRefresher.getPage(), videoRefresher.getPageSize(), showProgress);
    }

    private void loadMoreImages() {
        if (imageRefresher.hasMore()) {

            imageRefresher.nextPage();
            mPresenter.loadImageList(imageRefresher.getPage(), imageRefresher.getPageSize(), true);
        } else {

            ToastUtil.show("暂没有更多数据");
        }
    }

    private void refreshImages(boolean showProgress) {

        imageRefresher.setRefresh(true);
        mPresenter.loadImageList(imageRefresher.getPage(), imageRefresher.getPageSize(), showProgress);
    }

    private void loadMoreAudio() {
        if (audioRefresher.hasMore()) {

            audioRefresher.nextPage();
            mPresenter.loadAudioList(audioRefresher.getPage(), audioRefresher.getPageSize(), true);
        } else {

            ToastUtil.show("暂没有更多数据");
        }
    }

    private void refreshAudio(boolean showProgress) {

        audioRefresher.setRefresh(true);
        mPresenter.loadAudioList(audioRefresher.getPage(), audioRefresher.getPageSize(), showProgress);
    }

    /**
     * Keeps the button label, all three adapters and the bottom action bar in step with the single
     * edit-mode flag.
     */
    private void toggleEditMode() {
        editButton.setText(editButton.isSelected() ? "完成" : "编辑");

        videoAdapter.setEditMode(editButton.isSelected());
        imageAdapter.setEditMode(editButton.isSelected());
        audioAdapter.setEditMode(editButton.isSelected());

        linHisOpt.setVisibility(editButton.isSelected() ? View.VISIBLE : View.GONE);
    }
}
