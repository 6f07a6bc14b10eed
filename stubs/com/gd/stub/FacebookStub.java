package com.gd.stub;

import java.util.*;

// Stand-in for Facebook (a sign-in service is not rebuilt): the player, its friends (id, name) and those invited.
public class FacebookStub {
	public static final String PLAYER_ID = "100001";
	public static final Map<String, String> FRIENDS = new TreeMap<>(Map.of("100002", "Amy", "100003", "Ben"));
	public static final Set<String> INVITED = new LinkedHashSet<>();

	public static boolean share(String link) { return link != null && !link.isEmpty(); }

	public static int invite(String appLink) {
		if (appLink == null || appLink.isEmpty()) {
			throw new IllegalArgumentException("An app invite needs an app link");
		}
		// Every friend is invited at once, unlike Facebook, whose invite dialog lets the player
		// pick which friends to invite.
		INVITED.addAll(FRIENDS.keySet());
		return FRIENDS.size();
	}
}
