/*
 * Acts as an invisible relay for notification taps: onCreate and onNewIntent each pass an intent
 * to processIntent and then finish, so the activity never stays on screen. processIntent branches
 * on the intent action. For ACTION_NOTIFICATION it reads a ServerNotification extra. A
 * notification with exactly one item is routed by type and subtype to a screen built from the
 * first JSON object of its data array; any other size goes to the main screen or the notification
 * list. For ACTION_CHAT_NOTIFICATION it may restart the location service, then opens chat through
 * the main screen or the chat user list, reading and setting static flags on MyAuraApplication
 * along the way.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.AuraNotification;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.bean.ServerNotification;
import com.pelridex.myaura.bean.Topic;
import com.pelridex.myaura.bean.Version;
import com.pelridex.myaura.service.AuraLocationService;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.JsonMapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public class NotificationProcessActivity extends Activity {
	/**
	 * Created in onCreate before processIntent first runs; only the chat branch uses it, to save
	 * the locate flag and to read the base activity name.
	 */
	private AppHelper settings;

	private void processIntent(Intent intent) {

		if ("ACTION_NOTIFICATION".equals(intent.getAction())) {
			ServerNotification notif = (ServerNotification) intent.getSerializableExtra("notification");
			// While notifyEnabled is false, MainActivity is started before the target screen
			// below, and the flag is set so later notifications skip this step.
			if(!MyAuraApplication.notifyEnabled){
				MyAuraApplication.notifyEnabled = true;
				Intent mainIntent = new Intent(this,MainActivity.class);
				startActivity(mainIntent);	
				
			}
			// A size of exactly 1 opens that item's own screen; every other size goes to the else
			// branch, which opens a list or the main screen.
			if (notif.getSize()==1) {
				String notificationType = notif.getType();
				if ("SysNotification".equals(notificationType)) {
				
					// For system notifications the subtype is used as the source image and is also
					// the value compared below; the AuraNotification built here is passed on only
					// by the authExp branch.
					String imageUrl = notif.getSubType();
					JSONArray array =notif.getDataArray();
					AuraNotification notification = new AuraNotification();
					notification.setSourceName("SysNotification");
					notification.setSourceImage(imageUrl);
					notification.setTitle(getString(R.string.system_notification));
					String baseText = getString(R.string.sync_failed);
					String source = array.optJSONObject(0).optString("source");
					// Every XXX in the sync_failed text is replaced by the source, e.g. "XXX
					// failed" with source "abc" gives "abc failed".
					String content = baseText.replaceAll("XXX", source);
					notification.setKind(-1);
					notification.setSummary(content);
					notification.setTargetUrl(source);
					if("authExp".equals(notif.getSubType())){
						Intent notifIntent = new Intent(this,SystemNotificationShowActivity.class);
						// Intent extras are looked up by exact key, so the receiving screen reads
						// this one under the key spelled as shown.
						notifIntent.putExtra("notifcation", notification);
						startActivity(notifIntent);
					}else if("version".equals(notif.getSubType())){
						try {
							// If DataConvertException is thrown, the trace is printed and no
							// update screen opens.
							Version version = JsonMapper.fromJson(Version.class, notif.getDataArray().optJSONObject(0));
							Intent update = new Intent(this,MainActivity.class);
							update.setAction("VERSION_UPDATE_ACTION");
							// CLEAR_TOP removes any activities above an existing MainActivity in
							// the task, so the update action is handled from that screen.
							update.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							update.putExtra("version", version);
							startActivity(update);
						
						} catch (DataConvertException e) {
							e.printStackTrace();
						}
						
						
					}else if("beFollowed".equals(notif.getSubType())){
						// Both the beFollowed and beFriends subtypes take the people path, which
						// opens the first person in the data array.
						openPeopleNotification(notif);
					}else if("beFriends".equals(notif.getSubType())){
						openPeopleNotification(notif);
					}else if("friendIn".equals(notif.getSubType())){
						try {
							// getJSONObject throws when the item is missing, unlike optJSONObject;
							// the broad catch turns that, or a conversion failure, into a printed
							// trace with no navigation.
							JSONObject result =notif.getDataArray().getJSONObject(0);
							JSONObject userData = result.optJSONObject("user");
							People people = JsonMapper.fromJson(People.class, userData);
							Intent intent2 = new Intent(this,PeopleDetailActivity.class);
							intent2.putExtra("people", people);
							startActivity(intent2);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}else if("joinGroup".equals(notif.getSubType())){
						try {
							JSONObject result =notif.getDataArray().getJSONObject(0);
							JSONObject groupData = result.optJSONObject("group");
							Group group = JsonMapper.fromJson(Group.class, groupData);
							Intent intent3 = new Intent(this,GroupMembersActivity.class);
							// Opens the member list for the group parsed from the "group" object,
							// with isApplyUser set to true.
							intent3.putExtra("isApplyUser", true);
							intent3.putExtra("group", group);
							startActivity(intent3);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}					
				}else if("PeopleNotification".equals(notificationType)){
					openPeopleNotification(notif);
				}else if("POINotification".equals(notificationType)){
					if("poi".equals(notif.getSubType())){
						try {
							// The whole array is converted, but only the first Poi is opened.
							List<Poi> pois = JsonMapper.fromJsonArray(Poi.class, notif.getDataArray());
							Poi poi = pois.get(0);
							Intent poiIntent =new Intent(this,PoiDetailActivity.class);
							poiIntent.putExtra("poi", poi);
							startActivity(poiIntent);
						} catch (DataConvertException e) {
							e.printStackTrace();
						}						
					}
				}else if("TopicNotification".equals(notificationType)){
					if("comment".equals(notif.getSubType())){
						try {
							Topic topic = JsonMapper.fromJson(Topic.class, notif.getDataArray().optJSONObject(0).optJSONObject("topic"));
							Intent topicIntent =new Intent(this,TopicDetailActivity.class);
							// REORDER_TO_FRONT brings an existing TopicDetailActivity forward
							// instead of stacking a new one, and SINGLE_TOP prevents a second
							// instance when it is already on top.
							topicIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
							topicIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							topicIntent.putExtra("topic", topic);
							startActivity(topicIntent);
						} catch (DataConvertException e) {
							e.printStackTrace();
						}						
					}
				}else if("GroupNotification".equals(notificationType)){
					if("comment".equals(notif.getSubType())){
						try {
							Group group = JsonMapper.fromJson(Group.class, notif.getDataArray().optJSONObject(0).optJSONObject("group"));
							Intent groupIntent =new Intent(this,GroupMainActivity.class);
							groupIntent.putExtra("group", group);
							startActivity(groupIntent);
						} catch (DataConvertException e) {
							e.printStackTrace();
						}						
					}
				}
			
			}else{
				// When the size is not 1, a yuanfen subtype opens MainActivity with the yuanfen
				// action; every other subtype opens NotifActivity with the list action.
				if("yuanfen".equals(notif.getSubType())){
					Intent yuanfenIntent = new Intent(this,MainActivity.class);
					yuanfenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					yuanfenIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					yuanfenIntent.setAction("ACTION_YUANFEN_NOTIFICATION");
					startActivity(yuanfenIntent);					
				}else{
					Intent listIntent = new Intent(this,NotifActivity.class);
					listIntent.setAction("ACTION_NOTIFICATION");
					listIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(listIntent);
				}
				
			}
		} else if ("ACTION_CHAT_NOTIFICATION".equals(intent
				.getAction())) {
			// autoRefresh limits this stop-and-start of AuraLocationService to the first chat
			// notification while the flag is false; shouldDoLocate is saved to the profile before
			// the restart.
			if(!MyAuraApplication.autoRefresh){
				Intent serviceIntent = new Intent(this,AuraLocationService.class);
				settings.saveProfileString("shouldDoLocate", "true");
				this.stopService(serviceIntent);
				this.startService(serviceIntent);
				MyAuraApplication.autoRefresh = true;
			}
			Intent chatIntent;
			// MainActivity is the target when this class is recorded as the base activity or when
			// an update is available, both with the same flags and action; otherwise the chat user
			// list opens directly.
			if(this.getClass().getName().equals(settings.getBaseActivityName())){
				chatIntent = new Intent(this,MainActivity.class);
				chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				chatIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				chatIntent.setAction("ACTION_CHAT_NOTIFICATION");
			}else if(MyAuraApplication.updateAvailable){
				chatIntent = new Intent(this,MainActivity.class);
				chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				chatIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				chatIntent.setAction("ACTION_CHAT_NOTIFICATION");
			}else{
				chatIntent = new Intent(this,ChatUserListActivity.class);
				chatIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			}
			// Set on every chat notification, whichever target was chosen.
			MyAuraApplication.pushEnabled = true;
			startActivity(chatIntent);
		}
	}

	/**
	 * Converts the data array to People and opens the first person as the people extra: a yuanfen
	 * subtype goes to MainActivity with the yuanfen action, any other subtype to
	 * PeopleDetailActivity. A conversion failure prints a trace and opens nothing.
	 */
	private void openPeopleNotification(ServerNotification notif) {
		try{
			List<People> peoples = JsonMapper.fromJsonArray(People.class, notif.getDataArray());
			People people = peoples.get(0);
			Intent detail;
			if("yuanfen".equals(notif.getSubType())){
				detail = new Intent(this,MainActivity.class);
				detail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				detail.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				detail.setAction("ACTION_YUANFEN_NOTIFICATION");
			}else{
				detail = new Intent(this,PeopleDetailActivity.class);			
			}
			detail.putExtra("people", people);
			startActivity(detail);
			
		}catch(DataConvertException e){
			e.printStackTrace();
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be assigned before processIntent, because the chat branch calls it.
		settings = new AppHelper(this);
		this.processIntent(this.getIntent());
		// Finishing right after dispatch keeps this activity off the back stack; onNewIntent does
		// the same when an existing instance receives a new intent.
		this.finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.processIntent(intent);
		this.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported so that analytics can time the brief visit.
		AnalyticsHelper.trackPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.trackResume(this);
	}
	
	

}
