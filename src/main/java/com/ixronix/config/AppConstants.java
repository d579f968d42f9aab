/*
 * Holds app-wide settings as mutable static fields, most of them worked out at class load from the
 * server URL setting, plus the emoji tables. The server-derived fields are computed once, when the
 * class is first touched, so WZApplication.context must already be set by then. initEmojiResources
 * must run before the emoji id and name arrays are read, since until then they hold 0 and null.
 */
package com.ixronix.config;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.ixronix.jytusm.application.WZApplication;
import com.wizhe.jytusm.R;

public class AppConstants {
	/** The server of this generation (setting legacy_server_url): its scheme, host and port take the place of the hosts below. */
	private static final Uri server = Uri.parse(WZApplication.context.getString(R.string.legacy_server_url));
	public static String ssoHost = server.getHost();
	/**
	 * Uri.getPort returns -1 when the setting names no port. That -1 then appears as it is here,
	 * in defaultSuffix, imHost and imPort, giving for example ":-1".
	 */
	public static String ssoPortSuffix = ":" + server.getPort();
	public static String defaultHost = server.getHost();
	public static String defaultSuffix = ":" + server.getPort();

	public static int appIconResId = R.drawable.ic_contactsplus;
	public static String appName = "智慧校园";
	public static String httpsPrefix = server.getScheme() + "://";

	public static String clientName = "YOUR_CLIENT_ID";
	public static String flowName = "portalflow";

	public static long versionCode = 140704;

	public static String imHost = server.getHost() + ":" + server.getPort();
	public static String imHelperName = "imhelper";
	public static String imHelperPyName ="imhelperpy";
	public static String imPort = String.valueOf(server.getPort());

	public static long startTime = 0;
	public static boolean enabledFlag = true;
	public static boolean disabledFlag = false;
	public static boolean defaultEnabled = true;
	/** Set for the first seconds after the main tabs open. */
	public static boolean shield = true;

	public static String currentValue = null;
	public static String pendingValue = null;
	public static String lastValue = null;
	
	public static String noSelectionId = "-1";
	public static Context appContext;
	public static String storageRoot = Environment
			.getExternalStorageDirectory() + "/jiaoyuting/";

	public static int emojiResIds[] = new int[96];
	public static String emojiNames[] = new String[96];

	/**
	 * Stores the context for later use, then looks up each drawable id by name; for example, i = 7
	 * builds "emoji_07" and i = 42 builds "emoji_42".
	 */
	public static void initEmojiResources(Context appContext) {
		AppConstants.appContext=appContext;
		// the emoji drawables are named emoji_00 to emoji_95
		for (int i = 0; i < emojiResIds.length; i++) {
			emojiResIds[i] = appContext.getResources().getIdentifier((i < 10 ? "emoji_0" : "emoji_") + i,
					"drawable", appContext.getPackageName());
		}
		// Runs after the id loop because it reads those ids back. getIdentifier yields 0 for a
		// missing drawable, and getResourceEntryName then throws Resources.NotFoundException,
		// which ends the method and leaves the later names null.
		for (int i = 0; i < emojiNames.length; i++) {
			emojiNames[i] = AppConstants.appContext.getResources()
					.getResourceEntryName(emojiResIds[i]);
		}
	}
	/**
	 * Has 96 entries, the same length as emojiResIds and emojiNames, so one index can address all
	 * three arrays.
	 */
	public static String[] emojiLabels = { "[微笑]", "[撇嘴]", "[色]", "[发呆]",
			"[得意]", "[流泪]", "[害羞]", "[闭嘴]", "[睡]", "[大哭]", "[尴尬]", "[发怒]", "[调皮]",
			"[龇牙]", "[惊讶]", "[难过]", "[严肃]", "[冷汗]", "[抓狂]", "[吐]", "[偷笑]", "[可爱]",
			"[白眼]", "[傲慢]", "[饥饿]", "[困]", "[惊恐]", "[流汗]", "[憨笑]", "[大兵]", "[奋斗]",
			"[咒骂]", "[疑问]", "[嘘]", "[晕]", "[折磨]", "[衰]", "[骷髅]", "[敲打]", "[再见]",
			"[擦汗]", "[抠鼻]", "[鼓掌]", "[糗大了]", "[坏笑]", "[左哼哼]", "[右哼哼]", "[哈欠]",
			"[鄙视]", "[委屈]", "[快哭了]", "[阴险]", "[亲嘴]", "[吓]", "[可怜]", "[菜刀]", "[西瓜]",
			"[啤酒]", "[篮球]", "[乒乓]", "[咖啡]", "[饭]", "[猪头]", "[玫瑰]", "[凋谢]", "[示爱]",
			"[爱心]", "[心碎]", "[蛋糕]", "[闪电]", "[炸弹]", "[刀]", "[足球]", "[瓢虫]", "[便便]",
			"[拥抱]", "[月亮]", "[太阳]", "[礼物]", "[强]", "[弱]", "[握手]", "[胜利]", "[抱拳]",
			"[勾引]", "[拳头]", "[差劲]", "[爱你]", "[NO]", "[OK]", "[苹果]", "[可爱狗]",
			"[小熊]", "[彩虹]", "[皇冠]", "[钻石]", };
}
