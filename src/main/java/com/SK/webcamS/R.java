package com.SK.webcamS;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int android_app_on_play_logo_large=2131099736;
        public static final int attation=2131099737;
        public static final int background=2131099738;
        public static final int background_shape=2131099739;
        public static final int button_orange=2131099748;
        public static final int icon=2131099770;
        public static final int ok=2131099783;

        private drawable() {}
    }
    public static final class id {
        public static final int adView=2131165242;
        public static final int camview=2131165259;
        public static final int cancel=2131165260;
        public static final int googleplaybutton=2131165280;
        public static final int gratis=2131165281;
        public static final int help=2131165283;
        public static final int icon=2131165286;
        public static final int image=2131165290;
        public static final int imageview01=2131165291;
        public static final int layout_relative1=2131165295;
        public static final int layout_root=2131165296;
        public static final int lissajous=2131165300;
        public static final int name=2131165306;
        public static final int password=2131165316;
        public static final int save=2131165322;
        public static final int test=2131165364;
        public static final int text=2131165365;
        public static final int text1=2131165366;
        public static final int text2=2131165367;
        public static final int text3=2131165368;
        public static final int text4=2131165369;
        public static final int textoben=2131165372;
        public static final int textunten=2131165373;
        public static final int textview01=2131165374;
        public static final int textview02=2131165375;
        public static final int url=2131165385;
        public static final int username=2131165387;
        public static final int wait_logo=2131165388;

        private id() {}
    }
    public static final class layout {
        public static final int edit_webcam=2131361824;
        public static final int editview=2131361825;
        public static final int help=2131361826;
        public static final int main=2131361827;
        public static final int main2=2131361828;
        public static final int only1edit_dialog=2131361835;
        public static final int row_icon=2131361836;

        private layout() {}
    }
    public static final class string {
        public static final int app_Beenden=2131427356;
        public static final int app_Help=2131427357;
        public static final int app_name=2131427358;
        public static final int back=2131427359;
        public static final int camview=2131427360;
        public static final int cancel=2131427361;
        public static final int edit_IPCam_Name=2131427381;
        public static final int edit_your_IPCam=2131427382;
        public static final int editdialog=2131427383;
        public static final int editonly=2131427384;
        public static final int editsave=2131427385;
        public static final int exit=2131427386;
        public static final int gratis=2131427390;
        public static final int help=2131427391;
        public static final int httpeditview_name=2131427392;
        public static final int info=2131427393;
        public static final int info2=2131427394;
        public static final int ipwebcamedit_name=2131427395;
        public static final int ipwebcamlist_name=2131427396;
        public static final int language=2131427397;
        public static final int loading=2131427398;
        public static final int loadingimage=2131427399;
        public static final int mailstr=2131427400;
        public static final int name=2131427401;
        public static final int nohttp=2131427405;
        public static final int nopicture=2131427406;
        public static final int password=2131427417;
        public static final int quit=2131427418;
        public static final int save=2131427426;
        public static final int sqlitebrowser_name=2131427428;
        public static final int test=2131427430;
        public static final int textname=2131427431;
        public static final int texturl=2131427432;
        public static final int toastcanceld=2131427433;
        public static final int toastsaved=2131427434;
        public static final int toasttesting=2131427435;
        public static final int update_message=2131427436;
        public static final int update_title=2131427437;
        public static final int url=2131427438;
        public static final int username=2131427439;
        public static final int viewok=2131427440;
        public static final int waitinfo=2131427441;
        public static final int webcamsettings=2131427443;
        public static final int youneed=2131427444;

        private string() {}
    }
    public static final class xml {
        public static final int network_security_config=2131623937;

        private xml() {}
    }
}
