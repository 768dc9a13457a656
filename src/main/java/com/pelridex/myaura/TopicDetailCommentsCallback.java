/*
 * Takes one page of comments for the topic screen. When data is ready it stops the loading
 * indicator. It parses the list array and inserts it at the front of the comments. It then sets
 * load-more and the scroll position from the page size and from whether this is the first page. If
 * conversion fails, the stack trace is printed and a network error is shown.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class TopicDetailCommentsCallback extends ResponseCallback{
	
	final TopicDetailActivity activity;
	
	TopicDetailCommentsCallback(TopicDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onStart(){
		super.onStart();
	}
	
	@Override
	public final void onDataReady(){
		TopicDetailActivity.stopLoading(activity);
	}

	@Override
	public final void onSuccess(JsonResponse response) {
		JSONArray arr = ((JSONObject)response.getData()).optJSONArray("list");
		try{
			ArrayList<TopicComment> retComments = JsonMapper.fromJsonArray(TopicComment.class, arr);
			// A commentOffset of 0 marks the first load, which uses transcript mode 2; later pages
			// use mode 0.
			if (activity.commentOffset == 0) {
				activity.commentList.setTranscriptMode(2);
			} else {
				activity.commentList.setTranscriptMode(0);
			}
			activity.comments.addAll(0, retComments);
			activity.commentAdapter.notifyDataSetChanged();

			// A page shorter than the page size means there is nothing more to load
			if (retComments.size() < BaseApi.pageSize){
				activity.commentList.setLoadMoreEnabled(false);
			}else{
				activity.commentList.setLoadMoreEnabled(true);
			}

			if(activity.commentOffset == 0){
				// The first page jumps to the last row. Later pages select retComments.size(), the
				// row that was first before the insert. For example, 20 new rows added to 35 give
				// selection 20, so the view stays where it was.
				activity.commentList.setSelection(-1 + activity.comments.size());
			}else{
				activity.commentList.setSelection(retComments.size());
			}
		}catch (DataConvertException de) {
			de.printStackTrace();
			activity.getSessionManager().showNetworkError();
		}
	}
}
