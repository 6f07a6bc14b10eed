/*
 * Invite content as public fields with setters; GDSDKTest reads only appLinkUrl, passing it to
 * FacebookStub.invite.
 */
package com.gd.sdk.invite;

public class GDFacebookAppInviteContent {
	public String appLinkUrl, previewImageUrl, promotionDetailsMsg, promotionDetailsCode;

	public void setAppLinkUrl(String v) { appLinkUrl = v; }
	public void setPreviewImageUrl(String v) { previewImageUrl = v; }
	public void setPromotionDetailsMsg(String v) { promotionDetailsMsg = v; }
	public void setPromotionDetailsCode(String v) { promotionDetailsCode = v; }
}
