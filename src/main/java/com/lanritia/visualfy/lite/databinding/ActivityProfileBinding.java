/*
 * Holds typed, non-null references to the views of the activity_profile layout: two toolbars, a
 * ViewFlipper, the avatar and email views, the profile and address text inputs, the old and new
 * password inputs, a checkbox and two buttons. Callers get instances from the static inflate and
 * bind methods, each of which reads DataBindingUtil.sMapper first and casts the ViewDataBinding
 * result to this type. ActivityProfileBindingImpl in this package supplies the constructor
 * arguments from the mapped views. The fields are final, so a binding keeps the same view objects
 * for its whole life.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;

import com.lanritia.visualfy.lite.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final TextInputEditText editLastName;

  @NonNull
  public final TextInputEditText editUserBillingAddress;

  @NonNull
  public final TextInputEditText editUserCity;

  @NonNull
  public final TextInputEditText editUserCountry;

  /**
   * Filled from slot 0 of the mapped views, not from an id in the Impl's table.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final TextInputEditText editUserName;

  @NonNull
  public final TextInputEditText editUserNif;

  @NonNull
  public final TextInputEditText editUserPhone;

  @NonNull
  public final TextInputEditText editUserPostcode;

  @NonNull
  public final TextInputEditText editUserShippingAddress;

  @NonNull
  public final TextInputEditText editUserState;

  @NonNull
  public final TextInputEditText newPasswordEdit;

  @NonNull
  public final TextInputLayout newPasswordTextInput;

  @NonNull
  public final TextInputEditText oldPasswordEdit;

  @NonNull
  public final TextInputLayout oldPasswordTextInput;

  @NonNull
  public final LinearLayout shippingAddressLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the view with id toolbar2, while toolbar above takes the view with id toolbar.
   */
  @NonNull
  public final Toolbar secondToolbar;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userEmail;

  /**
   * Parameters are matched by position, and ActivityProfileBindingImpl passes its casts in exactly
   * this order. Most of them are TextInputEditText, so swapping two of those here still compiles
   * and runs but leaves fields pointing at the wrong inputs.
   */
  public ActivityProfileBinding(Object _bindingComponent, View _root,
      Button changePasswordButton, CheckBox checkbox, Button deleteAccountButton,
      TextInputEditText editLastName, TextInputEditText editUserBillingAddress,
      TextInputEditText editUserCity, TextInputEditText editUserCountry,
      ViewFlipper viewFlipper, TextInputEditText editUserName, TextInputEditText editUserNif,
      TextInputEditText editUserPhone, TextInputEditText editUserPostcode,
      TextInputEditText editUserShippingAddress, TextInputEditText editUserState,
      TextInputEditText newPasswordEdit, TextInputLayout newPasswordTextInput,
      TextInputEditText oldPasswordEdit, TextInputLayout oldPasswordTextInput,
      LinearLayout shippingAddressLayout, Toolbar toolbar, Toolbar secondToolbar,
      ImageView userAvatar, TextView userEmail) {
    super(0, _root, _bindingComponent);
    this.changePasswordButton = changePasswordButton;
    this.checkbox = checkbox;
    this.deleteAccountButton = deleteAccountButton;
    this.editLastName = editLastName;
    this.editUserBillingAddress = editUserBillingAddress;
    this.editUserCity = editUserCity;
    this.editUserCountry = editUserCountry;
    this.viewFlipper = viewFlipper;
    this.editUserName = editUserName;
    this.editUserNif = editUserNif;
    this.editUserPhone = editUserPhone;
    this.editUserPostcode = editUserPostcode;
    this.editUserShippingAddress = editUserShippingAddress;
    this.editUserState = editUserState;
    this.newPasswordEdit = newPasswordEdit;
    this.newPasswordTextInput = newPasswordTextInput;
    this.oldPasswordEdit = oldPasswordEdit;
    this.oldPasswordTextInput = oldPasswordTextInput;
    this.shippingAddressLayout = shippingAddressLayout;
    this.toolbar = toolbar;
    this.secondToolbar = secondToolbar;
    this.userAvatar = userAvatar;
    this.userEmail = userEmail;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialized.
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // root and attachToRoot are passed through unchanged. The cast throws ClassCastException if
    // the object built for R.layout.activity_profile is not an ActivityProfileBinding.
    return (ActivityProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Same call as the three-argument form, with a null parent and attachToRoot false.
    return (ActivityProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, null, false, null);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Works on a view that is already inflated, passing it along with the activity_profile layout
    // id instead of creating new views; the cast fails the same way as in inflate.
    return (ActivityProfileBinding) ViewDataBinding.a0(R.layout.activity_profile, view, null);
  }
}
