/*
 * Holds a name, a code, a page URL and an image URL, read through getters only; this class never
 * assigns them.
 */
package com.lanbevo.khoms.shahrdari;

public class ShahrdariItem 
{
	private String name;
	private String code;
	private String url;
	private String imageUrl;


	public ShahrdariItem() 
	{
		super();
	}

	public String getUrl() {
		return url;
	}

	public String getCode() {
		return code;
	}

	public String getName() 
	{
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}



}
