/*
 * Lets the user pick tags from the app-wide tag list in a paged grid, starting from the selections
 * passed in the data extra, and hands the result back to the caller. returnSelectedTags puts the
 * grid's selected tags under the same data key with RESULT_OK and closes the screen.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.pelridex.myaura.view.PageControl;
import com.pelridex.myaura.view.TagsView;

public class TagActivity extends BaseActivity {
	
	private int type;
	private int id;
	private TagsView tagsView;
	
	protected final void returnSelectedTags() {
		Intent intent = new Intent();
		intent.putExtra("data", tagsView.getSelectedTags());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.active_tags);
		
		type = getIntent().getIntExtra("type", 0);
		id = getIntent().getIntExtra("id", 0);
		String tags = getIntent().getStringExtra("data");
		
		//Init tagview
		tagsView = (TagsView)findViewById(R.id.tag_grid);	
		tagsView.setVisibility(View.VISIBLE);
		PageControl pageControl = (PageControl)findViewById(R.id.page_control);
		pageControl.setVisibility(View.VISIBLE);
		tagsView.setPageControl(pageControl);
		// The preselection string comes straight from the caller's intent and is null when no data
		// extra was sent.
		tagsView.setTags(MyAuraApplication.tagList, tags);
		
        ImageButton finish = (ImageButton) findViewById(R.id.finishbtn);
        finish.setVisibility(View.VISIBLE);
        finish.setOnClickListener(new TagFinishClickListener(this));
        
		final Button more = (Button) findViewById(R.id.rightname);
		more.setWidth(100);
		more.setText(R.string.discard);
		more.setVisibility(View.VISIBLE);
		more.setOnClickListener(new TagRefreshClickListener(this));
	}
}
