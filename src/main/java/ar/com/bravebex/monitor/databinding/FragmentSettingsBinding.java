/*
 * Gives typed access to the views of the fragment_settings layout. inflate loads the layout,
 * attaches it to a parent only if asked, and passes the root to bind. bind looks up each required
 * child by id and stops with a NullPointerException naming the first id it cannot find. Only a
 * fully resolved set of views reaches the private constructor, so every public field of a built
 * instance is non-null. Callers read the spinners, radio groups, text views and toolbar through
 * these final fields and get the whole hierarchy from getRoot.
 */
package ar.com.bravebex.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.bravebex.monitor.R;

/**
 * Holds one final reference per bound view plus the root and has no setters, so a binding stays
 * tied to the one hierarchy it was built from; a new hierarchy needs a fresh inflate or bind.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view that bind received,
   * assigned directly rather than copied.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that bind has already
   * checked for null, so callers can use it without a null check.
   */
  @NonNull
  public final Spinner batteryLevelSpinner;

  @NonNull
  public final TextView batteryLevelTitle;

  @NonNull
  public final TextView batteryLevelUnit;

  @NonNull
  public final Spinner fuelPressureSpinner;

  @NonNull
  public final TextView fuelPressureTitle;

  @NonNull
  public final TextView fuelPressureUnit;

  /**
   * A Guideline positions other views rather than showing anything, but bind still treats it as
   * required like every other field.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final Spinner oilPressureSpinner;

  @NonNull
  public final TextView oilPressureTitle;

  @NonNull
  public final TextView oilPressureUnit;

  @NonNull
  public final RadioButton oxygenUnitAfr;

  /**
   * Typed as plain View, as are the other divider fields, so any view class with this id is
   * accepted and only its absence can stop bind.
   */
  @NonNull
  public final View oxygenUnitDivider;

  @NonNull
  public final RadioButton oxygenUnitLambda;

  @NonNull
  public final RadioGroup oxygenUnitOptions;

  @NonNull
  public final TextView oxygenUnitsTitle;

  @NonNull
  public final RadioButton pressureBar;

  @NonNull
  public final View pressureDivider;

  @NonNull
  public final RadioGroup pressureOptions;

  @NonNull
  public final RadioButton pressurePsi;

  @NonNull
  public final TextView pressureTitle;

  @NonNull
  public final TextView rpmRedZone;

  @NonNull
  public final Spinner rpmSpinner;

  @NonNull
  public final TextView rpmTitle;

  @NonNull
  public final TextView rpmUnit;

  /**
   * Typed as ConstraintLayout; bind finds it by id anywhere under the root, so the field does not
   * fix how deep it sits in the hierarchy.
   */
  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final RadioButton speedUnitKmh;

  @NonNull
  public final RadioButton speedUnitMph;

  @NonNull
  public final RadioGroup speedUnitOptions;

  @NonNull
  public final View speedUnitsDivider;

  @NonNull
  public final TextView speedUnitsTitle;

  @NonNull
  public final RadioButton syncLostDisabled;

  @NonNull
  public final View syncLostDivider;

  @NonNull
  public final RadioButton syncLostEnabled;

  @NonNull
  public final RadioGroup syncLostOptions;

  @NonNull
  public final TextView syncLostTitle;

  @NonNull
  public final RadioButton tempCelsius;

  @NonNull
  public final View tempDivider;

  @NonNull
  public final RadioButton tempFahrenheit;

  @NonNull
  public final RadioGroup tempOptions;

  @NonNull
  public final TextView tempTitle;

  @NonNull
  public final Spinner temperatureSpinner;

  @NonNull
  public final TextView temperatureTitle;

  @NonNull
  public final TextView temperatureUnit;

  @NonNull
  public final TextView thresholdsTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner tpsSpinner;

  @NonNull
  public final TextView tpsTitle;

  @NonNull
  public final TextView tpsUnit;

  @NonNull
  public final Spinner turboSpinner;

  @NonNull
  public final TextView turboTitle;

  @NonNull
  public final TextView turboUnit;

  @NonNull
  public final TextView unitsTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the argument order
   * must match the call at the end of bind exactly, because many neighbouring parameters share a
   * type and a swap would still compile yet wire the wrong view to a field.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull Spinner batteryLevelSpinner,
      @NonNull TextView batteryLevelTitle, @NonNull TextView batteryLevelUnit,
      @NonNull Spinner fuelPressureSpinner, @NonNull TextView fuelPressureTitle,
      @NonNull TextView fuelPressureUnit, @NonNull Guideline guide,
      @NonNull Spinner oilPressureSpinner, @NonNull TextView oilPressureTitle,
      @NonNull TextView oilPressureUnit, @NonNull RadioButton oxygenUnitAfr,
      @NonNull View oxygenUnitDivider, @NonNull RadioButton oxygenUnitLambda,
      @NonNull RadioGroup oxygenUnitOptions, @NonNull TextView oxygenUnitsTitle,
      @NonNull RadioButton pressureBar, @NonNull View pressureDivider,
      @NonNull RadioGroup pressureOptions, @NonNull RadioButton pressurePsi,
      @NonNull TextView pressureTitle, @NonNull TextView rpmRedZone, @NonNull Spinner rpmSpinner,
      @NonNull TextView rpmTitle, @NonNull TextView rpmUnit,
      @NonNull ConstraintLayout settingsContainer, @NonNull RadioButton speedUnitKmh,
      @NonNull RadioButton speedUnitMph, @NonNull RadioGroup speedUnitOptions,
      @NonNull View speedUnitsDivider, @NonNull TextView speedUnitsTitle,
      @NonNull RadioButton syncLostDisabled, @NonNull View syncLostDivider,
      @NonNull RadioButton syncLostEnabled, @NonNull RadioGroup syncLostOptions,
      @NonNull TextView syncLostTitle, @NonNull RadioButton tempCelsius,
      @NonNull View tempDivider, @NonNull RadioButton tempFahrenheit,
      @NonNull RadioGroup tempOptions, @NonNull TextView tempTitle,
      @NonNull Spinner temperatureSpinner, @NonNull TextView temperatureTitle,
      @NonNull TextView temperatureUnit, @NonNull TextView thresholdsTitle, @NonNull Toolbar toolbar,
      @NonNull Spinner tpsSpinner, @NonNull TextView tpsTitle, @NonNull TextView tpsUnit,
      @NonNull Spinner turboSpinner, @NonNull TextView turboTitle, @NonNull TextView turboUnit,
      @NonNull TextView unitsTitle) {
    // Plain field copies with no checks; the fields are non-null only because bind rejects absent
    // views before it gets here.
    this.rootView = rootView;
    this.batteryLevelSpinner = batteryLevelSpinner;
    this.batteryLevelTitle = batteryLevelTitle;
    this.batteryLevelUnit = batteryLevelUnit;
    this.fuelPressureSpinner = fuelPressureSpinner;
    this.fuelPressureTitle = fuelPressureTitle;
    this.fuelPressureUnit = fuelPressureUnit;
    this.guide = guide;
    this.oilPressureSpinner = oilPressureSpinner;
    this.oilPressureTitle = oilPressureTitle;
    this.oilPressureUnit = oilPressureUnit;
    this.oxygenUnitAfr = oxygenUnitAfr;
    this.oxygenUnitDivider = oxygenUnitDivider;
    this.oxygenUnitLambda = oxygenUnitLambda;
    this.oxygenUnitOptions = oxygenUnitOptions;
    this.oxygenUnitsTitle = oxygenUnitsTitle;
    this.pressureBar = pressureBar;
    this.pressureDivider = pressureDivider;
    this.pressureOptions = pressureOptions;
    this.pressurePsi = pressurePsi;
    this.pressureTitle = pressureTitle;
    this.rpmRedZone = rpmRedZone;
    this.rpmSpinner = rpmSpinner;
    this.rpmTitle = rpmTitle;
    this.rpmUnit = rpmUnit;
    this.settingsContainer = settingsContainer;
    this.speedUnitKmh = speedUnitKmh;
    this.speedUnitMph = speedUnitMph;
    this.speedUnitOptions = speedUnitOptions;
    this.speedUnitsDivider = speedUnitsDivider;
    this.speedUnitsTitle = speedUnitsTitle;
    this.syncLostDisabled = syncLostDisabled;
    this.syncLostDivider = syncLostDivider;
    this.syncLostEnabled = syncLostEnabled;
    this.syncLostOptions = syncLostOptions;
    this.syncLostTitle = syncLostTitle;
    this.tempCelsius = tempCelsius;
    this.tempDivider = tempDivider;
    this.tempFahrenheit = tempFahrenheit;
    this.tempOptions = tempOptions;
    this.tempTitle = tempTitle;
    this.temperatureSpinner = temperatureSpinner;
    this.temperatureTitle = temperatureTitle;
    this.temperatureUnit = temperatureUnit;
    this.thresholdsTitle = thresholdsTitle;
    this.toolbar = toolbar;
    this.tpsSpinner = tpsSpinner;
    this.tpsTitle = tpsTitle;
    this.tpsUnit = tpsUnit;
    this.turboSpinner = turboSpinner;
    this.turboTitle = turboTitle;
    this.turboUnit = turboUnit;
    this.unitsTitle = unitsTitle;
  }

  /**
   * Returns the same view that was handed to bind, so every field reference lies beneath this
   * object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout attributes on the root that depend on
   * a parent's LayoutParams are not applied at inflation.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent needs a non-null parent, since parent is dereferenced for addView; with false,
   * parent may be null and only lends its LayoutParams to the inflated root.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root instead of
    // parent; bind needs that root, and attachment happens separately below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // The plain addView overload appends the root as parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view, not only one produced by inflate; the hierarchy under rootView
   * must contain all 52 required ids with matching view classes, and the binding only references
   * those views.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block with the id of the first missing view.
    int id;
    // The block's last statement returns, so control reaches the code after the block only through
    // a break, with id holding the id that failed.
    missingId: {
      // The fixed lookup order decides which id gets reported: if both batteryLevelSpinner and
      // unitsTitle are missing, the error names batteryLevelSpinner because it is checked first
      // and the search stops there.
      id = R.id.batteryLevelSpinner;
      // findChildViewById searches the views under rootView; its generic result is cast to Spinner
      // on assignment, so a view of another class with this id throws ClassCastException here
      // instead of producing the missing-view error.
      Spinner batteryLevelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelSpinner == null) {
        break missingId;
      }

      id = R.id.batteryLevelTitle;
      TextView batteryLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelTitle == null) {
        break missingId;
      }

      id = R.id.batteryLevelUnit;
      TextView batteryLevelUnit = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelUnit == null) {
        break missingId;
      }

      id = R.id.fuelPressureSpinner;
      Spinner fuelPressureSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fuelPressureSpinner == null) {
        break missingId;
      }

      id = R.id.fuelPressureTitle;
      TextView fuelPressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuelPressureTitle == null) {
        break missingId;
      }

      id = R.id.fuelPressureUnit;
      TextView fuelPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (fuelPressureUnit == null) {
        break missingId;
      }

      // Checked after the three battery-level and three fuel-pressure views, so a missing guide is
      // reported only when all six of those were found.
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.oilPressureSpinner;
      Spinner oilPressureSpinner = ViewBindings.findChildViewById(rootView, id);
      if (oilPressureSpinner == null) {
        break missingId;
      }

      id = R.id.oilPressureTitle;
      TextView oilPressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (oilPressureTitle == null) {
        break missingId;
      }

      id = R.id.oilPressureUnit;
      TextView oilPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (oilPressureUnit == null) {
        break missingId;
      }

      id = R.id.oxygenUnitAfr;
      RadioButton oxygenUnitAfr = ViewBindings.findChildViewById(rootView, id);
      if (oxygenUnitAfr == null) {
        break missingId;
      }

      id = R.id.oxygenUnitDivider;
      View oxygenUnitDivider = ViewBindings.findChildViewById(rootView, id);
      if (oxygenUnitDivider == null) {
        break missingId;
      }

      id = R.id.oxygenUnitLambda;
      RadioButton oxygenUnitLambda = ViewBindings.findChildViewById(rootView, id);
      if (oxygenUnitLambda == null) {
        break missingId;
      }

      id = R.id.oxygenUnitOptions;
      RadioGroup oxygenUnitOptions = ViewBindings.findChildViewById(rootView, id);
      if (oxygenUnitOptions == null) {
        break missingId;
      }

      id = R.id.oxygenUnitsTitle;
      TextView oxygenUnitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (oxygenUnitsTitle == null) {
        break missingId;
      }

      id = R.id.pressureBar;
      RadioButton pressureBar = ViewBindings.findChildViewById(rootView, id);
      if (pressureBar == null) {
        break missingId;
      }

      id = R.id.pressureDivider;
      View pressureDivider = ViewBindings.findChildViewById(rootView, id);
      if (pressureDivider == null) {
        break missingId;
      }

      id = R.id.pressureOptions;
      RadioGroup pressureOptions = ViewBindings.findChildViewById(rootView, id);
      if (pressureOptions == null) {
        break missingId;
      }

      id = R.id.pressurePsi;
      RadioButton pressurePsi = ViewBindings.findChildViewById(rootView, id);
      if (pressurePsi == null) {
        break missingId;
      }

      id = R.id.pressureTitle;
      TextView pressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (pressureTitle == null) {
        break missingId;
      }

      id = R.id.rpmRedZone;
      TextView rpmRedZone = ViewBindings.findChildViewById(rootView, id);
      if (rpmRedZone == null) {
        break missingId;
      }

      id = R.id.rpmSpinner;
      Spinner rpmSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rpmSpinner == null) {
        break missingId;
      }

      id = R.id.rpmTitle;
      TextView rpmTitle = ViewBindings.findChildViewById(rootView, id);
      if (rpmTitle == null) {
        break missingId;
      }

      id = R.id.rpmUnit;
      TextView rpmUnit = ViewBindings.findChildViewById(rootView, id);
      if (rpmUnit == null) {
        break missingId;
      }

      // Even the ConstraintLayout container is looked up by id rather than taken from the root, so
      // it need not be a direct child of rootView.
      id = R.id.settingsContainer;
      ConstraintLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.speedUnitKmh;
      RadioButton speedUnitKmh = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitKmh == null) {
        break missingId;
      }

      id = R.id.speedUnitMph;
      RadioButton speedUnitMph = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitMph == null) {
        break missingId;
      }

      id = R.id.speedUnitOptions;
      RadioGroup speedUnitOptions = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitOptions == null) {
        break missingId;
      }

      id = R.id.speedUnitsDivider;
      View speedUnitsDivider = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitsDivider == null) {
        break missingId;
      }

      id = R.id.speedUnitsTitle;
      TextView speedUnitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedUnitsTitle == null) {
        break missingId;
      }

      id = R.id.syncLostDisabled;
      RadioButton syncLostDisabled = ViewBindings.findChildViewById(rootView, id);
      if (syncLostDisabled == null) {
        break missingId;
      }

      id = R.id.syncLostDivider;
      View syncLostDivider = ViewBindings.findChildViewById(rootView, id);
      if (syncLostDivider == null) {
        break missingId;
      }

      id = R.id.syncLostEnabled;
      RadioButton syncLostEnabled = ViewBindings.findChildViewById(rootView, id);
      if (syncLostEnabled == null) {
        break missingId;
      }

      id = R.id.syncLostOptions;
      RadioGroup syncLostOptions = ViewBindings.findChildViewById(rootView, id);
      if (syncLostOptions == null) {
        break missingId;
      }

      id = R.id.syncLostTitle;
      TextView syncLostTitle = ViewBindings.findChildViewById(rootView, id);
      if (syncLostTitle == null) {
        break missingId;
      }

      id = R.id.tempCelsius;
      RadioButton tempCelsius = ViewBindings.findChildViewById(rootView, id);
      if (tempCelsius == null) {
        break missingId;
      }

      id = R.id.tempDivider;
      View tempDivider = ViewBindings.findChildViewById(rootView, id);
      if (tempDivider == null) {
        break missingId;
      }

      id = R.id.tempFahrenheit;
      RadioButton tempFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (tempFahrenheit == null) {
        break missingId;
      }

      id = R.id.tempOptions;
      RadioGroup tempOptions = ViewBindings.findChildViewById(rootView, id);
      if (tempOptions == null) {
        break missingId;
      }

      id = R.id.tempTitle;
      TextView tempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempTitle == null) {
        break missingId;
      }

      id = R.id.temperatureSpinner;
      Spinner temperatureSpinner = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSpinner == null) {
        break missingId;
      }

      id = R.id.temperatureTitle;
      TextView temperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTitle == null) {
        break missingId;
      }

      id = R.id.temperatureUnit;
      TextView temperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnit == null) {
        break missingId;
      }

      id = R.id.thresholdsTitle;
      TextView thresholdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (thresholdsTitle == null) {
        break missingId;
      }

      // This is the 45th lookup, so when it is the only view missing, 44 lookups pass before the
      // error names toolbar; the view must be the androidx.appcompat Toolbar or a subclass, or the
      // cast fails.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tpsSpinner;
      Spinner tpsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tpsSpinner == null) {
        break missingId;
      }

      id = R.id.tpsTitle;
      TextView tpsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tpsTitle == null) {
        break missingId;
      }

      id = R.id.tpsUnit;
      TextView tpsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tpsUnit == null) {
        break missingId;
      }

      id = R.id.turboSpinner;
      Spinner turboSpinner = ViewBindings.findChildViewById(rootView, id);
      if (turboSpinner == null) {
        break missingId;
      }

      id = R.id.turboTitle;
      TextView turboTitle = ViewBindings.findChildViewById(rootView, id);
      if (turboTitle == null) {
        break missingId;
      }

      id = R.id.turboUnit;
      TextView turboUnit = ViewBindings.findChildViewById(rootView, id);
      if (turboUnit == null) {
        break missingId;
      }

      // Last of the 52 lookups; getting past it is the only way to reach the constructor call.
      id = R.id.unitsTitle;
      TextView unitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (unitsTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found, so a root of
      // another class fails with ClassCastException rather than with the missing-view message.
      return new FragmentSettingsBinding((LinearLayout) rootView, batteryLevelSpinner,
          batteryLevelTitle, batteryLevelUnit, fuelPressureSpinner, fuelPressureTitle,
          fuelPressureUnit, guide, oilPressureSpinner, oilPressureTitle, oilPressureUnit,
          oxygenUnitAfr, oxygenUnitDivider, oxygenUnitLambda, oxygenUnitOptions, oxygenUnitsTitle,
          pressureBar, pressureDivider, pressureOptions, pressurePsi, pressureTitle, rpmRedZone,
          rpmSpinner, rpmTitle, rpmUnit, settingsContainer, speedUnitKmh, speedUnitMph,
          speedUnitOptions, speedUnitsDivider, speedUnitsTitle, syncLostDisabled, syncLostDivider,
          syncLostEnabled, syncLostOptions, syncLostTitle, tempCelsius, tempDivider, tempFahrenheit,
          tempOptions, tempTitle, temperatureSpinner, temperatureTitle, temperatureUnit,
          thresholdsTitle, toolbar, tpsSpinner, tpsTitle, tpsUnit, turboSpinner, turboTitle,
          turboUnit, unitsTitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // reads like "Missing required view with ID: package:id/toolbar" instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is the only exception bind raises itself, and no partly filled binding is ever
    // returned, since the constructor runs only after every lookup has passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
