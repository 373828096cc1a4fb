package com.rennolix.game;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int backtogame = 2130837504;
        public static final int bg1 = 2130837505;
        public static final int biglog = 2130837506;
        public static final int box_back_mc = 2130837507;
        public static final int disney = 2130837508;
        public static final int dsn = 2130837509;
        public static final int ed = 2130837510;
        public static final int exit = 2130837511;
        public static final int exitbuttonoverlay = 2130837512;
        public static final int firstlog = 2130837513;
        public static final int go = 2130837514;
        public static final int gobuttonoverlay = 2130837515;
        public static final int goloverlay = 2130837516;
        public static final int goroverlay = 2130837517;
        public static final int ic_launcher = 2130837518;
        public static final int icon = 2130837519;
        public static final int infos = 2130837520;
        public static final int instructions = 2130837521;
        public static final int instructionsbuttonoverlay = 2130837522;
        public static final int keyblue = 2130837523;
        public static final int keybrown = 2130837524;
        public static final int keygreen = 2130837525;
        public static final int level6 = 2130837526;
        public static final int level7 = 2130837527;
        public static final int levels1 = 2130837528;
        public static final int levels10 = 2130837529;
        public static final int levels10bar1 = 2130837530;
        public static final int levels10bar11 = 2130837531;
        public static final int levels10bar2 = 2130837532;
        public static final int levels10bar22 = 2130837533;
        public static final int levels2 = 2130837534;
        public static final int levels3 = 2130837535;
        public static final int levels3bar1 = 2130837536;
        public static final int levels3bar2 = 2130837537;
        public static final int levels3bar3 = 2130837538;
        public static final int levels4 = 2130837539;
        public static final int levels4bar1 = 2130837540;
        public static final int levels4bar10 = 2130837541;
        public static final int levels4bar11 = 2130837542;
        public static final int levels4bar2 = 2130837543;
        public static final int levels4bar20 = 2130837544;
        public static final int levels4bar21 = 2130837545;
        public static final int levels5 = 2130837546;
        public static final int levels8 = 2130837547;
        public static final int levels8dar1 = 2130837548;
        public static final int levels8dar10 = 2130837549;
        public static final int levels8dar11 = 2130837550;
        public static final int levels8dar2 = 2130837551;
        public static final int levels8dar20 = 2130837552;
        public static final int levels8dar21 = 2130837553;
        public static final int levels9 = 2130837554;
        public static final int levelswood = 2130837555;
        public static final int levelswood1 = 2130837556;
        public static final int leves3bar = 2130837557;
        public static final int mobiebar = 2130837558;
        public static final int musicbutton0 = 2130837559;
        public static final int overframe = 2130837560;
        public static final int overframe0 = 2130837561;
        public static final int overframe_buttons = 2130837562;
        public static final int overframe_buttonsready = 2130837563;
        public static final int playagain = 2130837564;
        public static final int playagainbuttonoverlay = 2130837565;
        public static final int progressbar1 = 2130837566;
        public static final int progressbar2 = 2130837567;
        public static final int progressbg = 2130837568;
        public static final int rb1 = 2130837569;
        public static final int rb10 = 2130837570;
        public static final int rb11 = 2130837571;
        public static final int rb12 = 2130837572;
        public static final int rb13 = 2130837573;
        public static final int rb14 = 2130837574;
        public static final int rb15 = 2130837575;
        public static final int rb2 = 2130837576;
        public static final int rb3 = 2130837577;
        public static final int rb4 = 2130837578;
        public static final int rb5 = 2130837579;
        public static final int rb6 = 2130837580;
        public static final int rb7 = 2130837581;
        public static final int rb8 = 2130837582;
        public static final int rb9 = 2130837583;
        public static final int realbar = 2130837584;
        public static final int rhino_intro_seq_1 = 2130837585;
        public static final int rhino_intro_seq_10 = 2130837586;
        public static final int rhino_intro_seq_11 = 2130837587;
        public static final int rhino_intro_seq_12 = 2130837588;
        public static final int rhino_intro_seq_2 = 2130837589;
        public static final int rhino_intro_seq_3 = 2130837590;
        public static final int rhino_intro_seq_4 = 2130837591;
        public static final int rhino_intro_seq_5 = 2130837592;
        public static final int rhino_intro_seq_6 = 2130837593;
        public static final int rhino_intro_seq_7 = 2130837594;
        public static final int rhino_intro_seq_8 = 2130837595;
        public static final int rhino_intro_seq_9 = 2130837596;
        public static final int rhino_sequence_51 = 2130837597;
        public static final int rhino_sequence_52 = 2130837598;
        public static final int rhino_sequence_53 = 2130837599;
        public static final int rhino_sequence_54 = 2130837600;
        public static final int rhino_sequence_55 = 2130837601;
        public static final int rhino_sequence_56 = 2130837602;
        public static final int rhino_sequence_57 = 2130837603;
        public static final int rhino_sequence_58 = 2130837604;
        public static final int rhino_sequence_59 = 2130837605;
        public static final int rhino_sequence_60 = 2130837606;
        public static final int rhino_sequence_61 = 2130837607;
        public static final int rhino_sequence_62 = 2130837608;
        public static final int rhino_sequence_63 = 2130837609;
        public static final int rhino_sequence_64 = 2130837610;
        public static final int road_mc = 2130837611;
        public static final int shuipao = 2130837612;
        public static final int sky_mc = 2130837613;
        public static final int soundbutton = 2130837614;
        public static final int soundbuttonoverlay = 2130837615;
        public static final int star = 2130837616;
        public static final int starandgoon = 2130837617;
        public static final int threekeys0 = 2130837618;
        public static final int threekeys1 = 2130837619;
        public static final int threekeys2 = 2130837620;
        public static final int track0 = 2130837621;
        public static final int track1 = 2130837622;
        public static final int track2 = 2130837623;
        public static final int virtual_1 = 2130837624;
        public static final int virtual_2 = 2130837625;
        public static final int w0 = 2130837626;
        public static final int welcome_txt = 2130837627;
    }

    public static final class id {
        public static final int cancle = 2131099649;
        public static final int frame = 2131099650;
        public static final int ok = 2131099648;
    }

    public static final class layout {
        public static final int dialog = 2130903040;
        public static final int layout = 2130903041;
        public static final int main = 2130903042;
    }

    public static final class raw {
        public static final int dooropen = 2130968576;
        public static final int eat = 2130968577;
        public static final int excited = 2130968578;
        public static final int excited2 = 2130968579;
        public static final int jingle = 2130968580;
        public static final int letitbegin = 2130968581;
        public static final int music_bg = 2130968582;
        public static final int roll = 2130968583;
        public static final int twinkle = 2130968584;
        public static final int unlock = 2130968585;
        public static final int victory = 2130968586;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int check_sign_failed = 2131034121;
        public static final int confirm_install = 2131034120;
        public static final int confirm_install_hint = 2131034118;
        public static final int hello = 2131034112;
        public static final int notpay = 2131034117;
        public static final int paytip = 2131034114;
        public static final int remote_call_failed = 2131034119;
        public static final int surepay = 2131034116;
        public static final int tipmessage = 2131034115;
    }
}
