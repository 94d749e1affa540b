/*
 * Holds 840 int constants, one per named string, plus a private constructor; there are no methods,
 * no mutable state and no call order to respect. Each value is 0x7f110000 plus the entry's
 * zero-based position in the list, so the run is unbroken from 0x7f110000 (Commodity) to
 * 0x7f110347 (your_order). Entries are listed in character-code order of their names, which puts
 * capitalised names first and sorts an underscore after capitals but before lowercase letters.
 * Because the fields are static final int with constant initialisers, Java copies each value into
 * every class that reads it, so a changed value only reaches code recompiled against this class.
 */
package com.selriria.dranerex;

/**
 * Final, with a private constructor, so it works purely as a namespace for the constants and
 * cannot be instantiated or subclassed. Reading a field runs no code here, because constant fields
 * are folded in where they are used. The values form one unbroken run with no repeats, so any set
 * of them can serve as case labels in a single switch without a duplicate-label error.
 */
public final class R$string {
  /**
   * First entry, so its value is the base of the run: 0x7f110000 plus position 0. Names that start
   * with a capital come before every lowercase name because 'C' (67) through 'V' (86) sort below
   * 'a' (97), so the eleven capitalised entries fill 0x7f110000 through 0x7f11000a.
   */
  public static final int Commodity = 0x7f110000;

  /**
   * Takes position 1 because "Co" sorts before "Cu" ('o' is 111, 'u' is 117), so Commodity gets
   * 0x7f110000 and this name gets 0x7f110001.
   */
  public static final int Customer_service = 0x7f110001;

  public static final int Giveaway = 0x7f110002;

  public static final int Location = 0x7f110003;

  public static final int Microphone = 0x7f110004;

  public static final int PayTm = 0x7f110005;

  /**
   * This name and Satisfied_Quite (0x7f110008) use the same two words in opposite order. The
   * compiler cannot tell them apart by meaning, so using one in place of the other still compiles
   * and only shows up as different text at run time.
   */
  public static final int Quite_Satisfied = 0x7f110006;

  public static final int Rate_your_experience = 0x7f110007;

  public static final int Satisfied_Quite = 0x7f110008;

  public static final int Storage = 0x7f110009;

  /**
   * Names are case-sensitive, so this field and very_unsatisfied (0x7f11032b) are unrelated
   * constants 801 positions apart, and satisfied (0x7f110234) is a third separate id. A wrong
   * letter case in a reference picks a different entry or fails to compile.
   */
  public static final int Very_Satisfied = 0x7f11000a;

  /**
   * First name that starts with a lowercase letter, at position 11, right after the capitalised
   * block. It opens a group of 27 names sharing the abc_ prefix that runs from 0x7f11000b to
   * 0x7f110025 with nothing else in between.
   */
  public static final int abc_action_bar_home_description = 0x7f11000b;

  public static final int abc_action_bar_up_description = 0x7f11000c;

  public static final int abc_action_menu_overflow_description = 0x7f11000d;

  public static final int abc_action_mode_done = 0x7f11000e;

  public static final int abc_activity_chooser_view_see_all = 0x7f11000f;

  public static final int abc_activitychooserview_choose_application = 0x7f110010;

  public static final int abc_capital_off = 0x7f110011;

  public static final int abc_capital_on = 0x7f110012;

  /**
   * Nine shortcut-label names, alt, ctrl, delete, enter, function, meta, shift, space and sym, sit
   * in alphabetical order of the middle word and take 0x7f110013 through 0x7f11001b.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f110013;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110014;

  public static final int abc_menu_delete_shortcut_label = 0x7f110015;

  public static final int abc_menu_enter_shortcut_label = 0x7f110016;

  public static final int abc_menu_function_shortcut_label = 0x7f110017;

  public static final int abc_menu_meta_shortcut_label = 0x7f110018;

  public static final int abc_menu_shift_shortcut_label = 0x7f110019;

  public static final int abc_menu_space_shortcut_label = 0x7f11001a;

  public static final int abc_menu_sym_shortcut_label = 0x7f11001b;

  /**
   * Follows the abc_menu_ block because 'm' sorts below 'p' in the fifth character, which places
   * it at 0x7f11001c, after abc_menu_sym_shortcut_label at 0x7f11001b.
   */
  public static final int abc_prepend_shortcut_label = 0x7f11001c;

  public static final int abc_search_hint = 0x7f11001d;

  public static final int abc_searchview_description_clear = 0x7f11001e;

  public static final int abc_searchview_description_query = 0x7f11001f;

  public static final int abc_searchview_description_search = 0x7f110020;

  public static final int abc_searchview_description_submit = 0x7f110021;

  public static final int abc_searchview_description_voice = 0x7f110022;

  public static final int abc_shareactionprovider_share_with = 0x7f110023;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110024;

  public static final int abc_toolbar_collapse_description = 0x7f110025;

  /**
   * Comes right after the abc_ group because the names first differ at the third character and 'c'
   * sorts below 'o'. about_me (0x7f110027) follows because a name that is a whole prefix of
   * another sorts first.
   */
  public static final int about = 0x7f110026;

  public static final int about_me = 0x7f110027;

  public static final int accept = 0x7f110028;

  public static final int account_kick = 0x7f110029;

  public static final int account_not_exits = 0x7f11002a;

  public static final int ack_for_gift_send_now = 0x7f11002b;

  public static final int ack_for_gift_tip = 0x7f11002c;

  public static final int ack_for_gift_too_fast_tip = 0x7f11002d;

  public static final int add_amount = 0x7f11002e;

  public static final int address = 0x7f11002f;

  public static final int agenot18 = 0x7f110030;

  public static final int agree = 0x7f110031;

  public static final int allow_permission = 0x7f110032;

  public static final int allow_permission_dialog = 0x7f110033;

  public static final int amount = 0x7f110034;

  /**
   * Holds only the lookup id 0x7f110035, not the application's name. The text comes from passing
   * this int to a string lookup such as Android's Context.getString, and the same holds for every
   * field in the class.
   */
  public static final int app_name = 0x7f110035;

  public static final int appbar_scrolling_view_behavior = 0x7f110036;

  public static final int auditing = 0x7f110037;

  public static final int auth_cancel = 0x7f110038;

  public static final int auth_failed = 0x7f110039;

  public static final int available_coins = 0x7f11003a;

  public static final int avatar = 0x7f11003b;

  public static final int balance_no_insufficient = 0x7f11003c;

  public static final int banner_adapter_null_error = 0x7f11003d;

  public static final int banner_adapter_use_error = 0x7f11003e;

  public static final int beauty = 0x7f11003f;

  public static final int become_vip = 0x7f110040;

  public static final int become_vip_first = 0x7f110041;

  public static final int become_vip_tips = 0x7f110042;

  public static final int bio = 0x7f110043;

  public static final int bio_empty = 0x7f110044;

  public static final int bio_hint = 0x7f110045;

  public static final int bio_tip = 0x7f110046;

  public static final int birthday = 0x7f110047;

  public static final int blacklist = 0x7f110048;

  public static final int bottom_sheet_behavior = 0x7f110049;

  public static final int brvah_load_end = 0x7f11004a;

  public static final int brvah_load_failed = 0x7f11004b;

  public static final int brvah_loading = 0x7f11004c;

  public static final int busy = 0x7f11004d;

  /**
   * The call_ names form a block of 12 entries, from call_canceled at 0x7f11004e to
   * call_video_fail at 0x7f110059.
   */
  public static final int call_canceled = 0x7f11004e;

  public static final int call_consume = 0x7f11004f;

  public static final int call_duration = 0x7f110050;

  public static final int call_earning = 0x7f110051;

  public static final int call_history = 0x7f110052;

  public static final int call_no_permission = 0x7f110053;

  public static final int call_rejected = 0x7f110054;

  public static final int call_revenue = 0x7f110055;

  /**
   * Shows how prefix sorting works: call_time (0x7f110056) comes before call_timeout (0x7f110057)
   * because it is a prefix of it, and call_timeout comes before call_times (0x7f110058) because
   * 'o' sorts below 's'.
   */
  public static final int call_time = 0x7f110056;

  public static final int call_timeout = 0x7f110057;

  public static final int call_times = 0x7f110058;

  public static final int call_video_fail = 0x7f110059;

  /**
   * Comes after every call_ entry because the names first differ at the fifth character, where '_'
   * (95) sorts below 'e' (101). called_tips (0x7f11005b) then precedes caller_tips (0x7f11005c)
   * because 'd' sorts below 'r'.
   */
  public static final int called_cost_tips = 0x7f11005a;

  public static final int called_tips = 0x7f11005b;

  public static final int caller_tips = 0x7f11005c;

  public static final int camera = 0x7f11005d;

  public static final int cancel = 0x7f11005e;

  public static final int cancel_record_voice = 0x7f11005f;

  public static final int character_counter_content_description = 0x7f110060;

  public static final int character_counter_overflowed_content_description = 0x7f110061;

  public static final int character_counter_pattern = 0x7f110062;

  public static final int chat_audit_not_allow_input_hint = 0x7f110063;

  public static final int chat_host_state_busy = 0x7f110064;

  public static final int chat_host_state_offline = 0x7f110065;

  public static final int chat_no_allow_tip = 0x7f110066;

  public static final int chat_pic_select_tip = 0x7f110067;

  public static final int chat_tag_gift = 0x7f110068;

  public static final int chat_tag_image = 0x7f110069;

  public static final int chat_video_invite = 0x7f11006a;

  public static final int chat_video_invite_to_other = 0x7f11006b;

  public static final int chat_video_invite_to_tip = 0x7f11006c;

  public static final int checking = 0x7f11006d;

  public static final int chip_text = 0x7f11006e;

  public static final int choose_from_album = 0x7f11006f;

  public static final int clear_text_end_icon_content_description = 0x7f110070;

  public static final int click_link = 0x7f110071;

  public static final int coins_string = 0x7f110072;

  public static final int colon = 0x7f110073;

  /**
   * Like every field here, this value is an id into the string table, 0x7f110074, not the build
   * identifier text. Code that needs the text must resolve the id first.
   */
  public static final int com_crashlytics_android_build_id = 0x7f110074;

  /**
   * Opens a run of 23 names with the com_facebook_ prefix, from 0x7f110075 to 0x7f11008b,
   * uninterrupted because no other name sorts between them.
   */
  public static final int com_facebook_device_auth_instructions = 0x7f110075;

  public static final int com_facebook_image_download_unknown_error = 0x7f110076;

  public static final int com_facebook_internet_permission_error_message = 0x7f110077;

  public static final int com_facebook_internet_permission_error_title = 0x7f110078;

  public static final int com_facebook_like_button_liked = 0x7f110079;

  public static final int com_facebook_like_button_not_liked = 0x7f11007a;

  public static final int com_facebook_loading = 0x7f11007b;

  public static final int com_facebook_loginview_cancel_action = 0x7f11007c;

  public static final int com_facebook_loginview_log_in_button = 0x7f11007d;

  public static final int com_facebook_loginview_log_in_button_continue = 0x7f11007e;

  public static final int com_facebook_loginview_log_in_button_long = 0x7f11007f;

  public static final int com_facebook_loginview_log_out_action = 0x7f110080;

  public static final int com_facebook_loginview_log_out_button = 0x7f110081;

  public static final int com_facebook_loginview_logged_in_as = 0x7f110082;

  public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f110083;

  public static final int com_facebook_send_button_text = 0x7f110084;

  public static final int com_facebook_share_button_text = 0x7f110085;

  public static final int com_facebook_smart_device_instructions = 0x7f110086;

  public static final int com_facebook_smart_device_instructions_or = 0x7f110087;

  public static final int com_facebook_smart_login_confirmation_cancel = 0x7f110088;

  public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f110089;

  public static final int com_facebook_smart_login_confirmation_title = 0x7f11008a;

  public static final int com_facebook_tooltip_default = 0x7f11008b;

  /**
   * Follows the last com_facebook_ entry (0x7f11008b) because the names first differ at the fourth
   * character, where '_' (95) sorts below 'b' (98).
   */
  public static final int combo = 0x7f11008c;

  /**
   * Sorts ahead of all common_ names because it is a prefix of each of them, so it gets 0x7f11008d
   * and the longer names start at 0x7f11008e.
   */
  public static final int common = 0x7f11008d;

  /**
   * Opens a run of 15 names with the common_google_play_services_ prefix, from 0x7f11008e to
   * 0x7f11009c.
   */
  public static final int common_google_play_services_enable_button = 0x7f11008e;

  public static final int common_google_play_services_enable_text = 0x7f11008f;

  public static final int common_google_play_services_enable_title = 0x7f110090;

  public static final int common_google_play_services_install_button = 0x7f110091;

  public static final int common_google_play_services_install_text = 0x7f110092;

  public static final int common_google_play_services_install_title = 0x7f110093;

  public static final int common_google_play_services_notification_channel_name = 0x7f110094;

  public static final int common_google_play_services_notification_ticker = 0x7f110095;

  public static final int common_google_play_services_unknown_issue = 0x7f110096;

  public static final int common_google_play_services_unsupported_text = 0x7f110097;

  public static final int common_google_play_services_update_button = 0x7f110098;

  public static final int common_google_play_services_update_text = 0x7f110099;

  public static final int common_google_play_services_update_title = 0x7f11009a;

  public static final int common_google_play_services_updating_text = 0x7f11009b;

  public static final int common_google_play_services_wear_update_text = 0x7f11009c;

  /**
   * Follows the google block because "common_g" sorts before "common_o". The two sign-in button
   * names after it keep the same prefix rule: the short form at 0x7f11009e precedes the _long form
   * at 0x7f11009f.
   */
  public static final int common_open_on_phone = 0x7f11009d;

  public static final int common_signin_button_text = 0x7f11009e;

  public static final int common_signin_button_text_long = 0x7f11009f;

  public static final int connecting = 0x7f1100a0;

  public static final int contact_us = 0x7f1100a1;

  public static final int copy_success = 0x7f1100a2;

  public static final int copy_to_clipboard = 0x7f1100a3;

  public static final int copylink = 0x7f1100a4;

  public static final int country_or_region = 0x7f1100a5;

  public static final int cover = 0x7f1100a6;

  public static final int data_review = 0x7f1100a7;

  /**
   * Singular and plural wording are separate constants, day_ago at 0x7f1100a8 and days_ago at
   * 0x7f1100a9, and nothing in this class selects one by a count. The same pairing holds for
   * minute_ago and minutes_ago, month and months, and year and years.
   */
  public static final int day_ago = 0x7f1100a8;

  public static final int days_ago = 0x7f1100a9;

  /**
   * The field stores the lookup id 0x7f1100aa. Whatever client identifier the named string holds
   * is read only through a string lookup, never from this constant.
   */
  public static final int default_web_client_id = 0x7f1100aa;

  public static final int define_roundedimageview = 0x7f1100ab;

  public static final int delete = 0x7f1100ac;

  public static final int detail = 0x7f1100ad;

  public static final int details = 0x7f1100ae;

  public static final int download_apk = 0x7f1100af;

  public static final int download_apk_failed = 0x7f1100b0;

  public static final int download_apk_pending = 0x7f1100b1;

  public static final int download_apk_suspended = 0x7f1100b2;

  public static final int download_or_update_play_store = 0x7f1100b3;

  /**
   * Sorts before edit (0x7f1100b5) because '_' (95) is below 'd' (100) at the second character.
   * email (0x7f1100b7) is a distinct constant, so the two spellings are not interchangeable.
   */
  public static final int e_mail = 0x7f1100b4;

  public static final int edit = 0x7f1100b5;

  public static final int edit_info = 0x7f1100b6;

  public static final int email = 0x7f1100b7;

  public static final int email_address = 0x7f1100b8;

  public static final int email_error_input = 0x7f1100b9;

  public static final int enjoy_unlimit_chat = 0x7f1100ba;

  public static final int enter_invitation_code = 0x7f1100bb;

  public static final int enter_nickname = 0x7f1100bc;

  public static final int enter_question = 0x7f1100bd;

  public static final int error = 0x7f1100be;

  public static final int error_icon_content_description = 0x7f1100bf;

  public static final int evaluation = 0x7f1100c0;

  public static final int evaluation_tips = 0x7f1100c1;

  public static final int exchange_gold_coins = 0x7f1100c2;

  public static final int exit_app = 0x7f1100c3;

  /**
   * Opens the largest block before the picture_ entries: 40 names with the exo_ prefix running
   * from 0x7f1100c4 to 0x7f1100eb.
   */
  public static final int exo_controls_fastforward_description = 0x7f1100c4;

  public static final int exo_controls_fullscreen_description = 0x7f1100c5;

  public static final int exo_controls_hide = 0x7f1100c6;

  public static final int exo_controls_next_description = 0x7f1100c7;

  public static final int exo_controls_pause_description = 0x7f1100c8;

  public static final int exo_controls_play_description = 0x7f1100c9;

  public static final int exo_controls_previous_description = 0x7f1100ca;

  public static final int exo_controls_repeat_all_description = 0x7f1100cb;

  public static final int exo_controls_repeat_off_description = 0x7f1100cc;

  public static final int exo_controls_repeat_one_description = 0x7f1100cd;

  public static final int exo_controls_rewind_description = 0x7f1100ce;

  public static final int exo_controls_show = 0x7f1100cf;

  public static final int exo_controls_shuffle_off_description = 0x7f1100d0;

  public static final int exo_controls_shuffle_on_description = 0x7f1100d1;

  public static final int exo_controls_stop_description = 0x7f1100d2;

  public static final int exo_controls_vr_description = 0x7f1100d3;

  /**
   * Six exo_download_ names (completed, description, downloading, failed,
   * notification_channel_name, removing) take 0x7f1100d4 through 0x7f1100d9, ordered by the word
   * after the prefix.
   */
  public static final int exo_download_completed = 0x7f1100d4;

  public static final int exo_download_description = 0x7f1100d5;

  public static final int exo_download_downloading = 0x7f1100d6;

  public static final int exo_download_failed = 0x7f1100d7;

  public static final int exo_download_notification_channel_name = 0x7f1100d8;

  public static final int exo_download_removing = 0x7f1100d9;

  public static final int exo_item_list = 0x7f1100da;

  public static final int exo_track_bitrate = 0x7f1100db;

  public static final int exo_track_mono = 0x7f1100dc;

  public static final int exo_track_resolution = 0x7f1100dd;

  public static final int exo_track_role_alternate = 0x7f1100de;

  public static final int exo_track_role_closed_captions = 0x7f1100df;

  public static final int exo_track_role_commentary = 0x7f1100e0;

  public static final int exo_track_role_supplementary = 0x7f1100e1;

  public static final int exo_track_selection_auto = 0x7f1100e2;

  public static final int exo_track_selection_none = 0x7f1100e3;

  public static final int exo_track_selection_title_audio = 0x7f1100e4;

  public static final int exo_track_selection_title_text = 0x7f1100e5;

  public static final int exo_track_selection_title_video = 0x7f1100e6;

  public static final int exo_track_stereo = 0x7f1100e7;

  public static final int exo_track_surround = 0x7f1100e8;

  /**
   * exo_track_surround (0x7f1100e8) precedes its two suffixed forms because it is their prefix.
   * Between the suffixes, the digit '5' sorts below '7', giving 0x7f1100e9 and 0x7f1100ea.
   */
  public static final int exo_track_surround_5_point_1 = 0x7f1100e9;

  public static final int exo_track_surround_7_point_1 = 0x7f1100ea;

  public static final int exo_track_unknown = 0x7f1100eb;

  public static final int exposed_dropdown_menu_content_description = 0x7f1100ec;

  public static final int fab_transformation_scrim_behavior = 0x7f1100ed;

  public static final int fab_transformation_sheet_behavior = 0x7f1100ee;

  public static final int facebook = 0x7f1100ef;

  /**
   * Holds the lookup id 0x7f1100f0. It sorts right after facebook (0x7f1100ef) because that name
   * is a prefix of it.
   */
  public static final int facebook_app_id = 0x7f1100f0;

  public static final int facebook_image_tip = 0x7f1100f1;

  public static final int facebook_provider = 0x7f1100f2;

  public static final int fans = 0x7f1100f3;

  public static final int fast_matching = 0x7f1100f4;

  public static final int fb_login_protocol_scheme = 0x7f1100f5;

  public static final int fcm_fallback_notification_channel_label = 0x7f1100f6;

  public static final int feed_back_mail = 0x7f1100f7;

  public static final int feedback = 0x7f1100f8;

  public static final int feedback_empty_tips = 0x7f1100f9;

  public static final int female = 0x7f1100fa;

  public static final int fill_profile = 0x7f1100fb;

  public static final int fill_profile_steps = 0x7f1100fc;

  public static final int finish_call = 0x7f1100fd;

  public static final int firebase_database_url = 0x7f1100fe;

  public static final int follow = 0x7f1100ff;

  public static final int followed = 0x7f110100;

  public static final int followers = 0x7f110101;

  public static final int following = 0x7f110102;

  public static final int friend_capital = 0x7f110103;

  /**
   * The capital 'S' inside the name has no effect on placement, because the name already differs
   * from its neighbours at the second character ("gc" after "fb"/"fc" entries, before "ge" in
   * gender at 0x7f110105).
   */
  public static final int gcm_defaultSenderId = 0x7f110104;

  public static final int gender = 0x7f110105;

  public static final int get_coins = 0x7f110106;

  public static final int get_coins_ac = 0x7f110107;

  public static final int get_vip = 0x7f110108;

  public static final int gif_tag = 0x7f110109;

  public static final int gift = 0x7f11010a;

  public static final int gift_ask_for_fail = 0x7f11010b;

  public static final int gift_ask_for_success = 0x7f11010c;

  public static final int gift_empty = 0x7f11010d;

  public static final int gift_income = 0x7f11010e;

  public static final int gift_received = 0x7f11010f;

  public static final int gift_sent = 0x7f110110;

  public static final int gift_tip_me = 0x7f110111;

  public static final int gift_tip_other = 0x7f110112;

  /**
   * Sorts after every gift_ entry because '_' (95) is below 's' (115) at the fifth character, so
   * gift_tip_other is 0x7f110112 and this name is 0x7f110113.
   */
  public static final int gifts_ask_for = 0x7f110113;

  public static final int gifts_string = 0x7f110114;

  public static final int gms = 0x7f110115;

  public static final int go = 0x7f110116;

  public static final int go_setting = 0x7f110117;

  public static final int google = 0x7f110118;

  /**
   * The google_ names that follow (app_id, client_id, crash_reporting_api_key, install_tip) take
   * 0x7f11011a through 0x7f11011d. Each field is only an id; the key or identifier text is stored
   * under that id and is read through a string lookup.
   */
  public static final int google_api_key = 0x7f110119;

  public static final int google_app_id = 0x7f11011a;

  public static final int google_client_id = 0x7f11011b;

  public static final int google_crash_reporting_api_key = 0x7f11011c;

  public static final int google_install_tip = 0x7f11011d;

  public static final int google_play_install_tip = 0x7f11011e;

  public static final int google_storage_bucket = 0x7f11011f;

  public static final int guest_feed_back = 0x7f110120;

  public static final int guest_followed_no_data = 0x7f110121;

  public static final int guest_follower_no_data = 0x7f110122;

  public static final int had_owned_sku = 0x7f110123;

  public static final int harassment_repulsive = 0x7f110124;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f110125;

  public static final int hold_to_speak = 0x7f110126;

  /**
   * A base name and its numbered variant sit side by side, host_audit_dialog_content at 0x7f110127
   * and host_audit_dialog_content2 at 0x7f110128, because the base name is a prefix of the
   * variant.
   */
  public static final int host_audit_dialog_content = 0x7f110127;

  public static final int host_audit_dialog_content2 = 0x7f110128;

  public static final int host_audit_dialog_fail = 0x7f110129;

  public static final int host_audit_dialog_tip = 0x7f11012a;

  public static final int host_audit_under_review = 0x7f11012b;

  public static final int host_followed_no_data = 0x7f11012c;

  public static final int host_follower_no_data = 0x7f11012d;

  public static final int host_home_permission_tip = 0x7f11012e;

  public static final int host_leave_tip = 0x7f11012f;

  public static final int host_no_data = 0x7f110130;

  public static final int host_not_online_tip = 0x7f110131;

  public static final int host_online_user_no_data_tip = 0x7f110132;

  public static final int host_price = 0x7f110133;

  public static final int host_record_user_no_data_tip = 0x7f110134;

  /**
   * Follows the host_ entries because "hos" sorts before "hou" ('s' is 115, 'u' is 117), so it
   * sits at 0x7f110135.
   */
  public static final int hour_ago = 0x7f110135;

  public static final int icon_content_description = 0x7f110136;

  public static final int ijkplayer_dummy = 0x7f110137;

  public static final int incorrect_info = 0x7f110138;

  public static final int india = 0x7f110139;

  public static final int indicator_color_error = 0x7f11013a;

  public static final int indicator_null_error = 0x7f11013b;

  public static final int input_report_reason = 0x7f11013c;

  public static final int instagram = 0x7f11013d;

  public static final int instagram_install_tip = 0x7f11013e;

  /**
   * Sorts before insufficient_account_balance (0x7f110140) because capital 'C' (67) is below 'a'
   * (97) at the first differing character. Case affects order, not just the name.
   */
  public static final int insufficient_Coins = 0x7f11013f;

  public static final int insufficient_account_balance = 0x7f110140;

  public static final int intput_bio = 0x7f110141;

  public static final int invitation_code = 0x7f110142;

  public static final int invite_video_call_tip = 0x7f110143;

  public static final int item = 0x7f110144;

  public static final int item_view_role_description = 0x7f110145;

  public static final int jewel_insufficient = 0x7f110146;

  public static final int jump_ad = 0x7f110147;

  public static final int lable_language_empty = 0x7f110148;

  public static final int lanagure = 0x7f110149;

  public static final int latest_ring_record = 0x7f11014a;

  public static final int latest_version = 0x7f11014b;

  /**
   * Nine names with the library_roundedimageview_ prefix occupy 0x7f11014c through 0x7f110154,
   * ordered by the suffix, so authorWebsite follows author and precedes isOpenSource.
   */
  public static final int library_roundedimageview_author = 0x7f11014c;

  public static final int library_roundedimageview_authorWebsite = 0x7f11014d;

  public static final int library_roundedimageview_isOpenSource = 0x7f11014e;

  public static final int library_roundedimageview_libraryDescription = 0x7f11014f;

  public static final int library_roundedimageview_libraryName = 0x7f110150;

  public static final int library_roundedimageview_libraryVersion = 0x7f110151;

  public static final int library_roundedimageview_libraryWebsite = 0x7f110152;

  public static final int library_roundedimageview_licenseId = 0x7f110153;

  public static final int library_roundedimageview_repositoryLink = 0x7f110154;

  public static final int line = 0x7f110155;

  public static final int loading = 0x7f110156;

  /**
   * login (0x7f110157) is followed by login_in (0x7f110158) and login_protocol_tips (0x7f110159).
   * The bare name comes first because it is a prefix of the other two.
   */
  public static final int login = 0x7f110157;

  public static final int login_in = 0x7f110158;

  public static final int login_protocol_tips = 0x7f110159;

  public static final int male = 0x7f11015a;

  public static final int match_home_tip = 0x7f11015b;

  public static final int match_no_balance_bottom_tip1 = 0x7f11015c;

  public static final int match_no_balance_bottom_tip2 = 0x7f11015d;

  public static final int match_tip = 0x7f11015e;

  public static final int matchtitle = 0x7f11015f;

  /**
   * Position reflects spelling, not meaning: _end at 0x7f110160 comes before _start at 0x7f110161
   * only because 'e' sorts below 's'.
   */
  public static final int material_slider_range_end = 0x7f110160;

  public static final int material_slider_range_start = 0x7f110161;

  public static final int message_background_failed = 0x7f110162;

  public static final int message_notify_failed = 0x7f110163;

  public static final int message_overlay_failed = 0x7f110164;

  public static final int message_overlay_failed_oppo = 0x7f110165;

  public static final int messenger_send_button_text = 0x7f110166;

  public static final int min = 0x7f110167;

  public static final int minute_ago = 0x7f110168;

  public static final int minutes_ago = 0x7f110169;

  public static final int mission = 0x7f11016a;

  /**
   * Four mobcommon_authorize_dialog_ names (accept, content, reject, title) take 0x7f11016b
   * through 0x7f11016e in that alphabetical order.
   */
  public static final int mobcommon_authorize_dialog_accept = 0x7f11016b;

  public static final int mobcommon_authorize_dialog_content = 0x7f11016c;

  public static final int mobcommon_authorize_dialog_reject = 0x7f11016d;

  public static final int mobcommon_authorize_dialog_title = 0x7f11016e;

  public static final int mobile_phone = 0x7f11016f;

  /**
   * Sorts as month (0x7f110170), month_vip (0x7f110171), months (0x7f110172), months_vip
   * (0x7f110173). "month_" precedes "months" because '_' (95) is below 's' (115).
   */
  public static final int month = 0x7f110170;

  public static final int month_vip = 0x7f110171;

  public static final int months = 0x7f110172;

  public static final int months_vip = 0x7f110173;

  /**
   * Opens a run of 35 names with the mtrl_ prefix, from 0x7f110174 to 0x7f110196. The 31
   * mtrl_picker_ names among them start at 0x7f110178.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f110174;

  public static final int mtrl_chip_close_icon_content_description = 0x7f110175;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110176;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110177;

  public static final int mtrl_picker_a11y_next_month = 0x7f110178;

  public static final int mtrl_picker_a11y_prev_month = 0x7f110179;

  public static final int mtrl_picker_announce_current_selection = 0x7f11017a;

  public static final int mtrl_picker_cancel = 0x7f11017b;

  public static final int mtrl_picker_confirm = 0x7f11017c;

  public static final int mtrl_picker_date_header_selected = 0x7f11017d;

  public static final int mtrl_picker_date_header_title = 0x7f11017e;

  public static final int mtrl_picker_date_header_unselected = 0x7f11017f;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f110180;

  public static final int mtrl_picker_invalid_format = 0x7f110181;

  public static final int mtrl_picker_invalid_format_example = 0x7f110182;

  public static final int mtrl_picker_invalid_format_use = 0x7f110183;

  public static final int mtrl_picker_invalid_range = 0x7f110184;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f110185;

  public static final int mtrl_picker_out_of_range = 0x7f110186;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f110187;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f110188;

  public static final int mtrl_picker_range_header_selected = 0x7f110189;

  public static final int mtrl_picker_range_header_title = 0x7f11018a;

  public static final int mtrl_picker_range_header_unselected = 0x7f11018b;

  public static final int mtrl_picker_save = 0x7f11018c;

  public static final int mtrl_picker_text_input_date_hint = 0x7f11018d;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f11018e;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f11018f;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f110190;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f110191;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f110192;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110193;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110194;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110195;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f110196;

  /**
   * Comes right after the mtrl_ block because "mt" sorts before "mu". The capital 'C' later in the
   * name does not affect its place.
   */
  public static final int multipleChoice = 0x7f110197;

  public static final int name = 0x7f110198;

  public static final int name_hint = 0x7f110199;

  public static final int network_error = 0x7f11019a;

  public static final int network_other_reconnent = 0x7f11019b;

  public static final int network_reconnect = 0x7f11019c;

  public static final int network_reconnect_failed = 0x7f11019d;

  public static final int network_unavailable = 0x7f11019e;

  public static final int new_msg = 0x7f11019f;

  public static final int next = 0x7f1101a0;

  public static final int nickname = 0x7f1101a1;

  /**
   * The two-letter name precedes all eleven no_ names, which fill 0x7f1101a3 through 0x7f1101ad,
   * because it is a prefix of each of them.
   */
  public static final int no = 0x7f1101a2;

  public static final int no_address_permission = 0x7f1101a3;

  public static final int no_bio = 0x7f1101a4;

  public static final int no_bio_guest = 0x7f1101a5;

  public static final int no_bio_host = 0x7f1101a6;

  public static final int no_data = 0x7f1101a7;

  public static final int no_data_and_retry = 0x7f1101a8;

  public static final int no_data_common = 0x7f1101a9;

  public static final int no_gift = 0x7f1101aa;

  public static final int no_net = 0x7f1101ab;

  public static final int no_uri = 0x7f1101ac;

  public static final int no_url = 0x7f1101ad;

  public static final int notification_not_open = 0x7f1101ae;

  public static final int numnot5 = 0x7f1101af;

  public static final int official_null_text = 0x7f1101b0;

  public static final int official_team = 0x7f1101b1;

  public static final int offline = 0x7f1101b2;

  public static final int oh = 0x7f1101b3;

  public static final int ok = 0x7f1101b4;

  public static final int online = 0x7f1101b5;

  public static final int online_time = 0x7f1101b6;

  public static final int online_user = 0x7f1101b7;

  public static final int open_notification_tips = 0x7f1101b8;

  public static final int or = 0x7f1101b9;

  public static final int or_login_with = 0x7f1101ba;

  /**
   * Opens a block of 16 order_detail names, from 0x7f1101bb to 0x7f1101ca. The _btn and _btn2 pair
   * follows the same rule, where a base name comes before its numbered variant.
   */
  public static final int order_detail = 0x7f1101bb;

  public static final int order_detail_btn = 0x7f1101bc;

  public static final int order_detail_btn2 = 0x7f1101bd;

  public static final int order_detail_fail = 0x7f1101be;

  public static final int order_detail_fail_tip = 0x7f1101bf;

  public static final int order_detail_id = 0x7f1101c0;

  public static final int order_detail_order_date = 0x7f1101c1;

  public static final int order_detail_order_items = 0x7f1101c2;

  public static final int order_detail_order_no = 0x7f1101c3;

  public static final int order_detail_order_price = 0x7f1101c4;

  public static final int order_detail_payment_method = 0x7f1101c5;

  public static final int order_detail_process_tip = 0x7f1101c6;

  public static final int order_detail_processing = 0x7f1101c7;

  public static final int order_detail_success = 0x7f1101c8;

  public static final int order_detail_success_tip = 0x7f1101c9;

  public static final int order_detail_title = 0x7f1101ca;

  public static final int order_status_tip = 0x7f1101cb;

  public static final int order_time = 0x7f1101cc;

  public static final int pan = 0x7f1101cd;

  public static final int pan_error_input = 0x7f1101ce;

  public static final int password_toggle_content_description = 0x7f1101cf;

  public static final int path_password_eye = 0x7f1101d0;

  public static final int path_password_eye_mask_strike_through = 0x7f1101d1;

  public static final int path_password_eye_mask_visible = 0x7f1101d2;

  public static final int path_password_strike_through = 0x7f1101d3;

  /**
   * pay (0x7f1101d4) and its pay_ variants come before payment (0x7f1101e3) because '_' (95) sorts
   * below 'm' (109) at the fourth character.
   */
  public static final int pay = 0x7f1101d4;

  public static final int pay_back_content = 0x7f1101d5;

  public static final int pay_dialog_city = 0x7f1101d6;

  public static final int pay_dialog_email = 0x7f1101d7;

  public static final int pay_dialog_mobile = 0x7f1101d8;

  public static final int pay_dialog_pan = 0x7f1101d9;

  public static final int pay_dialog_roomno = 0x7f1101da;

  public static final int pay_dialog_street = 0x7f1101db;

  /**
   * Numbered siblings sort by digit, so tip1 is 0x7f1101dc and tip2 is 0x7f1101dd. An id for a
   * later tip cannot be assumed without checking the table.
   */
  public static final int pay_dialog_tip1 = 0x7f1101dc;

  public static final int pay_dialog_tip2 = 0x7f1101dd;

  public static final int pay_dialog_title_dlocal_upi = 0x7f1101de;

  public static final int pay_fail = 0x7f1101df;

  public static final int pay_now = 0x7f1101e0;

  public static final int pay_order_dimiss = 0x7f1101e1;

  public static final int pay_success = 0x7f1101e2;

  public static final int payment = 0x7f1101e3;

  public static final int permission_tip1 = 0x7f1101e4;

  public static final int permission_tip2 = 0x7f1101e5;

  public static final int phone_login = 0x7f1101e6;

  public static final int phone_num = 0x7f1101e7;

  public static final int phone_num_error = 0x7f1101e8;

  public static final int phone_number = 0x7f1101e9;

  public static final int phone_number_login = 0x7f1101ea;

  public static final int photo = 0x7f1101eb;

  /**
   * Eight pickerview_ names (cancel, day, hours, minutes, month, seconds, submit, year) take
   * 0x7f1101ec through 0x7f1101f3 in alphabetical order of the suffix.
   */
  public static final int pickerview_cancel = 0x7f1101ec;

  public static final int pickerview_day = 0x7f1101ed;

  public static final int pickerview_hours = 0x7f1101ee;

  public static final int pickerview_minutes = 0x7f1101ef;

  public static final int pickerview_month = 0x7f1101f0;

  public static final int pickerview_seconds = 0x7f1101f1;

  public static final int pickerview_submit = 0x7f1101f2;

  public static final int pickerview_year = 0x7f1101f3;

  /**
   * Opens a run of 40 names with the picture_ prefix, from 0x7f1101f4 to 0x7f11021b.
   */
  public static final int picture_all_audio = 0x7f1101f4;

  public static final int picture_audio = 0x7f1101f5;

  public static final int picture_audio_empty = 0x7f1101f6;

  public static final int picture_audio_error = 0x7f1101f7;

  public static final int picture_camera = 0x7f1101f8;

  public static final int picture_camera_roll = 0x7f1101f9;

  public static final int picture_cancel = 0x7f1101fa;

  public static final int picture_completed = 0x7f1101fb;

  public static final int picture_confirm = 0x7f1101fc;

  public static final int picture_done = 0x7f1101fd;

  public static final int picture_done_front_num = 0x7f1101fe;

  public static final int picture_empty = 0x7f1101ff;

  public static final int picture_empty_audio_title = 0x7f110200;

  public static final int picture_empty_title = 0x7f110201;

  public static final int picture_error = 0x7f110202;

  public static final int picture_jurisdiction = 0x7f110203;

  public static final int picture_long_chart = 0x7f110204;

  public static final int picture_message_max_num = 0x7f110205;

  public static final int picture_message_video_max_num = 0x7f110206;

  public static final int picture_min_img_num = 0x7f110207;

  public static final int picture_min_video_num = 0x7f110208;

  public static final int picture_pause_audio = 0x7f110209;

  public static final int picture_photograph = 0x7f11020a;

  public static final int picture_play_audio = 0x7f11020b;

  public static final int picture_please = 0x7f11020c;

  public static final int picture_please_select = 0x7f11020d;

  public static final int picture_preview = 0x7f11020e;

  public static final int picture_prompt = 0x7f11020f;

  public static final int picture_prompt_content = 0x7f110210;

  public static final int picture_quit_audio = 0x7f110211;

  public static final int picture_record_video = 0x7f110212;

  public static final int picture_rule = 0x7f110213;

  public static final int picture_save_error = 0x7f110214;

  public static final int picture_save_success = 0x7f110215;

  public static final int picture_stop_audio = 0x7f110216;

  public static final int picture_take_picture = 0x7f110217;

  public static final int picture_tape = 0x7f110218;

  public static final int picture_video_error = 0x7f110219;

  public static final int picture_video_toast = 0x7f11021a;

  public static final int picture_warning = 0x7f11021b;

  public static final int play_error = 0x7f11021c;

  public static final int play_store_invalid = 0x7f11021d;

  public static final int price = 0x7f11021e;

  public static final int privacy_agreement = 0x7f11021f;

  public static final int private_album = 0x7f110220;

  public static final int private_photo = 0x7f110221;

  public static final int private_video = 0x7f110222;

  public static final int project_id = 0x7f110223;

  public static final int public_album = 0x7f110224;

  public static final int quick_login = 0x7f110225;

  /**
   * The four quickly_send_num entries are adjacent, so num1 + (n − 1) gives num n here, for
   * example 0x7f110226 + 2 = 0x7f110228 for num3. That arithmetic holds only while nothing sorts
   * between them.
   */
  public static final int quickly_send_num1 = 0x7f110226;

  public static final int quickly_send_num2 = 0x7f110227;

  public static final int quickly_send_num3 = 0x7f110228;

  public static final int quickly_send_num4 = 0x7f110229;

  public static final int received_gift_record = 0x7f11022a;

  public static final int recharge = 0x7f11022b;

  public static final int recharge_success = 0x7f11022c;

  public static final int recharge_to_fast_match = 0x7f11022d;

  public static final int record = 0x7f11022e;

  public static final int refresh = 0x7f11022f;

  public static final int refuse = 0x7f110230;

  public static final int rejected = 0x7f110231;

  public static final int report = 0x7f110232;

  public static final int resend = 0x7f110233;

  public static final int satisfied = 0x7f110234;

  public static final int satisfied_down = 0x7f110235;

  public static final int say_something = 0x7f110236;

  public static final int search_menu_title = 0x7f110237;

  public static final int search_new_capital = 0x7f110238;

  public static final int search_new_firend = 0x7f110239;

  public static final int select_pay_method = 0x7f11023a;

  public static final int send = 0x7f11023b;

  public static final int send_gift = 0x7f11023c;

  public static final int setting = 0x7f11023d;

  public static final int sexual_content = 0x7f11023e;

  public static final int share = 0x7f11023f;

  public static final int share_cancel = 0x7f110240;

  public static final int share_failed = 0x7f110241;

  public static final int share_succeed = 0x7f110242;

  /**
   * Three sharesdk_agreement_dialog_ names take 0x7f110243 through 0x7f110245. They sort before
   * the ssdk_ block because "sh" precedes "si"/"sk"/"sm"/"ss".
   */
  public static final int sharesdk_agreement_dialog_consent = 0x7f110243;

  public static final int sharesdk_agreement_dialog_content = 0x7f110244;

  public static final int sharesdk_agreement_dialog_refuse = 0x7f110245;

  public static final int sign_out = 0x7f110246;

  public static final int sign_out_confirm = 0x7f110247;

  public static final int single_countdown = 0x7f110248;

  public static final int single_countdown_end = 0x7f110249;

  public static final int skip = 0x7f11024a;

  public static final int sms_code = 0x7f11024b;

  public static final int sms_countdown = 0x7f11024c;

  public static final int sms_failed = 0x7f11024d;

  public static final int sms_succeed = 0x7f11024e;

  public static final int special_offers = 0x7f11024f;

  /**
   * Opens the largest single-prefix block in the class: 164 names with the ssdk_ prefix, from
   * 0x7f110250 to 0x7f1102f3, about a fifth of the 840 constants.
   */
  public static final int ssdk_accountkit = 0x7f110250;

  public static final int ssdk_alipay = 0x7f110251;

  public static final int ssdk_alipay_client_inavailable = 0x7f110252;

  public static final int ssdk_alipaymoments = 0x7f110253;

  public static final int ssdk_bluetooth = 0x7f110254;

  /**
   * Opens 17 consecutive ssdk_cmcc names, from 0x7f110255 to 0x7f110265, with the bare ssdk_cmcc
   * first because it is a prefix of the rest.
   */
  public static final int ssdk_cmcc = 0x7f110255;

  public static final int ssdk_cmcc_auth = 0x7f110256;

  public static final int ssdk_cmcc_exchange_account = 0x7f110257;

  public static final int ssdk_cmcc_get_vercode = 0x7f110258;

  public static final int ssdk_cmcc_loading_text = 0x7f110259;

  public static final int ssdk_cmcc_login_again = 0x7f11025a;

  public static final int ssdk_cmcc_login_argree = 0x7f11025b;

  public static final int ssdk_cmcc_login_grant = 0x7f11025c;

  public static final int ssdk_cmcc_login_one_key = 0x7f11025d;

  public static final int ssdk_cmcc_owner_number = 0x7f11025e;

  public static final int ssdk_cmcc_phone_number = 0x7f11025f;

  public static final int ssdk_cmcc_quick_login = 0x7f110260;

  public static final int ssdk_cmcc_send_again = 0x7f110261;

  public static final int ssdk_cmcc_send_sms_bar = 0x7f110262;

  public static final int ssdk_cmcc_terms_of_service = 0x7f110263;

  public static final int ssdk_cmcc_title_logon = 0x7f110264;

  public static final int ssdk_cmcc_ver_code = 0x7f110265;

  public static final int ssdk_dingding = 0x7f110266;

  public static final int ssdk_dont_keep_activitys_client = 0x7f110267;

  public static final int ssdk_douban = 0x7f110268;

  public static final int ssdk_douyin = 0x7f110269;

  public static final int ssdk_dropbox = 0x7f11026a;

  public static final int ssdk_email = 0x7f11026b;

  public static final int ssdk_evernote = 0x7f11026c;

  public static final int ssdk_facebook = 0x7f11026d;

  public static final int ssdk_facebookmessenger = 0x7f11026e;

  public static final int ssdk_facebookmessenger_client_inavailable = 0x7f11026f;

  public static final int ssdk_flickr = 0x7f110270;

  public static final int ssdk_foursquare = 0x7f110271;

  public static final int ssdk_gender_female = 0x7f110272;

  public static final int ssdk_gender_male = 0x7f110273;

  public static final int ssdk_google_plus_client_inavailable = 0x7f110274;

  public static final int ssdk_googleplus = 0x7f110275;

  public static final int ssdk_hwaccount = 0x7f110276;

  public static final int ssdk_instagram = 0x7f110277;

  public static final int ssdk_instagram_client_inavailable = 0x7f110278;

  public static final int ssdk_instapager_email_or_password_incorrect = 0x7f110279;

  public static final int ssdk_instapager_login_html = 0x7f11027a;

  public static final int ssdk_instapaper = 0x7f11027b;

  public static final int ssdk_instapaper_email = 0x7f11027c;

  public static final int ssdk_instapaper_login = 0x7f11027d;

  public static final int ssdk_instapaper_logining = 0x7f11027e;

  public static final int ssdk_instapaper_pwd = 0x7f11027f;

  public static final int ssdk_kaixin = 0x7f110280;

  public static final int ssdk_kakaostory = 0x7f110281;

  public static final int ssdk_kakaostory_client_inavailable = 0x7f110282;

  public static final int ssdk_kakaotalk = 0x7f110283;

  public static final int ssdk_kakaotalk_client_inavailable = 0x7f110284;

  public static final int ssdk_kuaishou = 0x7f110285;

  public static final int ssdk_laiwang = 0x7f110286;

  public static final int ssdk_laiwang_client_inavailable = 0x7f110287;

  public static final int ssdk_laiwangmoments = 0x7f110288;

  public static final int ssdk_line = 0x7f110289;

  public static final int ssdk_line_client_inavailable = 0x7f11028a;

  public static final int ssdk_linkedin = 0x7f11028b;

  public static final int ssdk_littleredbook = 0x7f11028c;

  public static final int ssdk_meipai = 0x7f11028d;

  public static final int ssdk_mingdao = 0x7f11028e;

  public static final int ssdk_mingdao_share_content = 0x7f11028f;

  public static final int ssdk_neteasemicroblog = 0x7f110290;

  public static final int ssdk_oasis = 0x7f110291;

  public static final int ssdk_pinterest = 0x7f110292;

  public static final int ssdk_pinterest_client_inavailable = 0x7f110293;

  public static final int ssdk_plurk = 0x7f110294;

  public static final int ssdk_pocket = 0x7f110295;

  public static final int ssdk_qq = 0x7f110296;

  public static final int ssdk_qq_client_inavailable = 0x7f110297;

  public static final int ssdk_qzone = 0x7f110298;

  public static final int ssdk_reddit = 0x7f110299;

  public static final int ssdk_renren = 0x7f11029a;

  public static final int ssdk_share_to_facebook = 0x7f11029b;

  public static final int ssdk_share_to_googleplus = 0x7f11029c;

  public static final int ssdk_share_to_mingdao = 0x7f11029d;

  public static final int ssdk_share_to_qq = 0x7f11029e;

  public static final int ssdk_share_to_qzone = 0x7f11029f;

  public static final int ssdk_share_to_qzone_default = 0x7f1102a0;

  public static final int ssdk_share_to_youtube = 0x7f1102a1;

  public static final int ssdk_shortmessage = 0x7f1102a2;

  public static final int ssdk_sina_web_close = 0x7f1102a3;

  public static final int ssdk_sina_web_login_title = 0x7f1102a4;

  public static final int ssdk_sina_web_net_error = 0x7f1102a5;

  public static final int ssdk_sina_web_refresh = 0x7f1102a6;

  public static final int ssdk_sina_web_title = 0x7f1102a7;

  public static final int ssdk_sinaweibo = 0x7f1102a8;

  /**
   * Opens 45 ssdk_sms_ names, from 0x7f1102a9 to 0x7f1102d5, which include the ten numbered error
   * descriptions below.
   */
  public static final int ssdk_sms_btn_next = 0x7f1102a9;

  public static final int ssdk_sms_btn_sende_voice = 0x7f1102aa;

  public static final int ssdk_sms_btn_submit = 0x7f1102ab;

  public static final int ssdk_sms_china = 0x7f1102ac;

  public static final int ssdk_sms_choose_country = 0x7f1102ad;

  public static final int ssdk_sms_code = 0x7f1102ae;

  public static final int ssdk_sms_country_search = 0x7f1102af;

  public static final int ssdk_sms_dialog_btn_back = 0x7f1102b0;

  public static final int ssdk_sms_dialog_btn_cancel = 0x7f1102b1;

  public static final int ssdk_sms_dialog_btn_login = 0x7f1102b2;

  public static final int ssdk_sms_dialog_btn_ok = 0x7f1102b3;

  public static final int ssdk_sms_dialog_btn_sure = 0x7f1102b4;

  public static final int ssdk_sms_dialog_btn_wait = 0x7f1102b5;

  public static final int ssdk_sms_dialog_close_identify_page = 0x7f1102b6;

  public static final int ssdk_sms_dialog_confirm_des = 0x7f1102b7;

  public static final int ssdk_sms_dialog_confirm_title = 0x7f1102b8;

  public static final int ssdk_sms_dialog_error_code = 0x7f1102b9;

  public static final int ssdk_sms_dialog_error_des = 0x7f1102ba;

  /**
   * The ten error_desc names with suffixes 100 to 109 run contiguously from 0x7f1102bb to
   * 0x7f1102c4, so suffix 105 maps to 0x7f1102bb + 5 = 0x7f1102c0. The suffix number and the id
   * are otherwise unrelated.
   */
  public static final int ssdk_sms_dialog_error_desc_100 = 0x7f1102bb;

  public static final int ssdk_sms_dialog_error_desc_101 = 0x7f1102bc;

  public static final int ssdk_sms_dialog_error_desc_102 = 0x7f1102bd;

  public static final int ssdk_sms_dialog_error_desc_103 = 0x7f1102be;

  public static final int ssdk_sms_dialog_error_desc_104 = 0x7f1102bf;

  public static final int ssdk_sms_dialog_error_desc_105 = 0x7f1102c0;

  public static final int ssdk_sms_dialog_error_desc_106 = 0x7f1102c1;

  public static final int ssdk_sms_dialog_error_desc_107 = 0x7f1102c2;

  public static final int ssdk_sms_dialog_error_desc_108 = 0x7f1102c3;

  public static final int ssdk_sms_dialog_error_desc_109 = 0x7f1102c4;

  public static final int ssdk_sms_dialog_error_title = 0x7f1102c5;

  public static final int ssdk_sms_dialog_login_success = 0x7f1102c6;

  public static final int ssdk_sms_dialog_net_error = 0x7f1102c7;

  public static final int ssdk_sms_dialog_send_success = 0x7f1102c8;

  public static final int ssdk_sms_dialog_smart_dec = 0x7f1102c9;

  public static final int ssdk_sms_dialog_smart_title = 0x7f1102ca;

  public static final int ssdk_sms_dialog_system_error = 0x7f1102cb;

  public static final int ssdk_sms_dialog_voice_text = 0x7f1102cc;

  public static final int ssdk_sms_input_code_hint = 0x7f1102cd;

  public static final int ssdk_sms_input_phone_hint = 0x7f1102ce;

  public static final int ssdk_sms_input_voice_code = 0x7f1102cf;

  public static final int ssdk_sms_login = 0x7f1102d0;

  public static final int ssdk_sms_phone = 0x7f1102d1;

  public static final int ssdk_sms_send_again = 0x7f1102d2;

  public static final int ssdk_sms_top_identify_text = 0x7f1102d3;

  public static final int ssdk_sms_top_text = 0x7f1102d4;

  public static final int ssdk_sms_zone = 0x7f1102d5;

  public static final int ssdk_snapchat = 0x7f1102d6;

  public static final int ssdk_sohumicroblog = 0x7f1102d7;

  public static final int ssdk_sohusuishenkan = 0x7f1102d8;

  public static final int ssdk_symbol_ellipsis = 0x7f1102d9;

  public static final int ssdk_telecom = 0x7f1102da;

  public static final int ssdk_telegram = 0x7f1102db;

  public static final int ssdk_telegram_client_inavailable = 0x7f1102dc;

  public static final int ssdk_tencentweibo = 0x7f1102dd;

  public static final int ssdk_tiktok = 0x7f1102de;

  public static final int ssdk_tumblr = 0x7f1102df;

  public static final int ssdk_twitter = 0x7f1102e0;

  public static final int ssdk_use_login_button = 0x7f1102e1;

  public static final int ssdk_vkontakte = 0x7f1102e2;

  public static final int ssdk_watermelonvideo = 0x7f1102e3;

  public static final int ssdk_website = 0x7f1102e4;

  public static final int ssdk_wechat = 0x7f1102e5;

  public static final int ssdk_wechat_client_inavailable = 0x7f1102e6;

  public static final int ssdk_wechatfavorite = 0x7f1102e7;

  public static final int ssdk_wechatmoments = 0x7f1102e8;

  public static final int ssdk_weibo_oauth_regiseter = 0x7f1102e9;

  public static final int ssdk_weibo_upload_content = 0x7f1102ea;

  public static final int ssdk_wework = 0x7f1102eb;

  public static final int ssdk_whatsapp = 0x7f1102ec;

  public static final int ssdk_whatsapp_client_inavailable = 0x7f1102ed;

  public static final int ssdk_xmaccount = 0x7f1102ee;

  public static final int ssdk_yixin = 0x7f1102ef;

  public static final int ssdk_yixin_client_inavailable = 0x7f1102f0;

  public static final int ssdk_yixinmoments = 0x7f1102f1;

  public static final int ssdk_youdao = 0x7f1102f2;

  public static final int ssdk_youtube = 0x7f1102f3;

  /**
   * Directly follows ssdk_youtube (0x7f1102f3), which ends the ssdk_ block, because "ss" sorts
   * before "st".
   */
  public static final int status_bar_notification_info_overflow = 0x7f1102f4;

  public static final int submit = 0x7f1102f5;

  public static final int submit_pending_audit = 0x7f1102f6;

  /**
   * Seven tab_ names take 0x7f1102f7 through 0x7f1102fd, with the two tab_home_ entries before the
   * five tab_main_ entries because 'h' sorts below 'm'.
   */
  public static final int tab_home_follow = 0x7f1102f7;

  public static final int tab_home_recommend = 0x7f1102f8;

  public static final int tab_main_home = 0x7f1102f9;

  public static final int tab_main_me = 0x7f1102fa;

  public static final int tab_main_msg = 0x7f1102fb;

  public static final int tab_main_rank = 0x7f1102fc;

  public static final int tab_main_salary = 0x7f1102fd;

  public static final int take_photo = 0x7f1102fe;

  public static final int time = 0x7f1102ff;

  /**
   * The base name at 0x7f110300 precedes its _cancel (0x7f110301) and _confirm (0x7f110302) forms
   * because it is a prefix of both.
   */
  public static final int tips_not_wifi = 0x7f110300;

  public static final int tips_not_wifi_cancel = 0x7f110301;

  public static final int tips_not_wifi_confirm = 0x7f110302;

  public static final int title_dialog = 0x7f110303;

  public static final int today_earning = 0x7f110304;

  public static final int total = 0x7f110305;

  public static final int total_revenue = 0x7f110306;

  public static final int trynow = 0x7f110307;

  public static final int twitter = 0x7f110308;

  /**
   * Five ucrop_ names take 0x7f110309 through 0x7f11030d. uid (0x7f11030e) follows because "uc"
   * sorts before "ui".
   */
  public static final int ucrop_error_input_data_is_absent = 0x7f110309;

  public static final int ucrop_label_edit_photo = 0x7f11030a;

  public static final int ucrop_label_original = 0x7f11030b;

  public static final int ucrop_menu_crop = 0x7f11030c;

  public static final int ucrop_mutate_exception_hint = 0x7f11030d;

  public static final int uid = 0x7f11030e;

  /**
   * The unbalance_ group takes 0x7f11030f through 0x7f110312, with _for_next_time at 0x7f110310
   * directly before its numbered variant at 0x7f110311.
   */
  public static final int unbalance_coins = 0x7f11030f;

  public static final int unbalance_for_next_time = 0x7f110310;

  public static final int unbalance_for_next_time2 = 0x7f110311;

  public static final int unbalance_tips = 0x7f110312;

  public static final int unfollowed = 0x7f110313;

  public static final int union = 0x7f110314;

  public static final int unlock_photo = 0x7f110315;

  public static final int unlock_photo_cost = 0x7f110316;

  public static final int unlock_video = 0x7f110317;

  public static final int unlock_video_cost = 0x7f110318;

  public static final int unreasonable_demands = 0x7f110319;

  public static final int unsatisfied = 0x7f11031a;

  public static final int unsatisfied_down = 0x7f11031b;

  public static final int unsupport_gms = 0x7f11031c;

  /**
   * upi (0x7f11031d) and upi_error_input precede the upload_ names because "upi" sorts before
   * "upl". upvideo (0x7f110324) comes last in the up- run because 'v' sorts above 'l'.
   */
  public static final int upi = 0x7f11031d;

  public static final int upi_error_input = 0x7f11031e;

  public static final int upload_cover = 0x7f11031f;

  public static final int upload_failed = 0x7f110320;

  public static final int upload_image = 0x7f110321;

  public static final int upload_video = 0x7f110322;

  public static final int uploading = 0x7f110323;

  public static final int upvideo = 0x7f110324;

  public static final int usd = 0x7f110325;

  public static final int user_agreement = 0x7f110326;

  /**
   * user_blanace (0x7f110327) and user_blanace2 (0x7f110328) precede username (0x7f110329) because
   * '_' (95) sorts below 'n' (110) at the fifth character.
   */
  public static final int user_blanace = 0x7f110327;

  public static final int user_blanace2 = 0x7f110328;

  public static final int username = 0x7f110329;

  public static final int version = 0x7f11032a;

  public static final int very_unsatisfied = 0x7f11032b;

  /**
   * video (0x7f11032c) heads eleven video names ending with video_state_tag at 0x7f110336, ahead
   * of the vip entries because "vid" sorts before "vip".
   */
  public static final int video = 0x7f11032c;

  public static final int video_busy = 0x7f11032d;

  public static final int video_call_end = 0x7f11032e;

  public static final int video_call_invite = 0x7f11032f;

  public static final int video_ended = 0x7f110330;

  public static final int video_history = 0x7f110331;

  public static final int video_invite_not_press_tip = 0x7f110332;

  public static final int video_no_connent = 0x7f110333;

  public static final int video_null_text = 0x7f110334;

  public static final int video_reject = 0x7f110335;

  public static final int video_state_tag = 0x7f110336;

  /**
   * vip (0x7f110337), vip_recharge (0x7f110338) and vipend (0x7f110339) follow the
   * prefix-then-'_'-before-letters rule that orders the whole list.
   */
  public static final int vip = 0x7f110337;

  public static final int vip_recharge = 0x7f110338;

  public static final int vipend = 0x7f110339;

  public static final int voice_length = 0x7f11033a;

  public static final int week_ago = 0x7f11033b;

  public static final int whatsapp = 0x7f11033c;

  public static final int whippletree = 0x7f11033d;

  public static final int words = 0x7f11033e;

  public static final int work_mode = 0x7f11033f;

  public static final int year = 0x7f110340;

  public static final int years = 0x7f110341;

  public static final int yes = 0x7f110342;

  public static final int yesterday = 0x7f110343;

  public static final int yesterday_earning = 0x7f110344;

  public static final int you_follow = 0x7f110345;

  public static final int your_number = 0x7f110346;

  /**
   * Last entry at position 839, so its value is 0x7f110000 + 0x347 = 0x7f110347, which fixes the
   * total at 840 constants with no gaps.
   */
  public static final int your_order = 0x7f110347;

  /**
   * Private and empty, so no instance of the class can be created. All access goes through the
   * static fields.
   */
  private R$string() {}
}
