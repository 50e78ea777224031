package com.lanvolia.quick;

public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int auth_follow_bg=0x7f020000;
		public static final int auth_follow_cb_chd=0x7f020001;
		public static final int auth_follow_cb_unc=0x7f020002;
		public static final int auth_title_back=0x7f020003;
		public static final int blue_point=0x7f020004;
		public static final int btn_back_nor=0x7f020005;
		public static final int btn_back_pre=0x7f020006;
		public static final int btn_cancel_back=0x7f020007;
		public static final int classic_platform_corners_bg=0x7f020008;
		public static final int edittext_back=0x7f020009;
		public static final int gray_point=0x7f02000a;
		public static final int ic_launcher=0x7f02000b;
		public static final int icon=0x7f02000c;
		public static final int img_cancel=0x7f02000d;
		public static final int light_blue_point=0x7f02000e;
		public static final int logo_sinaweibo=0x7f02000f;
		public static final int logo_wechat=0x7f020010;
		public static final int logo_wechatfavorite=0x7f020011;
		public static final int logo_wechatmoments=0x7f020012;
		public static final int pin=0x7f020013;
		public static final int qk_game_load01=0x7f020014;
		public static final int qk_game_load02=0x7f020015;
		public static final int qk_game_load03=0x7f020016;
		public static final int qk_game_load04=0x7f020017;
		public static final int qk_game_load05=0x7f020018;
		public static final int qk_game_load06=0x7f020019;
		public static final int qk_game_load07=0x7f02001a;
		public static final int qk_game_load08=0x7f02001b;
		public static final int qk_game_loadbg=0x7f02001c;
		public static final int qk_game_loading=0x7f02001d;
		public static final int share_tb_back=0x7f02001e;
		public static final int share_vp_back=0x7f02001f;
		public static final int skyblue_actionbar_back_btn=0x7f020020;
		public static final int skyblue_actionbar_ok_btn=0x7f020021;
		public static final int skyblue_editpage_bg=0x7f020022;
		public static final int skyblue_editpage_close=0x7f020023;
		public static final int skyblue_editpage_divider=0x7f020024;
		public static final int skyblue_editpage_image_bg=0x7f020025;
		public static final int skyblue_editpage_image_remove=0x7f020026;
		public static final int skyblue_logo_sinaweibo=0x7f020027;
		public static final int skyblue_logo_sinaweibo_checked=0x7f020028;
		public static final int skyblue_logo_wechat=0x7f020029;
		public static final int skyblue_logo_wechat_checked=0x7f02002a;
		public static final int skyblue_logo_wechatfavorite=0x7f02002b;
		public static final int skyblue_logo_wechatfavorite_checked=0x7f02002c;
		public static final int skyblue_logo_wechatmoments=0x7f02002d;
		public static final int skyblue_logo_wechatmoments_checked=0x7f02002e;
		public static final int skyblue_platform_checked=0x7f02002f;
		public static final int skyblue_platform_checked_disabled=0x7f020030;
		public static final int skyblue_platform_list_item=0x7f020031;
		public static final int skyblue_platform_list_item_selected=0x7f020032;
		public static final int skyblue_platform_list_selector=0x7f020033;
		public static final int ssdk_auth_title_back=0x7f020034;
		public static final int ssdk_back_arr=0x7f020035;
		public static final int ssdk_logo=0x7f020036;
		public static final int ssdk_oks_shake_to_share_back=0x7f020037;
		public static final int ssdk_oks_yaoyiyao=0x7f020038;
		public static final int ssdk_title_div=0x7f020039;
		public static final int title_back=0x7f02003a;
		public static final int title_shadow=0x7f02003b;
		public static final int white_point=0x7f02003c;
	}
	public static final class id {
		public static final int qk_img_loading=0x7f070000;
	}
	public static final class layout {
		public static final int qk_game_view_loading=0x7f030000;
	}
	public static final class raw {
		public static final int fstrings=0x7f040000;
	}
	public static final class string {
		public static final int app_name=0x7f060000;
		public static final int plat_name=0x7f060001;
		public static final int dataeye_key_release=0x7f060002;
		public static final int dataeye_key_debug=0x7f060003;
		public static final int bugly_appid_release=0x7f060004;
		public static final int bugly_appid_debug=0x7f060005;
		public static final int dataeye_plat=0x7f060006;
	}
	public static final class style {
		public static final int qk_game_style_loading=0x7f050000;
	}
}
