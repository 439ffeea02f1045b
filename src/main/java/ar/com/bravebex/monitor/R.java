package ar.com.bravebex.monitor;

public final class R {

    public static final class array {
        public static final int reply_entries = 2130903040;
        public static final int reply_values = 2130903041;

        private array() {
        }
    }

    public static final class color {
        public static final int alert = 2131099675;
        public static final int alertLight = 2131099676;
        public static final int bkgSettings = 2131099683;
        public static final int clockGradientEnd = 2131099694;
        public static final int clockGradientStart = 2131099695;
        public static final int colorAccent = 2131099696;
        public static final int colorPrimary = 2131099697;
        public static final int colorPrimaryDark = 2131099698;
        public static final int darkGray = 2131099699;
        public static final int gray = 2131099708;
        public static final int kmh = 2131099711;
        public static final int lightWhite = 2131099712;
        public static final int shiftGradientEnd = 2131099742;
        public static final int shiftGradientStart = 2131099743;

        private color() {
        }
    }

    public static final class drawable {
        public static final int alert_progress_bar = 2131230808;
        public static final int background_new = 2131230809;
        public static final int bkg = 2131230810;
        public static final int bkg_alert = 2131230811;
        public static final int bkg_edit_text = 2131230812;
        public static final int bkg_left_lines = 2131230813;
        public static final int bkg_right_lines = 2131230814;
        public static final int ic_baseline_power_24 = 2131230824;
        public static final int ic_baseline_power_off_24 = 2131230825;
        public static final int ic_baseline_warning_24 = 2131230826;
        public static final int ic_clear_white_24dp = 2131230833;
        public static final int ic_img_needle = 2131230834;
        public static final int ic_launcher_background = 2131230835;
        public static final int ic_launcher_foreground = 2131230836;
        public static final int ic_left_needle = 2131230837;
        public static final int ic_left_needle_2 = 2131230838;
        public static final int ic_needle = 2131230839;
        public static final int ic_notification = 2131230840;
        public static final int ic_right_needle = 2131230841;
        public static final int ic_right_needle_2 = 2131230842;
        public static final int ic_settings = 2131230843;
        public static final int img_afr = 2131230844;
        public static final int img_shift = 2131230845;
        public static final int progress_bar = 2131230860;

        private drawable() {
        }
    }

    public static final class font {
        public static final int a_space_black = 2131296256;
        public static final int a_space_black_italic = 2131296257;
        public static final int a_space_bold = 2131296258;
        public static final int a_space_bold_italic = 2131296259;
        public static final int a_space_italic = 2131296260;
        public static final int a_space_light = 2131296261;
        public static final int a_space_light_italic = 2131296262;
        public static final int a_space_regular = 2131296263;
        public static final int a_space_thin = 2131296264;
        public static final int a_space_thin_italic = 2131296265;
        public static final int best_in_class = 2131296266;
        public static final int bravebex_best_in_class = 2131296267;

        private font() {
        }
    }

    public static final class id {
        public static final int afr = 2131361860;
        public static final int alarmDivider = 2131361861;
        public static final int alarmImage = 2131361862;
        public static final int alarmMessage = 2131361863;
        public static final int alarmOk = 2131361864;
        public static final int alarmTitle = 2131361865;
        public static final int batteryLevel = 2131361885;
        public static final int batteryLevelSpinner = 2131361886;
        public static final int batteryLevelTitle = 2131361887;
        public static final int batteryLevelUnit = 2131361888;
        public static final int batteryLevelUnits = 2131361889;
        public static final int clockView = 2131361915;
        public static final int connectionStatus = 2131361919;
        public static final int dLogger = 2131361928;
        public static final int dLoggerProgress = 2131361929;
        public static final int dLoggerUnits = 2131361930;
        public static final int dialogAlarmLayout = 2131361937;
        public static final int fragment_container_view = 2131361967;
        public static final int fuelPressureSpinner = 2131361970;
        public static final int fuelPressureTitle = 2131361971;
        public static final int fuelPressureUnit = 2131361972;
        public static final int gas = 2131361973;
        public static final int gasUnits = 2131361974;
        public static final int gear = 2131361975;
        public static final int guide = 2131361984;
        public static final int guideAfrBottom = 2131361985;
        public static final int guideAfrEnd = 2131361986;
        public static final int guideBatteryEnd = 2131361987;
        public static final int guideDLoggerEnd = 2131361988;
        public static final int guideDLoggerProgressStart = 2131361989;
        public static final int guideGasBottom = 2131361990;
        public static final int guideGasEnd = 2131361991;
        public static final int guideGearBottom = 2131361992;
        public static final int guideInjectorProgressStart = 2131361993;
        public static final int guideKmhBottom = 2131361994;
        public static final int guideKmhEnd = 2131361995;
        public static final int guideOilBottom = 2131361996;
        public static final int guideOilEnd = 2131361997;
        public static final int guideProgressTop = 2131361998;
        public static final int guideRpmBottom = 2131361999;
        public static final int guideRpmEnd = 2131362000;
        public static final int guideSettingsEnd = 2131362001;
        public static final int guideTemperatureEnd = 2131362002;
        public static final int guideTpsEnd = 2131362003;
        public static final int guideTpsTop = 2131362004;
        public static final int guideTurboEnd = 2131362005;
        public static final int injector = 2131362022;
        public static final int injectorProgress = 2131362023;
        public static final int injectorUnits = 2131362024;
        public static final int kmh = 2131362030;
        public static final int kmhUnits = 2131362031;
        public static final int lambdaUnit = 2131362032;
        public static final int leftClockView = 2131362035;
        public static final int mainClockBackground = 2131362044;
        public static final int mainLayout = 2131362045;
        public static final int menu_save = 2131362048;
        public static final int oil = 2131362064;
        public static final int oilPressureSpinner = 2131362065;
        public static final int oilPressureTitle = 2131362066;
        public static final int oilPressureUnit = 2131362067;
        public static final int oilUnits = 2131362068;
        public static final int oxygenUnitAfr = 2131362072;
        public static final int oxygenUnitDivider = 2131362073;
        public static final int oxygenUnitLambda = 2131362074;
        public static final int oxygenUnitOptions = 2131362075;
        public static final int oxygenUnitsTitle = 2131362076;
        public static final int pressureBar = 2131362090;
        public static final int pressureDivider = 2131362091;
        public static final int pressureOptions = 2131362092;
        public static final int pressurePsi = 2131362093;
        public static final int pressureTitle = 2131362094;
        public static final int rightClockView = 2131362104;
        public static final int rpm = 2131362107;
        public static final int rpmRedZone = 2131362108;
        public static final int rpmSpinner = 2131362109;
        public static final int rpmTitle = 2131362110;
        public static final int rpmUnit = 2131362111;
        public static final int settings = 2131362133;
        public static final int settingsContainer = 2131362134;
        public static final int shift = 2131362137;
        public static final int speedUnitKmh = 2131362147;
        public static final int speedUnitMph = 2131362148;
        public static final int speedUnitOptions = 2131362149;
        public static final int speedUnitsDivider = 2131362150;
        public static final int speedUnitsTitle = 2131362151;
        public static final int syncLostDisabled = 2131362173;
        public static final int syncLostDivider = 2131362174;
        public static final int syncLostEnabled = 2131362175;
        public static final int syncLostOptions = 2131362176;
        public static final int syncLostTitle = 2131362177;
        public static final int tempCelsius = 2131362192;
        public static final int tempDivider = 2131362193;
        public static final int tempFahrenheit = 2131362194;
        public static final int tempOptions = 2131362195;
        public static final int tempTitle = 2131362196;
        public static final int temperature = 2131362197;
        public static final int temperatureSpinner = 2131362198;
        public static final int temperatureTitle = 2131362199;
        public static final int temperatureUnit = 2131362200;
        public static final int temperatureUnits = 2131362201;
        public static final int thresholdsTitle = 2131362206;
        public static final int toolbar = 2131362212;
        public static final int tps = 2131362215;
        public static final int tpsSpinner = 2131362216;
        public static final int tpsTitle = 2131362217;
        public static final int tpsUnit = 2131362218;
        public static final int tpsUnits = 2131362219;
        public static final int turbo = 2131362228;
        public static final int turboSpinner = 2131362229;
        public static final int turboTitle = 2131362230;
        public static final int turboUnit = 2131362231;
        public static final int turboUnits = 2131362232;
        public static final int unitsTitle = 2131362235;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558428;
        public static final int dialog_alarm = 2131558430;
        public static final int fragment_main = 2131558432;
        public static final int fragment_settings = 2131558433;
        public static final int list_item_spinner = 2131558437;
        public static final int list_item_spinner_drop_down = 2131558438;

        private layout() {
        }
    }

    public static final class menu {
        public static final int settings = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int background = 2131689472;
        public static final int ic_launcher = 2131689473;
        public static final int ic_launcher_background = 2131689474;
        public static final int ic_launcher_foreground = 2131689475;
        public static final int ic_launcher_round = 2131689476;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int _0 = 2131755008;
        public static final int afr = 2131755036;
        public static final int alerta = 2131755037;
        public static final int alerta_de_sincronismo = 2131755038;
        public static final int app_name = 2131755040;
        public static final int bar = 2131755041;
        public static final int c = 2131755042;
        public static final int celsius_c = 2131755050;
        public static final int connected = 2131755051;
        public static final int d_logger = 2131755053;
        public static final int deshabilitada = 2131755054;
        public static final int disconnected = 2131755055;
        public static final int f = 2131755057;
        public static final int fahrenheit_f = 2131755058;
        public static final int guardar = 2131755059;
        public static final int habilitada = 2131755060;
        public static final int injector = 2131755061;
        public static final int kgs = 2131755062;
        public static final int kilometros_por_hora = 2131755063;
        public static final int km_h = 2131755064;
        public static final int lambda = 2131755065;
        public static final int m_h = 2131755066;
        public static final int millas_por_hora = 2131755067;
        public static final int percent = 2131755069;
        public static final int posici_n_de_tps = 2131755070;
        public static final int presi_n = 2131755072;
        public static final int presi_n_de_aceite = 2131755073;
        public static final int presi_n_de_combustible = 2131755074;
        public static final int presi_n_de_turbo = 2131755075;
        public static final int propiedades = 2131755076;
        public static final int psi = 2131755077;
        public static final int revoluciones_por_minuto = 2131755078;
        public static final int rpm = 2131755079;
        public static final int sensor_de_ox_geno = 2131755081;
        public static final int shift_light = 2131755082;
        public static final int temperatura = 2131755085;
        public static final int temperatura_refrigerante = 2131755086;
        public static final int tensi_n_de_bater_a = 2131755087;
        public static final int title_activity_settings = 2131755088;
        public static final int umbrales_rojos = 2131755089;
        public static final int unidades = 2131755090;
        public static final int v = 2131755091;
        public static final int velocidad = 2131755094;
        public static final int volts = 2131755095;
        public static final int zona_roja = 2131755096;
        public static final int zonas_rojas = 2131755097;

        private string() {
        }
    }

    public static final class style {
        public static final int AppEditTextStyle = 2131820549;
        public static final int AppNumberPicker = 2131820550;
        public static final int AppTheme = 2131820551;
        public static final int RadioButton = 2131820750;
        public static final int TextAppearance_Afr = 2131820768;
        public static final int TextAppearance_Alert_Title = 2131820769;
        public static final int TextAppearance_App = 2131820770;
        public static final int TextAppearance_Default = 2131820824;
        public static final int TextAppearance_Gear = 2131820825;
        public static final int TextAppearance_Kmh = 2131820826;
        public static final int TextAppearance_Rpm = 2131820827;
        public static final int TextAppearance_Settings_Option = 2131820828;
        public static final int TextAppearance_Settings_Title = 2131820829;
        public static final int TextAppearance_Tps = 2131820830;
        public static final int TextAppearance_Units = 2131820831;

        private style() {
        }
    }

    public static final class xml {
        public static final int usb_device_filter = 2131951616;

        private xml() {
        }
    }

    private R() {
    }
}
