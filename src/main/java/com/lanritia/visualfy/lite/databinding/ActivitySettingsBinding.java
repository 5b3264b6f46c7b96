/*
 * Holds non-null references to the activity_settings views that are kept as fields: the toolbar, a
 * ViewFlipper, seven TableRow entries and the sign language title text.
 * ActivitySettingsBindingImpl supplies them from the mapped views. Callers obtain instances
 * through the static inflate and bind methods, each of which reads DataBindingUtil.sMapper and
 * casts the ViewDataBinding result to this type.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;

import com.lanritia.visualfy.lite.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final TableRow tableRowAccessibleBuildings;

  @NonNull
  public final TableRow tableRowAccount;

  @NonNull
  public final TableRow tableRowChannelSounds;

  @NonNull
  public final TableRow tableRowNotifications;

  @NonNull
  public final TableRow tableRowOpenSessions;

  @NonNull
  public final TableRow tableRowProfile;

  @NonNull
  public final TableRow tableRowSignLanguage;

  /**
   * This is the only title TextView kept as a field; the other rows' titles and descriptions are
   * not reachable from this class.
   */
  @NonNull
  public final TextView textViewSignLanguageTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipperSettings;

  /**
   * The seven TableRow parameters are matched by position and share one type, so reordering them
   * here without reordering the Impl's casts would silently swap rows.
   */
  public ActivitySettingsBinding(Object _bindingComponent, View _root,
      TableRow tableRowAccessibleBuildings, TableRow tableRowAccount,
      TableRow tableRowChannelSounds, TableRow tableRowNotifications,
      TableRow tableRowOpenSessions, TableRow tableRowProfile, TableRow tableRowSignLanguage,
      TextView textViewSignLanguageTitle, Toolbar toolbar, ViewFlipper viewFlipperSettings) {
    super(0, _root, _bindingComponent);
    this.tableRowAccessibleBuildings = tableRowAccessibleBuildings;
    this.tableRowAccount = tableRowAccount;
    this.tableRowChannelSounds = tableRowChannelSounds;
    this.tableRowNotifications = tableRowNotifications;
    this.tableRowOpenSessions = tableRowOpenSessions;
    this.tableRowProfile = tableRowProfile;
    this.tableRowSignLanguage = tableRowSignLanguage;
    this.textViewSignLanguageTitle = textViewSignLanguageTitle;
    this.toolbar = toolbar;
    this.viewFlipperSettings = viewFlipperSettings;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialized.
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // The cast throws ClassCastException if the object made for R.layout.activity_settings is not
    // an ActivitySettingsBinding.
    return (ActivitySettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, null);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Same call as above, with a null parent and attachToRoot false.
    return (ActivitySettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, null);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Works on a view that is already inflated, passing it with the activity_settings layout id
    // instead of creating new views.
    return (ActivitySettingsBinding) ViewDataBinding.a0(R.layout.activity_settings, view, null);
  }
}
