/*
 * Static facade over the database-backed com.pelridex.myaura.db.MessageStore. The database object
 * is created once at class load with MyAuraApplication.appContext, so that context must be set
 * before this class is first used. The facade also holds the id of the user whose chat is open,
 * which ServiceStub.setCurrentChatUser sets. Only saveChatMessage and updateChatMessage catch and
 * print exceptions; every other call lets database errors reach the caller.
 */
package com.pelridex.myaura.service;

import com.pelridex.myaura.MyAuraApplication;

import java.util.ArrayList;
import java.util.List;

public final class MessageStore {

	private static String userId;
	
	private static List<PeopleMessage> peopleMessages = new ArrayList<PeopleMessage>();
	
	private static com.pelridex.myaura.db.MessageStore database = new com.pelridex.myaura.db.MessageStore(MyAuraApplication.appContext);//数据库中存储的消息

	public MessageStore() {
	}

	/**
	 * Returns the message the database gives back, or the input unchanged if recording throws.
	 */
	public static ChatMessage saveChatMessage(ChatMessage message){
		try {
			message = database.recordChatMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return message;
	}

	public static String getUserId()
	{
		return userId;
	}

	public static List<PeopleMessage> loadPeopleMessages(final int skip, final int take)
	{
		return database.listPeopleMessages(skip, take);
	}

	public static List<ChatMessage> loadChatMessages(final String userId,
			final int skip, final int take) {
		return database.listChatMessages(userId, skip, take);
	}

	/**
	 * Inserts only when no row exists for the user id. updatePeopleMessage and insertPeopleMessage
	 * skip this check.
	 */
	public static void savePeopleMessage(PeopleMessage message) {
		//数据库对象已有该用户的消息，则不存储
		if (!hasPeopleMessage(message.getUserId())) {
			database.insertPeopleMessage(message);
		}
	}

	public static void setUserId(String userId) {
		MessageStore.userId = userId;
	}

	public static int getUnreadCount() {
		return database.countUnreadChatMessages();
	}

	public static int getMessageCount(String fromId) {
		return database.countUnreadFromUser(fromId);
	}

	public static void updateChatMessage(ChatMessage message) {
		try {
			database.updateChatMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void updatePeopleMessage(PeopleMessage pushMessage) {
		database.updatePeopleMessage(pushMessage);
	}

	public static void insertPeopleMessage(PeopleMessage pushMessage) {
		database.insertPeopleMessage(pushMessage);
	}

	/**
	 * This overload calls markChatMessagesRead for the user. The PeopleMessage overload below
	 * calls deletePeopleMessages.
	 */
	public static void deleteChatMessages(String userId2) {
		database.markChatMessagesRead(userId2);
	}

	public static void deleteChatMessages(PeopleMessage people) {
		database.deletePeopleMessages(people);
	}

	public static boolean hasPeopleMessage(String userId) {
		return database.findPeopleMessage(userId)!=null;
	}

	public static PeopleMessage getPeopleMessage(String userId) {
		return database.findPeopleMessage(userId);
	}
}
