/*
 * Shows a video's comments in a panel that can be hidden, with paged loading, liking and a pop-up
 * box for writing a comment. The id passed to newInstance is read before the view is built, and it
 * is used for every load and every post. init builds the send dialog and the list helper and
 * starts the first load. initListener then wires clicks to presenter calls, and it uses the helper
 * and the dialog views made in init, so it must run after init. Results come back through the
 * VideoDetView callbacks: showComments fills the list and the count, onCommentSent resets the
 * input and reloads, and the like callbacks flip the stored comment and redraw its row. The
 * contract's other results are only passed on to VideoDetViewNotifier.
 */
package com.dramedex.qhvideo.det;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.commonutil.ResourceUtils;
import com.app.commonutil.KeyboardUtils;
import com.app.commonutil.StringUtils;
import com.app.commonutil.ToastUtils;
import com.app.compoment.dialog.CommonDialog;
import com.app.compoment.recyclerview.decoration.DividerDecoration;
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
 * 评论弹窗
 */

public class CommentDialogFragment extends BaseFragment<VideoDetContact.Presenter>  implements VideoDetContact.VideoDetView,  LoadMoreRecycler.OnLoadMoreListener{


    @BindView(R.id.iv_comment_close)
    View viewCommentCancel;

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.btn_commend)
    View btnCommentListSend;
    @BindView(R.id.et_commend)
    EditText etCommentList;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.group_comment)
    ViewGroup groupComment;
    @BindView(R.id.group_comment_con)
    ViewGroup groupCommentCon;

    /**
     * Set by both item click listeners. It stays null until the first tap.
     */
    private CommentBean selectedComment;
    private int selectedPosition;
    /**
     * The comment whose like or unlike request went out last; the like callbacks below flip this
     * bean and redraw zanPosition, its adapter position, so that only that row is rebound.
     */
    private CommentBean zanComment;
    private int zanPosition;


    /**
     * Read from the "id" argument in doBeforeOnCreateView, and an empty string if that argument is
     * absent.
     */
    private  String videoId;

    /**
     * Owns the adapter and the paging state; built in init, and both initListener and every
     * callback go through it.
     */
    private LoadMoreRecycler listHelper;


    /**
     * Typing and posting happen in this dialog's box and button, not in the inline box, which only
     * opens the dialog.
     */
    private CommonDialog sendDialog;
    private EditText sendEditText;
    private View sendButton;

    public CommentDialogFragment(){

    }

    /**
     * Needs a Context, so it is called from init rather than from the constructor.
     */
    private void initSendDialog() {
        sendDialog=new CommonDialog(getContext());
        sendDialog.setContentView(R.layout.dialog_comment_send);
        sendEditText=sendDialog.getContentView().findViewById(R.id.et_commend_send);
        sendButton=sendDialog.getContentView().findViewById(R.id.btn_commend_send);
    }

    /**
     * The id travels in the arguments Bundle rather than a constructor field, so the framework can
     * rebuild the fragment with it.
     */
    public static CommentDialogFragment newInstance(String id){
        Bundle args = new Bundle();
        CommentDialogFragment fragment = new CommentDialogFragment();
        args.putString("id",id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
        videoId=getArguments().getString("id", "");
    }

    @Override
    protected void init() {
        super.init();
        initSendDialog();
        // Refresh is turned off, so paging happens only through load more. Both onLoadMore
        // and onRefresh ask for the helper's current page.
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
        // With touch focus off, a tap on the inline box does not raise the keyboard there; it
        // reaches the click binding below, which opens the send dialog instead.
        etCommentList.setFocusableInTouchMode(false);

        // The same call onCommentSent makes to reload after a post.
        listHelper.refresh();
    }



    @Override
    protected void initListener() {
        RxClickBinder.bind(mRxManager, groupCommentCon, view -> {
            // 防止事件下发穿透

        });
        //点击关面页
        RxClickBinder.bind(mRxManager, groupComment, view -> {
            // The outer group and the close icon run the same hide transaction. hide keeps the
            // fragment, its loaded pages and its scroll place in the manager, so a later show
            // needs no reload.
            FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
            if(fragmentManager!=null){
                FragmentTransaction transaction=fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
                transaction.hide(this);//隐藏这个页面
                transaction.commit();
            }
        });
        RxClickBinder.bind(mRxManager, viewCommentCancel, view -> {
            FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
            if(fragmentManager!=null){
                FragmentTransaction transaction=fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
                transaction.hide(this);
                transaction.commit();
            }
        });

        //点击评论区
        RxClickBinder.bind(mRxManager, etCommentList, view -> {
            // Focus goes to the dialog's own box, because the inline box cannot take touch focus.
            if (sendDialog!=null){
                sendDialog.show();
            }
            sendEditText.requestFocus();
        });
        listHelper.getAdapter().setOnItemClickListener((baseQuickAdapter, view, position) -> {
            selectedComment= (CommentBean) baseQuickAdapter.getItem(position);
            selectedPosition=position;
        });
        // The child click is the like control. The request is chosen from the comment's current
        // state, and that state is changed only later, in onZanSuccess or onCancelZanSuccess,
        // after the server answers.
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
        // Text that fails isNotEmpty shows a toast and leaves the dialog open; only other text is
        // posted with the current videoId.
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

    @Override
    public void onLoadMore() {
        // The page index and size come from the helper, so which page is fetched depends on its
        // paging state, not on this fragment.
        presenter.loadComments(videoId,listHelper.getPageIndex(),listHelper.getPageSize(),false);
    }

    @Override
    public void onRefresh() {
        presenter.loadComments(videoId,listHelper.getPageIndex(),listHelper.getPageSize(),false);
    }

    @Override
    public void requestFinished() {
        // Ends the helper's loading state once the presenter reports that a request is over.
        listHelper.finishLoading();
    }

    @Override
    public void onCollectSuccess(SuccessBean successBean) {
        // These three callbacks belong to the shared view contract; this panel has no views for
        // them and only forwards them.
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
        // The count comes from the server's total, not from the list size; a count of 12 shows as
        // "12条评论".
        tvCommentNum.setText(listParamBean.getCount()+"条评论");
        listHelper.setData(listParamBean.getList());
    }

    @Override
    public boolean handleFragmentException(String code, ApiException e) {
        // Only a failed comment-list request is handled here: the helper is told the load failed,
        // and true reports it as handled. Any other code goes to the base class.
        if(VideoDetContact.getCommentRequest.equals(code)){
            listHelper.onLoadFailed();
            return true;
        }
        return super.handleFragmentException(code, e);
    }

    @Override
    public void onZanSuccess(SuccessBean successBean) {
        // zanComment is null until the first like tap, so a callback that arrives before any tap
        // changes nothing.
        if (zanComment!=null){
            zanComment.setZan(true);
            listHelper.getAdapter().notifyItemChanged(zanPosition);
        }

    }

    @Override
    public void onCancelZanSuccess(SuccessBean successBean) {
        // Same as onZanSuccess, but it clears the like flag on the comment that was tapped last.
        if (zanComment!=null){
            zanComment.setZan(false);
            listHelper.getAdapter().notifyItemChanged(zanPosition);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment;
    }

}
