/*
 * Defines the contract for a video detail screen: a view interface of result callbacks, a model
 * that builds HTTP requests, and a presenter that joins them. Each presenter method asks the model
 * for an ApiCall, subscribes an AppProgressSubscriber to it, and hands the subscription to add,
 * which comes from BasePresenter. On success, the matching view callback receives the parsed bean.
 * On failure, the view's handleException receives a string tag from the constants block plus the
 * ApiException, so one handler can tell which action failed. Most actions show a progress dialog;
 * the two load calls let the caller turn it off.
 */
package com.dramedex.qhvideo.det;

import com.app.corebase.base.BaseModel;
import com.app.corebase.base.BaseMoreView;
import com.app.corebase.base.BasePresenter;
import com.app.corebase.net.AppProgressSubscriber;
import com.app.corebase.net.HttpManager;
import com.google.gson.reflect.TypeToken;
import com.dramedex.qhvideo.bean.BaseObjectBean;
import com.dramedex.qhvideo.bean.CommentBean;
import com.dramedex.qhvideo.bean.ListParamBean;
import com.dramedex.qhvideo.bean.SuccessBean;
import com.dramedex.qhvideo.bean.VideoDetBean;

import unnamed.ApiCall;
import unnamed.ApiException;
import unnamed.PostRequest;

/**
 * The constants below are implicitly public static final. Some are request paths passed to
 * HttpManager, and others are only tags handed to handleException.
 */
interface VideoDetContact {

	/**
	 * Prefix for the detail GET. The id is appended as is, so id "42" requests material/42.
	 */
	String materialPath = "material/";
	String videoDetRequest = "getVideoDet";
	String commentListRequest = "commentList";
	String getCommentRequest = "getComment";
	String commentRequest = "comment";
	String sendCommentRequest = "sendComment";
	String favoriteRequest = "favorite";
	String zanRequest = "zan";
	String favoriteKey = "favorite";
	String zanCancelRequest = "zanCancel";
	String collectRequest = "collect";
	String collectKey = "collect";
	String collectMethod = "collect";
	String collectCancelRequest = "collectCancel";

	/**
	 * Callbacks the presenter calls after a request succeeds. Failures arrive through
	 * handleException, which this interface inherits from BaseMoreView.
	 */
	interface VideoDetView extends BaseMoreView {
		
		void showVideoDet(VideoDetBean obj);

		/**
		 * Receives only the list part of the response, which the presenter takes out of the
		 * BaseObjectBean wrapper.
		 */
		void showComments(ListParamBean<CommentBean> obj);

		void onCommentSent(SuccessBean obj);

		void onZanSuccess(SuccessBean obj);

		void onCancelZanSuccess(SuccessBean obj);

		void onCollectSuccess(SuccessBean obj);
		
		void onCancelCollectSuccess(SuccessBean obj);
	}

	/**
	 * Holds no state. Each method builds one request and returns the ApiCall that the presenter
	 * subscribes to.
	 */
	class Model implements BaseModel {

		public ApiCall<VideoDetBean> fetchVideoDet(String id) {
			return HttpManager.get(materialPath + id).execute(VideoDetBean.class);
		}

		public ApiCall<BaseObjectBean<CommentBean>> fetchComments(String id,int page,int pageSize) {
			// Page and limit are sent as decimal strings, so page 2 with pageSize 20 sends "2" and
			// "20". For id, concatenating with "" turns a null id into the text "null".
			PostRequest request = HttpManager.post(commentListRequest)
					.params("page", page + "")
					.params("limit", pageSize + "")
					.params("id", id + "");
			// The anonymous TypeToken subclass keeps the generic argument CommentBean at runtime,
			// so Gson parses into BaseObjectBean<CommentBean> rather than a raw type.
			return request.execute(new TypeToken<BaseObjectBean<CommentBean>>() {}.getType());
		}

		public ApiCall<SuccessBean> sendComment(String id, String content) {
			PostRequest request = HttpManager.post(commentRequest)
					.params("id", id)
					.params("content", content);
			return request.execute(SuccessBean.class);
		}


		/**
		 * Posts material_id to the favorite path.
		 */
		public ApiCall<SuccessBean> zanVideo(String materialId) {
			PostRequest request = HttpManager.post(favoriteRequest)
					.params("material_id", materialId);
			return request.execute(SuccessBean.class);
		}

		/**
		 * Posts the same material_id to the same favorite path as zanVideo. The presenter routes
		 * the result to onCancelZanSuccess and tags errors with zanCancelRequest.
		 */
		public ApiCall<SuccessBean> cancelZan(String materialId) {
			PostRequest request = HttpManager.post(favoriteRequest)
					.params("material_id", materialId);
			return request.execute(SuccessBean.class);
		}
				

        public ApiCall<SuccessBean> collectVideo(String materialId) {
			PostRequest request = HttpManager.post(collectRequest)
					.params("material_id", materialId);
			return request.execute(SuccessBean.class);
        }
        
        /**
         * Posts material_id to the collect path, just as collectVideo does. The presenter sends
         * the result to onCancelCollectSuccess instead.
         */
        public ApiCall<SuccessBean> cancelCollect(String materialId) {
			PostRequest request = HttpManager.post(collectRequest)
					.params("material_id", materialId);
			return request.execute(SuccessBean.class);
        }
	}


	/**
	 * mModel, mView, mContext, getProgressDialog and add are inherited from BasePresenter. Every
	 * subscription created here is passed to add.
	 */
	class Presenter extends BasePresenter<Model, VideoDetContact.VideoDetView> {

		
		public void collectVideo(String materialId){
			// The subscriber's own onNext and onError run before the view is told. The error tag
			// collectMethod has the same value "collect" as the request path.
			add(mModel.collectVideo(materialId).subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,getProgressDialog()) {
                @Override
                public void onNext(SuccessBean obj) {
                    super.onNext(obj);
                    mView.onCollectSuccess(obj);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    mView.handleException(collectMethod,e);
                }
            }));
		}
		
		public void cancelCollect(String materialId){
			add(mModel.cancelCollect(materialId).subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,getProgressDialog()) {
                @Override
                public void onNext(SuccessBean obj) {
                    super.onNext(obj);
                    mView.onCancelCollectSuccess(obj);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    mView.handleException(collectCancelRequest,e);
                }
            }));
		}


		public void sendComment(String id,String content){
			add(mModel.sendComment(id,content).subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,getProgressDialog()) {
                @Override
                public void onNext(SuccessBean obj) {
                    super.onNext(obj);
                    mView.onCommentSent(obj);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    mView.handleException(sendCommentRequest,e);
                }
            }));
		}
		
		/**
		 * When isShowProgress is false, null is passed in place of a dialog. The same rule applies
		 * in loadVideoDet.
		 */
		public void loadComments(String id,int page,int pageSize,boolean isShowProgress){
			add(mModel.fetchComments(id,page,pageSize).subscribeWith(new AppProgressSubscriber<BaseObjectBean<CommentBean>>(mContext,(isShowProgress?getProgressDialog():null)) {
                @Override
                public void onNext(BaseObjectBean<CommentBean> obj) {
                    super.onNext(obj);
                    mView.showComments(obj.getCommentList());
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // Errors from the list load are tagged getCommentRequest, not
                    // commentListRequest.
                    mView.handleException(getCommentRequest,e);
                }
            }));
		}
		
		public void loadVideoDet(String id,boolean isShowProgress){
			add(mModel.fetchVideoDet(id).subscribeWith(new AppProgressSubscriber<VideoDetBean>(mContext,(isShowProgress?getProgressDialog():null)) {
                @Override
                public void onNext(VideoDetBean obj) {
                    super.onNext(obj);
                    mView.showVideoDet(obj);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    mView.handleException(videoDetRequest,e);
                }
            }));
		}
		
		public void zanVideo(String materialId){
			add(mModel.zanVideo(materialId).subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,getProgressDialog()) {
                @Override
                public void onNext(SuccessBean obj) {
                    super.onNext(obj);
                    mView.onZanSuccess(obj);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    mView.handleException(zanRequest,e);
                }
            }));
		}
		
		public void cancelZan(String materialId){
			add(mModel.cancelZan(materialId).subscribeWith(new AppProgressSubscriber<SuccessBean>(mContext,getProgressDialog()) {
                @Override
                public void onNext(SuccessBean obj) {
                    super.onNext(obj);
                    mView.onCancelZanSuccess(obj);
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    mView.handleException(zanCancelRequest,e);
                }
            }));
		}

	}
}
