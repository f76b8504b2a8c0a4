/*
 * Shows the comments for one item as a page, with paged loading, liking and a pop-up box for
 * writing a comment. It follows the same flow as the panel version: arguments are read first, init
 * builds the send dialog and the list helper and starts the first load, and initListener, which
 * needs both, wires clicks to presenter calls. Presenter results come back through the
 * VideoDetView callbacks. setVideoId lets the same instance switch items and reload. showComments
 * ignores results that arrive while the count view is unbound.
 */
package com.dramedex.qhvideo.det;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.commonutil.ResourceUtils;
import com.app.commonutil.KeyboardUtils;
import com.app.commonutil.StringUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.dialog.CommonDialog;
import com.app.compoment.recyclerview.decoration.DividerDecoration;
import com.app.compoment.widget.UITopBarLayout;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.adapter.CommentAdapter;
import com.dramedex.qhvideo.app.BaseFragment;
import com.dramedex.qhvideo.bean.CommentBean;
import com.dramedex.qhvideo.bean.ListParamBean;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.bean.VideoDetBean;

import unnamed.LoadMoreRecycler;
import unnamed.ApiException;
import unnamed.RxClickBinder;

/**
 * 评论列表页
 */

public class CommentFragment extends BaseFragment<VideoDetContact.Presenter>  implements VideoDetContact.VideoDetView,  LoadMoreRecycler.OnLoadMoreListener{

    @BindView(R.id.topbar)
    UITopBarLayout topBarLayout;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.btn_commend)
    View btnCommentListSend;
    @BindView(R.id.et_commend)
    EditText etCommentList;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    /**
     * Set by the item click listeners. It is null until the first tap.
     */
    private CommentBean selectedComment;
    private int selectedPosition;
    /**
     * The comment whose like or unlike request went out last, and its row; the like callbacks
     * update this bean and redraw that row, whatever row was tapped since.
     */
    private CommentBean zanComment;
    private int zanPosition;


    private  String videoId;
    /**
     * Read from the "isShowTopBar" argument; false if that argument is absent.
     */
    private boolean showTopBar;

    /**
     * Built in init, so setVideoId and initListener need init to have run first.
     */
    private LoadMoreRecycler listHelper;


    /**
     * Typing and posting go through this dialog; the inline box only opens it.
     */
    private CommonDialog sendDialog;
    private EditText sendEditText;
    private View sendButton;

    public CommentFragment(){

    }

    private void initSendDialog() {
        sendDialog=new CommonDialog(getContext());
        sendDialog.setContentView(R.layout.dialog_comment_send);
        sendEditText=sendDialog.getContentView().findViewById(R.id.et_commend_send);
        sendButton=sendDialog.getContentView().findViewById(R.id.btn_commend_send);
    }

    /**
     * The show flag only picks between INVISIBLE and GONE for the top bar. The id is used for
     * every load and every post, until setVideoId points the page at another item.
     */
    public static CommentFragment newInstance(String id,boolean show){
        Bundle args = new Bundle();
        CommentFragment fragment = new CommentFragment();
        args.putString("id",id);
        args.putBoolean("isShowTopBar",show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
        videoId=getArguments().getString("id", "");
        showTopBar=getArguments().getBoolean("isShowTopBar",false);
    }

    @Override
    protected void init() {
        super.init();
        // true keeps the bar hidden but still holding its space in the layout; false takes it out
        // of the layout.
        topBarLayout.setVisibility(showTopBar? View.INVISIBLE:View.GONE);
        initSendDialog();
        listHelper = new LoadMoreRecycler<>(rvComment)
                .setAdapter(new CommentAdapter())
                .setRefreshEnabled(false)
                .setLoadMoreEnabled(true)
                .setLoadMoreListener(this)
                .build();
        rvComment.addItemDecoration(new DividerDecoration.Builder(getContext())
                .setDividerColor(ResourceUtils.getColor(R.color.ui_config_color_transparent))
                .setDividerHeightRes(R.dimen.dp_18)
                .setFilter(listHelper.getAdapter())
                .build());
        // The inline box then takes no touch focus, so a tap reaches the click binding that opens
        // the send dialog.
        etCommentList.setFocusableInTouchMode(false);

        listHelper.refresh();
    }



    @Override
    protected void initListener() {
        RxClickBinder.bind(mRxManager, etCommentList, view -> {
            if (sendDialog!=null){
                sendDialog.show();
            }
            sendEditText.requestFocus();
        });
        // An ordinary row tap only records the row; only the child click below sends a request.
        listHelper.getAdapter().setOnItemClickListener((baseQuickAdapter, view, position) -> {
            selectedComment= (CommentBean) baseQuickAdapter.getItem(position);
            selectedPosition=position;
        });
        // The like request is chosen from the comment's current flag, and the flag is changed only
        // in the success callbacks.
        listHelper.getAdapter().setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            selectedComment= (CommentBean) baseQuickAdapter.getItem(position);
            selectedPosition=position;
            zanComment=selectedComment;
            zanPosition=position;
            if(selectedComment.isZan()){
                presenter.cancelZan(selectedComment.getId());
            }else {
                presenter.zanVideo(selectedComment.getId());
            }
        });
        // Empty text shows a toast and keeps the dialog open; other text is posted with the
        // current videoId.
        RxClickBinder.bind(mRxManager, sendButton, view -> {
            if (sendDialog!=null){
                if(StringUtils.isNotEmpty(sendEditText.getText().toString())){
                    presenter.sendComment(videoId,sendEditText.getText().toString());
                }else {
                    ToastUtils.showShort("评论内容不可为空");
                }
            }
        });

    }

    /**
     * Points the list, its count and posting at another item and shows that item's first page.
     */
    public void setVideoId(String id) {
        // id must not be null, because equals is called on it. Passing the current id does
        // nothing, so the list is not reloaded for no change.
        if (!id.equals(videoId)) {
            videoId = id;
            listHelper.refresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Both paths fetch the helper's current page with the current videoId.
        presenter.loadComments(videoId,listHelper.getPageIndex(),listHelper.getPageSize(),false);
    }

    @Override
    public void onRefresh() {
        presenter.loadComments(videoId,listHelper.getPageIndex(),listHelper.getPageSize(),false);
    }

    @Override
    public void requestFinished() {
        // Ends the helper's loading state after a request completes.
        listHelper.finishLoading();
    }

    @Override
    public void onCollectSuccess(SuccessBean successBean) {
        // The page has no views for collect or detail results and only forwards them to
        // VideoDetViewNotifier.
        VideoDetViewNotifier.notifyCollect(this,successBean);
    }

    @Override
    public void onCancelCollectSuccess(SuccessBean successBean) {
        VideoDetViewNotifier.notifyCancelCollect(this,successBean);
    }

     @Override
    public void showVideoDet(VideoDetBean videoDetBean) {
        VideoDetViewNotifier.notifyVideoDet(this,videoDetBean);
    }

    @Override
    public void onCommentSent(SuccessBean successBean) {
        ToastUtils.showShort("评论成功");
        etCommentList.setText("");
        etCommentList.clearFocus();
        sendEditText.setText("");
        sendEditText.clearFocus();
        if (sendDialog!=null){
            sendDialog.dismiss();
        }
        KeyboardUtils.hideSoftInput(etCommentList);
        listHelper.refresh();
    }

    @Override
    public void showComments(ListParamBean<CommentBean> listParamBean) {
        // unbind sets tvCommentNum to null, so a result that arrives after the views are released
        // is dropped. Otherwise a count of 12 shows as "全部评论（12）".
        if(listParamBean!=null&&tvCommentNum!=null){
            tvCommentNum.setText("全部评论（"+listParamBean.getCount()+"）");
            listHelper.setData(listParamBean.getList());
        }
    }

    @Override
    public boolean handleFragmentException(String code, ApiException e) {
        // A failed comment-list load marks the helper's load as failed and returns true as
        // handled; other codes go to the base class.
        if(VideoDetContact.getCommentRequest.equals(code)){
            listHelper.onLoadFailed();
            return true;
        }
        return super.handleFragmentException(code, e);
    }

    @Override
    public void onZanSuccess(SuccessBean successBean) {
        // Nothing happens until a like has been tapped, because zanComment starts as null.
        if (zanComment!=null){
            zanComment.setZan(true);
            listHelper.getAdapter().notifyItemChanged(zanPosition);
        }

    }

    @Override
    public void onCancelZanSuccess(SuccessBean successBean) {
        // Clears the flag on the comment from the last like tap and redraws its row.
        if (zanComment!=null){
            zanComment.setZan(false);
            listHelper.getAdapter().notifyItemChanged(zanPosition);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }
}
