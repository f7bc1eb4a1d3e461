package com.ada.dao;

/**
 * A searched keyword and when it was last searched.
 */
public class Word {
	private String name;
	private long searchtime;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getSearchtime() {
		return searchtime;
	}

	public void setSearchtime(long searchtime) {
		this.searchtime = searchtime;
	}
}
