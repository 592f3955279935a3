package com.lanbevo.khoms.message;

/**
 * The Class MessageItem.
 */
public class MessageItem {
	
	/** The message id. */
	private int messageId = 0;
	
	/** The image id. */
	private int imageId = 0;
	
	/** The title. */
	private String title = "";
	
	/** The description. */
	private String description = "";
	
	/** The date. */
	private String date = "";
	
	/** The image flags. */
	private String imageFlags = "000";
	
	/** The read status. */
	private int readStatus = 0;
	
	/** The link. */
	private String link = "";

	
	/**
	 * Gets the message id.
	 *
	 * @return the messageId
	 */
	public int getMessageId() {
		return messageId;
	}

	/**
	 * Sets the message id.
	 *
	 * @param messageId the messageId to set
	 */
	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	/**
	 * Sets the title.
	 *
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets the image id.
	 *
	 * @return the imageId
	 */
	public int getImageId() {
		return imageId;
	}

	/**
	 * Sets the image id.
	 *
	 * @param imageId the imageId to set
	 */
	public void setImageId(int imageId) {
		// Names the folder the dialog loads this message's images from.
		this.imageId = imageId;
	}

	/**
	 * Sets the description.
	 *
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * Sets the read status.
	 *
	 * @param status the new read status
	 */
	public void setReadStatus(int status){
		// 0 marks a message unread. ItemClickListener sets 1 when the message is first opened.
		this.readStatus = status;
	}
	
	/**
	 * Gets the description.
	 *
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the image flags.
	 *
	 * @param imageFlags the imageFlags to set
	 */
	public void setImageFlags(String imageFlags) {
		// Expects three characters of '0' or '1', one per dialog image slot. The default "000"
		// shows no image.
		this.imageFlags = imageFlags;
	}

	/**
	 * Sets the date.
	 *
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Gets the date.
	 *
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Sets the link.
	 *
	 * @param link the new link
	 */
	public void setLink(String link){
		// Act_Message shows the link button only when the trimmed link exceeds 10 characters, and
		// it must not be null there.
		this.link = link;
	}
	
	/**
	 * Gets the image flags.
	 *
	 * @return the imageFlags
	 */
	public String getImageFlags() {
		return imageFlags;
	}

	/**
	 * Gets the link.
	 *
	 * @return the link
	 */
	public String getLink(){
		// Text fields default to empty strings, so getters return null only after a null was set.
		return link;
	}
	
	/**
	 * Gets the read status.
	 *
	 * @return the read status
	 */
	public int getReadStatus(){
		return this.readStatus;
	}
	
	
}
