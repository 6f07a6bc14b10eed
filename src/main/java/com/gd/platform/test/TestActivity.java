/*
 * Test screen that exercises the SDK's login, server, payment, sharing, Facebook invite and web
 * event calls. onCreate stores "zh_CN" as the language and applies that locale before the base
 * class is created. init asks for phone-state and storage permissions, and only a grant leads to
 * initBase, which sets up the app, saves resource info, creates the ad helper and starts login.
 * onLogin stores the user and server and saves a fixed test role, and most button branches in
 * onClick read that state, so they need a completed login first. The lifecycle overrides forward
 * to the ad helper once it exists.
 */
package com.gd.platform.test;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.gd.core.GData;
import com.gd.gdinfo.GDInfo;
import com.gd.platform.activity.GdOrderDetailActivity;
import com.gd.platform.activity.GdProtocolActivity;
import com.gd.platform.activity.GdWebEventActivity;
import com.gd.platform.app.GDApp;
import com.gd.platform.app.GDAppInfo;
import com.gd.platform.permission.GDPermissionCallback;
import com.gd.platform.permission.GDPermissions;
import com.gd.platform.util.GDLog;
import com.gd.platform.util.GDTimeUtil;
import com.gd.platform.util.GDUtil;
import com.gd.platform.util.MD5;
import com.gd.platform.view.GDBaseActivity;
import com.gd.sdk.GDLib;
import com.gd.sdk.ad.GDAD;
import com.gd.sdk.dto.DataBean;
import com.gd.sdk.dto.GDFBFriend;
import com.gd.sdk.dto.GDRoleIdInfo;
import com.gd.sdk.dto.Server;
import com.gd.sdk.dto.User;
import com.gd.sdk.invite.GDFaceBookGetAppRequestsResult;
import com.gd.sdk.invite.GDFacebookAppInviteContent;
import com.gd.sdk.listener.FacebookAppInviteListener;
import com.gd.sdk.listener.FacebookGetAppRequestsFromBeanListener;
import com.gd.sdk.listener.GamedreamerCheckServerListener;
import com.gd.sdk.listener.GamedreamerFacebookShareListener;
import com.gd.sdk.listener.GamedreamerLoginListener;
import com.gd.sdk.listener.GamedreamerMemberListener;
import com.gd.sdk.listener.GamedreamerPayListener;
import com.gd.sdk.listener.GamedreamerServerListListener;
import com.gd.sdk.share.GDShareFacebookContent;
import com.gd.sdk.util.dto.GDResInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class TestActivity extends GDBaseActivity implements GamedreamerLoginListener, GamedreamerFacebookShareListener {

    /**
     * Compared by identity in onClick to choose which SDK call a tap runs.
     */
    private Button gd_login;
    private Button gd_pay;
    private Button gd_service;
    private Button gd_check_server;
    private Button gd_cs;
    private Button gd_order_detail;
    private Button gd_single_pay;
    private Button gd_check_purchase;
    private Button gd_member_center;
    private Button gd_privacy_policy;
    private Button gd_loading;
    private Button gd_fb_share;
    private Button gd_line_share;
    private Button gd_fb_get_invitable_fri;
    private Button gd_fb_invite_friends;
    private Button gd_fb_get_apprequests;
    private Button gd_web_event;
    /**
     * Set by onLogin; the server-list and check-server callbacks later replace loginServer.
     */
    private User loginUser;
    private Server loginServer;
    private GDAD mGDAD;
    private List<GDFBFriend> mList;

    @Override
    public boolean isAddActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The language is written before setLanguage reads it back, and both happen before
        // super.onCreate.
        GDLib.getInstance().getConfigSP(this).setLanguage("zh_CN");
        setLanguage(getResources());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestSuccess(GData data) {
        GDLog.log("xxxx");
    }

    @Override
    public void requestFail(GData data) {
        GDLog.log("fail");
    }

    @Override
    public void init() {
        // Request code 303 is checked again in the callback, and a result of 0 is treated as
        // granted.
        GDPermissions.requestPermissions(getActivity(), 303, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new GDPermissionCallback() {
            @Override
            public void onPermissionCallback(int requestCode, int result) {
                if (requestCode == 303 && result == 0) {
                    initBase();
                } else {
                    // Any refusal closes the screen, so initBase and login never run.
                    getActivity().finish();
                }
            }
        });
    }

    public void initBase() {
        // Resource info must be saved before login starts, so gameCode and platform are stored
        // first.
        GDApp.init(getApplicationContext());
        GDResInfo resInfo = new GDResInfo();
        resInfo.setGameCode(GDAppInfo.getInstance().getGameCode(getActivity()));
        resInfo.setPlatform(GDAppInfo.getInstance().getPlatform(getActivity()));
        GDLib.getInstance().saveResInfo(getActivity(), resInfo);
        mGDAD = new GDAD(getActivity());
        // The login result arrives in onLogin, which fills loginUser and loginServer.
        GDSDKTest.getIntance().gamedreamerLogin(this, this);
        System.out.println("getMachineID:" + GDInfo.getInstance().getMachineID(getActivity()));
        // Only logs whether external storage is mounted, and the result is not used elsewhere.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        System.out.println("sdCardExist:" + sdCardExist);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mGDAD stays null until permission is granted and initBase runs, so lifecycle events
        // before then are not forwarded.
        if (mGDAD != null) {
            mGDAD.onStart(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mGDAD != null) {
            mGDAD.onResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mGDAD != null) {
            mGDAD.onPause(getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mGDAD != null) {
            mGDAD.onStop(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGDAD != null) {
            mGDAD.onDestroy(getActivity());
        }
    }

    @Override
    public void onBackPressed() {
        // The ad helper can consume the back press; if it returns true the screen stays.
        if (mGDAD == null || !mGDAD.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void bindListener() {
        // Every button here is routed through onClick.
        setOnClick(gd_login, gd_member_center, gd_privacy_policy, gd_service, gd_loading, gd_order_detail, gd_check_server, gd_fb_share, gd_cs, gd_fb_get_invitable_fri, gd_fb_invite_friends, gd_fb_get_apprequests, gd_web_event, gd_line_share, gd_pay, gd_single_pay, gd_check_purchase);
    }

    @Override
    public void onClick(View v) {
        if (v == gd_login) {
            GDSDKTest.getIntance().gamedreamerLogin(this, this);
        } else if (v == gd_member_center) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Needs both a logged-in user and a chosen server.
            map.put("userId", loginUser.getUserId());
            map.put("serverCode", loginServer.getServercode());
            GDSDKTest.getIntance().gamedreamerGameCenter(this, map, new GamedreamerMemberListener() {
                @Override
                public void onLogout() {
                }
            });
        } else if (v == gd_privacy_policy) {
            startActivity(new Intent(getActivity(), GdProtocolActivity.class));
        } else if (v == gd_loading) {
            startActivity(new Intent(getActivity(), GdTestLoadingActivity.class));
        } else if (v == gd_service) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("userId", loginUser.getUserId());
            GDSDKTest.getIntance().gamedreamerServer(this, map, new GamedreamerServerListListener() {
                @Override
                public void onServerList(Server server) {
                    loginServer = server;
                    GDLog.log("TestActivity#serverList:" + server);
                }
            });
        } else if (v == gd_check_server) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("userId", loginUser.getUserId());
            map.put("serverCode", loginServer.getServercode());
            GDSDKTest.getIntance().gamedreamerCheckServer(getActivity(), map, new GamedreamerCheckServerListener() {
                @Override
                public void onCheckServer(Server server) {
                    loginServer = server;
                    GDLog.log("TestActivity#checkServer:" + server);
                }
            });
        } else if (v == gd_cs) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Uses only the server code, but it still needs loginServer from a login.
            map.put("serverCode", loginServer.getServercode());
            GDSDKTest.getIntance().gamedreamerCs(getActivity(), map);
        } else if (v == gd_order_detail) {
            startActivity(new Intent(getActivity(), GdOrderDetailActivity.class));
        } else if (v == gd_pay) {
            HashMap<String, String> map = new HashMap<String, String>();
            // A fixed "level" value is the only extra parameter sent with the payment request.
            map.put("level", "5");
            GDSDKTest.getIntance().gamedreamerPay(getActivity(), new GamedreamerPayListener() {
                @Override
                public void onPayResult(boolean isSuccess, int code) {
                    GDLog.log("");
                }
            }, map);
        } else if (v == gd_single_pay) {
            HashMap<String, String> map = new HashMap<String, String>();
            // These keys match the ones the single-item purchase activity reads from its intent
            // map.
            map.put("proItemid", "I60");
            map.put("validation", "1");
            GDSDKTest.getIntance().gamedreamerSinglePay(getActivity(), new GamedreamerPayListener() {
                @Override
                public void onPayResult(boolean isSuccess, int code) {
                    GDLog.log("");
                }
            }, map);
        } else if (v == gd_check_purchase) {
            GDSDKTest.getIntance().gamedreamerCheckPurchase(getActivity());
        } else if (v == gd_fb_share) {
            GDShareFacebookContent gdShareFacebookContent = new GDShareFacebookContent();
            gdShareFacebookContent.setTitle("【如果的世界】魔力原班人馬×手塚治虫スタジアニメ跨界力作！");
            gdShareFacebookContent.setDescription("魔力原班人馬×手塚治虫スタジアニメ跨界力作，純正日系可愛冒險手機遊戲。日本SNK（株式會社SNKプレイモア）正版授權，八神庵、不知火舞、娜可露露、霸王丸等陪你一同冒險！奇妙寵物野外捕捉，三重究極進化，可愛外形一路變變變！更有日本人氣聲優配音，100%日系可愛，帶你進入可愛動漫世界！");
            gdShareFacebookContent.setImageURL("http://img.game.example/picture/20161229299dd865a26f65f719cd3c70fdf000b4.jpg");
            gdShareFacebookContent.setLinkUrl("https://www.facebook.com/examplegame");
            // Share results arrive in onFacebookShare.
            GDSDKTest.getIntance().gamedreamerFacebookShare(getActivity(), gdShareFacebookContent, this);
        } else if (v == gd_fb_get_invitable_fri) {
            Intent intent = new Intent(getApplicationContext(), TestFbActivity.class);
            startActivity(intent);
        } else if (v == gd_fb_invite_friends) {
            GDFacebookAppInviteContent content = new GDFacebookAppInviteContent();
            content.setAppLinkUrl("https://fb.me/YOUR_APP_LINK_ID");
            content.setPreviewImageUrl("https://www.mydomain.com/my_invite_image.jpg");
            content.setPromotionDetailsMsg("this is Promotion Details Msg");
            content.setPromotionDetailsCode("123456");
            GDSDKTest.getIntance().gamedreamerFBAppInvite(getActivity(), content, new FacebookAppInviteListener() {
                @Override
                public void onResult(int code, String msg) {
                    // 200 is treated as success; any other code shows the returned message.
                    if (code == 200) {
                        showToastForStr("發送邀請成功");
                    } else {
                        showToastForStr(msg);
                    }
                }
            });
        } else if (v == gd_fb_get_apprequests) {
            GDSDKTest.getIntance().gamedreamerFbGetAppRequests(TestActivity.this, new FacebookGetAppRequestsFromBeanListener() {
                @Override
                public void onResult(GDFaceBookGetAppRequestsResult getAppRequestsResult) {
                    // On 200 the Facebook user id and the set of requesting senders are shown;
                    // otherwise the error message is shown.
                    if (getAppRequestsResult.getCode() == 200) {
                        final String fbUserId = getAppRequestsResult.getFbUserId();
                        final Set<DataBean.FromBean> fromBeanSet = getAppRequestsResult.getFromBeanSet();
                        showToastForStr("fbid=" + fbUserId + ":" + fromBeanSet.toString());
                    } else {
                        showToastForStr(getAppRequestsResult.getMessage());
                    }
                }
            });
        } else if (v == gd_web_event) {
            String url = "https://event.game.example/event/20170718_ingame";
            // Appends "?" or "&" depending on whether the URL already has a query; this one has
            // none, so "?" is added.
            url += url.contains("?") ? "&" : "?";
            // Each value is followed by "&", so the query ends with "verify=" and the digest.
            StringBuffer sb = new StringBuffer();
            sb.append("userid=");
            sb.append(loginUser.getUserId() + "&");
            sb.append("servercode=");
            sb.append(loginServer.getServercode() + "&");
            sb.append("roleid=");
            sb.append(GDAppInfo.getInstance().getRoleInfo(getActivity()).getRoleId() + "&");
            sb.append("rolename=");
            sb.append(GDAppInfo.getInstance().getRoleInfo(getActivity()).getRoleName() + "&");
            sb.append("gamecode=");
            sb.append(GDAppInfo.getInstance().getGameCode(this) + "&");
            sb.append("timestamp=");
            // The same timestamp goes into the query and the signature, so both must use this
            // single value.
            String timestamp = GDTimeUtil.getTimestamp();
            sb.append(timestamp + "&");
            sb.append("token=");
            sb.append(loginUser.getToken() + "&");
            sb.append("sessionid=");
            sb.append(loginUser.getSessionId() + "&");
            sb.append("verify=");
            // The signature concatenates game code, server code, user id, role id, timestamp,
            // session id, token and key in that order, which differs from the query order; the
            // receiver must rebuild it in exactly this order.
            String source = GDAppInfo.getInstance().getGameCode(this) + loginServer.getServercode()
                    + loginUser.getUserId() + GDAppInfo.getInstance().getRoleInfo(getActivity()).getRoleId()
                    + timestamp + loginUser.getSessionId() + loginUser.getToken() + VERIFY_KEY;
            sb.append(MD5.getMD5(source));
            url += sb;
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.setClass(this, GdWebEventActivity.class);
            startActivity(intent);
        }
    }

    private static final String TAG = "TestActivity";
    /**
     * Appended last to the signature source and never sent in the URL itself.
     */
    private static final String VERIFY_KEY = "YOUR_VERIFY_KEY";

    @Override
    public void onLogin(User user, Server server) {
        loginUser = user;
        loginServer = server;
        // The user id comes from stored user info, not from the user argument.
        final String uid = GDAppInfo.getInstance().getUserInfo(this).getUserid();
        GDRoleIdInfo r = new GDRoleIdInfo();
        r.setUserId(uid);
        // A fixed test role is saved so screens that read role info, such as the web event, have
        // values.
        r.setRoleId("test2");
        r.setRoleName("hello");
        r.setLevel("1000");
        GDLib.getInstance().saveRoleInfo(this, r);
        System.out.println("getRoleInfo:" + GDLib.getInstance().getRoleInfo(getActivity(), uid));
    }

    @Override
    public void onFacebookShare(int resultCode) {
        GDLog.log("-----onFacebookShareSuccess-----");
    }

    public void setLanguage(Resources res) {
        // Splits on "_": "zh_CN" becomes Locale("zh", "CN") and "en" becomes Locale("en"); a null
        // language leaves resources unchanged.
        String language = GDLib.getInstance().getConfigSP(this).getLanguage();
        GDLog.log("language:" + language);
        if (language != null) {
            String[] languages = GDLib.getInstance().getConfigSP(this).getLanguage().split("_");
            Locale locale;
            if (languages.length > 1) {
                locale = new Locale(languages[0], languages[1]);
            } else {
                locale = new Locale(languages[0]);
            }
            GDUtil.setLanguage(res, locale);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to GDPermissions, which handles the request started in init.
        GDPermissions.handlerPermissionResult(getActivity(), requestCode, permissions, grantResults);
    }

}
