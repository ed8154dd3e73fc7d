/*
 * Holds the app's shared constants and a few path helpers. Most server endpoints are built by
 * joining `DOMAIN` to an `index.php` query string, and the statistics beacons are built by joining
 * `DOMAIN_LOG` to a `pv.gif` query. Nested classes group the values by area: web pages and
 * cookies, user, knowledge data, local file names, preferences and statistics. The two
 * external-directory helpers create their folders on demand. The `KnowledgeData` helpers only
 * build path strings from a `Context` and constants. The statistics enums print themselves as
 * `&key=value` fragments for appending to beacon URLs.
 */
package com.valdelio.ebooksystem.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class Def {
	
	public static final String EMPTY = "";	
	/**
	 * Result codes are `String` values, not ints, so compare them with `equals`.
	 */
	public static final String ERROR = "-1";	
	public static final String FAIL = "0";	
	public static final String SUCC = "1";	
	
	/**
	 * There is no trailing slash, so every path joined to `DOMAIN` starts with "/".
	 * `Router.getTargetUrl` also prepends this value to web URLs that lack an http(s) scheme.
	 */
	public static final String DOMAIN = "https://api.portal.example";
	/**
	 * Holds only the host, with no scheme or path, for scoping cookies.
	 */
	public static final String DOMAIN_COOKIE = "portal.example";
	/**
	 * Unlike `DOMAIN`, this ends in "/", so the beacon paths in `Statistics` are joined without a
	 * leading slash.
	 */
	public static final String DOMAIN_LOG = "http://log.portal.example/";

	public static final String APP_NAME_INTERNAL = "zaxue_android";
	public static final String TAG_1 = "";
	
	/**
	 * Builds `<external storage root>/Zaxue/BookLesson` and calls `mkdirs` when it is missing,
	 * which also creates the `Zaxue` parent. The `mkdirs` result is not checked, so the same path
	 * string is returned even if the folder could not be created.
	 */
	public static String appExternalDir(){
		StringBuilder sb = new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory().getPath())
		  .append(File.separator)
		  .append("Zaxue")
		  .append(File.separator)
		  .append("BookLesson");
		File file = new File(sb.toString());
		if(!file.exists()){
			file.mkdirs();
		}
		return sb.toString();
	}
	
	
	/**
	 * Calls `appExternalDir` first, which ensures the base folder exists, then appends and creates
	 * `Offline`. The result is `<external storage root>/Zaxue/BookLesson/Offline`.
	 */
	public static String appExternalDirForOffline(){
		StringBuilder sb = new StringBuilder();
		sb.append(appExternalDir())
		  .append(File.separator)
		  .append("Offline");
		File file = new File(sb.toString());
		if(!file.exists()){
			file.mkdirs();
		}
		return sb.toString();
	}
	
	/**
	 * search module
	 * 
	 */
	public static class Search{
		public static final String QUERY_URL = "queryUrl";
		public static final String QUERY = "query";
	}
	
	/**
	 * web cookie keys and page urls
	 * 
	 */
	public static class Web{
		
		public static final String cookieKeyForAppName = "zaxue_app_name";
		public static final String cookieKeyForAppChannel = "zaxue_app_channel";
		public static final String cookieKeyForAppVersion = "zaxue_app_version";
		public static final String cookieKeyForTag1 = "tag1";
		public static final String cookieKeyForZaxueUId = "zaxue_uid";
		public static final String cookieKeyForZaXueDId = "zaxue_did";
		public static final String uuidCookieName = "uuid";
		public static final String sessionIdCookieName = "ZAXUESID_BL";
		public static final String cookiePopInfoId = "pop_info_id";
		public static final String cookieUserFoucusTag = "user_focus_tag";
		

		public static final String userAgent = "android.zaxue.zaxue_android";
		
		
		/**
		 * These page URLs are concatenated once, when the class is initialised. Changing `DOMAIN`
		 * changes all of them.
		 */
		public static final String homeChannelUrl = DOMAIN + "/index.php?c=discovery_ctrl&m=index";
		public static final String notificationCenterChannelUrl = "file:///android_asset/default_pages/bookshelf/system_info.html";
		public static final String myBaglUrl = "file:///android_asset/default_pages/bookshelf/schoolbag.html";
		public static final String settingsUrl = "file:///android_asset/default_pages/bookshelf/setting.html";
		public static final String learnChannelUrl = DOMAIN + "/index.php?c=discovery_ctrl&m=channel_list&tag1=0&tag2=all&tag3=weike&fr=recommend";
		public static final String discoveryChannelUrl = DOMAIN + "/index.php?c=discovery_ctrl&m=channel_list";
		public static final String qaChannelUrl = DOMAIN + "/index.php?c=bbs_ctrl&m=question_list_page";
		public static final String personalCenterChannelUrl = DOMAIN + "/index.php?c=personal_ctrl&m=show_personal_center_page";
		
		public static final String rechargeUrl = DOMAIN + "/index.php?c=salectrl&m=show_recharge_page&fr=user_center";
		public static final String validateUrl = DOMAIN + "/index.php?c=salectrl&m=show_verify_card_page&fr=user_center";
		public static final String politicsRaceUrl = "http://contest.courses.example";
		
		/**
		 * Bundled local page, so it can be shown while the network is down.
		 */
		public static final String localErrorUrl = "file:///android_asset/default_pages/bookshelf/network_error.html";
		
		public static final String learnRecordUrlForPost = DOMAIN + "/index.php?c=learnorderctrl&m=insert_data";
		public static final String learnRecordUrlForGet = DOMAIN + "/index.php?c=learnorderctrl&m=get_data&user_type=0&user_name=sampleuser&session_id=&uptime=123";
		
	}
	
	public static class Payment {
		public static final String paymentNotifyUrl = "http://203.0.113.10:8296/alipay_notify.php";
	}
	
	public static class Scan {
		public static final String scanResultPrefix = "http://courses.example/sao";
		public static final String dataIdPrefix = "android_";
		public static final String scanMapFilename = "QR_map";
	}
	
	/**
	 * user infos
	 * 
	 */
	public static class User { 
		public static final String defaultUserName = "defaultuser";
		public static final String defaultUserPassword = "defaultpwd";
		public static final String userUrlForLogIn =  DOMAIN +"/index.php?c=passportctrl&m=login";
		public static final String userUrlForPublicKey =  DOMAIN +"/index.php?c=passportctrl&m=get_public_key";
		public static final String userUrlForRegistration = DOMAIN + "/index.php?c=passportctrl&m=register";
		public static final String userUrlForLogOut = DOMAIN +"/index.php?c=passportctrl&m=logout";
		public static final String userUrlForUserInfo = DOMAIN +"/index.php?c=passportctrl&m=get_user_info";
		public static final String urlForUserInfo = DOMAIN +"/index.php?c=passportctrl&m=show_userinfo_page&back_to_app=1&fr=user_center";
		public static final String userUrlForCharge = DOMAIN +"/index.php?c=chargectrl&m=recharge";
		public static final String userInfoFilename = "user_info";
	}
	
	
	public static class Mode {
		/**
		 * Fixed at compile time to the not-allowed value, and declared final. Changing this mode
		 * means editing this line.
		 */
		public static final UserDefinedKnowledgeCollectionMode userDefinedKnowledgeCollectionMode = UserDefinedKnowledgeCollectionMode.NOT_ALLOW_USER_TO_CREATE_KNOWLEDGE_COLLECTION;
	}
	
	public static enum UserDefinedKnowledgeCollectionMode {
		NOT_ALLOW_USER_TO_CREATE_KNOWLEDGE_COLLECTION,
		ALLOW_USER_TO_CREATE_KNOWLEDGE_COLLECTION
	}
	
	
	/**
	 * book data 
	 * 
	 */
	public static class KnowledgeData {
		/**
		 * Both the enum and the mutable `appMode` field are private, so only `KnowledgeData`
		 * itself can read or change the mode.
		 */
		private static enum AppMode {
			APP_WITH_FULL_DATA, APP_WITHOUT_FULL_DATA
		}
		
		private static AppMode appMode = AppMode.APP_WITH_FULL_DATA;

		public static final String knowledgeDataRootPath = "knowledge_data";
		public static final String knowledgeDataDir = "data";
		public static final String knowledgeRenderDir = "render";
		public static final String dataFilename = "data.json";
		public static final String metaFilename = "meta.json";
		public static final String metaFileListFilename = "knowledge.index";
		public static final String defaultBookCoverUrl = "file:///android_asset/default_pages/default_book_cover.png";
		public static final String bookIntroPagePrefix = DOMAIN + "/index.php?c=discovery_ctrl&m=book_intro&book_id=";

		/**
		 * This has the same text as `knowledgeDataRootPath`. `getBookCoverImagePath` reads this
		 * one.
		 */
		public static final String knowledgeDataRootDirname = "knowledge_data";
		public static final String bookCoverImageDir = "book_covers";

		public static final String newWordsKnowledgeCollectionIdPrefix = "nw_kc_";
		public static final String userDefinedKnowledgeCollectionIdPrefix = "ud_kc_";

		public static String getMetaFileListPathInAssets(Context context) {
			String metaFilePath = "file://" + "/android_asset" + File.separator
					+ metaFileListFilename;
			return metaFilePath;
		}

		public static String getMetaFileListPathInLocalStorage(Context context) {
			// `getFilesDir()` returns a `File`, and string concatenation uses its path. The result
			// is `<app files dir>/knowledge.index`, which is private to the app.
			String metaFilePath = context.getFilesDir() + File.separator + metaFileListFilename;
			return metaFilePath;
		}
		
		/**
		 * path of the meta file list in the root of external storage
		 */
		public static String getMetaFileListPathInExternalStorage(Context context) {
			// Passing an empty type string resolves to the public external storage root itself
			// rather than to a named subfolder.
			File rootDir = Environment.getExternalStoragePublicDirectory("");
			String metaFilePath = rootDir.getAbsolutePath() + File.separator + metaFileListFilename;
			return metaFilePath;
		}

		/**
		 * With metaId "b1", the result is `<files dir>/knowledge_data/book_covers/b1`. With a null
		 * or empty metaId it returns only the covers directory. Nothing is created on disk.
		 */
		public static String getBookCoverImagePath(Context context, String metaId) {
			String imagePath = context.getFilesDir() + File.separator + knowledgeDataRootDirname
					+ File.separator + bookCoverImageDir;
			if (metaId == null || metaId.equals("")) {
				return imagePath;
			}
			imagePath = imagePath + File.separator + metaId;
			return imagePath;
		}

		public static final String dataUrlForUpdate = DOMAIN + "/index.php?c=check_update_platform_ctrl&m=get_download_url";
		public static final String dataUrlForMeta = DOMAIN + "/index.php?c=book_meta_ctrl&m=get_book_meta";
		public static final String dataUrlForDownload = DOMAIN + "/index.php?c=check_update_platform_ctrl&m=get_download_url";

		/**
		 * The name's spelling is kept as written, since other code refers to it by this name. This
		 * folder and `op.lst` are the names used for update data.
		 */
		public static final String undateDataRootDir = "node";
		
		public static final String undateDataOperationFilename = "op.lst";

		/**
		 * 3 600 000 ms is one hour. The value stays well inside the `int` range.
		 */
		public static final int dataUpdateCheckIntervalInMs = 3600000;

		/**
		 * 10 000 ms is ten seconds.
		 */
		public static final int dataSaveIntervalInMs = 10000;

	}

	/**
	 * 概念，命名不应该与book混淆 统一使用knowledge collection
	 * 
	 */
	public static final class constant {
		
		// 知识数据索引文件
		public static final String defaultKnowledgeIndexFilename = "all.offsetlength";

		// 知识词汇转换词条文件
		public static final String defaultWordContent2IdFilename = "word.content2id";
		
		/**
		 * Exercise counterpart of the word `content2id` file.
		 */
		public static final String defaultExamContent2IdFilename = "exercise.content2id";
		
		public static final String defaultUserDefinedKnowledgeCollectionsFilename = "user_defined_knowledge_collections";
		
		// 知识数据文件名称前缀
		public static final String defaultWordKnowledgeBasicInfoDataFilenamePrefix = "brief.knowinfo.";
		public static final String defaultWordKnowledgeExtendInfoDataFilenamePrefix = "word.knowinfo.";

		// 知识数据文件名称后缀
		public static final String defaultWordKnowledgeBasicInfoDataFilenamePostfix = ".mp3";
		public static final String defaultWordKnowledgeExtendInfoDataFilenamePostfix = ".mp3";

		public static final String defaultExamKnowledgeDataFilenamePrefix = "exercise.knowinfo.";
		public static final String defaultExamKnowledgeDataFilenamePostfix = ".mp3";

		// 默认知识文档集路径
		public static final String defaultKnowlegeSubjectsPath = "default_subjects";

		// knowledge recommend filename
		public static final String knowledgeRecommendManagerFilename = "knowledge_mastery_recommend";

		public static final String knowledgeEbbinghausMasteryFilename = "knowledge_mastery_ebbinghaus";

		/**
		 * System-defined collection list and subjects are read from XML files with these names.
		 */
		public static final String defaultSystemDefinedKnowledgeCollectionListFilename = "booklist.xml";
		public static final String defaultSystemDefinedKnowledgeSubjectsFilename = "subject.xml";

		public static final String defaultWordGroupMapFilename = "wordlist.map";

	}
	
	public static class DB {
		public static final String AppDbName = "ebooksystem.db";
		public static final int AppDbVersion = 7;
	}
	
	public static class Preference {
		public static final String preferenceFilename = "user_preference";
		/**
		 * Preference key whose stored value is either "day" or "night", as defined by the two
		 * constants below.
		 */
		public static final String preferenceKeyForRenderMode = "render-mode";
		public static final String preferenceKeyForRenderModeDay = "day";
		public static final String preferenceKeyForRenderModeNight = "night";
	}
	
	public static class Statistics {
		
		public static final String urlForNetWorkCollectorInfo = DOMAIN_LOG + "pv.gif?t=network_info&v=1";
		
		
		/**
		 * App start
		 * 
		 */
		public static final String urlForAppStart = DOMAIN_LOG + "pv.gif?t=device&k=start&v=1";
		
		
		/**
		 * Beacon URLs ending in "=" expect an id to be appended. For example, `urlForStartDownload
		 * + "42"` ends with `&book_id=42`.
		 */
		public static final String urlForReadBook = DOMAIN_LOG + "pv.gif?t=book_click&v=1&k=";
		
		public static final String urlForStartDownload = DOMAIN_LOG + "pv.gif?t=download&k=start&v=1&book_id=";
		public static final String urlForDownloadSucc = DOMAIN_LOG + "pv.gif?t=download&k=succ&v=1&book_id=";
		public static final String urlForDownloadFail = DOMAIN_LOG + "pv.gif?t=download&k=fail&v=1&book_id=";

		
		public static final String urlForStartUpdate = DOMAIN_LOG + "pv.gif?t=update&k=start&v=1&book_id=";
		public static final String urlForUpdateSucc = DOMAIN_LOG + "pv.gif?t=update&k=succ&v=1&book_id=";
		public static final String urlForUpdateFail = DOMAIN_LOG + "pv.gif?t=update&k=fail&v=1&book_id=";

		public static final String urlForVideoPlayerPrepared = DOMAIN_LOG + "pv.gif?t=video_play&v=1&k=player_prepared";
		public static final String urlForVideoPlayStart = DOMAIN_LOG + "pv.gif?t=video_play&v=1&k=play_start";
		public static final String urlForVideoPlaySucc = DOMAIN_LOG + "pv.gif?t=video_play&v=1&k=play_complete";
		public static final String urlForVideoPlayFail = DOMAIN_LOG + "pv.gif?t=video_play&v=1&k=play_fail";
		public static final String urlForVideoBufferStart = DOMAIN_LOG + "pv.gif?t=video_play&v=1&k=buffer_start";
		public static final String urlForVideoBufferEnd = DOMAIN_LOG + "pv.gif?t=video_play&v=1&k=buffer_end";
		public static final String urlForVideoIsPlaying = DOMAIN_LOG + "pv.gif?t=video_play&v=1&k=play_in_progress";
		public static final String urlForVideoBufferDownloadRateChanged = DOMAIN_LOG + "pv.gif?t=video_play&v=1&k=buffer_download_rate_change";
		
		public static final String urlForAppUpgrade = DOMAIN_LOG + "pv.gif?t=app_upgrade";

		/**
		 * Offline-resource variants use the same `t=download` beacon but carry
		 * `offline_resource_id` instead of `book_id`.
		 */
		public static final String urlForDownloadOfflineResourceSucc = DOMAIN_LOG + "pv.gif?t=download&k=succ&v=1&offline_resource_id=";
		public static final String urlForDownloadOfflineResourceFail = DOMAIN_LOG + "pv.gif?t=download&k=fail&v=1&offline_resource_id=";
		public static final String urlForStartDownloadOfflineResource = DOMAIN_LOG + "pv.gif?t=download&k=start&v=1&offline_resource_id=";

		
		/**
		 * `toString` renders a query fragment, so string concatenation appends it directly. For
		 * example, `MAIN_TAB` becomes `&triger=main_tab`, while `getValue` returns just
		 * `main_tab`. The key spelling is part of the emitted parameter name, so renaming it
		 * changes the logged data.
		 */
		public static enum AppUpgradeTrigger {
			NULL("null"), MAIN_TAB("main_tab"), WEB_INTERFACE("web_inter"), MAIN_MENU("main_menu");
			
			private String value;
			private String key = "triger";
			
			private AppUpgradeTrigger(String value) {
				this.value = value;
			}
			
			public String getValue() {
				return value;
			}
			
			@Override
			public String toString() {
				return "&" + key + "=" + value;
			}
		}
		
		/**
		 * Same pattern with key `method`; `SYSTEM` renders as `&method=system`. This enum has no
		 * `getValue`.
		 */
		public static enum AppUpgradeMethod {
			SYSTEM("system"), UMENG("umeng");
			
			private String value;
			private String key = "method";
			
			private AppUpgradeMethod(String value) {
				this.value = value;
			}
			
			@Override
			public String toString() {
				return "&" + key + "=" + value;
			}
		}
		
		/**
		 * Key `k`. For example, `urlForAppUpgrade + MAIN_TAB + SYSTEM + START` ends with
		 * `pv.gif?t=app_upgrade&triger=main_tab&method=system&k=start`.
		 */
		public static enum AppUpgradeState {
			IGNORE("ignore"), 
			LATER("later"), 
			START("start"), 
			SUCC("succ"), 
			FAIL("fail");
			
			private String value;			
			private String key = "k";
			
			private AppUpgradeState(String value) {
				this.value = value;
			}
			
			@Override
			public String toString() {
				return "&" + key + "=" + value;
			}
		}
		
		public static final String urlForUserVideoPlayInfo = DOMAIN_LOG + "pv.gif?t=video_play&v=1&k=play_info";
		public static final String urlForUserStartVideoPlay = DOMAIN_LOG + "pv.gif?t=video_play&v=1&k=user_start_play";
		public static final String urlForUserStopVideoPlay = DOMAIN_LOG + "pv.gif?t=video_play&v=1&k=user_stop_play";
	}
	
	public static class Urls{
		public static final String BUY_BOOK_URL = "http://product.dangdang.com/23559777.html";
		public static final String BANNER_DEFAULT_IMG = "http://static.portal.example/webstatic/banner-default.png";
		/**
		 * These two are relative paths with no host. `Router.getTargetUrl` prefixes `DOMAIN` when
		 * they are opened as a web type. The url_op parameter is already percent-encoded and must
		 * stay that way inside the query.
		 */
		public static final String SHOW_USER_INFO_PAGE = "/index.php?c=passportctrl&m=show_login_page&srcurl=&back_to_app=1&url_op=%7B%22tn%22%3A%22webview%22%2C%22is_show_head%22%3A%220%22%2C%22back_addr%22%3A%22pre_active%22%7D";
        public static final  String SHOW_USER_EXPRESS_PAGE = "/index.php?c=express_delivery_ctrl&m=show_address_info_page&url_op=%7b%22tn%22%3a%22webview%22%2c%22head_place%22%3a%22webpage%22%2c%22head_style%22%3a1%2c%22back_flush%22%3a0%2c%22close_flush%22%3a0%2c%22target%22%3a%22parent%22%7d";

		public static final String ENGLISH_REAL_EXAMPLE_YEAR_LIST_PAGE_URL = "http://courses.example/index.php?c=kaoyan_english_realexam_ctrl&m=year_list_page";
		public static final String APP_UPDATE_CHECK_URL = "http://www.courses.example/index.php?c=apps_update_ctrl&m=get_update_info&appname=zaxue_android&channel=default";

		public static final String APP_LIB_URL = "http://static.courses.example/app/lib";
	}
	
}
