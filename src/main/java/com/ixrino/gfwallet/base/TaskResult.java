/*
 * Holds a response as its raw text plus a map parsed from it with Nutz Json. Callers read fields
 * by key or re-parse a field into a class or a list.
 */
package com.ixrino.gfwallet.base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.nutz.json.Json;
import org.nutz.json.JsonException;

public class TaskResult {

	private Map<String, Object> resultMap;
	private String resultSrc;
	
	public TaskResult() {
		resultMap = new HashMap<String, Object>();
	}
	
	public Object get(String key) {
		if (key != null) {
			return resultMap.get(key);
		}
		return null;
	}
	
	/**
	 * Turns the field back into text with toString and parses that as JSON into cls; returns null
	 * when the key is absent or the key is null.
	 */
	public Object get(String key, Class cls) {
		Object v = get(key);
		if (v != null) {
			return Json.fromJson(cls, v.toString());
		}
		return null;
	}
	
	public List getList(String key, Class cls) {
		Object v = get(key);
		if (v != null) {
			return Json.fromJsonAsList(cls, v.toString());
		}
		return null;
	}
	
	public static TaskResult getMessage(String strJson) throws Exception {
		TaskResult tr = new TaskResult();
		tr.setResult(strJson);
		return tr;
	}
	
	public String toString() {
		return resultSrc;
	}
	
	public String getResult() {
		return resultSrc;
	}
	
	public Object getResult(String name) throws Exception{
		return resultMap.get(name);
	}
	
	/**
	 * The raw text is stored first, so after a parse failure getResult still returns it while the
	 * map keeps its previous contents, which are empty for a new instance.
	 */
	public void setResult(String r) throws Exception {
		resultSrc = r;
		try {
			resultMap = Json.fromJsonAsMap(Object.class, r);
		} catch (JsonException e) {
			e.printStackTrace();
		}
	}
	
}
