package amazon.eaglepeak.annuity_calculator;

public final class R {
    private R() {}

    public static final class attr {
        public static final int collapsible=0x7f010000;
        public static final int handle_trackball_press=0x7f010001;
        public static final int indent_width=0x7f010002;
        public static final int indicator_background=0x7f010003;
        public static final int indicator_gravity=0x7f010004;
        public static final int row_background=0x7f010005;
        public static final int src_collapsed=0x7f010006;
        public static final int src_expanded=0x7f010007;

        private attr() {}
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f020000;
        public static final int activity_vertical_margin=0x7f020001;

        private dimen() {}
    }
    public static final class drawable {
        public static final int button_normal=0x7f030000;
        public static final int collapse=0x7f030001;
        public static final int collapsed=0x7f030002;
        public static final int contract=0x7f030003;
        public static final int disable=0x7f030004;
        public static final int expand=0x7f030005;
        public static final int expanded=0x7f030006;
        public static final int ic_launcher=0x7f030007;
        public static final int list_selector_background=0x7f030008;
        public static final int list_selector_background_disabled=0x7f030009;
        public static final int list_selector_background_focus=0x7f03000a;
        public static final int list_selector_background_longpress=0x7f03000b;
        public static final int list_selector_background_pressed=0x7f03000c;
        public static final int list_selector_background_transition=0x7f03000d;
        public static final int newfolder=0x7f03000e;
        public static final int ok=0x7f03000f;
        public static final int path=0x7f030010;
        public static final int plus=0x7f030011;
        public static final int rad_aab=0x7f030012;
        public static final int rad_apk=0x7f030013;
        public static final int rad_db=0x7f030014;
        public static final int rad_folder1=0x7f030015;
        public static final int rad_nothing=0x7f030016;
        public static final int rad_pdf=0x7f030017;
        public static final int rad_txt=0x7f030018;
        public static final int rounded_edit_text=0x7f030019;
        public static final int save=0x7f03001a;
        public static final int search=0x7f03001b;
        public static final int send=0x7f03001c;
        public static final int star=0x7f03001d;
        public static final int trash=0x7f03001e;

        private drawable() {}
    }
    public static final class id {
        public static final int BodyText=0x7f040000;
        public static final int ScrollView01=0x7f040001;
        public static final int Subject=0x7f040002;
        public static final int annual_rate=0x7f040003;
        public static final int annuity_for=0x7f040004;
        public static final int asBodyText=0x7f040005;
        public static final int asFile=0x7f040006;
        public static final int asSubject=0x7f040007;
        public static final int bottom=0x7f040008;
        public static final int btn_OK=0x7f040009;
        public static final int calculate=0x7f04000a;
        public static final int center=0x7f04000b;
        public static final int center_horizontal=0x7f04000c;
        public static final int center_vertical=0x7f04000d;
        public static final int clip_horizontal=0x7f04000e;
        public static final int clip_vertical=0x7f04000f;
        public static final int collapse_all=0x7f040010;
        public static final int collapsible_menu_item=0x7f040011;
        public static final int date=0x7f040012;
        public static final int datePayment=0x7f040013;
        public static final int datePicker=0x7f040014;
        public static final int demo_list_checkbox=0x7f040015;
        public static final int demo_list_imageView=0x7f040016;
        public static final int demo_list_item_description=0x7f040017;
        public static final int demo_list_item_level=0x7f040018;
        public static final int depositR=0x7f040019;
        public static final int expand_all=0x7f04001a;
        public static final int fVpVR=0x7f04001b;
        public static final int fileName=0x7f04001c;
        public static final int fill=0x7f04001d;
        public static final int fill_horizontal=0x7f04001e;
        public static final int fill_vertical=0x7f04001f;
        public static final int folder=0x7f040020;
        public static final int folderName=0x7f040021;
        public static final int futureValue=0x7f040022;
        public static final int gridView1=0x7f040023;
        public static final int lblText10=0x7f040024;
        public static final int left=0x7f040025;
        public static final int linear=0x7f040026;
        public static final int linear1=0x7f040027;
        public static final int linear10=0x7f040028;
        public static final int linear2=0x7f040029;
        public static final int loan=0x7f04002a;
        public static final int loanFor=0x7f04002b;
        public static final int mainTreeView=0x7f04002c;
        public static final int myRadioGroup=0x7f04002d;
        public static final int newFolder=0x7f04002e;
        public static final int numPaymentsIn1Year=0x7f04002f;
        public static final int ok=0x7f040030;
        public static final int presentValue=0x7f040031;
        public static final int progressbar=0x7f040032;
        public static final int rate_of_period=0x7f040033;
        public static final int right=0x7f040034;
        public static final int root=0x7f040035;
        public static final int rootSD=0x7f040036;
        public static final int search=0x7f040037;
        public static final int searchText=0x7f040038;
        public static final int send=0x7f040039;
        public static final int spinner1=0x7f04003a;
        public static final int timetable=0x7f04003b;
        public static final int top=0x7f04003c;
        public static final int trash=0x7f04003d;
        public static final int treeview_list_item_frame=0x7f04003e;
        public static final int treeview_list_item_image=0x7f04003f;
        public static final int treeview_list_item_image_layout=0x7f040040;
        public static final int webview1=0x7f040041;
        public static final int years=0x7f040042;
        public static final int yearsR=0x7f040043;

        private id() {}
    }
    public static final class layout {
        public static final int activity_annuity=0x7f050000;
        public static final int activity_path=0x7f050001;
        public static final int dateactivity=0x7f050002;
        public static final int deletefolder=0x7f050003;
        public static final int demo_list_item=0x7f050004;
        public static final int divider=0x7f050005;
        public static final int helpview=0x7f050006;
        public static final int newfoldername_entry=0x7f050007;
        public static final int subject=0x7f050008;
        public static final int timetableactivity=0x7f050009;
        public static final int tree_list_item_wrapper=0x7f05000a;

        private layout() {}
    }
    public static final class string {
        public static final int annualRempty=0x7f060000;
        public static final int annual_rate=0x7f060001;
        public static final int app_name=0x7f060002;
        public static final int asBodyText=0x7f060003;
        public static final int asFile=0x7f060004;
        public static final int asSubject=0x7f060005;
        public static final int bodyText=0x7f060006;
        public static final int bulgarian=0x7f060007;
        public static final int calcFVPV=0x7f060008;
        public static final int calculate=0x7f060009;
        public static final int collapse_all_condesed=0x7f06000a;
        public static final int collapse_all_menu=0x7f06000b;
        public static final int collapsible_condensed_disable=0x7f06000c;
        public static final int collapsible_condensed_enable=0x7f06000d;
        public static final int collapsible_menu_disable=0x7f06000e;
        public static final int collapsible_menu_enable=0x7f06000f;
        public static final int copyDBForPrint=0x7f060010;
        public static final int date_first_payment=0x7f060011;
        public static final int db_path=0x7f060012;
        public static final int deposit=0x7f060013;
        public static final int dirCreated=0x7f060014;
        public static final int dirFailed=0x7f060015;
        public static final int emptyDir=0x7f060016;
        public static final int emptySubBody=0x7f060017;
        public static final int ending=0x7f060018;
        public static final int english=0x7f060019;
        public static final int exchangeRate=0x7f06001a;
        public static final int exchangeRateYahoo=0x7f06001b;
        public static final int expand_all_condensed=0x7f06001c;
        public static final int expand_all_menu=0x7f06001d;
        public static final int exportDB=0x7f06001e;
        public static final int exportFile=0x7f06001f;
        public static final int exportToFolder=0x7f060020;
        public static final int fileForImport=0x7f060021;
        public static final int fileText=0x7f060022;
        public static final int french=0x7f060023;
        public static final int german=0x7f060024;
        public static final int help=0x7f060025;
        public static final int importDB=0x7f060026;
        public static final int infSave=0x7f060027;
        public static final int inputSubBody=0x7f060028;
        public static final int interest=0x7f060029;
        public static final int lang=0x7f06002a;
        public static final int lblFile=0x7f06002b;
        public static final int lblFolder=0x7f06002c;
        public static final int lblFolderName=0x7f06002d;
        public static final int lblFuture=0x7f06002e;
        public static final int lblPrsent=0x7f06002f;
        public static final int lblRoot=0x7f060030;
        public static final int lblRootSD=0x7f060031;
        public static final int lblSearchText=0x7f060032;
        public static final int lblTrash=0x7f060033;
        public static final int loan_for=0x7f060034;
        public static final int mortgage=0x7f060035;
        public static final int name=0x7f060036;
        public static final int nameIsEmpty=0x7f060037;
        public static final int nameOfFolderIsEmpty=0x7f060038;
        public static final int notToCalculate=0x7f060039;
        public static final int number_of_payments=0x7f06003a;
        public static final int path=0x7f06003b;
        public static final int payday=0x7f06003c;
        public static final int paymentsEmpty=0x7f06003d;
        public static final int periods=0x7f06003e;
        public static final int principal=0x7f06003f;
        public static final int print=0x7f060040;
        public static final int rate_of_period=0x7f060041;
        public static final int save=0x7f060042;
        public static final int saveTableToDB=0x7f060043;
        public static final int secStorage=0x7f060044;
        public static final int secStorageProblem=0x7f060045;
        public static final int sum=0x7f060046;
        public static final int timetable=0x7f060047;
        public static final int title_activity_path=0x7f060048;
        public static final int years=0x7f060049;

        private string() {}
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int ButtonCollapseTextWithIcon=0x7f070002;
        public static final int ButtonDeleteTextWithIcon=0x7f070003;
        public static final int ButtonDisableTextWithIcon=0x7f070004;
        public static final int ButtonExpandTextWithIcon=0x7f070005;
        public static final int ButtonNormalText=0x7f070006;
        public static final int ButtonOKTextWithIcon=0x7f070007;
        public static final int ButtonPathTextWithIcon=0x7f070008;
        public static final int ButtonPlusTextWithIcon=0x7f070009;
        public static final int ButtonSaveTextWithIcon=0x7f07000a;
        public static final int ButtonShowTextWithIcon=0x7f07000b;
        public static final int ButtonStarTextWithIcon=0x7f07000c;
        public static final int treeViewListStyle=0x7f07000d;

        private style() {}
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a TreeViewList.
         * @see #TreeViewList_collapsible
         * @see #TreeViewList_handle_trackball_press
         * @see #TreeViewList_indent_width
         * @see #TreeViewList_indicator_background
         * @see #TreeViewList_indicator_gravity
         * @see #TreeViewList_row_background
         * @see #TreeViewList_src_collapsed
         * @see #TreeViewList_src_expanded
         */
        public static final int[] TreeViewList = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        /**
          * <p>This symbol is the offset where the {@link amazon.eaglepeak.annuity_calculator.R.attr#collapsible}
          * attribute's value can be found in the {@link #TreeViewList} array.
          *
          * <p>Value is: <code>0</code>.</p>
          * @attr name amazon.eaglepeak.annuity_calculator:collapsible
          */
        public static final int TreeViewList_collapsible = 0;
        /**
          * <p>This symbol is the offset where the {@link amazon.eaglepeak.annuity_calculator.R.attr#handle_trackball_press}
          * attribute's value can be found in the {@link #TreeViewList} array.
          *
          * <p>Value is: <code>1</code>.</p>
          * @attr name amazon.eaglepeak.annuity_calculator:handle_trackball_press
          */
        public static final int TreeViewList_handle_trackball_press = 1;
        /**
          * <p>This symbol is the offset where the {@link amazon.eaglepeak.annuity_calculator.R.attr#indent_width}
          * attribute's value can be found in the {@link #TreeViewList} array.
          *
          * <p>Value is: <code>2</code>.</p>
          * @attr name amazon.eaglepeak.annuity_calculator:indent_width
          */
        public static final int TreeViewList_indent_width = 2;
        /**
          * <p>This symbol is the offset where the {@link amazon.eaglepeak.annuity_calculator.R.attr#indicator_background}
          * attribute's value can be found in the {@link #TreeViewList} array.
          *
          * <p>Value is: <code>3</code>.</p>
          * @attr name amazon.eaglepeak.annuity_calculator:indicator_background
          */
        public static final int TreeViewList_indicator_background = 3;
        /**
          * <p>This symbol is the offset where the {@link amazon.eaglepeak.annuity_calculator.R.attr#indicator_gravity}
          * attribute's value can be found in the {@link #TreeViewList} array.
          *
          * <p>Value is: <code>4</code>.</p>
          * @attr name amazon.eaglepeak.annuity_calculator:indicator_gravity
          */
        public static final int TreeViewList_indicator_gravity = 4;
        /**
          * <p>This symbol is the offset where the {@link amazon.eaglepeak.annuity_calculator.R.attr#row_background}
          * attribute's value can be found in the {@link #TreeViewList} array.
          *
          * <p>Value is: <code>5</code>.</p>
          * @attr name amazon.eaglepeak.annuity_calculator:row_background
          */
        public static final int TreeViewList_row_background = 5;
        /**
          * <p>This symbol is the offset where the {@link amazon.eaglepeak.annuity_calculator.R.attr#src_collapsed}
          * attribute's value can be found in the {@link #TreeViewList} array.
          *
          * <p>Value is: <code>6</code>.</p>
          * @attr name amazon.eaglepeak.annuity_calculator:src_collapsed
          */
        public static final int TreeViewList_src_collapsed = 6;
        /**
          * <p>This symbol is the offset where the {@link amazon.eaglepeak.annuity_calculator.R.attr#src_expanded}
          * attribute's value can be found in the {@link #TreeViewList} array.
          *
          * <p>Value is: <code>7</code>.</p>
          * @attr name amazon.eaglepeak.annuity_calculator:src_expanded
          */
        public static final int TreeViewList_src_expanded = 7;

        private styleable() {}
    };
}
