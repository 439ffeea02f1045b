/*
 * Builds a typed holder for the views of the fragment_main layout. inflate creates the layout
 * without attaching it, adds it to the parent itself when asked, and passes the new root to bind.
 * bind looks up each required child by its id, in a fixed order. If any lookup comes back null, it
 * stops and throws a NullPointerException naming that id; otherwise it passes every found view to
 * the private constructor. The included alarm layout is wrapped in its own DialogAlarmBinding
 * rather than stored as a plain view, and the root ConstraintLayout is exposed both through
 * getRoot and as mainLayout.
 */
package ar.com.bravebex.monitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.bravebex.monitor.LeftClockView;
import ar.com.bravebex.monitor.MainClockView;
import ar.com.bravebex.monitor.R;
import ar.com.bravebex.monitor.RightClockView;
import ar.com.bravebex.monitor.ShiftAlertView;

/**
 * Holds final references that are assigned once in the private constructor, so instances can only
 * be obtained through bind or the inflate overloads. Every field is guaranteed non-null, because
 * bind refuses to build an instance when any lookup fails.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Private and returned through getRoot; bind passes the same object in as mainLayout, so the two
   * always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView afr;

  @NonNull
  public final TextView batteryLevel;

  @NonNull
  public final TextView batteryLevelUnits;

  @NonNull
  public final MainClockView clockView;

  @NonNull
  public final ImageView connectionStatus;

  @NonNull
  public final TextView dLogger;

  @NonNull
  public final ProgressBar dLoggerProgress;

  @NonNull
  public final TextView dLoggerUnits;

  /**
   * A nested binding rather than a view: the alarm layout's own children are reached through this
   * object, and it is built from the view found under R.id.dialogAlarmLayout.
   */
  @NonNull
  public final DialogAlarmBinding dialogAlarmLayout;

  @NonNull
  public final TextView gas;

  @NonNull
  public final TextView gasUnits;

  @NonNull
  public final TextView gear;

  /**
   * Guideline fields are required just like the visible views: bind looks each one up, so removing
   * a guideline from the layout makes bind throw unless its lookup is also removed.
   */
  @NonNull
  public final Guideline guideAfrBottom;

  @NonNull
  public final Guideline guideAfrEnd;

  @NonNull
  public final Guideline guideBatteryEnd;

  @NonNull
  public final Guideline guideDLoggerEnd;

  @NonNull
  public final Guideline guideDLoggerProgressStart;

  @NonNull
  public final Guideline guideGasBottom;

  @NonNull
  public final Guideline guideGasEnd;

  @NonNull
  public final Guideline guideGearBottom;

  @NonNull
  public final Guideline guideInjectorProgressStart;

  @NonNull
  public final Guideline guideKmhBottom;

  @NonNull
  public final Guideline guideKmhEnd;

  @NonNull
  public final Guideline guideOilBottom;

  @NonNull
  public final Guideline guideOilEnd;

  @NonNull
  public final Guideline guideProgressTop;

  @NonNull
  public final Guideline guideRpmBottom;

  @NonNull
  public final Guideline guideRpmEnd;

  @NonNull
  public final Guideline guideSettingsEnd;

  @NonNull
  public final Guideline guideTemperatureEnd;

  @NonNull
  public final Guideline guideTpsEnd;

  @NonNull
  public final Guideline guideTpsTop;

  @NonNull
  public final Guideline guideTurboEnd;

  @NonNull
  public final TextView injector;

  @NonNull
  public final ProgressBar injectorProgress;

  @NonNull
  public final TextView injectorUnits;

  @NonNull
  public final TextView kmh;

  @NonNull
  public final TextView kmhUnits;

  @NonNull
  public final TextView lambdaUnit;

  @NonNull
  public final LeftClockView leftClockView;

  @NonNull
  public final ImageView mainClockBackground;

  /**
   * Not a child lookup: bind casts the root itself and stores it here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView oil;

  @NonNull
  public final TextView oilUnits;

  @NonNull
  public final RightClockView rightClockView;

  @NonNull
  public final TextView rpm;

  @NonNull
  public final ImageView settings;

  /**
   * Typed as ShiftAlertView, so the view under R.id.shift must be that class or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ShiftAlertView shift;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView temperatureUnits;

  @NonNull
  public final TextView tps;

  @NonNull
  public final TextView tpsUnits;

  @NonNull
  public final TextView turbo;

  @NonNull
  public final TextView turboUnits;

  /**
   * Private, so the only caller is the return statement in bind. Many parameters share a type,
   * such as TextView or Guideline, so swapping two of them in either place would still compile but
   * wire the wrong views to the wrong fields; keep the parameter order and the call's argument
   * order in step.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView afr,
      @NonNull TextView batteryLevel, @NonNull TextView batteryLevelUnits,
      @NonNull MainClockView clockView, @NonNull ImageView connectionStatus,
      @NonNull TextView dLogger, @NonNull ProgressBar dLoggerProgress,
      @NonNull TextView dLoggerUnits, @NonNull DialogAlarmBinding dialogAlarmLayout,
      @NonNull TextView gas, @NonNull TextView gasUnits, @NonNull TextView gear,
      @NonNull Guideline guideAfrBottom, @NonNull Guideline guideAfrEnd,
      @NonNull Guideline guideBatteryEnd, @NonNull Guideline guideDLoggerEnd,
      @NonNull Guideline guideDLoggerProgressStart, @NonNull Guideline guideGasBottom,
      @NonNull Guideline guideGasEnd, @NonNull Guideline guideGearBottom,
      @NonNull Guideline guideInjectorProgressStart, @NonNull Guideline guideKmhBottom,
      @NonNull Guideline guideKmhEnd, @NonNull Guideline guideOilBottom,
      @NonNull Guideline guideOilEnd, @NonNull Guideline guideProgressTop,
      @NonNull Guideline guideRpmBottom, @NonNull Guideline guideRpmEnd,
      @NonNull Guideline guideSettingsEnd, @NonNull Guideline guideTemperatureEnd,
      @NonNull Guideline guideTpsEnd, @NonNull Guideline guideTpsTop,
      @NonNull Guideline guideTurboEnd, @NonNull TextView injector,
      @NonNull ProgressBar injectorProgress, @NonNull TextView injectorUnits,
      @NonNull TextView kmh, @NonNull TextView kmhUnits, @NonNull TextView lambdaUnit,
      @NonNull LeftClockView leftClockView, @NonNull ImageView mainClockBackground,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView oil, @NonNull TextView oilUnits,
      @NonNull RightClockView rightClockView, @NonNull TextView rpm, @NonNull ImageView settings,
      @NonNull ShiftAlertView shift, @NonNull TextView temperature,
      @NonNull TextView temperatureUnits, @NonNull TextView tps, @NonNull TextView tpsUnits,
      @NonNull TextView turbo, @NonNull TextView turboUnits) {
    this.rootView = rootView;
    this.afr = afr;
    this.batteryLevel = batteryLevel;
    this.batteryLevelUnits = batteryLevelUnits;
    this.clockView = clockView;
    this.connectionStatus = connectionStatus;
    this.dLogger = dLogger;
    this.dLoggerProgress = dLoggerProgress;
    this.dLoggerUnits = dLoggerUnits;
    this.dialogAlarmLayout = dialogAlarmLayout;
    this.gas = gas;
    this.gasUnits = gasUnits;
    this.gear = gear;
    this.guideAfrBottom = guideAfrBottom;
    this.guideAfrEnd = guideAfrEnd;
    this.guideBatteryEnd = guideBatteryEnd;
    this.guideDLoggerEnd = guideDLoggerEnd;
    this.guideDLoggerProgressStart = guideDLoggerProgressStart;
    this.guideGasBottom = guideGasBottom;
    this.guideGasEnd = guideGasEnd;
    this.guideGearBottom = guideGearBottom;
    this.guideInjectorProgressStart = guideInjectorProgressStart;
    this.guideKmhBottom = guideKmhBottom;
    this.guideKmhEnd = guideKmhEnd;
    this.guideOilBottom = guideOilBottom;
    this.guideOilEnd = guideOilEnd;
    this.guideProgressTop = guideProgressTop;
    this.guideRpmBottom = guideRpmBottom;
    this.guideRpmEnd = guideRpmEnd;
    this.guideSettingsEnd = guideSettingsEnd;
    this.guideTemperatureEnd = guideTemperatureEnd;
    this.guideTpsEnd = guideTpsEnd;
    this.guideTpsTop = guideTpsTop;
    this.guideTurboEnd = guideTurboEnd;
    this.injector = injector;
    this.injectorProgress = injectorProgress;
    this.injectorUnits = injectorUnits;
    this.kmh = kmh;
    this.kmhUnits = kmhUnits;
    this.lambdaUnit = lambdaUnit;
    this.leftClockView = leftClockView;
    this.mainClockBackground = mainClockBackground;
    this.mainLayout = mainLayout;
    this.oil = oil;
    this.oilUnits = oilUnits;
    this.rightClockView = rightClockView;
    this.rpm = rpm;
    this.settings = settings;
    this.shift = shift;
    this.temperature = temperature;
    this.temperatureUnits = temperatureUnits;
    this.tps = tps;
    this.tpsUnits = tpsUnits;
    this.turbo = turbo;
    this.turboUnits = turboUnits;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is what inflate added to the parent
   * when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * apply the root element's layout_* attributes, so the caller gets the bare root to place
   * itself.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only so the root's layout parameters are generated, while
   * attachToRoot stays false. If attachToRoot were true, LayoutInflater would return the parent
   * instead of the layout's root, and bind would then cast the parent and search it.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so when a required view is missing the root has
    // already been added to the parent at the moment bind throws.
    return bind(root);
  }

  /**
   * Checks the required ids one at a time in declaration order, and the first one missing decides
   * the exception message. Each ViewBindings.findChildViewById call searches the children of
   * rootView, so the root's own id is never matched by these lookups. A found view of the wrong
   * class is not reported as missing; it throws a ClassCastException at the assignment instead.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id that failed, which
    // the code after the block turns into a name.
    int id;
    // A labeled block used as a jump target: each failed check breaks straight past the return to
    // the throw at the end, and the only way out of the block without throwing is the return.
    missingId: {
      id = R.id.afr;
      // findChildViewById is generic over the view type, so the expected class comes from the
      // variable it is assigned to; if the layout gave R.id.afr an ImageView, this assignment
      // would throw a ClassCastException rather than reach the null check.
      TextView afr = ViewBindings.findChildViewById(rootView, id);
      if (afr == null) {
        break missingId;
      }

      id = R.id.batteryLevel;
      TextView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.batteryLevelUnits;
      TextView batteryLevelUnits = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelUnits == null) {
        break missingId;
      }

      id = R.id.clockView;
      MainClockView clockView = ViewBindings.findChildViewById(rootView, id);
      if (clockView == null) {
        break missingId;
      }

      id = R.id.connectionStatus;
      ImageView connectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.dLogger;
      TextView dLogger = ViewBindings.findChildViewById(rootView, id);
      if (dLogger == null) {
        break missingId;
      }

      id = R.id.dLoggerProgress;
      ProgressBar dLoggerProgress = ViewBindings.findChildViewById(rootView, id);
      if (dLoggerProgress == null) {
        break missingId;
      }

      id = R.id.dLoggerUnits;
      TextView dLoggerUnits = ViewBindings.findChildViewById(rootView, id);
      if (dLoggerUnits == null) {
        break missingId;
      }

      id = R.id.dialogAlarmLayout;
      // Looked up as a plain View on purpose: the found view is only handed to
      // DialogAlarmBinding.bind, which works out its own children from it.
      View dialogAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogAlarmLayout == null) {
        break missingId;
      }
      // The nested binding is made immediately after its root is found, before the remaining
      // lookups. If a later view turns out to be missing, this object is simply discarded along
      // with the rest.
      DialogAlarmBinding binding_dialogAlarmLayout = DialogAlarmBinding.bind(dialogAlarmLayout);

      id = R.id.gas;
      TextView gas = ViewBindings.findChildViewById(rootView, id);
      if (gas == null) {
        break missingId;
      }

      id = R.id.gasUnits;
      TextView gasUnits = ViewBindings.findChildViewById(rootView, id);
      if (gasUnits == null) {
        break missingId;
      }

      id = R.id.gear;
      TextView gear = ViewBindings.findChildViewById(rootView, id);
      if (gear == null) {
        break missingId;
      }

      id = R.id.guideAfrBottom;
      Guideline guideAfrBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideAfrBottom == null) {
        break missingId;
      }

      id = R.id.guideAfrEnd;
      Guideline guideAfrEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideAfrEnd == null) {
        break missingId;
      }

      id = R.id.guideBatteryEnd;
      Guideline guideBatteryEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideBatteryEnd == null) {
        break missingId;
      }

      id = R.id.guideDLoggerEnd;
      Guideline guideDLoggerEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideDLoggerEnd == null) {
        break missingId;
      }

      id = R.id.guideDLoggerProgressStart;
      Guideline guideDLoggerProgressStart = ViewBindings.findChildViewById(rootView, id);
      if (guideDLoggerProgressStart == null) {
        break missingId;
      }

      id = R.id.guideGasBottom;
      Guideline guideGasBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideGasBottom == null) {
        break missingId;
      }

      id = R.id.guideGasEnd;
      Guideline guideGasEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideGasEnd == null) {
        break missingId;
      }

      id = R.id.guideGearBottom;
      Guideline guideGearBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideGearBottom == null) {
        break missingId;
      }

      id = R.id.guideInjectorProgressStart;
      Guideline guideInjectorProgressStart = ViewBindings.findChildViewById(rootView, id);
      if (guideInjectorProgressStart == null) {
        break missingId;
      }

      id = R.id.guideKmhBottom;
      Guideline guideKmhBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideKmhBottom == null) {
        break missingId;
      }

      id = R.id.guideKmhEnd;
      Guideline guideKmhEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideKmhEnd == null) {
        break missingId;
      }

      id = R.id.guideOilBottom;
      Guideline guideOilBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideOilBottom == null) {
        break missingId;
      }

      id = R.id.guideOilEnd;
      Guideline guideOilEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideOilEnd == null) {
        break missingId;
      }

      id = R.id.guideProgressTop;
      Guideline guideProgressTop = ViewBindings.findChildViewById(rootView, id);
      if (guideProgressTop == null) {
        break missingId;
      }

      id = R.id.guideRpmBottom;
      Guideline guideRpmBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideRpmBottom == null) {
        break missingId;
      }

      id = R.id.guideRpmEnd;
      Guideline guideRpmEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideRpmEnd == null) {
        break missingId;
      }

      id = R.id.guideSettingsEnd;
      Guideline guideSettingsEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideSettingsEnd == null) {
        break missingId;
      }

      id = R.id.guideTemperatureEnd;
      Guideline guideTemperatureEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideTemperatureEnd == null) {
        break missingId;
      }

      id = R.id.guideTpsEnd;
      Guideline guideTpsEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideTpsEnd == null) {
        break missingId;
      }

      id = R.id.guideTpsTop;
      Guideline guideTpsTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTpsTop == null) {
        break missingId;
      }

      id = R.id.guideTurboEnd;
      Guideline guideTurboEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideTurboEnd == null) {
        break missingId;
      }

      id = R.id.injector;
      TextView injector = ViewBindings.findChildViewById(rootView, id);
      if (injector == null) {
        break missingId;
      }

      id = R.id.injectorProgress;
      ProgressBar injectorProgress = ViewBindings.findChildViewById(rootView, id);
      if (injectorProgress == null) {
        break missingId;
      }

      id = R.id.injectorUnits;
      TextView injectorUnits = ViewBindings.findChildViewById(rootView, id);
      if (injectorUnits == null) {
        break missingId;
      }

      id = R.id.kmh;
      TextView kmh = ViewBindings.findChildViewById(rootView, id);
      if (kmh == null) {
        break missingId;
      }

      id = R.id.kmhUnits;
      TextView kmhUnits = ViewBindings.findChildViewById(rootView, id);
      if (kmhUnits == null) {
        break missingId;
      }

      id = R.id.lambdaUnit;
      TextView lambdaUnit = ViewBindings.findChildViewById(rootView, id);
      if (lambdaUnit == null) {
        break missingId;
      }

      id = R.id.leftClockView;
      LeftClockView leftClockView = ViewBindings.findChildViewById(rootView, id);
      if (leftClockView == null) {
        break missingId;
      }

      id = R.id.mainClockBackground;
      ImageView mainClockBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainClockBackground == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up. If rootView is not a
      // ConstraintLayout, this throws a ClassCastException, but only after every earlier lookup
      // has succeeded, so a missing afr through mainClockBackground is reported first.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // From here the lookups carry on past the cast. For example, a root lacking both R.id.oil
      // and R.id.tps breaks at oil, so the message names only oil.
      id = R.id.oil;
      TextView oil = ViewBindings.findChildViewById(rootView, id);
      if (oil == null) {
        break missingId;
      }

      id = R.id.oilUnits;
      TextView oilUnits = ViewBindings.findChildViewById(rootView, id);
      if (oilUnits == null) {
        break missingId;
      }

      id = R.id.rightClockView;
      RightClockView rightClockView = ViewBindings.findChildViewById(rootView, id);
      if (rightClockView == null) {
        break missingId;
      }

      id = R.id.rpm;
      TextView rpm = ViewBindings.findChildViewById(rootView, id);
      if (rpm == null) {
        break missingId;
      }

      // Typed as an ImageView, just like connectionStatus and mainClockBackground; changing the
      // element type in the layout means changing the field, the constructor parameter, and this
      // local together.
      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.shift;
      ShiftAlertView shift = ViewBindings.findChildViewById(rootView, id);
      if (shift == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.temperatureUnits;
      TextView temperatureUnits = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnits == null) {
        break missingId;
      }

      id = R.id.tps;
      TextView tps = ViewBindings.findChildViewById(rootView, id);
      if (tps == null) {
        break missingId;
      }

      id = R.id.tpsUnits;
      TextView tpsUnits = ViewBindings.findChildViewById(rootView, id);
      if (tpsUnits == null) {
        break missingId;
      }

      id = R.id.turbo;
      TextView turbo = ViewBindings.findChildViewById(rootView, id);
      if (turbo == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means every required lookup, the nested
      // binding, and the root cast have all succeeded.
      id = R.id.turboUnits;
      TextView turboUnits = ViewBindings.findChildViewById(rootView, id);
      if (turboUnits == null) {
        break missingId;
      }

      // The root is cast again here although mainLayout already holds the same cast value, so both
      // constructor arguments refer to one object. The argument order mirrors the constructor's
      // parameter list exactly.
      return new FragmentMainBinding((ConstraintLayout) rootView, afr, batteryLevel,
          batteryLevelUnits, clockView, connectionStatus, dLogger, dLoggerProgress, dLoggerUnits,
          binding_dialogAlarmLayout, gas, gasUnits, gear, guideAfrBottom, guideAfrEnd,
          guideBatteryEnd, guideDLoggerEnd, guideDLoggerProgressStart, guideGasBottom, guideGasEnd,
          guideGearBottom, guideInjectorProgressStart, guideKmhBottom, guideKmhEnd, guideOilBottom,
          guideOilEnd, guideProgressTop, guideRpmBottom, guideRpmEnd, guideSettingsEnd,
          guideTemperatureEnd, guideTpsEnd, guideTpsTop, guideTurboEnd, injector, injectorProgress,
          injectorUnits, kmh, kmhUnits, lambdaUnit, leftClockView, mainClockBackground, mainLayout,
          oil, oilUnits, rightClockView, rpm, settings, shift, temperature, temperatureUnits, tps,
          tpsUnits, turbo, turboUnits);
    }
    // Turns the numeric id into its full resource name for the message. For example, a missing afr
    // view yields "Missing required view with ID: ar.com.bravebex.monitor:id/afr".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it passes out through inflate to the caller
    // without any declared exception. The local missingId and the block label share a name without
    // clashing, because Java keeps labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
