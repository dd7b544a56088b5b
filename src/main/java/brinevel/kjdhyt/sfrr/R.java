package brinevel.kjdhyt.sfrr;

public final class R {
    public static final class array {
        public static final int ThemeNames=0x7f080000;
    }
    public static final class attr {
        public static final int animation=0x7f010002;
        public static final int banner_type=0x7f010001;
        public static final int canShowMR=0x7f010004;
        public static final int placementType=0x7f010003;
        public static final int test_mode=0x7f010000;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class color {
        public static final int alertdialogTextColor=0x7f060003;
        public static final int backgroundcolor=0x7f060002;
        public static final int black=0x7f060001;
        public static final int white=0x7f060000;
    }
    public static final class dimen {
        public static final int padding_large=0x7f070002;
        public static final int padding_medium=0x7f070001;
        public static final int padding_small=0x7f070000;
    }
    public static final class drawable {
        public static final int abacustitle=0x7f020000;
        public static final int applegreen=0x7f020001;
        public static final int applered=0x7f020002;
        public static final int backgroundborder=0x7f020003;
        public static final int beam=0x7f020004;
        public static final int blackbone=0x7f020005;
        public static final int blackboneland=0x7f020006;
        public static final int blueball=0x7f020007;
        public static final int graybone=0x7f020008;
        public static final int grayboneland=0x7f020009;
        public static final int greenball=0x7f02000a;
        public static final int halfbeam=0x7f02000b;
        public static final int ic_action_search=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int iconapple=0x7f02000e;
        public static final int iconballs=0x7f02000f;
        public static final int iconbones=0x7f020010;
        public static final int krestik=0x7f020011;
        public static final int krestikput=0x7f020012;
        public static final int marbleball=0x7f020013;
        public static final int mybuttonclose=0x7f020014;
        public static final int mystates_button=0x7f020015;
        public static final int oldbeam=0x7f020016;
        public static final int oldblackbone=0x7f020017;
        public static final int oldgraybone=0x7f020018;
        public static final int promo=0x7f020019;
        public static final int rambottom=0x7f02001a;
        public static final int ramleft=0x7f02001b;
        public static final int ramright=0x7f02001c;
        public static final int ramtop=0x7f02001d;
        public static final int star=0x7f02001e;
    }
    public static final class id {
        public static final int RelativeLayout0=0x7f0b0004;
        public static final int RelativeLayout1=0x7f0b0005;
        public static final int RelativeLayout10=0x7f0b000e;
        public static final int RelativeLayout2=0x7f0b0006;
        public static final int RelativeLayout3=0x7f0b0007;
        public static final int RelativeLayout4=0x7f0b0008;
        public static final int RelativeLayout5=0x7f0b0009;
        public static final int RelativeLayout6=0x7f0b000a;
        public static final int RelativeLayout7=0x7f0b000b;
        public static final int RelativeLayout8=0x7f0b000c;
        public static final int RelativeLayout9=0x7f0b000d;
        public static final int RelativeLayoutLast=0x7f0b000f;
        public static final int buttonblosechooseskin=0x7f0b0011;
        public static final int chronometer1=0x7f0b0010;
        public static final int imageView1=0x7f0b0000;
        public static final int imageView2=0x7f0b0001;
        public static final int imageitem=0x7f0b0014;
        public static final int imageramleft=0x7f0b0002;
        public static final int imageramright=0x7f0b0003;
        public static final int lvMain=0x7f0b0013;
        public static final int textView1=0x7f0b0012;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int changeskinactivity=0x7f030001;
        public static final int changeskinitem=0x7f030002;
    }
    public static final class menu {
        public static final int activity_main=0x7f0a0000;
    }
    public static final class string {
        public static final int Like=0x7f04000b;
        public static final int RateMe=0x7f04000c;
        public static final int SelectSkin=0x7f04000d;
        public static final int app_name=0x7f040001;
        public static final int btnCancel=0x7f040008;
        public static final int btnLater=0x7f040006;
        public static final int btnNever=0x7f040007;
        public static final int btnOk=0x7f040005;
        public static final int dialog_exit_text=0x7f040004;
        public static final int ga_trackingId=0x7f040000;
        public static final int loading=0x7f040009;
        public static final int menu_settings=0x7f040002;
        public static final int start=0x7f04000a;
        public static final int title_activity_main=0x7f040003;
    }
    public static final class style {
        public static final int AlertDialogCustom=0x7f090001;
        public static final int AppTheme=0x7f090000;
        public static final int Theme_Transparent=0x7f090002;
    }
    public static final class styleable {
        public static final int[] AdView={
        	0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
        	0x7f010004
        };
        public static final int AdView_animation=2;
        public static final int AdView_banner_type=1;
        public static final int AdView_canShowMR=4;
        public static final int AdView_placementType=3;
        public static final int AdView_test_mode=0;
    }
}
