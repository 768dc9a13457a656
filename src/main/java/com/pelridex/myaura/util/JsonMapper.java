/*
 * Uses reflection over fields annotated with JsonField to build objects from org.json values and
 * to write them back out. fromJson and fromJsonArrayScoped gather the class's own declared fields
 * plus those of its direct superclass and optionally filter them by FieldIndex scope. fillInstance
 * then reads each field by key according to its valueType, recursing through fromJsonScoped for
 * nested objects and through fillFromArray for positional arrays. toJsonString walks the same
 * fields through toJsonObject. Target classes need a no-argument constructor that
 * Class.newInstance can call.
 */
package com.pelridex.myaura.util;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.base.FieldIndex;
import com.pelridex.myaura.base.JsonField;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Maps fields annotated with JsonField to and from JSON.
 *  Value types: 0 plain value, 1 array, 2 nested object, 3 list.
 */
public final class JsonMapper {
	
	/**
	 * Set to UTC below and locked by parseTimestamp, which parses epoch milliseconds.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
	
	static {
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	
	/**
	 * Returns the first type argument of a generic field, so List<Item> gives Item.class, and
	 * returns null for a raw type. If that argument is itself parameterized or a wildcard, the
	 * cast throws ClassCastException.
	 */
	static private Class<?> getListElementType(Field field){
		
		java.lang.reflect.Type type=field.getGenericType();
		if(type instanceof ParameterizedType){
			Type[] types = ((ParameterizedType) type).getActualTypeArguments();
			Class<?> contentClsType=(Class<?>)types[0];
			return contentClsType;
		}
		return null;
		
	}
	
	
	/**
	 * Scope 0 turns off FieldIndex filtering.
	 */
	static public <T> T fromJson(final Class<T> clazz,JSONObject jsonObject) throws DataConvertException{
		return fromJsonScoped(clazz, jsonObject,0);
		
	}
	
	/**
	 * Only one superclass level is merged, with subclass fields first; fields declared higher up
	 * are not read.
	 */
	static private <T> T fromJsonScoped(final Class<T> clazz, JSONObject jsonObject,int scope) throws DataConvertException{
			Field[] fields = clazz.getDeclaredFields();
	        if (clazz.getSuperclass() != Object.class){
	        	Field[] superfields=clazz.getSuperclass().getDeclaredFields();
	        	Field[] finalfields=new Field[fields.length+superfields.length];
	        	System.arraycopy(fields, 0,finalfields, 0 , fields.length);
	        	System.arraycopy(superfields, 0,finalfields, fields.length , superfields.length);
	        	fields=finalfields;
	        	
	        }
	        
	        // With a non-zero scope, fields without @FieldIndex are dropped and those indexed
	        // scope or 0 are kept; scope 2 keeps indexes 2 and 0 and drops 1.
	        if(scope!=0){
	        	ArrayList<Field> scopefields=new ArrayList<Field>();
	        	for(Field field:fields){
	            	FieldIndex fieldindex=field.getAnnotation(FieldIndex.class);
	            	if(fieldindex!=null){
	            		int index=fieldindex.value();
	            		if(index==scope||index==0){
	            			scopefields.add(field);
	            		}
	            		
	            	}
	            }
	        	fields=scopefields.toArray(new Field[scopefields.size()]);
	        }
	        
	        return fillInstance(clazz, fields, jsonObject,scope);
	}
				
	/**
	 * Fields without JsonField are skipped. Any exception, such as a missing constructor or a
	 * parse failure, is printed and rethrown as DataConvertException carrying only its message.
	 */
	static private <T> T fillInstance(final Class<T> clazz, Field[] fields, JSONObject jsonObject ,int scope) throws DataConvertException{
		try {
			final T o = clazz.newInstance();
            
            
            for(Field field:fields){
            	JsonField fieldinfo=field.getAnnotation(JsonField.class);
            	field.setAccessible(true);
            	if(fieldinfo!=null){
            		String key=fieldinfo.key();
            		int valueType=fieldinfo.valueType();
            		if(valueType==0){
            			// Absent, "null" or empty values leave the field at its default.
            			String value=jsonObject.optString(key,null);
            			if(value!=null&&!"null".equals(value)&&!"".equals(value)){
            				setFieldValue(o, field, value);
            			}
            			
            		}else if(valueType==1){
            			JSONArray array=jsonObject.optJSONArray(key);
            			if(array!=null){
	            			Class<?> type=field.getType();
	            			// The JSON array is mapped position by position onto the field's
	            			// class, not into a Java array.
	            			field.set(o, fillFromArray(type, array));
            			}
            		}else if(valueType==2){
            			JSONObject jsonfield=jsonObject.optJSONObject(key);
            			if(jsonfield!=null){
	            			Class<?> type=field.getType();
	            			// The current scope is carried into the nested object.
	            			field.set(o, fromJsonScoped(type, jsonfield,scope));
            			}
            		}else if(valueType==3){
            			
            			// The list is raw, and element classes are taken from the field's generic
            			// argument only for object and array items. The field is set even when the
            			// key is missing, so it becomes an empty list rather than null.
            			ArrayList list=new ArrayList();
            			JSONArray array=jsonObject.optJSONArray(key);
            			if(array!=null){
	            			for(int i=0;i<array.length();i++){
	                			Object item=array.get(i);
	                			if(item!=null){
	                				if(item instanceof JSONObject){
	                    				Class<?> contentClsType=getListElementType(field);
	                    				list.add(fromJsonScoped(contentClsType,(JSONObject)item,scope));
	                				}else if(item instanceof JSONArray){
	                				
	                					Class<?> contentClsType=getListElementType(field);
	                					list.add(fillFromArray(contentClsType, (JSONArray)item));
	                				
	                				}else{
	                					if(!item.getClass().getName().contains("org.json.JSONObject")){
	                						// Plain items such as strings, numbers and booleans
	                						// are added as JSONArray.get returns them.
	                						list.add(item);
	                					}
	                				}
	                			}
	                			
	                		}
            				
            			}
            			
            			field.set(o, list);
            			
            		}
            		
            		
            	}
            }
         return  o;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new DataConvertException(ex.getMessage());
        }
	}
	
	/**
	 * Returns null instead of throwing when serialization fails; the error is only printed.
	 */
	static public String toJsonString(Object object){
		String returnJson=null;
		try{
		JSONObject object2=toJsonObject(object);
		if(object2!=null){
			returnJson=object2.toString();
		}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return returnJson; 
	}
	
	static public 	<T> ArrayList<T> fromJsonArray(final Class<T> clazz, JSONArray array) throws DataConvertException{
		return fromJsonArrayScoped(clazz, array, 0);
		
	}
	
	/**
	 * The filtered field list is built once and reused for every element. Entries that are not
	 * objects are skipped, so an array holding one object and the number 5 yields a one-element
	 * list.
	 */
	static public 	<T> ArrayList<T> fromJsonArrayScoped(final Class<T> clazz, JSONArray array,int scope) throws DataConvertException{
    	final ArrayList<T> list = new ArrayList<T>();
    	try {
           
    		Field[] fields = clazz.getDeclaredFields();
            if (clazz.getSuperclass() != Object.class) {
            	Field[] superfields=clazz.getSuperclass().getDeclaredFields();
            	Field[] finalfields=new Field[fields.length+superfields.length];
            	System.arraycopy(fields, 0,finalfields, 0 , fields.length);
            	System.arraycopy(superfields, 0,finalfields, fields.length , superfields.length);
            	fields=finalfields;
              }
            
            // As in fromJsonScoped, this keeps a field whose @FieldIndex equals scope or is 0.
            if(scope!=0){
	        	ArrayList<Field> scopefields=new ArrayList<Field>();
	        	for(Field field:fields){
	            	FieldIndex fieldindex=field.getAnnotation(FieldIndex.class);
	            	if(fieldindex!=null){
	            		int index=fieldindex.value();
	            		if(index==scope||index==0){
	            			scopefields.add(field);
	            		}
	            		
	            	}
	            }
	        	fields=scopefields.toArray(new Field[scopefields.size()]);
	        }
	          
    		for (int i = 0; i < array.length(); i++) {
            	JSONObject jsonObject=array.optJSONObject(i);
            	if(jsonObject!=null){
	            	final T o =fillInstance(clazz, fields, jsonObject,scope);
	                list.add(o);
            	}
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new DataConvertException(ex.getMessage());
        }
        return list;
    }
    		
    
	
	
	/**
	 * Parses the string as epoch milliseconds, so "1000" gives a Date one second after the epoch;
	 * a non-numeric string throws NumberFormatException.
	 */
	static  private Date parseTimestamp(String time) {
        synchronized(dateFormat){
        	return new Date(Long.parseLong(time));
        }
    }
	
	/**
	 * Only String, boolean, double, int, Date, JSONArray and JSONObject fields are filled; any
	 * other type, including Integer or long, is left unset without error. Parse failures propagate
	 * to the caller.
	 */
	static private void setFieldValue(Object object,Field field,String value) throws IllegalAccessException,JSONException{
		
		
		Class<?> clsType=field.getType();
		if (clsType == String.class) {
			field.set(object, value);
		} else if (clsType == boolean.class) {
			field.set(object, Boolean.parseBoolean(value));
		} else if (clsType == double.class) {
			field.set(object, Double.parseDouble(value));
		} else if (clsType == int.class) {
			field.set(object, Integer.parseInt(value));
		}else if (clsType == Date.class) {
			field.set(object, parseTimestamp(value));
		}else if (clsType == JSONArray.class) {
			field.set(object, new JSONArray(value));
		}else if (clsType == JSONObject.class) {
			field.set(object, new JSONObject(value));
		}
		
	}
	
	 
	 /**
	  * Maps array positions to fields via JsonField.index(): index 1 with valueType 0 reads
	  * array.getString(1). An empty array yields a default instance, and an index past the end
	  * throws JSONException. Superclass fields are not read here, and nested objects are read with
	  * scope 0.
	  */
	 static private <T> T fillFromArray(final Class<T> clazz, JSONArray array) throws DataConvertException, IllegalAccessException, InstantiationException, JSONException{
		 
		 final T o = clazz.newInstance();
		 if(array.length()==0){
			 return o;
		 }
		 
		 
		 Field[] fields = clazz.getDeclaredFields();
	     for(Field field:fields){
	            	JsonField fieldinfo=field.getAnnotation(JsonField.class);
	            	field.setAccessible(true);
	            	if(fieldinfo!=null){
	            		int index=fieldinfo.index();
	            		
	            		int valueType=fieldinfo.valueType();
	            		if(valueType==0){
	            			String value=array.getString(index);
	            			// Unlike fillInstance, this passes empty strings on to setFieldValue.
	            			if(value!=null&&!"null".equals(value)){
	            				setFieldValue(o, field, value);
	            			}
	            			
	            		}else if(valueType==1){
            			JSONArray arrayfield=array.getJSONArray(index);
            			if(arrayfield!=null){
	            			Class<?> type=field.getType();
	            			field.set(o, fillFromArray(type,arrayfield));
            			}
            		}else if(valueType==2){
            			JSONObject jsonfield=array.getJSONObject(index);
            			if(jsonfield!=null){
	            			Class<?> type=field.getType();
	            			field.set(o, fromJsonScoped(type, jsonfield,0));
            			}
            		}else if(valueType==3){
            			
            			ArrayList list=new ArrayList();
            			JSONArray array1=array.optJSONArray(index);
            			if(array1!=null){
	            			for(int i=0;i<array1.length();i++){
	                			Object item=array1.get(i);
	                			
	                			if(item instanceof JSONObject){
	                				Class<?> contentClsType=getListElementType(field);
	                				// List items go through fromJson, which resets scope to 0.
	                				list.add(fromJson(contentClsType,(JSONObject)item));
	                			}else if(item instanceof JSONArray){
	                				
	                				Class<?> contentClsType=getListElementType(field);
	                				list.add(fillFromArray(contentClsType, (JSONArray)item));
	                				
	                			}else{
	                				list.add(item);
	                			}
	                			
	                		}
            				
            			}
            			
            			field.set(o, list);
            			
            		}
	            	}
		 }
		 return o;
		 
	 }
		
	 
		/**
		 * Fields holding null are left out of the output. For valueType 0, only String, boolean,
		 * double, int and Date are written, with Date as epoch milliseconds.
		 */
		static private JSONObject toJsonObject(Object object) throws IllegalAccessException,JSONException {
			JSONObject jsonObject=new JSONObject();
			Class<?> clazz=object.getClass();
			Field[] fields = clazz.getDeclaredFields();
	        if (clazz.getSuperclass() != Object.class){
	        	Field[] superfields=clazz.getSuperclass().getDeclaredFields();
	        	Field[] finalfields=new Field[fields.length+superfields.length];
	        	System.arraycopy(fields, 0,finalfields, 0 , fields.length);
	        	System.arraycopy(superfields, 0,finalfields, fields.length , superfields.length);
	        	fields=finalfields;
	        	
	        }
	        for(Field field:fields){
	        	JsonField fieldinfo=field.getAnnotation(JsonField.class);
	        	field.setAccessible(true);
	        	if(fieldinfo!=null){
	        		String key=fieldinfo.key();
	        		int valueType=fieldinfo.valueType();
	        		Object fieldobj=field.get(object);
	        		if(fieldobj!=null){
		        		if(valueType==0){
		        			Class<?> clsType=field.getType();
		        			if (fieldobj != null) {
		        				if (clsType == String.class) {
		        					jsonObject.put(key, ((String)fieldobj));
		        				} else if (clsType == boolean.class) {
		        					jsonObject.put(key, ((Boolean) fieldobj));
		        				} else if (clsType == double.class) {
		        					jsonObject.put(key, ((Double) fieldobj));
		        				} else if (clsType == int.class) {
		        					jsonObject.put(key, ((Integer) fieldobj));
		        				}else if (clsType == Date.class) {
		        					Date date=(Date)fieldobj;
		        					if(date!=null){
		        						jsonObject.put(key, date.getTime());
		        					}
		        					
		        				}
		        			}
		        			
		        		}else if(valueType==2){
		        			
		        			JSONObject fieldJsonObject=toJsonObject(fieldobj);
		        			jsonObject.put(key, fieldJsonObject);
		        			
		        		}else if(valueType==3){
		        			
		        			JSONArray array=new JSONArray();
		        			
		        			List<?> contentlist=(List<?>)fieldobj;
		        			for(Object obj:contentlist){
		        				// Strings, booleans, doubles and integers are put directly, and
		        				// any other element is serialized recursively; a null element
		        				// throws NullPointerException at getClass.
		        				boolean isPrimitiveType=(obj instanceof String||obj instanceof Boolean||obj instanceof Double||obj instanceof Integer)||obj.getClass().isPrimitive(); 
		        				if(isPrimitiveType){
		        					array.put(obj);
		        				}else{
		        					array.put(toJsonObject(obj));
		        				}
		        			}
		        			jsonObject.put(key, array);
		        		}else if(valueType==1){
		        			JSONArray array=new JSONArray();
		        			
		        			// The field must hold an object array; a primitive array such as int[]
		        			// fails this cast with ClassCastException.
		        			Object[] objectarray=(Object[])fieldobj;
		        			
		        			for(Object obj:objectarray){
		        				// Elements are put without conversion, so nested objects are not
		        				// passed through toJsonObject.
		        				array.put(obj);
		        			}
		        			jsonObject.put(key, array);
		        			
		        		}
	        		}
	        	}
        }
	        return jsonObject;
		}
		
	
}
