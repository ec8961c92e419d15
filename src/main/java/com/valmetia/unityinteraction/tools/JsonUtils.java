/*
 * Converts between flat JSON objects and Java values using Android's JsonReader and JsonWriter.
 * The two parse methods read one object of scalar members into a map. The writing methods each
 * build JSON text in an in-memory UTF-8 stream and return null if anything in that build throws.
 * All methods are static and keep no state between calls.
 */
package com.valmetia.unityinteraction.tools;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonUtils {
	/**
	 * On malformed JSON the reader's IOException is caught and whatever entries were already read
	 * are returned. Numbers come back in their text form, and a JSON null as null.
	 */
	public static Map<String, String> parse(String json) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			JsonReader jsonReader = new JsonReader(new StringReader(json));
			jsonReader.beginObject();
			while (jsonReader.hasNext()) {
				String key = jsonReader.nextName();
				// Booleans need nextBoolean because nextString rejects a boolean token, so they
				// are stored as the text "true" or "false".
				if (jsonReader.peek() == JsonToken.BOOLEAN) {
					map.put(key, Boolean.valueOf(jsonReader.nextBoolean())
							.toString());
				} else if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					map.put(key, null);
				} else {
					// A later duplicate key overwrites the earlier entry in the HashMap.
					map.put(key, jsonReader.nextString());
				}
			}
			jsonReader.endObject();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Every value stored is a String or null, the same as in parse.
	 */
	public static Map<String, Object> parseObject(String json) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JsonReader jsonReader = new JsonReader(new StringReader(json));
			jsonReader.beginObject();
			while (jsonReader.hasNext()) {
				String key = jsonReader.nextName();
				if (jsonReader.peek() == JsonToken.BOOLEAN) {
					map.put(key, Boolean.valueOf(jsonReader.nextBoolean())
							.toString());
				} else if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
					map.put(key, null);
				} else {
					map.put(key, jsonReader.nextString());
				}
			}
			jsonReader.endObject();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}

	public static String mapFunction(String function, String arguments) {
		String hashString = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(baos,
					"UTF-8"));
			jsonWriter.beginObject();
			jsonWriter.name("function").value(function);
			// The arguments are written as a JSON string, not as raw JSON, so passing {"a":1}
			// yields "args":"{\"a\":1}".
			jsonWriter.name("args").value(arguments);
			jsonWriter.endObject();
			// Closing flushes the OutputStreamWriter's buffer into baos; reading the bytes before
			// this could miss output.
			jsonWriter.close();
			// The bytes are decoded with the platform default charset, which on Android is UTF-8,
			// matching the writer.
			hashString = new String(baos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashString;
	}

	// Arguments are alternating key/value pairs
	public static String mapHash(Object... arguments) {
		String hashString = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(baos,
					"UTF-8"));
			jsonWriter.beginObject();
			// An odd argument count makes arguments[i + 1] go out of bounds, and a null element
			// makes toString fail; the catch then leaves the result null. For example,
			// mapHash("id", 7) gives {"id":"7"}.
			for (int i = 0; i < arguments.length; i += 2) {
				jsonWriter.name(arguments[i].toString()).value(
						arguments[i + 1].toString());
			}
			jsonWriter.endObject();
			jsonWriter.close();
			hashString = new String(baos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashString;
	}

	public static String map(Object... arguments) {
		String mapString = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(baos,
					"UTF-8"));
			jsonWriter.beginObject();
			// Keys are numbered from one in argument order, so map("a", 3) gives
			// {"p1":"a","p2":"3"}.
			int i = 1;
			for (Object object : arguments) {
				jsonWriter.name("p" + i++).value(object.toString());
			}
			jsonWriter.endObject();
			jsonWriter.close();
			mapString = new String(baos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mapString;
	}

	public static String mapArray(List<String> list) {
		String hashString = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(baos,
					"UTF-8"));
			jsonWriter.beginArray();
			for (String str : list) {
				// A null list element is written as a JSON null rather than a string.
				jsonWriter.value(str);
			}
			jsonWriter.endArray();
			jsonWriter.close();
			hashString = new String(baos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hashString;
	}
}
