/*
 * Shows one system notification passed in the intent under the key notifcation, with a relogin
 * button for auth-expiry notices. Clicking the button picks a SnsAuthLauncher method from the
 * notification's target URL. A successful result for request code 1991 marks the notification
 * read, hides the button and saves the change through the MessageStore held in
 * MyAuraApplication.database.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.base.SnsAuthLauncher;
import com.pelridex.myaura.bean.AuraNotification;
import com.pelridex.myaura.db.MessageStore;

public class SystemNotificationShowActivity extends BaseActivity implements View.OnClickListener{
	
	private MessageStore shareManager;
	private AuraNotification notification;
	private Button actionButton;
	private SnsAuthLauncher shareHelper;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and RESULT_OK must match. A cancelled or any other result leaves
		// the notification unread and the button visible.
		if(requestCode == 1991 && resultCode == Activity.RESULT_OK) {
			notification.setRead(true);
			actionButton.setVisibility(View.GONE);
			shareManager.updateNotificationDeal(notification);
		}
	}
	
	@Override
	public void onClick(View arg0) {
		// The target URL carries the social network name here. twitter, tencent and sina start a
		// login, the other listed names show a result screen, and any other value, including null,
		// does nothing.
		String socialType = notification.getTargetUrl();
		if("twitter".equals(socialType))
			shareHelper.loginTwitter();
		else if("tencent".equals(socialType))
			shareHelper.loginTencent();
		else if("jiepang".equals(socialType))
			shareHelper.showJiepangResult();
		else if("renren".equals(socialType))
			shareHelper.showRenrenResult();
		else if("netease".equals(socialType))
			shareHelper.showNeteaseResult();
		else if("foursquare".equals(socialType))
			shareHelper.showFoursquareResult();
		else if("kaixin".equals(socialType))
			shareHelper.showKaixinResult();
		else if("sina".equals(socialType))
			shareHelper.loginSina();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.shownotification);
        notification =(AuraNotification)getIntent().getSerializableExtra("notifcation");
        
        TextView title = (TextView)findViewById(R.id.titlename); 
		title.setText(notification.getTitle());
		ImageButton finish = (ImageButton)findViewById(R.id.finishbtn);
		finish.setVisibility(View.VISIBLE);
		finish.setOnClickListener(new SystemNotificationFinishClickListener(this));
		
		TextView name = (TextView)findViewById(R.id.name_single_content);
        TextView summary = (TextView)findViewById(R.id.summary_single_content);
        ImageView image = (ImageView)findViewById(R.id.image_single_content);
        actionButton = (Button)findViewById(R.id.btn_single_content);
        // A sourceImage equal to authExp marks an expired authorisation. The button is relabelled
        // then and made visible only while the notification is unread, so a handled notice offers
        // no relogin.
        if("authExp".equals(notification.getSourceImage())) {	
        	actionButton.setText(R.string.sns_relogin);
        	if(!notification.isRead())
        		actionButton.setVisibility(View.VISIBLE);
        }
        name.setText(notification.getTitle());
        summary.setText(notification.getSummary());
        image.setImageResource(R.drawable.sm_notify_50);
        actionButton.setOnClickListener(this);
        
        findViewById(2131231151);
        shareHelper = new SnsAuthLauncher(this, null);
        shareManager = MyAuraApplication.database;
	}
}
