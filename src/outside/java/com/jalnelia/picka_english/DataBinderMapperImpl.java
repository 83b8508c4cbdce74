/*
 * Maps a layout resource id, plus the tag on that layout's root view, to the binding object built
 * for that layout. A static table turns each of 54 layout resource ids into a local number from 1
 * to 54. getDataBinder looks the id up, requires a tag on the view, and sends numbers 1 to 50 to
 * createPrimaryBinding and 51 to 54 to createSecondaryBinding. In both, the tag string picks the
 * binding class to construct. A tag that does not match throws IllegalArgumentException, while a
 * layout id missing from the table gives null. collectDependencies adds the base adapters mapper
 * from the data binding library to the mappers in use.
 */
package com.jalnelia.picka_english;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding2.ArchiveBinding;
import app.binding2.AssetItemBindingImpl;
import app.binding2.AssetSoundBindingImpl;
import app.binding2.CallBindingImpl;
import app.binding2.CallOnBindingImpl;
import app.binding2.CallingFragmentBinding;
import app.binding2.CardLinkBinding;
import app.binding2.ChatListBinding;
import app.binding2.CurrentInfoBindingImpl;
import app.binding2.DividerItemBinding;
import app.binding2.DynamicStaticUnlockBinding;
import app.binding2.FragmentMyinfoBinding;
import app.binding2.FriendCardBinding;
import app.binding2.GifticonDetailBindingImpl;
import app.binding2.GifticonHeaderBinding;
import app.binding2.GifticonItemBinding;
import app.binding2.ImageViewerBinding;
import app.binding2.IntroBindingImpl;
import app.binding2.InventoryBindingImpl;
import app.binding2.InviteDialogBinding;
import app.binding2.ItemCallFriendBinding;
import app.binding2.ItemHistoryBindingImpl;
import app.binding2.ItemMsgNarrBindingImpl;
import app.binding2.ItemMsgRecvCallPassBindingImpl;
import app.binding2.ItemMsgRecvCallbackBindingImpl;
import app.binding2.ItemMsgSaveBindingImpl;
import app.binding2.ItemMsgVideoBindingImpl;
import app.binding2.ItemPromotionBinding;
import app.binding2.LockEpisodeBinding;
import app.binding2.MainBindingImpl;
import app.binding2.MessageRecvBinding;
import app.binding2.MsgRecvImageBindingImpl;
import app.binding2.PhotoViewerBinding;
import app.binding2.PlayFriendItemBinding;
import app.binding2.PlayFriendItemBinding2;
import app.binding2.PlayerControlBinding;
import app.binding2.PlayerControllerBinding;
import app.binding2.ProfileGroupBinding;
import app.binding2.PromotionMessageBindingImpl;
import app.binding2.PurchaseDetailBinding;
import app.binding2.PurchaseListBinding;
import app.binding2.ReceivedMessageBinding;
import app.binding2.RewardVideoAdBinding2;
import app.binding2.RoomItemBindingImpl;
import app.binding2.ScenarioDetailBinding;
import app.binding2.SentMessageBindingImpl;
import app.binding2.SettingBinding;
import app.binding2.SettingItemBinding2;
import app.binding2.ShopBinding;
import app.binding2.StoryPageItemBinding;
import app.binding2.StorySmallItemBindingImpl;
import app.binding2.StoryTabBinding;
import app.binding2.TextInfoBodyBinding;
import app.binding2.LorvoLinDetailBinding;
import app.binding2.VideoShortFormItemBinding;

/**
 * Holds no instance state: the lookup table is static and filled once at class load, so every
 * instance resolves layouts the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * getDataBinder can treat 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYARCHIVE = 1;

  private static final int LAYOUT_ACTIVITYASSETIMAGE = 2;

  private static final int LAYOUT_ACTIVITYASSETSOUND = 3;

  private static final int LAYOUT_ACTIVITYINVENTORY = 4;

  private static final int LAYOUT_ACTIVITYLINK = 5;

  /**
   * The split point between the two create methods is 50, so numbers 1 to 50, this one included,
   * must each have a case in createPrimaryBinding.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYPURCHASELIST = 7;

  private static final int LAYOUT_ACTIVITYREWARDVIDEOAD = 8;

  private static final int LAYOUT_ACTIVITYSETTING = 9;

  private static final int LAYOUT_ACTIVITYSHOP = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_ACTIVITYSTORYDETAIL = 12;

  private static final int LAYOUT_CUSTOMMULTIPROFILE = 13;

  private static final int LAYOUT_DIALOGDETAILGIFTICON = 14;

  private static final int LAYOUT_FRAGMENTCALLCALLING = 15;

  /**
   * This number has two accepted tags in createPrimaryBinding, one for the default layout folder
   * and one for the landscape folder, each giving a different binding class.
   */
  private static final int LAYOUT_FRAGMENTCALLON = 16;

  private static final int LAYOUT_FRAGMENTCURRENTINFO = 17;

  private static final int LAYOUT_FRAGMENTHISTORY = 18;

  private static final int LAYOUT_FRAGMENTHOME = 19;

  private static final int LAYOUT_FRAGMENTMYINFO = 20;

  private static final int LAYOUT_FRAGMENTSTORY = 21;

  private static final int LAYOUT_ITEMASSET = 22;

  private static final int LAYOUT_ITEMHISTORY = 23;

  private static final int LAYOUT_ITEMINVENTORYGIFTICON = 24;

  private static final int LAYOUT_ITEMINVENTORYGIFTICONHEADER = 25;

  private static final int LAYOUT_ITEMMSGINFO = 26;

  private static final int LAYOUT_ITEMMSGLINE = 27;

  private static final int LAYOUT_ITEMMSGLINK = 28;

  private static final int LAYOUT_ITEMMSGNARR = 29;

  private static final int LAYOUT_ITEMMSGPROMOTION = 30;

  private static final int LAYOUT_ITEMMSGRECVCALLCOMPLETE = 31;

  private static final int LAYOUT_ITEMMSGRECVCALLPASS = 32;

  private static final int LAYOUT_ITEMMSGRECVCALLBACK = 33;

  private static final int LAYOUT_ITEMMSGRECVIMAGE = 34;

  private static final int LAYOUT_ITEMMSGRECVLINK = 35;

  private static final int LAYOUT_ITEMMSGRECVPROMOTION = 36;

  private static final int LAYOUT_ITEMMSGRECVSOUND = 37;

  /**
   * Received text has two layouts with separate numbers, one for the first message and one for a
   * following body message, each with its own binding class.
   */
  private static final int LAYOUT_ITEMMSGRECVTEXTBEGIN = 38;

  private static final int LAYOUT_ITEMMSGRECVTEXTBODY = 39;

  private static final int LAYOUT_ITEMMSGRECVVIDEO = 40;

  private static final int LAYOUT_ITEMMSGRECVVIDEOSHORTFORM = 41;

  private static final int LAYOUT_ITEMMSGSAVE = 42;

  private static final int LAYOUT_ITEMMSGSENT = 43;

  private static final int LAYOUT_ITEMMSGSOUND = 44;

  private static final int LAYOUT_ITEMMSGVIDEO = 45;

  private static final int LAYOUT_ITEMMSGWAIT = 46;

  private static final int LAYOUT_ITEMPURCHASELOG = 47;

  private static final int LAYOUT_ITEMROOM = 48;

  private static final int LAYOUT_ITEMSAVEEXPRIENCED = 49;

  /**
   * 50 is the last number routed to createPrimaryBinding, since (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_ITEMSAVELOCK = 50;

  /**
   * 51 is the first number past the split, since (51 - 1) / 50 is 1, so this constant and the
   * three after it are served only by createSecondaryBinding.
   */
  private static final int LAYOUT_ITEMSCRIPTPROMOTION = 51;

  private static final int LAYOUT_ITEMSETTING = 52;

  private static final int LAYOUT_ITEMSTORYPAGE = 53;

  /**
   * 54 is the highest local number, and it matches the initial capacity given to the lookup table
   * below.
   */
  private static final int LAYOUT_ITEMSTORYSMALL = 54;

  /**
   * Keys are R.layout resource ids, which are large and scattered ints, so a SparseIntArray is
   * used instead of an array indexed by id. The capacity of 54 is one slot per constant above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // Each put links one layout resource id to its local number. A layout left out of this block
    // is never matched, because getDataBinder returns null for it before any switch runs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive, LAYOUT_ACTIVITYARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asset_image, LAYOUT_ACTIVITYASSETIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asset_sound, LAYOUT_ACTIVITYASSETSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inventory, LAYOUT_ACTIVITYINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link, LAYOUT_ACTIVITYLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_list, LAYOUT_ACTIVITYPURCHASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_video_ad, LAYOUT_ACTIVITYREWARDVIDEOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_detail, LAYOUT_ACTIVITYSTORYDETAIL);
    // custom_multi_profile is neither an activity nor a list item, but it is resolved the same
    // way: only its exact tag string is accepted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_multi_profile, LAYOUT_CUSTOMMULTIPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detail_gifticon, LAYOUT_DIALOGDETAILGIFTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_calling, LAYOUT_FRAGMENTCALLCALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_on, LAYOUT_FRAGMENTCALLON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_current_info, LAYOUT_FRAGMENTCURRENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myinfo, LAYOUT_FRAGMENTMYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story, LAYOUT_FRAGMENTSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_asset, LAYOUT_ITEMASSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inventory_gifticon, LAYOUT_ITEMINVENTORYGIFTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inventory_gifticon_header, LAYOUT_ITEMINVENTORYGIFTICONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_info, LAYOUT_ITEMMSGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_line, LAYOUT_ITEMMSGLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_link, LAYOUT_ITEMMSGLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_narr, LAYOUT_ITEMMSGNARR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_promotion, LAYOUT_ITEMMSGPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_recv_call_complete, LAYOUT_ITEMMSGRECVCALLCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_recv_call_pass, LAYOUT_ITEMMSGRECVCALLPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_recv_callback, LAYOUT_ITEMMSGRECVCALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_recv_image, LAYOUT_ITEMMSGRECVIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_recv_link, LAYOUT_ITEMMSGRECVLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_recv_promotion, LAYOUT_ITEMMSGRECVPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_recv_sound, LAYOUT_ITEMMSGRECVSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_recv_text_begin, LAYOUT_ITEMMSGRECVTEXTBEGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_recv_text_body, LAYOUT_ITEMMSGRECVTEXTBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_recv_video, LAYOUT_ITEMMSGRECVVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_recv_video_short_form, LAYOUT_ITEMMSGRECVVIDEOSHORTFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_save, LAYOUT_ITEMMSGSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_sent, LAYOUT_ITEMMSGSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_sound, LAYOUT_ITEMMSGSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_video, LAYOUT_ITEMMSGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_wait, LAYOUT_ITEMMSGWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchase_log, LAYOUT_ITEMPURCHASELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room, LAYOUT_ITEMROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_save_exprienced, LAYOUT_ITEMSAVEEXPRIENCED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_save_lock, LAYOUT_ITEMSAVELOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_script_promotion, LAYOUT_ITEMSCRIPTPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting, LAYOUT_ITEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_page, LAYOUT_ITEMSTORYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_small, LAYOUT_ITEMSTORYSMALL);
  }

  /**
   * Reached only from getDataBinder with a number from 1 to 50 and a non-null tag. It returns a
   * new binding built on the given view and component, or throws when the tag is wrong for that
   * layout.
   */
  private final ViewDataBinding createPrimaryBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Each case compares the string literal to the tag with equals, so a tag that is not a
      // String, or a different string, fails the match and falls through to the throw.
      case  LAYOUT_ACTIVITYARCHIVE: {
        if ("layout/activity_archive_0".equals(tag)) {
          return new ArchiveBinding(component, view);
        }
        // The message includes the received tag so that a root view with the wrong or a stale tag
        // can be identified.
        throw new IllegalArgumentException("The tag for activity_archive is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYASSETIMAGE: {
        if ("layout/activity_asset_image_0".equals(tag)) {
          // The binding class name does not follow the layout name here (activity_asset_image
          // gives ImageViewerBinding). When changing a mapping, search this switch by layout name,
          // not by class name.
          return new ImageViewerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_asset_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYASSETSOUND: {
        if ("layout/activity_asset_sound_0".equals(tag)) {
          return new AssetSoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_asset_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVENTORY: {
        if ("layout/activity_inventory_0".equals(tag)) {
          return new InventoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inventory is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINK: {
        if ("layout/activity_link_0".equals(tag)) {
          // activity_link is bound with PhotoViewerBinding, a class also unrelated by name to its
          // layout.
          return new PhotoViewerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPURCHASELIST: {
        if ("layout/activity_purchase_list_0".equals(tag)) {
          return new PurchaseListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREWARDVIDEOAD: {
        if ("layout/activity_reward_video_ad_0".equals(tag)) {
          // activity_reward_video_ad is bound with RewardVideoAdBinding2.
          return new RewardVideoAdBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reward_video_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new SettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOP: {
        if ("layout/activity_shop_0".equals(tag)) {
          return new ShopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          // activity_splash is bound with IntroBindingImpl.
          return new IntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORYDETAIL: {
        if ("layout/activity_story_detail_0".equals(tag)) {
          return new ScenarioDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMMULTIPROFILE: {
        if ("layout/custom_multi_profile_0".equals(tag)) {
          // custom_multi_profile is bound with ProfileGroupBinding.
          return new ProfileGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_multi_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDETAILGIFTICON: {
        if ("layout/dialog_detail_gifticon_0".equals(tag)) {
          return new GifticonDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_detail_gifticon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALLCALLING: {
        if ("layout/fragment_call_calling_0".equals(tag)) {
          return new CallingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_call_calling is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALLON: {
        // The "layout-land" prefix marks the copy of fragment_call_on in the landscape resource
        // folder. A view inflated from it gets CallBindingImpl, while the default-folder copy
        // below gets CallOnBindingImpl. Both share the one local number.
        if ("layout-land/fragment_call_on_0".equals(tag)) {
          return new CallBindingImpl(component, view);
        }
        if ("layout/fragment_call_on_0".equals(tag)) {
          return new CallOnBindingImpl(component, view);
        }
        // The throw is reached only when the tag matches neither the landscape variant nor the
        // default variant.
        throw new IllegalArgumentException("The tag for fragment_call_on is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCURRENTINFO: {
        if ("layout/fragment_current_info_0".equals(tag)) {
          return new CurrentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_current_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHISTORY: {
        if ("layout/fragment_history_0".equals(tag)) {
          // fragment_history is bound with InviteDialogBinding, so the two names do not match.
          return new InviteDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          // fragment_home is bound with ChatListBinding.
          return new ChatListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYINFO: {
        if ("layout/fragment_myinfo_0".equals(tag)) {
          return new FragmentMyinfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORY: {
        if ("layout/fragment_story_0".equals(tag)) {
          return new StoryTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSET: {
        if ("layout/item_asset_0".equals(tag)) {
          return new AssetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_asset is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORY: {
        if ("layout/item_history_0".equals(tag)) {
          return new ItemHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVENTORYGIFTICON: {
        if ("layout/item_inventory_gifticon_0".equals(tag)) {
          return new GifticonItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inventory_gifticon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVENTORYGIFTICONHEADER: {
        if ("layout/item_inventory_gifticon_header_0".equals(tag)) {
          return new GifticonHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inventory_gifticon_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGINFO: {
        if ("layout/item_msg_info_0".equals(tag)) {
          // item_msg_info is bound with TextInfoBodyBinding.
          return new TextInfoBodyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGLINE: {
        if ("layout/item_msg_line_0".equals(tag)) {
          // item_msg_line is bound with DividerItemBinding.
          return new DividerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_line is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGLINK: {
        if ("layout/item_msg_link_0".equals(tag)) {
          return new CardLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGNARR: {
        if ("layout/item_msg_narr_0".equals(tag)) {
          return new ItemMsgNarrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_narr is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGPROMOTION: {
        if ("layout/item_msg_promotion_0".equals(tag)) {
          return new PromotionMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVCALLCOMPLETE: {
        if ("layout/item_msg_recv_call_complete_0".equals(tag)) {
          // item_msg_recv_call_complete is bound with ItemCallFriendBinding.
          return new ItemCallFriendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_call_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVCALLPASS: {
        if ("layout/item_msg_recv_call_pass_0".equals(tag)) {
          return new ItemMsgRecvCallPassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_call_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVCALLBACK: {
        if ("layout/item_msg_recv_callback_0".equals(tag)) {
          return new ItemMsgRecvCallbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_callback is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVIMAGE: {
        if ("layout/item_msg_recv_image_0".equals(tag)) {
          return new MsgRecvImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVLINK: {
        if ("layout/item_msg_recv_link_0".equals(tag)) {
          return new FriendCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVPROMOTION: {
        if ("layout/item_msg_recv_promotion_0".equals(tag)) {
          // item_msg_recv_promotion is bound with PlayFriendItemBinding2, and item_msg_recv_video
          // below is bound with PlayFriendItemBinding. Keep the two classes apart when editing
          // either case.
          return new PlayFriendItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVSOUND: {
        if ("layout/item_msg_recv_sound_0".equals(tag)) {
          // item_msg_recv_sound gives PlayerControlBinding, while item_msg_sound further down
          // gives PlayerControllerBinding, which is a different class.
          return new PlayerControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVTEXTBEGIN: {
        if ("layout/item_msg_recv_text_begin_0".equals(tag)) {
          return new MessageRecvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_text_begin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVTEXTBODY: {
        if ("layout/item_msg_recv_text_body_0".equals(tag)) {
          return new ReceivedMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_text_body is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVVIDEO: {
        if ("layout/item_msg_recv_video_0".equals(tag)) {
          return new PlayFriendItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGRECVVIDEOSHORTFORM: {
        if ("layout/item_msg_recv_video_short_form_0".equals(tag)) {
          return new VideoShortFormItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_recv_video_short_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGSAVE: {
        if ("layout/item_msg_save_0".equals(tag)) {
          return new ItemMsgSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_save is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGSENT: {
        if ("layout/item_msg_sent_0".equals(tag)) {
          return new SentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_sent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGSOUND: {
        if ("layout/item_msg_sound_0".equals(tag)) {
          return new PlayerControllerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_sound is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGVIDEO: {
        if ("layout/item_msg_video_0".equals(tag)) {
          return new ItemMsgVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGWAIT: {
        if ("layout/item_msg_wait_0".equals(tag)) {
          // item_msg_wait is bound with DynamicStaticUnlockBinding.
          return new DynamicStaticUnlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_wait is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASELOG: {
        if ("layout/item_purchase_log_0".equals(tag)) {
          return new PurchaseDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROOM: {
        if ("layout/item_room_0".equals(tag)) {
          return new RoomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVEEXPRIENCED: {
        if ("layout/item_save_exprienced_0".equals(tag)) {
          // item_save_exprienced, spelled as in the resource name, is bound with
          // LorvoLinDetailBinding. The tag string must keep that same spelling to match.
          return new LorvoLinDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_save_exprienced is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVELOCK: {
        if ("layout/item_save_lock_0".equals(tag)) {
          return new LockEpisodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_save_lock is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only 1 to 50 here, and each of those has a case, so this null is
    // returned only for a number outside those cases.
    return null;
  }

  /**
   * Reached only from getDataBinder with a number from 51 to 54. It follows the same tag rule as
   * createPrimaryBinding: an exact tag match builds the binding, and anything else throws.
   */
  private final ViewDataBinding createSecondaryBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ITEMSCRIPTPROMOTION: {
        if ("layout/item_script_promotion_0".equals(tag)) {
          // item_script_promotion is bound with ItemPromotionBinding, and item_setting below is
          // bound with SettingItemBinding2.
          return new ItemPromotionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_script_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTING: {
        if ("layout/item_setting_0".equals(tag)) {
          return new SettingItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORYPAGE: {
        if ("layout/item_story_page_0".equals(tag)) {
          return new StoryPageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_story_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORYSMALL: {
        if ("layout/item_story_small_0".equals(tag)) {
          return new StorySmallItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_story_small is invalid. Received: " + tag);
      }
    }
    // Cases 51 to 54 each return or throw, so this null is returned only for a number without a
    // case here.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the data binding library's base adapters mapper, so its bindings are also available
    // next to the layouts listed in this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table reads as 0, which skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. A null tag throws
      // RuntimeException rather than reaching the equals checks.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the create method: number 1 gives 0/50 = 0 (primary), 50 gives
      // 49/50 = 0 (primary), and 51 gives 50/50 = 1 (secondary). Numbers up to 54 never reach a
      // quotient of 2.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          return createPrimaryBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createSecondaryBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in the table, or when neither switch case applies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] is read only
    // when at least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
