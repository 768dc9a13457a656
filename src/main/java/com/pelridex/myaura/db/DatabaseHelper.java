/*
 * Creates and migrates the local SQLite database "aura" at schema version 6, holding chat
 * messages, contacts, notifications and channels. onCreate builds the full current schema and
 * seeds two channel rows, while onUpgrade brings older files to the same shape step by step. Both
 * seeding helpers read their names from string resources through the stored context.
 */
package com.pelridex.myaura.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelridex.myaura.R;

/**
 * 本地数据库配置
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Kept for getString in the seeding helpers, which run lazily when the database is first
	 * opened, not in the constructor.
	 */
	private Context context;

	public DatabaseHelper(Context context){
		super(context, "aura" , null , 6);
		this.context = context;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		//消息表
		db.execSQL("CREATE TABLE IF NOT EXISTS chat_message(" +
				"_id bigint primary key ," +
				"fromUser varchar(32)," +
				"toUser varchar(32)," +
				"msg text," +
				"state integer," +
				"type integer," +
				"dateTime bigint," +
				"isread integer," +
				"ts bigint," +
				"messageType varchar(20)," +
				"messageUrl varchar(100),"  +
				"gif varchar(100))");
		//联系人表
		db.execSQL("CREATE TABLE IF NOT EXISTS people_message(" +
				"_id integer primary key autoincrement," +
				"userid varchar(32)," +
				"imgurl varchar(200)," +
				"nickname varchar(200)," +
				"idname varchar(200)," +
				"sns varchar(20), " +
				"lastMessage text," +
				"lastChatId varchar(50))");
		//通知表
		db.execSQL("CREATE TABLE IF NOT EXISTS notification(" +
				"_id bigint primary key," +
				"name varchar(200)," +
				"description text," +
				"imageUrl varchar(200)," +
				"time bigint," + //datetime of the notification
				"distance int," +
				"type varchar(50)," +
				"subType varchar(50)," + 
				"sourceObject blob," +
				"sourceSns varchar(20)," +
				"deal byte)"
				);
		db.execSQL("CREATE TABLE IF NOT EXISTS channel(" +
				"_id integer primary key autoincrement," +
				"id varchar(100)," +
				"name varchar(200)," +
				"type int," +
				"img varchar(200) " +
				")");
		// The default channel gets type 1 and the secondary one type 2; both leave id null and img
		// empty.
		insertDefaultChannel(db);
		insertSecondaryChannel(db);
	}

	/**
	 * An empty override replaces SQLiteOpenHelper's default, which throws on downgrade, so a newer
	 * file opens as is.
	 */
	@Override
	public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each step tests oldVersion <= n with no else, so all later steps run too: from version
		// 3, the secondary channel is added, notifications are cleared and the gif column is
		// added.
		if(oldVersion<=1) {
			db.execSQL("alter table chat_message  add ts bigint ");
			db.execSQL("alter table chat_message  add messageType varchar(20) " );
			db.execSQL("alter table chat_message  add messageUrl varchar(100) " );
			db.execSQL("alter table people_message add lastChatId varchar(50)");
		}
		if(oldVersion<=2) {
			db.execSQL("CREATE TABLE IF NOT EXISTS channel(" +
					"_id integer primary key autoincrement," +
					"id varchar(100)," +
					"name varchar(200)," +
					"type int," +
					"img varchar(200) " +
					")");
			insertDefaultChannel(db);	
		}
		if(oldVersion<=3) {
			insertSecondaryChannel(db);
		}
		//版本5刪除通知表数据
		if(oldVersion<=4) {
			// Removes every row but keeps the table.
			db.execSQL("Delete From notification" );
		}
		
		if(oldVersion<=5) {
			db.execSQL("alter table chat_message  add gif varchar(100)");
		}
	}
	
	/**
	 * 将默认频道插入数据表中
	 */
	private void insertDefaultChannel(SQLiteDatabase db) {
		db.execSQL("INSERT INTO channel(name,type,img) values(?,?,?)", new Object[] { 
				context.getString(R.string.my_aura_messages_category_name),
				1,
				""});
	}
	
	private void insertSecondaryChannel(SQLiteDatabase db) {
		db.execSQL("INSERT INTO channel(name,type,img) values(?,?,?)", new Object[] {
				context.getString(R.string.secondary_channel_default_name),
				2,
				""
		});
	}
	
}
