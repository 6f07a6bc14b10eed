/*
 * Share content as public fields with setters; GDSDKTest reads only linkUrl, passing it to
 * FacebookStub.share.
 */
package com.gd.sdk.share;

public class GDShareFacebookContent {
	public String title, description, imageURL, linkUrl;

	public void setTitle(String v) { title = v; }
	public void setDescription(String v) { description = v; }
	public void setImageURL(String v) { imageURL = v; }
	public void setLinkUrl(String v) { linkUrl = v; }
}
