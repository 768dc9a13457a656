/*
 * Keeps chat messages, conversation partners, notifications and channels in a local SQLite
 * database reached through DatabaseHelper, turning rows into bean objects by column position.
 * Writers build an Object array whose order must match the column list of their INSERT or UPDATE,
 * and readers take cursor columns by index, so a column change must be made on both sides
 * together. New chat_message and notification rows get their _id by reading max(_id) and adding
 * one. Conversation lists are derived by joining chat_message with people_message. Query methods
 * catch exceptions, print them and return 0, null or the rows read so far, while write methods let
 * SQL exceptions propagate.
 */
package com.pelridex.myaura.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelridex.myaura.bean.AuraNotification;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.Image;
import com.pelridex.myaura.service.ChatMessage;
import com.pelridex.myaura.service.PeopleMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each method opens its own cursor or statement through dbHelper and closes the cursor in a
 * finally block, so no query state is kept between calls.
 */
public final class MessageStore {

	// Shared lock serializing writes across all instances
	private static final byte[] LOCK = new byte[0];
	/**
	 * Every read asks it for the readable database and every write for the writable one, on each
	 * call.
	 */
	private DatabaseHelper dbHelper;
	
	public MessageStore(Context context) {
		dbHelper = new DatabaseHelper(context);
	}
	/**
	 * Turns a notification's sourceObject blob back into an object; any exception, including a
	 * null blob reaching the ByteArrayInputStream constructor, is printed and yields null.
	 */
	private static Object deserialize(byte[] bytes){
    	Object obj = null;
    	try {
    		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			ObjectInputStream ois = new ObjectInputStream(bis);
			obj = ois.readObject();
			bis.close();
			ois.close();
    	} catch (Exception e) {
			System.out.println("translation" + e.getMessage());
			e.printStackTrace();
		}
    	return obj;
    }
   
   
    /**
	 * 将对象转换成byte[]类型
	 * 
	 * @return byte[]
	 */
	private static byte[] serialize(Object obj) {
		byte[] bytes = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(obj);
			bytes = bos.toByteArray();
			bos.close();
			oos.close();
		} catch (Exception e) {
			System.out.println("translation" + e.getMessage());
			e.printStackTrace();
		}
		return bytes;
	}
	
	/**
	 * The max-id lookup and the INSERT run under one LOCK so that two callers of this method
	 * cannot read the same maximum and insert the same _id. Example: with max(_id) 41 the message
	 * becomes 42 and the same object, now carrying that id, is returned.
	 */
	private ChatMessage insertChatMessage(ChatMessage message) {
		synchronized (LOCK) {
			long id = queryMaxChatMessageId();
			message.setId(id + 1);
			// Bound by position: sequence goes to isread, the current time in milliseconds to ts,
			// thumbnailUrl to messageUrl and text to gif. The ts value is what listPeopleMessages
			// sorts conversations by.
			Object[] params = { String.valueOf(message.getId()),message.getUserId(), message.getTargetId(),
					message.getContent(), message.getStatus(),
					message.getType(), message.getTimestamp(),message.getSequence(),new Date().getTime(),
					message.getThumbnailUrl(),message.getText()};
			dbHelper.getWritableDatabase()
					.execSQL(
							"INSERT INTO chat_message (_id,fromUser, toUser, msg,state,type,dateTime,isread,ts,messageUrl,gif) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
							params);
		}
		return message;
	}

	/**
	 * On an empty table max(_id) yields a single NULL row, which the Android cursor reads as 0, so
	 * the first message gets id 1; a query failure also yields 0.
	 */
	private long queryMaxChatMessageId() {
		String sql = "SELECT max(_id) from chat_message";
		String[] params = {};
		Cursor cursor = null;
		long result = 0;
		try {
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			cursor = sd.rawQuery(sql, params);
			if (cursor.moveToNext()) {
				result = cursor.getLong(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * Same lookup as queryMaxChatMessageId but for notification ids, used by saveNotification.
	 */
	private long queryMaxNotificationId() {
		String sql = "SELECT max(_id) from notification";
		String[] params = {};
		Cursor cursor = null;
		long result = 0;
		try {
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			cursor = sd.rawQuery(sql, params);
			if (cursor.moveToNext()) {
				result = cursor.getLong(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	public final int countUnreadChatMessages() {
		// Counts unread rows only from senders that have a people_message row, so messages from
		// unknown senders are left out; count(1) always returns exactly one row.
		String sql = "SELECT count(1) from chat_message where isread = 0 and fromUser in (select userid from people_message) ";
				
		String[] params = {};
		Cursor cursor = null;
		int result = 0;
		try {
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			cursor = sd.rawQuery(sql, params);
			cursor.moveToNext();
			result = cursor.getInt(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	
	public final int countUnreadFromUser(String fromUser) {
		// Counts only messages received from this user; messages sent to them are not included.
		String sql  = "SELECT count(1) from chat_message where isread = 0 and fromUser = ? ";
		String[] params = {fromUser};
		Cursor cursor = null;
		int result = 0;
		try {
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			cursor = sd.rawQuery(sql, params);
			cursor.moveToNext();
			result = cursor.getInt(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;

	}

	public final List<PeopleMessage> listPeopleMessages(long start,long limit) {
		// Subquery b counts unread messages per sender and is left-joined so people with none get
		// 0 through ifnull. Subquery d takes, per person, the highest message _id and ts in either
		// direction; its inner join drops people with no messages. Rows come newest conversation
		// first, and LIMIT ?,? reads as offset then count, so start 20, limit 10 gives rows 21 to
		// 30.
		String sql  = "SELECT a._id,a.userid, a.imgurl, a.nickname,a.idname,a.sns,ifnull(b.unreadmessage,0),a.lastMessage,a.lastchatid FROM people_message a left join (select fromUser userid, count(1) as unreadmessage from chat_message where isread=0 group by fromUser) b on  a.userid = b.userid join  (select * from (select max(a._id) as maxId,max(a.ts) as ts,b.userid from chat_message a, people_message b where a.fromUser = b.userid or a.toUser = b.userid group by b.userid ) c where c.maxId is not null ) d on a.userid = d.userid order by d.ts desc,d.maxId desc LIMIT ?,? ";
		String[] params = { String.valueOf(start), String.valueOf(limit) };
		Cursor cursor = null;
		List<PeopleMessage> messages = new ArrayList<PeopleMessage>();
		try {
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			cursor = sd.rawQuery(sql, params);
			while (cursor.moveToNext()) {
				// Column 0 (_id) is not read; columns 1 to 8 are copied by position, with column 6
				// carrying the unread count.
				PeopleMessage message = new PeopleMessage();
				message.setUserId(cursor.getString(1));
				message.setNickname(cursor.getString(2));
				message.setAvatar(cursor.getString(3));
				message.setPhone(cursor.getString(4));
				message.setSource(cursor.getString(5));
				message.setStatus(cursor.getInt(6));
				message.setStatusText(cursor.getString(7));
				message.setRemark(cursor.getString(8));
				messages.add(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return messages;
	}

	public final List<ChatMessage> listChatMessages(String userId,long start,long limit) {
		// The inner query skips the newest start messages and takes the next limit, and the outer
		// query flips them back to ascending order. Example: ids 1 to 100, start 0, limit 20 gives
		// 81 to 100 oldest first; start 20 then gives 61 to 80.
		String sql  = "SELECT * from (SELECT a._id,a.fromUser, a.toUser, a.msg,a.state,a.type,a.dateTime, a.messageUrl,b.imgurl,b.sns,a.gif  FROM chat_message a    left join people_message b on a.fromUser = b.userid where (a.fromUser = ? or a.toUser = ?) order by a._id desc LIMIT ?,? ) order by _id";
		String[] params = { userId,userId, String.valueOf(start),String.valueOf(limit)};
		Cursor cursor = null;
		List<ChatMessage> messages = new ArrayList<ChatMessage>();
		ChatMessage message;
		try {
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			cursor = sd.rawQuery(sql, params);
			while (cursor.moveToNext()) {
				// The people columns (8 and 9) come from a left join on fromUser, so they are null
				// for messages whose sender has no people_message row.
				message = new ChatMessage();
				message.setId(cursor.getLong(0));
				message.setUserId(cursor.getString(1));
				message.setTargetId(cursor.getString(2));
				message.setContent(cursor.getString(3));
				message.setStatus(cursor.getInt(4));
				message.setType(cursor.getInt(5));
				message.setTimestamp(cursor.getLong(6));
				message.setImagePath(cursor.getString(7));
				message.setExtraInfo(cursor.getString(8));
				message.setData(cursor.getString(9));
				message.setText(cursor.getString(10));
				messages.add(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return messages;

	}

	public  final void insertPeopleMessage(PeopleMessage message) {
		// Values are bound in array order to the listed columns, so reordering either side changes
		// which field lands in which column; this write takes no lock.
		Object[] params = { message.getUserId(),message.getNickname(), message.getAvatar(),
				message.getPhone(), message.getSource(),message.getRemark()};
		dbHelper.getWritableDatabase().execSQL("INSERT INTO people_message (userid, imgurl, nickname,idname,sns,lastchatid) VALUES (?,?,?,?,?,?)",params);
	}
	
	/**
	 * The two deletes are separate statements, messages first, with no transaction around them, so
	 * a failure in the second leaves the person row with their messages already gone.
	 */
	public final void deletePeopleMessages(PeopleMessage people) {
		Object[] paras = {people.getUserId(),people.getUserId()};
		synchronized (LOCK) {
			dbHelper.getWritableDatabase().execSQL(
					"delete from chat_message where fromUser = ? or toUser = ?",
					paras);
		}
		Object[] paras2 = {String.valueOf(people.getUserId())};
		synchronized (LOCK) {
			dbHelper.getWritableDatabase().execSQL(
					"delete from people_message where userid = ? ", paras2);
		}
	}
	
	public final void updatePeopleMessage(PeopleMessage message) {
		// Values fill the SET columns in array order and the last element is the WHERE userid;
		// this is how recordChatMessage stores the latest content in lastMessage.
		Object[] params = {
				message.getNickname(), message.getAvatar(),
				message.getPhone(),message.getStatusText(),message.getRemark(),message.getUserId()};
		dbHelper.getWritableDatabase()
				.execSQL(
						"UPDATE people_message set imgurl = ? , nickname = ?,idname = ?,lastMessage = ?,lastchatid = ? where userid=?",
						params);
	}

	/**
	 * One params array serves both statements, new id first then old id; toUser is rewritten
	 * before fromUser, each under its own lock. people_message rows are not touched, and a null id
	 * is bound as the text "null".
	 */
	public final void renameUserId(String oldUserId, String newUserId) {
		String[] params = {
				String.valueOf(newUserId),String.valueOf(oldUserId)};
		synchronized (LOCK) {
			dbHelper.getWritableDatabase().execSQL(
					"UPDATE chat_message set toUser = ? where toUser = ?",
					params);
		}
		synchronized (LOCK) {
			dbHelper.getWritableDatabase().execSQL(
					"UPDATE chat_message set fromUser = ? where fromUser = ?",
					params);
		}
	}
	
	public final void markChatMessagesRead(String userId) {
			// Marks both directions of the conversation read; the isread = 0 condition leaves rows
			// holding any other value as they are.
			String[] params = { String.valueOf(userId),String.valueOf(userId)};
			synchronized (LOCK) {
				dbHelper.getWritableDatabase().execSQL(
						"UPDATE chat_message set isread = 1 where (fromUser = ? or toUser = ?) and isread = 0",
						params);
			}
	}
	

	public  final void updateChatMessage(ChatMessage message) {
		// getSequence is written into isread, as in insertChatMessage, so the unread counts
		// compare the sequence value with 0.
		Object[] paras = {String.valueOf(message.getStatus()), String.valueOf(message.getSequence()),message.getThumbnailUrl(),String.valueOf(message.getId())};
		synchronized (LOCK) {
			dbHelper.getWritableDatabase()
					.execSQL(
							"UPDATE chat_message set state = ?,isread = ?,messageUrl = ? where _id=?",
							paras);
		}
	}

	/**
	 * When type is 1 the person is looked up by getUserId, otherwise by getTargetId. An existing
	 * people row is updated before the insert, but a missing one is never created.
	 */
	public final ChatMessage recordChatMessage(ChatMessage message) {
		// The person's lastMessage is updated before the insert, so a failed insert still leaves
		// that change in place.
		PeopleMessage people = findPeopleMessage(message.getType() == 1?message.getUserId():message.getTargetId());
		if (people != null) {
			people.setStatusText(message.getContent());
			updatePeopleMessage(people);
		}
		return insertChatMessage(message);
	}
	
	public final PeopleMessage findPeopleMessage(String userId) {
		// Only the first matching row is used; no row or a query failure gives null, and the
		// status field is not set here.
		String sql = "SELECT _id,userid, imgurl, nickname,idname,sns,lastchatid FROM people_message a  where userid = ? ";
		String[] params = { String.valueOf(userId) };
		Cursor cursor = null;
		PeopleMessage message = null;
		try {
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			cursor = sd.rawQuery(sql, params);
			if (cursor.moveToNext()) {
				message = new PeopleMessage();
				message.setUserId(cursor.getString(1));
				message.setNickname(cursor.getString(2));
				message.setAvatar(cursor.getString(3));
				message.setPhone(cursor.getString(4));
				message.setSource(cursor.getString(5));
				message.setRemark(cursor.getString(6));
			}
		} catch (Exception e) {
			e.printStackTrace();
			message = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return message;
	}

	public final void insertChannel(Channel channel) {
		synchronized (LOCK) {
			// getImage() must be non-null or this throws inside the lock. Level is stored in the
			// type column, so only level-0 channels are returned by listChannels.
			Object[] params = { channel.getChannelId(), channel.getName(),
					channel.getLevel(), channel.getImage().getSmallUrl() };
			dbHelper.getWritableDatabase().execSQL(
					"INSERT INTO channel (id,name,type,img) VALUES (?,?,?,?)",
					params);
		}
	}

	public final void deleteChannel(Channel channel) {
		synchronized (LOCK) {
			// The channel's position is its _id, as filled in by listChannels, so only channels
			// read from this store can be deleted correctly.
			Object[] params = { channel.getPosition() };
			dbHelper.getWritableDatabase().execSQL(
					"DELETE FROM channel where _id = ?", params);
		}
	}
	
	public final int countUnreadNotifications() {
		// Counts rows with the subtype "yuanfen" that have deal still 0, matching the unhandled
		// rows that listYuanfenNotifications puts first.
		String sql = "SELECT count(1) as cnt FROM notification where subType=? and deal = 0";
		String[] params = { "yuanfen" };
		Cursor cursor = null;
		int result = 0;
		try {
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			cursor = sd.rawQuery(sql, params);
			cursor.moveToNext();
			result = cursor.getInt(0);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	
	public final List<AuraNotification> listYuanfenNotifications(long start, long limit) {
		// Ordering by deal first puts unhandled (deal 0) rows before handled ones, newest first
		// within each group; LIMIT takes offset then count.
		String sql = "SELECT _id,name, description, imageUrl,time,distance,type,subType,sourceObject,sourceSns,deal FROM notification where subType=? order by deal,_id desc LIMIT ?,?";
		String[] params = { "yuanfen",String.valueOf(start), String.valueOf(limit) };
		List<AuraNotification> notifications = new ArrayList<AuraNotification>();
		Cursor cursor = null;
		try {
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			cursor = sd.rawQuery(sql, params);
			while (cursor.moveToNext()) {
				// Columns are read back in the same order saveNotification writes them, so time
				// becomes a Date from milliseconds and deal fills both status and read, with any
				// nonzero deal meaning read.
				AuraNotification notification = new AuraNotification();
				notification.setId(cursor.getLong(0));
				notification.setTitle(cursor.getString(1));
				notification.setSummary(cursor.getString(2));
				notification.setLink(cursor.getString(3));
				notification.setCreatedAt(new Date(cursor.getLong(4)));
				notification.setKind(cursor.getInt(5));
				notification.setSourceName(cursor.getString(6));
				notification.setSourceImage(cursor.getString(7));
				notification.setPayload(MessageStore.deserialize(cursor.getBlob(8)));
				notification.setTargetUrl(cursor.getString(9));
				notification.setStatus(cursor.getInt(10));
				notification.setRead(cursor.getInt(10)==0?false:true);
				notifications.add(notification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return notifications;
	}
	
	public final List<AuraNotification> listNotifications(long start, long limit) {
	    // Same mapping as listYuanfenNotifications but over every subtype, ordered only by newest
	    // _id.
	    String sql = "SELECT _id,name, description, imageUrl,time,distance,type,subType,sourceObject,sourceSns,deal FROM notification order by _id desc LIMIT ?,?";
		String[] params = { String.valueOf(start), String.valueOf(limit) };
		List<AuraNotification> notifications = new ArrayList<AuraNotification>();
		Cursor cursor = null;
		try {
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			cursor = sd.rawQuery(sql, params);
			while (cursor.moveToNext()) {
				AuraNotification notification = new AuraNotification();
				notification.setId(cursor.getLong(0));
				notification.setTitle(cursor.getString(1));
				notification.setSummary(cursor.getString(2));
				notification.setLink(cursor.getString(3));
				notification.setCreatedAt(new Date(cursor.getLong(4)));
				notification.setKind(cursor.getInt(5));
				notification.setSourceName(cursor.getString(6));
				notification.setSourceImage(cursor.getString(7));
				notification.setPayload(MessageStore.deserialize(cursor.getBlob(8)));
				notification.setTargetUrl(cursor.getString(9));
				notification.setStatus(cursor.getInt(10));
				notification.setRead(cursor.getInt(10)==0?false:true);
				notifications.add(notification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return notifications;
	}
	
	public final void updateNotificationDeal(AuraNotification notification) {
		// Writes the read flag as 1 or 0 into deal, which the list methods turn back into status
		// and read.
		Object[] params = { String.valueOf(notification.isRead()?1:0),String.valueOf(notification.getId())};
		dbHelper.getWritableDatabase().execSQL("UPDATE notification set deal = ? where _id=?", params);
	}
	
	/**
	 * Takes max(_id) plus one outside LOCK, so the id is assigned here and returned on the same
	 * object. getCreatedAt() must be non-null. Fields are stored positionally, for example
	 * sourceImage into subType, which is the column the yuanfen queries filter on.
	 */
	public final AuraNotification saveNotification(AuraNotification notification) {
		long maxId = queryMaxNotificationId();
		notification.setId(maxId + 1);
        
		Object[] params = { String.valueOf(notification.getId()),notification.getTitle(), notification.getSummary(),notification.getLink(),
				String.valueOf(notification.getCreatedAt().getTime()), String.valueOf(notification.getKind()),notification.getSourceName(),notification.getSourceImage(),
				MessageStore.serialize(notification.getPayload()),notification.getTargetUrl(),String.valueOf(notification.getStatus())};
		
		dbHelper.getWritableDatabase().execSQL("INSERT INTO notification (_id,name, description, imageUrl,time,distance,type,subType,sourceObject,sourceSns,deal) VALUES (?,?,?,?,?,?,?,?,?,?,?)",params);
        return notification;
	}
	
	/**
	 * Removes the type-0 channels, which are exactly the ones listChannels returns.
	 */
	public final void deleteDefaultChannels() {
		Object[] params = {};
		synchronized (LOCK) {
			dbHelper.getWritableDatabase().execSQL(
					"DELETE FROM channel where type = 0", params);
		}
	}
	
	public final void deleteAllNotifications() {
		Object[] paras = {};
		dbHelper.getWritableDatabase().execSQL("delete from notification",paras);
	}

	/**
	 * Clears notifications, then chat messages, then people, then type-0 channels; channels of any
	 * other type survive.
	 */
	public final void clearAll() {
		deleteAllNotifications();
		Object[] paras = {};
		synchronized (LOCK) {
			dbHelper.getWritableDatabase().execSQL("delete from chat_message",
					paras);
		}
		synchronized (LOCK) {
			dbHelper.getWritableDatabase().execSQL("delete from people_message",
					paras);
		}
		deleteDefaultChannels();
	}

	public final List<Channel> listChannels() {
		// Only type-0 channels are listed, in insertion order of _id; _id is kept as the position
		// that deleteChannel later matches.
		String sql = "SELECT _id,id,name,type,img FROM channel where type = 0 order by _id";
		String[] params = {};
		Cursor cursor = null;
		List<Channel> list = new ArrayList<Channel>();
		Channel channel;
		Image image;
		try {
			SQLiteDatabase sd = dbHelper.getReadableDatabase();
			cursor = sd.rawQuery(sql, params);
			while (cursor.moveToNext()) {
				channel = new Channel();
				channel.setPosition(cursor.getInt(0));
				channel.setChannelId(cursor.getString(1));
				channel.setName(cursor.getString(2));
				channel.setLevel(cursor.getInt(3));
				image = new Image();
				image.setSmallUrl(cursor.getString(4));
				channel.setImage(image);
				list.add(channel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
	
	public final void close2() {
		 // Closes the database handle that dbHelper currently holds for writing.
		 dbHelper.getWritableDatabase().close();
	}
}
