/*
 * Shows the user's collected items in three grids (videos, images, audio), each with its own
 * LoadMoreRecycler and adapter, and lets the user select and delete them. init builds the three
 * lists and asks the presenter for the first page of each. The presenter answers through
 * showVideoList, showImageList and showAudioList, which hide a section when its first page is
 * empty. The top-bar edit button's selected state is the edit mode shared by all three adapters.
 * In that mode, taps toggle selection, "all" marks every loaded item, and delete sends the
 * selected ids of all sections in one request, after which onDeleteSuccess reloads everything.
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

    /**
     * Created in initTopBar rather than bound from the layout; initListener binds a click to it,
     * so it relies on initTopBar having set it. Its selected state is the edit-mode flag read by
     * every item click handler and by toggleEditMode.
     */
    TextView editButton;

    /**
     * One pager per section; each tracks its page index, page size and whether more pages remain,
     * and receives each fetched page through setData.
     */
    LoadMoreRecycler videoRefresher;
    LoadMoreRecycler imageRefresher;
    LoadMoreRecycler audioRefresher;

    HisVideoAdapter videoAdapter;
    HisImgAdapter imageAdapter;
    HisAudioAdapter audioAdapter;

    @Override
    public int getLayout() {
        // Reuses the history layout; init hides the collect action that layout contains.
        return R.layout.activity_history;
    }

    @Override
    protected String getTopTitle() {
        return "我的收藏";
    }

    @Override
    protected void init() {
        super.init();

        // INVISIBLE rather than GONE keeps the hidden action's space in the option row, so the
        // remaining actions stay where the layout puts them.
        tvHisCollect.setVisibility(View.INVISIBLE);
        videoAdapter = new HisVideoAdapter();
        // Pull-to-refresh and automatic load-more are off, so further pages come only from tapping
        // ivHisVideo. The empty and error layout ids are -1, and an empty section is instead
        // hidden by showVideoList. Videos use two columns; images and audio use three.
        videoRefresher = new LoadMoreRecycler<VideoListBean>(rvHisVideo).setRefreshEnabled(false)
                .setLoadMoreEnabled(false)
                .setEmptyLayoutId(-1)
                .setErrorLayoutId(-1)
                .setAdapter(videoAdapter)
                .setLayoutManager(new GridLayoutManager(mContext, 2))
                .build();
        // The adapter is passed so the spacing decoration can skip header rows.
        rvHisVideo.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_10), 0, false, SpaceItemDecoration.TYPE_GRID, videoRefresher.getAdapter()));


        imageAdapter = new HisImgAdapter();
        // Same setup as the video pager, but with a three-column grid.
        imageRefresher = new LoadMoreRecycler<VideoListBean>(rvHisImg).setRefreshEnabled(false)
                .setLoadMoreEnabled(false)
                .setEmptyLayoutId(-1)
                .setErrorLayoutId(-1)
                .setAdapter(imageAdapter)
                .setLayoutManager(new GridLayoutManager(mContext, 3))
                .build();
        rvHisImg.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_10), 0, false, SpaceItemDecoration.TYPE_GRID, imageRefresher.getAdapter()));


        audioAdapter = new HisAudioAdapter();
        audioRefresher = new LoadMoreRecycler<VideoListBean>(rvHisAudio).setRefreshEnabled(false)
                .setLoadMoreEnabled(false)
                .setEmptyLayoutId(-1)
                .setErrorLayoutId(-1)
                .setAdapter(audioAdapter)
                .setLayoutManager(new GridLayoutManager(mContext, 3))
                .build();
        rvHisAudio.addItemDecoration(new SpaceItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.dp_10), 0, false, SpaceItemDecoration.TYPE_GRID, audioRefresher.getAdapter()));

        // Three first-page requests go out together, and only the last one passes true. As a
        // result, one progress dialog covers the initial load.
        refreshVideos(false);
        refreshImages(false);
        refreshAudio(true);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // The selection is flipped before toggleEditMode because that method reads
        // editButton.isSelected() to choose the label, the adapter modes and the visibility of the
        // option row.
        RxClickBinder.bind(mRxManager, editButton, aVoid -> {

            editButton.setSelected(!editButton.isSelected());
            toggleEditMode();
        });

        RxClickBinder.bind(mRxManager, ivHisVideo, aVoid -> loadMoreVideos());
        // In edit mode a tap flips the item's select flag and redraws only that row. Otherwise it
        // opens a detail screen with the item's id, VideoDetActivity when isVideo() is true and
        // ShortVideoDetActivity when it is false.
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {

            VideoListBean bean = adapter.getItem(position);
            if (editButton.isSelected()) {

                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
            } else {

                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                if (bean.isVideo()) {

                    ActivityUtils.startActivity(bundle, VideoDetActivity.class);
                } else {

                    ActivityUtils.startActivity(bundle, ShortVideoDetActivity.class);
                }
            }

        });


        RxClickBinder.bind(mRxManager, ivHisImg, aVoid -> loadMoreImages());
        // Same tap rule as the video grid, but outside edit mode it always opens ImageDetActivity.
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {

            VideoListBean bean = adapter.getItem(position);
            if (editButton.isSelected()) {

                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
            } else {

                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                ActivityUtils.startActivity(bundle, ImageDetActivity.class);
            }
        });


        RxClickBinder.bind(mRxManager, ivHisAudio, aVoid -> loadMoreAudio());
        // Same tap rule again; outside edit mode it opens AudioDetActivity.
        audioAdapter.setOnItemClickListener((adapter, view, position) -> {

            VideoListBean bean = adapter.getItem(position);
            if (editButton.isSelected()) {

                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
            } else {

                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                ActivityUtils.startActivity(bundle, AudioDetActivity.class);
            }
        });

        // Marks only the items the three adapters currently hold, then redraws each non-empty
        // list. Pages fetched afterwards are not touched.
        RxClickBinder.bind(mRxManager, tvHisAll, aVoid -> {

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

        // Gathers selected ids from all three sections into one list, so a single deleteCollects
        // call removes them together. For example, two selected videos and one selected image send
        // three ids. With nothing selected, only a toast is shown and no request is made.
        RxClickBinder.bind(mRxManager, tvHisDel, aVoid -> {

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

            if (list.size() > 0) {

                presenter.deleteCollects(list);
            } else {

                ToastUtils.showShort("请至少选中一条数据");
            }
        });
    }

    @Override
    protected void initTopBar() {
        super.initTopBar();

        // generateViewId gives the text button a unique id. The returned view starts unselected,
        // which is the non-edit state.
        editButton = mTopBarLayout.addRightText("编辑", View.generateViewId());
    }

    /**
     * Only the first page decides whether the whole video section is shown. A null or empty first
     * page hides it, while an empty later page leaves it visible and is just passed to the pager.
     */
    @Override
    public void showVideoList(List<VideoListBean> list) {
        if (videoRefresher.isFirstPage()) {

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
        // Same first-page visibility rule as showVideoList, applied to the audio section.
        if (audioRefresher.isFirstPage()) {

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
        // Same first-page visibility rule, applied to the image section.
        if (imageRefresher.isFirstPage()) {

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

        // After a delete all three sections reload from page 1, again with only the
        // last request showing progress.
        ToastUtils.showShort("删除成功");
        refreshVideos(false);
        refreshImages(false);
        refreshAudio(true);
    }

    /**
     * Advances the page before requesting it, so getPageIndex() returns the page being fetched.
     */
    private void loadMoreVideos() {
        if (videoRefresher.hasMore()) {

            videoRefresher.nextPage();
            presenter.loadVideoList(videoRefresher.getPageIndex(), videoRefresher.getPageSize(), true);
        } else {

            // Reached when the pager reports no more pages, so the tap only shows a toast and
            // sends no request.
            ToastUtils.showShort("暂没有更多数据");
        }
    }

    /**
     * setRefresh(true) is called before getPageIndex is read, so the request uses the page the
     * pager holds for a fresh load. onDeleteSuccess describes this as page 1.
     */
    private void refreshVideos(boolean showProgress) {

        videoRefresher.setRefresh(true);
        presenter.loadVideoList(videoRefresher.getPageIndex(), videoRefresher.getPageSize(), showProgress);
    }

    /**
     * Same advance-then-request pattern as loadMoreVideos, for the image pager.
     */
    private void loadMoreImages() {
        if (imageRefresher.hasMore()) {

            imageRefresher.nextPage();
            presenter.loadImageList(imageRefresher.getPageIndex(), imageRefresher.getPageSize(), true);
        } else {

            ToastUtils.showShort("暂没有更多数据");
        }
    }

    private void refreshImages(boolean showProgress) {

        imageRefresher.setRefresh(true);
        presenter.loadImageList(imageRefresher.getPageIndex(), imageRefresher.getPageSize(), showProgress);
    }

    /**
     * Same advance-then-request pattern as loadMoreVideos, for the audio pager.
     */
    private void loadMoreAudio() {
        if (audioRefresher.hasMore()) {

            audioRefresher.nextPage();
            presenter.loadAudioList(audioRefresher.getPageIndex(), audioRefresher.getPageSize(), true);
        } else {

            ToastUtils.showShort("暂没有更多数据");
        }
    }

    private void refreshAudio(boolean showProgress) {

        audioRefresher.setRefresh(true);
        presenter.loadAudioList(audioRefresher.getPageIndex(), audioRefresher.getPageSize(), showProgress);
    }

    /**
     * Applies the edit flag from editButton to the label, all three adapters and the option row.
     * Item select flags are left unchanged, so leaving edit mode keeps any selection for the next
     * time it is entered.
     */
    private void toggleEditMode() {
        editButton.setText(editButton.isSelected() ? "完成" : "编辑");

        videoAdapter.setEditMode(editButton.isSelected());
        imageAdapter.setEditMode(editButton.isSelected());
        audioAdapter.setEditMode(editButton.isSelected());

        linHisOpt.setVisibility(editButton.isSelected() ? View.VISIBLE : View.GONE);
    }
}
