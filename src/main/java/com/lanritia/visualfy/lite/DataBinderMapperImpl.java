/*
 * Tells the data-binding framework which generated binding class belongs to each of 27 layouts. A
 * layout resource id is first turned into a local number from 1 to 27 through layoutIds.
 * getDataBinder then checks that the root view's tag is the string "layout/<name>_0" for that same
 * layout and builds the matching binding, throwing on a missing or mismatched tag. layoutIdsByTag
 * maps the other way, from root tag to resource id, for getLayoutId, and brNames turns variable
 * ids back into names. A layout needs its number in layoutIds, a case in the switch and its tag in
 * layoutIdsByTag, and all three must agree.
 */
package com.lanritia.visualfy.lite;

import app.drataro.Helpers;

import android.util.SparseIntArray;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.lanritia.visualfy.lite.databinding.ActivityGaldeVoConfigurationBindingImpl;
import com.lanritia.visualfy.lite.databinding.ActivityConnectLanguagesBindingImpl;
import com.lanritia.visualfy.lite.databinding.ActivitySolviRaBindingImpl;
import com.lanritia.visualfy.lite.databinding.ActivityPrilaTraBindingImpl;
import com.lanritia.visualfy.lite.databinding.ActivityZalveMexBindingImpl;
import com.lanritia.visualfy.lite.databinding.ActivityLseHelpBindingImpl;
import com.lanritia.visualfy.lite.databinding.ActivityMainBindingImpl;
import com.lanritia.visualfy.lite.databinding.ActivityNotificationDetailBindingImpl;
import com.lanritia.visualfy.lite.databinding.ActivityPlacesNotificationSoundsBindingImpl;
import com.lanritia.visualfy.lite.databinding.ActivityProfileBindingImpl;
import com.lanritia.visualfy.lite.databinding.ActivitySettingsBindingImpl;
import com.lanritia.visualfy.lite.databinding.CircularBuildingIconBindingImpl;
import com.lanritia.visualfy.lite.databinding.ContentHueHelpBindingImpl;
import com.lanritia.visualfy.lite.databinding.DssInfoBindingImpl;
import com.lanritia.visualfy.lite.databinding.FragmentAlertsBindingImpl;
import com.lanritia.visualfy.lite.databinding.FragmentHomeBindingImpl;
import com.lanritia.visualfy.lite.databinding.FragmentHomeParentBindingImpl;
import com.lanritia.visualfy.lite.databinding.FragmentMobileBindingImpl;
import com.lanritia.visualfy.lite.databinding.FragmentPlacesBindingImpl;
import com.lanritia.visualfy.lite.databinding.ItemConnectSelectableLanguageBindingImpl;
import com.lanritia.visualfy.lite.databinding.ItemHueLightBindingImpl;
import com.lanritia.visualfy.lite.databinding.ItemNearbyPlaceBindingImpl;
import com.lanritia.visualfy.lite.databinding.ItemNearbyPlaceListBindingImpl;
import com.lanritia.visualfy.lite.databinding.ItemPlaceAlertBindingImpl;
import com.lanritia.visualfy.lite.databinding.ItemPlaceBindingImpl;
import com.lanritia.visualfy.lite.databinding.ItemPlaceListBindingImpl;
import com.lanritia.visualfy.lite.databinding.ItemTicketBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the case numbers 1 to 27 used by the switch below;
   * the capacity of 27 matches the entry count. The value 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout this
   * mapper does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(27);

  static {
    // Each number here must equal the case label that builds the same layout's binding. If one
    // side is renumbered without the other, a layout is paired with the wrong tag check and always
    // throws.
    layoutIds.put(R.layout.activity_appointment_alert_configuration, 1);
    layoutIds.put(R.layout.activity_connect_languages, 2);
    layoutIds.put(R.layout.activity_fullscreen_problems, 3);
    layoutIds.put(R.layout.activity_hue_bridge_link, 4);
    layoutIds.put(R.layout.activity_hue_lights, 5);
    layoutIds.put(R.layout.activity_lse_help, 6);
    layoutIds.put(R.layout.activity_main, 7);
    layoutIds.put(R.layout.activity_notification_detail, 8);
    layoutIds.put(R.layout.activity_places_notification_sounds, 9);
    layoutIds.put(R.layout.activity_profile, 10);
    layoutIds.put(R.layout.activity_settings, 11);
    layoutIds.put(R.layout.circular_building_icon, 12);
    layoutIds.put(R.layout.content_hue_help, 13);
    layoutIds.put(R.layout.dss_info, 14);
    layoutIds.put(R.layout.fragment_alerts, 15);
    layoutIds.put(R.layout.fragment_home, 16);
    layoutIds.put(R.layout.fragment_home_parent, 17);
    layoutIds.put(R.layout.fragment_mobile, 18);
    layoutIds.put(R.layout.fragment_places, 19);
    layoutIds.put(R.layout.item_connect_selectable_language, 20);
    layoutIds.put(R.layout.item_hue_light, 21);
    layoutIds.put(R.layout.item_nearby_place, 22);
    layoutIds.put(R.layout.item_nearby_place_list, 23);
    layoutIds.put(R.layout.item_place, 24);
    layoutIds.put(R.layout.item_place_alert, 25);
    layoutIds.put(R.layout.item_place_list, 26);
    // Highest number is 27, which matches the last case of the switch.
    layoutIds.put(R.layout.item_ticket, 27);
  }

  /**
   * Builds a fresh one-element list each call, offering the androidx base-adapters mapper to the
   * framework as this mapper's only dependency.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. It resolves the resource id to its case number,
   * requires a tag on the root view, and constructs the case's binding class only when that tag
   * names the same layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.activity_main gives 7, while a layout id that was never put above gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Unknown layouts skip both the tag check and the switch and reach return null, so a view
    // without a tag is an error only for layouts listed here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is read before any case runs, so a missing tag throws RuntimeException for every
      // listed layout, whichever it is.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the literal with the tag as the argument. A tag that is not a
      // String, or that belongs to another layout, therefore just fails the test, and only the
      // exact "layout/<name>_0" string passes.
      switch(localizedLayoutId) {
        case  1: {
          // Example: a root tagged "layout/activity_appointment_alert_configuration_0" yields
          // ActivityGaldeVoConfigurationBindingImpl. The binding class name differs from the
          // layout name, so only this case records the pairing.
          if ("layout/activity_appointment_alert_configuration_0".equals(tag)) {
            return new ActivityGaldeVoConfigurationBindingImpl(bindingComponent, view);
          }
          // Every case ends in a return or a throw, so control never falls through into the next
          // case, and a mismatched tag fails here rather than building another layout's binding.
          throw new IllegalArgumentException(Helpers.concatObject("The tag for activity_appointment_alert_configuration is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/activity_connect_languages_0".equals(tag)) {
            return new ActivityConnectLanguagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for activity_connect_languages is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/activity_fullscreen_problems_0".equals(tag)) {
            return new ActivitySolviRaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for activity_fullscreen_problems is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/activity_hue_bridge_link_0".equals(tag)) {
            return new ActivityPrilaTraBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for activity_hue_bridge_link is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/activity_hue_lights_0".equals(tag)) {
            return new ActivityZalveMexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for activity_hue_lights is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/activity_lse_help_0".equals(tag)) {
            return new ActivityLseHelpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for activity_lse_help is invalid. Received: ", tag));
        }
        // Example trace: activity_main maps to 7 and lands here. A root tagged
        // "layout/activity_main_0" builds ActivityMainBindingImpl, while a root tagged
        // "layout/fragment_home_0" throws IllegalArgumentException.
        case  7: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for activity_main is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/activity_notification_detail_0".equals(tag)) {
            return new ActivityNotificationDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for activity_notification_detail is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/activity_places_notification_sounds_0".equals(tag)) {
            return new ActivityPlacesNotificationSoundsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for activity_places_notification_sounds is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for activity_profile is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for activity_settings is invalid. Received: ", tag));
        }
        case  12: {
          if ("layout/circular_building_icon_0".equals(tag)) {
            return new CircularBuildingIconBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for circular_building_icon is invalid. Received: ", tag));
        }
        case  13: {
          if ("layout/content_hue_help_0".equals(tag)) {
            return new ContentHueHelpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for content_hue_help is invalid. Received: ", tag));
        }
        case  14: {
          if ("layout/dss_info_0".equals(tag)) {
            return new DssInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for dss_info is invalid. Received: ", tag));
        }
        case  15: {
          if ("layout/fragment_alerts_0".equals(tag)) {
            return new FragmentAlertsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for fragment_alerts is invalid. Received: ", tag));
        }
        case  16: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for fragment_home is invalid. Received: ", tag));
        }
        case  17: {
          if ("layout/fragment_home_parent_0".equals(tag)) {
            return new FragmentHomeParentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for fragment_home_parent is invalid. Received: ", tag));
        }
        case  18: {
          if ("layout/fragment_mobile_0".equals(tag)) {
            return new FragmentMobileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for fragment_mobile is invalid. Received: ", tag));
        }
        case  19: {
          if ("layout/fragment_places_0".equals(tag)) {
            return new FragmentPlacesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for fragment_places is invalid. Received: ", tag));
        }
        case  20: {
          if ("layout/item_connect_selectable_language_0".equals(tag)) {
            return new ItemConnectSelectableLanguageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for item_connect_selectable_language is invalid. Received: ", tag));
        }
        case  21: {
          if ("layout/item_hue_light_0".equals(tag)) {
            return new ItemHueLightBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for item_hue_light is invalid. Received: ", tag));
        }
        case  22: {
          if ("layout/item_nearby_place_0".equals(tag)) {
            return new ItemNearbyPlaceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for item_nearby_place is invalid. Received: ", tag));
        }
        case  23: {
          if ("layout/item_nearby_place_list_0".equals(tag)) {
            return new ItemNearbyPlaceListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for item_nearby_place_list is invalid. Received: ", tag));
        }
        // item_place (24) and item_place_alert (25) share a prefix, but equals compares the whole
        // tag, so "layout/item_place_alert_0" never matches this case.
        case  24: {
          if ("layout/item_place_0".equals(tag)) {
            return new ItemPlaceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for item_place is invalid. Received: ", tag));
        }
        case  25: {
          if ("layout/item_place_alert_0".equals(tag)) {
            return new ItemPlaceAlertBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for item_place_alert is invalid. Received: ", tag));
        }
        case  26: {
          if ("layout/item_place_list_0".equals(tag)) {
            return new ItemPlaceListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for item_place_list is invalid. Received: ", tag));
        }
        case  27: {
          if ("layout/item_ticket_0".equals(tag)) {
            return new ItemTicketBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(Helpers.concatObject("The tag for item_ticket is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for layout ids missing from layoutIds, because every value stored there is 1 to
    // 27 and each of those cases either returns or throws.
    return null;
  }

  /**
   * Multi-root variant. It returns null for an empty array; otherwise it requires a tag on the
   * first view when the layout is listed, and every path that does not throw ends in null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Length is checked first so that views[0] is never read from an empty array.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: 0 means the layout is not listed, and then the tag is
    // not checked.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** Root tag of each layout above ("layout/<name>_0") to its layout id. */
  private static final java.util.HashMap<String, Integer> layoutIdsByTag = new java.util.HashMap<String, Integer>(27);

  static {
    // Each key must match, character for character, the literal tested in getDataBinder's case for
    // the same layout. Each value is the resource id that layoutIds maps to that case.
    layoutIdsByTag.put("layout/activity_appointment_alert_configuration_0", R.layout.activity_appointment_alert_configuration);
    layoutIdsByTag.put("layout/activity_connect_languages_0", R.layout.activity_connect_languages);
    layoutIdsByTag.put("layout/activity_fullscreen_problems_0", R.layout.activity_fullscreen_problems);
    layoutIdsByTag.put("layout/activity_hue_bridge_link_0", R.layout.activity_hue_bridge_link);
    layoutIdsByTag.put("layout/activity_hue_lights_0", R.layout.activity_hue_lights);
    layoutIdsByTag.put("layout/activity_lse_help_0", R.layout.activity_lse_help);
    layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
    layoutIdsByTag.put("layout/activity_notification_detail_0", R.layout.activity_notification_detail);
    layoutIdsByTag.put("layout/activity_places_notification_sounds_0", R.layout.activity_places_notification_sounds);
    layoutIdsByTag.put("layout/activity_profile_0", R.layout.activity_profile);
    layoutIdsByTag.put("layout/activity_settings_0", R.layout.activity_settings);
    layoutIdsByTag.put("layout/circular_building_icon_0", R.layout.circular_building_icon);
    layoutIdsByTag.put("layout/content_hue_help_0", R.layout.content_hue_help);
    layoutIdsByTag.put("layout/dss_info_0", R.layout.dss_info);
    layoutIdsByTag.put("layout/fragment_alerts_0", R.layout.fragment_alerts);
    layoutIdsByTag.put("layout/fragment_home_0", R.layout.fragment_home);
    layoutIdsByTag.put("layout/fragment_home_parent_0", R.layout.fragment_home_parent);
    layoutIdsByTag.put("layout/fragment_mobile_0", R.layout.fragment_mobile);
    layoutIdsByTag.put("layout/fragment_places_0", R.layout.fragment_places);
    layoutIdsByTag.put("layout/item_connect_selectable_language_0", R.layout.item_connect_selectable_language);
    layoutIdsByTag.put("layout/item_hue_light_0", R.layout.item_hue_light);
    layoutIdsByTag.put("layout/item_nearby_place_0", R.layout.item_nearby_place);
    layoutIdsByTag.put("layout/item_nearby_place_list_0", R.layout.item_nearby_place_list);
    layoutIdsByTag.put("layout/item_place_0", R.layout.item_place);
    layoutIdsByTag.put("layout/item_place_alert_0", R.layout.item_place_alert);
    layoutIdsByTag.put("layout/item_place_list_0", R.layout.item_place_list);
    // Holds 27 entries, one per layout in layoutIds, so any tag missing here makes getLayoutId
    // return 0.
    layoutIdsByTag.put("layout/item_ticket_0", R.layout.item_ticket);
  }

  /** Variable names by the ids the bindings' setters report; 0 is the "_all" id. */
  private static final SparseArray<String> brNames = new SparseArray<String>(10);

  static {
    // Id 5 is never put, so convertBrIdToString(5) returns null, as it does for negative ids and
    // for any id above 9.
    brNames.put(0, "_all");
    brNames.put(1, "activity");
    brNames.put(2, "identificationType");
    brNames.put(3, "building");
    brNames.put(4, "ticketNotValidated");
    brNames.put(6, "hasShareId");
    brNames.put(7, "listener");
    brNames.put(8, "ticket");
    brNames.put(9, "viewModel");
  }

  /**
   * Inverse of the tag check: turns a root tag back into its layout resource id, with 0 meaning no
   * layout handled here.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives the same 0 as an unknown tag, because HashMap.get(null) would find no entry
    // here either.
    if (tag == null) {
      return 0;
    }
    Integer id = layoutIdsByTag.get(tag);
    // The null test has to come before unboxing, which would throw NullPointerException on a
    // missing key. Example: "layout/dss_info_0" returns R.layout.dss_info, and "layout/dss_info_1"
    // returns 0.
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so callers get null rather than an
    // exception for unlisted ids.
    return brNames.get(localId);
  }
}
